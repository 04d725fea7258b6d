/*
 * Binds two-line option items with title and subtitle. It picks the current-selected or unselected
 * layout by position and shows a drawable icon or an initials circle. When no icon is set, the
 * circle shows the title's first character.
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
import option.TwoLinesOptionItem

class TwoLinesOptionAdapter : OptionAdapter<TwoLinesOptionItem>() {

    /**
     * Same rule as the single-line adapter: only a position equal to OptionState.SELECTED.ordinal
     * maps to the current-selected layout.
     */
    override fun getLayoutRes(position: Int): Int =
        if (position == OptionState.SELECTED.ordinal) {
            R.layout.item_dialog_list_option_default_two_lines_current_selected
        } else {
            R.layout.item_dialog_list_option_default_two_lines_unselected
        }

    override fun bindView(view: View, item: OptionItem) {
        // Any OptionItem that is not a TwoLinesOptionItem throws ClassCastException here.
        val twoLinesItem = item as TwoLinesOptionItem
        view.requireViewById<CellsTextView>(R.id.title).text = twoLinesItem.title
        view.requireViewById<CellsTextView>(R.id.subtitle).text = twoLinesItem.subtitle
        val imageView = view.requireViewById<CellsImageView>(R.id.iconImage)
        val initialsView = view.requireViewById<CellsCircleInitialsView>(R.id.iconInitialsImage)
        // Every branch sets both views' visibility explicitly, so the output does not depend on
        // the view's previous state.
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
            // With no icon the title's first character becomes the initials, so the title
            // "Savings" shows "S". An empty title makes first() throw NoSuchElementException.
            imageView.visibility = View.GONE
            initialsView.visibility = View.VISIBLE
            initialsView.initials = twoLinesItem.title.first().toString()
        }
    }
}
