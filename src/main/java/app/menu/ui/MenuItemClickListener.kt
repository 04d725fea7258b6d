package app.menu.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rensatec.ui.component.menu.view.recycler.item.MenuItemView

/**
 * Kind 0 expects a view holder plus its adapter (the kind of the merged listener that compiles;
 * its other kind, a ConfirmationActivity and an f_2, waits in MenuItemClickListener.2.kt).
 */
internal class MenuItemClickListener(
    val kind: Int,
    private val owner: Any?, // view holder / ConfirmationActivity
    private val extra: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {

            0 -> {val holder = owner as MenuItemAdapter.MenuItemViewHolder // Holder
            val adapter = extra as MenuItemAdapter // Adapter
            val menuItem = (view as MenuItemView).item

            // The adapterPosition will be `NO_POSITION` if the holder has been added to
            // hidden cache of the list, just ignore it (should never happen)
            val adapterPosition = holder.getAdapterPosition()
            if (menuItem != null && adapterPosition != RecyclerView.NO_POSITION) {

                // Only set selected position if item has valid route
                // to keep consistency in UI. Otherwise, just ignore it.
                if (menuItem.visible && !view.isChecked) {
                    adapter.selectPosition(adapterPosition)
                }

                // The callback still fires for items that are not selected.
                adapter.onItemClick?.invoke(menuItem)
            }
        }
        }
    }
}
