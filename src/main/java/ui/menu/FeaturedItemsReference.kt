/*
 * Passes each featured-items map to setupFeaturedItems on the held SlideMenuView.
 */
package ui.menu

import com.rensatec.ui.component.menu.SlideMenuView

class FeaturedItemsReference(private val receiver: SlideMenuView) : (Map<Int, Boolean>) -> Unit {

    override fun invoke(p1: Map<Int, Boolean>) {
        (SlideMenuView::setupFeaturedItems)(receiver, p1)
    }
}
