/*
 * Binds single-line option items. It picks the selected or unselected layout and shows the title
 * with either a drawable icon, an initials circle or no icon.
 */
package app.options

import android.view.View
import com.rensatec.cellswidgets.CellsCircleInitialsView
import com.rensatec.cellswidgets.CellsImageView
import com.rensatec.cellswidgets.CellsTextView
import com.rensatec.glomohybrid.ui.R
import option.OptionIcon
import option.OptionItem
import option.OptionState
import option.SimpleOptionItem

class SimpleOptionAdapter : OptionAdapter<SimpleOptionItem>() {

    /**
     * Only a position numerically equal to OptionState.SELECTED.ordinal gets the selected layout;
     * every other value gets the unselected one.
     */
    override fun getLayoutRes(position: Int): Int =
        if (position == OptionState.SELECTED.ordinal) {
            R.layout.item_dialog_list_option_default_simple_selected
        } else {
            R.layout.item_dialog_list_option_default_simple_unselected
        }

    override fun bindView(view: View, item: OptionItem) {
        // Unchecked cast: any OptionItem that is not a SimpleOptionItem throws ClassCastException
        // here.
        val twoLinesItem = item as SimpleOptionItem
        view.requireViewById<CellsTextView>(R.id.title).text = twoLinesItem.title
        val imageView = view.requireViewById<CellsImageView>(R.id.iconImage)
        val initialsView = view.requireViewById<CellsCircleInitialsView>(R.id.iconInitialsImage)
        // Each branch sets the visibility of both views, so the result does not depend on what the
        // view showed before.
        twoLinesItem.icon?.let {
            when (it) {
                is OptionIcon.ResourceIcon -> {
                    imageView.setImageResource(it.resId)
                    imageView.visibility = View.VISIBLE
                    initialsView.visibility = View.GONE
                }
                is OptionIcon.InitialsIcon -> {
                    initialsView.initials = it.initials
                    imageView.visibility = View.GONE
                    initialsView.visibility = View.VISIBLE
                }
            }
        } ?: run {
            // Without an icon both views are hidden; the two-line adapter instead falls back to an
            // initial.
            imageView.visibility = View.GONE
            initialsView.visibility = View.GONE
        }
    }
}
