/*
 * Handles a header click: checks the header view, fires headerClickEvent on the menu container,
 * and closes the menu when the view's flag asks for it.
 */
package ui.menu

import app.navigation3.NavGroupItem as HeaderMenuItem
import com.rensatec.ui.component.menu.SlideMenuView
import com.rensatec.ui.component.menu.view.recycler.item.HeaderMenuItemView

internal class HeaderClickLambda(
    val headerItemView: HeaderMenuItemView,
    val menu: SlideMenuView,
    val headerItem: HeaderMenuItem,
) : (HeaderMenuItem) -> Unit {

    override fun invoke(value: HeaderMenuItem) {
        headerItemView.setChecked(true)
        // The headerItem given to the constructor is fired, and the invoke argument is ignored.
        menu.menuContainer.fire<HeaderMenuItem>(SlideMenuViewModel.headerClickEvent, headerItem)
        if (headerItemView.closesMenuOnClick) {
            menu.close()
        }
    }
}
