/*
 * Base for option binders: subclasses fill the view in bindView, and bind then attaches a click
 * listener. That listener reads the callbacks stored by setActions at click time, so they must be
 * set before a click fires.
 */
package app.options

import android.view.View
import option.OptionItem
import userselection.ProfileSelectedItem

abstract class OptionAdapter<T : OptionItem> : OptionBinder<T> {

    internal var afterAction: (() -> Unit)? = null
    internal var selectionListener: ((profileItem: ProfileSelectedItem) -> Unit)? = null

    abstract fun bindView(view: View, item: OptionItem)

    final override fun setActions(
        doAfterAction: () -> Unit,
        listener: ((profileItem: ProfileSelectedItem) -> Unit)?
    ) {
        this.selectionListener = listener
        this.afterAction = doAfterAction
    }

    final override fun bind(container: View, item: T, position: Int) {
        bindView(container, item)

        // A fresh listener per bind captures this item and position, replacing whatever listener
        // the container had.
        container.setOnClickListener(OptionClickListener(item, this, position))
    }
}
