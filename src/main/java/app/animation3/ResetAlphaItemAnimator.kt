/*
 * Keeps RecyclerView's default change animation but makes both the old and new item views fully
 * opaque once it is set up.
 */
package app.animation3

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class ResetAlphaItemAnimator : DefaultItemAnimator() {

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean {
        val result = super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop)
        // Runs after super so the alpha the default setup assigned is overwritten.
        oldHolder.itemView?.alpha = 1f
        newHolder.itemView?.alpha = 1f
        return result
    }
}
