/*
 * Locks or unlocks the sliding menu from a nullable flag, and null unlocks it because it becomes
 * false.
 */
package ui.menu

import com.rensatec.ui.component.menu.SlideMenuView

class MenuLockReference (private val receiver: SlideMenuView) : (Boolean?) -> Unit {

    override fun invoke(p1: Boolean?) {
        receiver.slidingRootNav.setMenuLocked(p1 ?: false)
    }
}
