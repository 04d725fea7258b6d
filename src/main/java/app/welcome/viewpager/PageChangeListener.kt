/*
 * Keeps the looping pager on its real pages. The adapter adds a copy at each end. onPageSelected
 * notifies only real positions, and once scrolling goes idle on an end copy, the pager jumps
 * without animation to the matching real page. Each scroll state is also stored in selectedIndex,
 * which MoveToNextPageAction reads.
 */
package app.welcome.viewpager

import androidx.viewpager.widget.ViewPager
import com.rensatec.component.ui.welcome.pager.WelcomeViewPager

internal class PageChangeListener(private val viewPager: WelcomeViewPager) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        when (viewPager.currentItem) {
            // Positions 0 and count - 1 are end copies; with 3 pages the count is 5, so only 1 to
            // 3 are notified.
            !in 1 until viewPager.adapter!!.count - 1 -> {
            } // Do nothing for first and last page
            else -> viewPager.notifyPages(viewPager.currentItem)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        viewPager.selectedIndex = state
        when (state) {
            ViewPager.SCROLL_STATE_DRAGGING -> Unit
            ViewPager.SCROLL_STATE_IDLE -> {
                when (viewPager.currentItem) {
                    // With count 5, idle at 0 jumps to 3 (the last real page) and idle at 4 jumps
                    // to 1 (the first real page).
                    0 -> viewPager
                        .setCurrentItem(viewPager.adapter!!.count - 2, false)
                    viewPager.adapter!!.count - 1 -> viewPager
                        .setCurrentItem(1, false)
                }
            }
        }
    }
}
