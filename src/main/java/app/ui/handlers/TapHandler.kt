/*
 * Routes taps from several views through one click listener, where kind decides how owner and
 * extra are cast and which action runs. Kinds 0, 2, 4, 5 and any kind above 5 hand the captured
 * pair, and for some the tapped view, to a method of another class. Kind 1 fades a tooltip out and
 * then dismisses its popup, and kind 3 forwards the tap and then blocks the button briefly.
 */
package app.ui.handlers

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import app.ui.bindings.TooltipViews
import com.rensatec.component.ui.login.remembereduser.RememberedUserView
import com.rensatec.ui.component.menu.view.recycler.item.HeaderMenuItemView
import com.rensatec.ui.widget.BbvaStrictButton
import com.dorrotro.android.client.appsdk_plus.management.TokenDeregistrationFragment
import com.dorrotro.android.client.appsdk_plus.registration.FidoMethod
import com.dorrotro.android.client.appsdk_plus.registration.FidoRegisterFragment
import com.dorrotro.android.client.utils.TryFidoActivity
import login.model.RememberedUserState
import app.navigation3.NavGroupItem

// Shared click listener with two captured values; [kind] selects the handled case.
class TapHandler(
    val kind: Int,
    val owner: Any?,
    val extra: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> RememberedUserView.showRememberedUserState(
                owner as RememberedUserView,
                extra as RememberedUserState
            )
            1 -> {
                val tooltipBinding = owner as TooltipViews
                val tooltipWindow = extra as PopupWindow
                // The dismissal waits for the 300 ms fade, so the window does not vanish before
                // the animation ends.
                tooltipBinding.container.animate().alpha(0.0f).setDuration(300L)
                    .withEndAction { tooltipWindow.dismiss() }
            }
            2 -> {
                val itemView = owner as HeaderMenuItemView
                val item = extra as NavGroupItem
                itemView.onItemClick?.invoke(item)
            }
            3 -> {
                // If owner is null, the tap is not forwarded but the button is still disabled.
                val listener = owner as View.OnClickListener?
                val button = extra as BbvaStrictButton
                listener?.onClick(button)
                // Blocks repeated taps for a short time.
                button.isEnabled = false
                // The button is re-enabled on the main looper 600 ms later, and any tap in between
                // reaches a disabled button.
                Handler(Looper.getMainLooper()).postDelayed({ button.isEnabled = true }, 600L)
            }
            4 -> TokenDeregistrationFragment.onRenameCancel(
                owner as View,
                extra as androidx.appcompat.app.f_2,
                v
            )
            5 -> FidoRegisterFragment.onMethodClicked(
                owner as FidoRegisterFragment,
                extra as FidoMethod,
                v
            )
            else -> TryFidoActivity.forwardDecline(
                owner as TryFidoActivity,
                extra as androidx.appcompat.app.f_2,
                v
            )
        }
    }
}
