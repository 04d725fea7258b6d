/*
 * Records the newly selected page on the indicator and restarts the auto-move timer.
 */
package app.welcome.viewpager

import com.rensatec.component.ui.welcome.pager.WelcomePager

class PageSelectionHandler(private val pager: WelcomePager) : (Int) -> Unit {
    override fun invoke(index: Int) {
        pager.binding.apply {
            pageIndicator.selectedPage = index
            // Removing the pending runnable before rescheduling keeps a single auto move queued,
            // counted from this selection.
            pager.removeCallbacks(pager.autoMoveRunnable)
            pager.scheduleAutoMove()
            pageIndicator.numPages
        }
    }
}
