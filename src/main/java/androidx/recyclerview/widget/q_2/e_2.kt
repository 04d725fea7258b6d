package androidx.recyclerview.widget.q_2

import androidx.recyclerview.widget.DiffUtil

/**
 * The item comparison of a list of texts (held nowhere; written from its caller,
 * torrinor.flow.ItemAnimatorStub, which SpinnerItemAdapter hands to its ListAdapter): two rows are
 * the same item, with the same content, when their texts are equal.
 */
open class e_2 : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
