/*
 * Shows a fixed list of strings in a RecyclerView, with one inflated item layout per row whose
 * text is bound from dataSet by position.
 */
package ui.infolist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemInfoListBinding

class ItemInfoAdapter(val dataSet: List<String>) : RecyclerView.Adapter<ItemInfoAdapter.ItemViewHolder>() {

    /**
        * Holds the binding of a single list item.
        */
    inner class ItemViewHolder(val binding: ItemInfoListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        viewHolder.binding.featureItemText.text = dataSet[position]
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemViewHolder {
        // Passing false lets RecyclerView attach the view itself, while the parent is still given
        // so the layout's params apply.
        val binding = ItemInfoListBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ItemViewHolder(binding)
    }
}
