/*
 * Routes one click to one of nine actions, chosen by the integer kind fixed at construction,
 * casting the untyped target to the type that kind expects. If a kind is paired with the wrong
 * target, the failure is a ClassCastException at click time, not when the listener is built. The
 * clicked view is ignored by every kind except the final fallback, which receives it.
 */
package app.cells2

import android.view.View
import androidx.lifecycle.g0_2
import app.ui.handlers.RememberedUserAction
import com.rensatec.cellswidgets.CellsEditText
import com.rensatec.component.ui.login.remembereduser.RememberedUserView
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import com.rensatec.glomohybrid.qrscanner.view.CustomQrNavigationView
import com.rensatec.ui.component.menu.SlideMenuView
import com.google.android.material.search.SearchView
import com.dorrotro.android.client.asm.authui.fps.FpAuthUiFragment
import app.qr.gallery.QrNavigationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import garromex.HostScreen
import garromex.HostScreenClickTask
import quavino.FullScreenModalFragment
import app.cells.host.EventDispatcher
import ui.menu.ViewVisibility

/** Click listener that runs the action selected by [which]. */
class SwitchingClickListener(val target: Any?, val which: Int) : View.OnClickListener {
    /**
     * The suppression covers the unchecked cast of HostScreenClickTask to a suspend lambda in kind
     * 2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (which) {
            0 -> CellsEditText.togglePasswordVisibility(target as CellsEditText)
            1 -> (target as RememberedUserView).listener.onAction(RememberedUserAction.LOGIN)
            2 -> {
                val screen = target as HostScreen
                g0_2.a(screen).launch(block = HostScreenClickTask(screen, null) as suspend CoroutineScope.() -> Unit)
            }
            3 -> (target as InfoScreenActivity).listenerPositiveButton()
            4 -> {
                val view = target as CustomQrNavigationView
                // When viewModel is null, the click does nothing.
                view.viewModel?.onEvent(QrNavigationEvent.OpenGallery)
            }
            5 -> {
                val modal = target as FullScreenModalFragment
                val event = FullScreenModalFragment.closeEvent
                // The close event goes out on the channel from the modal's own config, and the
                // modal is dismissed only after it is sent.
                val builder = EventDispatcher.with(modal.config.channel).event(event)
                // The payload is set to null explicitly, so the close event carries no data.
                builder.payload = null
                builder.send()
                modal.dismiss()
            }
            6 -> {
                val menuView = target as SlideMenuView
                // This hides the menu's container rather than the SlideMenuView itself.
                ViewVisibility.setVisible(menuView.menuContainer, false)
            }
            7 -> (target as SearchView).k()
            else -> FpAuthUiFragment.a(target as FpAuthUiFragment, v)
        }
    }
}
