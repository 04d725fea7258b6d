/*
 * Enables only the indicator view whose index equals the selected page, so exactly one dot shows
 * as current.
 */
package app.welcome.viewpager

import android.view.View
import com.rensatec.component.ui.welcome.pager.PageIndicator

class PageIndicatorUpdater(private val indicator: PageIndicator) : (Int, View) -> Unit {
    override fun invoke(index: Int, view: View) {
        view.isEnabled = indicator.selectedPage == index
    }
}
