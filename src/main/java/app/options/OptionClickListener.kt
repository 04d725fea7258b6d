/*
 * Handles clicks on one option row. An unselected option reports its position and title to the
 * selection listener, then runs the after-action. Clicks on an already selected option do nothing.
 */
package app.options

import android.view.View
import option.OptionItem
import userselection.ProfileSelectedItem

class OptionClickListener(
    private val option: OptionItem,
    private val adapter: OptionAdapter<*>,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (option.isSelected().not()) {
            adapter.selectionListener?.invoke(ProfileSelectedItem(position, option.title))
            adapter.afterAction?.invoke()
        }
    }
}
