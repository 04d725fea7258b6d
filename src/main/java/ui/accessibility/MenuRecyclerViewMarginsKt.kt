package ui.accessibility

import android.view.ViewGroup
import com.rensatec.ui.component.menu.view.recycler.MenuRecyclerView

/**
 * Sets the bottom margin of the view, keeping the current one when [bottomMargin] is null.
 * The other margins are left unchanged.
 * */

internal fun MenuRecyclerView.setBottomMargin(bottomMargin: Int?) {
    // Layout params that are not margin params make this a no-op, and nothing is set.
    val lp = layoutParams as? ViewGroup.MarginLayoutParams
    lp?.apply {
        lp.leftMargin = leftMargin
        lp.topMargin = topMargin
        lp.rightMargin = rightMargin
        // A null argument writes the current bottom margin back, leaving it unchanged.
        lp.bottomMargin = bottomMargin ?: this.bottomMargin
        this@setBottomMargin.layoutParams = lp
    }
}
