/*
 * Contract for option rows: choose a layout per position, bind an item into a view, and register
 * the callbacks run on selection.
 */
package app.options

import android.view.View
import androidx.annotation.LayoutRes
import option.OptionItem
import userselection.ProfileSelectedItem

interface OptionBinder<T : OptionItem> {

    fun setActions(doAfterAction: () -> Unit, listener: ((profileItem: ProfileSelectedItem) -> Unit)?)

    @LayoutRes
    fun getLayoutRes(position: Int): Int
    fun bind(container: View, item: T, position: Int)
}
