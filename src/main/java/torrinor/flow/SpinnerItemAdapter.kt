/*
 * RecyclerView adapter that shows strings as spinner rows, each inflated from the custom spinner
 * item layout and painted with the colors given at construction. The ItemAnimatorStub passed to
 * ListAdapter decides item equality when the list is updated. A tap on a row reports its position
 * to the listener through DocumentSelectorClickListener.
 */
package torrinor.flow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenratro.torrinor.R
import picker.ContextUtils

internal class SpinnerItemAdapter(
    val backgroundColor: Int,
    val textColor: Int,
    val dividerColor: Int,
    private val listener: ContextUtils
) : ListAdapter<String, RecyclerView.ViewHolder>(ItemAnimatorStub()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = SpinnerItemViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.vd_torrinor_custom_spinner_item,
            parent,
            false
        ), backgroundColor, textColor, dividerColor
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as SpinnerItemViewHolder).run {
            val container =
                itemView.findViewById<LinearLayout>(R.id.vd_torrinor_custom_spinner_item_container)!!
            val option =
                itemView.findViewById<TextView>(R.id.vd_torrinor_custom_spinner_item_textView)!!
            val divider = itemView.findViewById<View>(R.id.vd_torrinor_custom_spinner_item_divider)!!

            option.text = item
            option.setTextColor(textColor)
            divider.setBackgroundColor(dividerColor)
            container.setBackgroundColor(backgroundColor)
            // A new listener is set on each bind, so a recycled row reports the position it now
            // shows, not the one it first showed.
            container.setOnClickListener(DocumentSelectorClickListener(listener, position))
        }
    }
}
