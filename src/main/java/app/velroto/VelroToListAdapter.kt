/*
 * Adapter that shows the view model's items as modal rows, one per item, and turns a row click
 * into view-model flag updates followed by the clickedOnItem callback.
 */
package app.velroto

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VelroToItemBinding
import com.rensatec.showinfo.R
import com.rensatec.showinfo.velroto.modal.Item
import velroto.NativeListModalViewModel

class VelroToListAdapter(
    val viewModel: NativeListModalViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.native_list_modal_item, parent, false)
        val binding = VelroToItemBinding.bind(view)
        return VelroToItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return viewModel.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns VelroToItemViewHolder.
        val modalViewHolder = holder as VelroToItemViewHolder
        // getOrNull leaves the holder unbound instead of throwing when the position is past the
        // end of items.
        val item: Item? = viewModel.items.getOrNull(position)

        item?.let {
            // uiLoading and dismissModal are set before clickedOnItem runs, so the callback
            // already sees both as true.
            modalViewHolder.bind(
                item = it,
                listener = { itItem ->
                    viewModel.uiLoading = true
                    viewModel.dismissModal = true
                    viewModel.clickedOnItem.invoke(itItem)
                }
            )
        }
    }
}
