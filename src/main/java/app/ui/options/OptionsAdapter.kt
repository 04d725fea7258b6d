/*
 * RecyclerView adapter that renders a fixed list of option items through one shared binder. Each
 * item's type() serves as its view type, which the binder maps to a layout resource. Every view
 * holder carries that same binder, which binds the item at the holder's position into the inflated
 * view. dispatch forwards the destroy action and the optional click action to the binder.
 */
package app.ui.options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.options.OptionAdapter
import app.options.OptionBinder
import option.OptionItem
import userselection.ProfileSelectedItem

class OptionsAdapter(
    options: List<OptionItem>,
    renderer: OptionAdapter<out OptionItem>
) : OptionsAdapterBase() {

    private val options: List<OptionItem> = options
    /**
     * The cast assumes the given renderer is an OptionBinder able to bind every item in options.
     */
    @Suppress("UNCHECKED_CAST")
    private val renderer: OptionBinder<OptionItem> = renderer as OptionBinder<OptionItem>

    override fun getItemCount(): Int = options.size

    override fun getItemViewType(position: Int): Int {
        return options[position].type()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutResId = renderer.getLayoutRes(viewType)
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        return OptionViewHolder(view, renderer)
    }

    override fun dispatch(onDestroyAction: () -> Unit, onUserClickAction: ((ProfileSelectedItem) -> Unit)?) {
        renderer.setActions(onDestroyAction, onUserClickAction)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OptionViewHolder) {
            holder.renderer.bind(
                holder.itemView,
                options[position],
                holder.adapterPosition
            )
        }
    }

    inner class OptionViewHolder(
        view: View,
        val renderer: OptionBinder<OptionItem>
    ) : RecyclerView.ViewHolder(view)
}
