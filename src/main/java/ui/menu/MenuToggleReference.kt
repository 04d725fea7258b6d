package ui.menu

import com.rensatec.ui.component.menu.SlideMenuView

class MenuToggleReference(private val receiver: SlideMenuView) : (Boolean?) -> Unit {

    /**
     * A null value is passed through to toggle unchanged.
     */
    override fun invoke(p1: Boolean?) {
        (SlideMenuView::toggle)(receiver, p1)
    }
}
