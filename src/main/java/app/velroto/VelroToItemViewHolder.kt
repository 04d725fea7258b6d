/*
 * Holds one modal list row and binds an item to it: the text, the accessible description, the
 * radio button state and a click listener of type 0.
 */
package app.velroto

import androidx.recyclerview.widget.RecyclerView
import app.databinding.VelroToItemBinding
import com.rensatec.showinfo.velroto.modal.Item

class VelroToItemViewHolder(
    val binding: VelroToItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Item , listener: (Item) -> Unit) {
        // Setting a new listener on each bind replaces the one left from the row's previous item.
        binding.nativeContainerModalItem.setOnClickListener(
           ItemClickListener(listener, item, binding.nativeContainerModalItem, 0)
        )
        binding.nativeListModalItemText.text = item.text
        binding.nativeListModalItemText.contentDescription = item.accessibleText
        binding.nativeListModalItemRadioButton.isChecked = item.selected
    }

}
