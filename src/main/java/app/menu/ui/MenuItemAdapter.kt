/*
 * Backs a RecyclerView slide menu with a list of IconNavItem entries, padding each MenuItemView
 * with the adapter's horizontal padding and binding it to its item and itemTag. Each holder
 * installs a MenuItemClickListener of kind 0 that calls back into the adapter, which moves the
 * selection through selectPosition and keeps every item's selected flag in step with
 * selectedPosition.
 */
package app.menu.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.IconNavItem
import com.rensatec.ui.component.menu.databinding.LayoutSlideMenuItemBinding
import com.rensatec.ui.component.menu.view.recycler.item.MenuItemView

internal class MenuItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * NO_POSITION, a negative value, means nothing is selected; selectPosition skips the refresh
     * for any negative index.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION
    var items: List<IconNavItem> = emptyList()
    var itemTag: String? = null
    var onItemClick: ((IconNavItem) -> Unit)? = null
    var paddingLeft: Int = 0
    var paddingRight: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = items[viewType]
        return MenuItemViewHolder(LayoutSlideMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root.apply {
            setPadding(this@MenuItemAdapter.paddingLeft, paddingTop, this@MenuItemAdapter.paddingRight, paddingBottom)
            bind(item, itemTag)
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MenuItemViewHolder
        val item = items[position]
        val itemView = holder.itemView as MenuItemView
        // Disabled items are made unfocusable, so focus navigation passes over them.
        itemView.isFocusable = item.enabled
        // If padding hasn't been previously set, set now the current one
        // Also check right padding has been set, otherwise padding is reseted
        if (paddingLeft != itemView.paddingLeft || paddingRight != itemView.paddingRight) {
            itemView.setPadding(paddingLeft, itemView.paddingTop, paddingRight, itemView.paddingBottom)
        }
        itemView.bind(item, itemTag)
    }

    /**
     * Example: with row 0 selected, selectPosition(2) refreshes row 0, marks only item 2 selected,
     * then refreshes row 2; a negative position clears every selected flag and refreshes no new
     * row.
     */
    fun selectPosition(position: Int) {
        if (selectedPosition >= 0) { // Refresh older selected item
            notifyItemChanged(selectedPosition)
        }

        items.forEachIndexed { index, iconNavItem ->
            iconNavItem.selected = index == position
        }

        selectedPosition = position
        if (selectedPosition >= 0) { // Refresh new selected item
            notifyItemChanged(selectedPosition)
        }
    }

    inner class MenuItemViewHolder(menuItemView: MenuItemView) : RecyclerView.ViewHolder(menuItemView) {

        init {
            // Kind 0 makes the listener treat its owner as this holder and its extra as this
            // adapter.
            menuItemView.setOnClickListener(MenuItemClickListener(0, this, this@MenuItemAdapter))
        }
    }
}
