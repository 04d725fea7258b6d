/*
 * Chooses its action by kind. 0 sets the menu's header text from a String and returns that call's
 * result. Any other kind fires thirdLineClickEvent with a HeaderSubItem and returns Unit. A value
 * of the wrong type throws ClassCastException.
 */
package ui.menu

import app.navigation3.HeaderSubItem as SubHeaderItem
import com.rensatec.ui.component.menu.SlideMenuView

class MenuItemLambda(val menu: SlideMenuView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                SlideMenuView.setHeaderText(menu, value as String)
            }

            else -> {
                val subHeaderItem = value as SubHeaderItem

                menu.menuContainer.fire(SlideMenuViewModel.thirdLineClickEvent, subHeaderItem)
                Unit
            }
        }
    }
}
