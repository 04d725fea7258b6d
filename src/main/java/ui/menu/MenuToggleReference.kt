/*
 * Forwards a nullable open flag unchanged to SlideMenuView.toggle on the held menu.
 */
package ui.menu

import com.rensatec.ui.component.menu.SlideMenuView

class MenuToggleReference(private val receiver: SlideMenuView) : (Boolean?) -> Unit {

    override fun invoke(open: Boolean?) {
        (SlideMenuView::toggle)(receiver, open)
    }
}
