package torrinor.flow

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the country picker (held nowhere; written from its caller, SpinnerItemAdapter, which
 * makes it with the row's colours and binds its views).
 */
class SpinnerItemViewHolder(
    view: View,
    val backgroundColor: Int,
    val textColor: Int,
    val dividerColor: Int
) : RecyclerView.ViewHolder(view)
