/*
 * Calls rize on the menu from both callbacks, the one taking a newState and the one taking dx and
 * dy offsets.
 */
package ui.menu

import androidx.recyclerview.widget.RecyclerView
import com.rensatec.ui.component.menu.SlideMenuView

class MenuScrollListener(val menu: SlideMenuView) : RecyclerView.q_2() {

    override fun a(newState: Int, recyclerView: RecyclerView) {
        menu.rize()
    }

    override fun b(recyclerView: RecyclerView, dx: Int, dy: Int) {
        menu.rize()
    }
}
