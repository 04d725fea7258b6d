/*
 * One View.OnClickListener class serves many screens: each instance pairs a target object with an
 * index, and onClick casts the target to the type that index expects and forwards the click to it.
 * Index and target must match, since a target of the wrong type makes the cast throw
 * ClassCastException only when the click happens.
 */
package ui.actions

import android.app.Dialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.channel.reaction.dispatch
import app.cells.host.ModalRequests
import app.qr.gallery.GalleryIntent
import app.ui.handlers.AuthAction
import com.rensatec.component.ui.landing.access.LandingAccessView
import com.rensatec.component.ui.login.remembereduser.RememberedUserView
import com.rensatec.document.scanner.presentation.preview.PreviewDocumentActivity
import com.rensatec.glomohybrid.infoscreen.InfoScreenEvent
import com.rensatec.glomohybrid.infoscreen.InfoScreenNoCellsActivity
import com.rensatec.glomohybrid.infoscreen.biometric.RetryBiometricAuthActivity
import com.rensatec.glomohybrid.qrscanner.view.CustomQRToolbarView
import com.rensatec.glomohybrid.qrscanner.view.CustomQrNavigationView
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.h_2
import com.dorrotro.android.uaf.framework.service.SelectAuthenticatorActivity
import errorscreen.ErrorInfoDialogFragment
import quavino.FullScreenModalFragment
import garromex.GenderSelveNexView
import kotlinx.coroutines.launch
import landing.access.LandingAccessState

/**
 * Shared click listener; [index] selects the action run on [target].
 */
class ClickHandler(val target: Any, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Indexes 0 through 12 are listed; any other value, negative included, falls to the else
        // branch, which needs a SelectAuthenticatorActivity target.
        when (index) {
            0 -> {
                val viewModel = (target as LandingAccessView).viewModel
                val state = viewModel.state
                // With no state yet, the tap is dropped and nothing is sent.
                if (state != null) {
                    // An Extended state without an action yields a null key, which is still sent.
                    val key = when (state) {
                        is LandingAccessState.Simple -> state.content.key
                        is LandingAccessState.Extended -> state.content.action?.key
                    }
                    viewModel.sendAction(ItemTappedEvents.itemTappedKey, key)
                }
            }
            1 -> (target as RememberedUserView).viewModel.onAuthActionSelected(AuthAction.PASSWORD)
            2 -> {
                val view = target as GenderSelveNexView
                // close() runs inside a coroutine on the view's lifecycleScope, not directly in
                // the click callback.
                view.lifecycleScope.launch {
                    view.close()
                }
            }
            3 -> (target as PreviewDocumentActivity).finish()
            4 -> (target as InfoScreenNoCellsActivity).handleEvent(InfoScreenEvent.PositiveButtonClick)
            // Uses neither target nor v; the reaction is dispatched by name with the retry key and
            // success set to true.
            5 -> dispatch(
                name = "biometry-error-retry",
                cellInfo = RetryBiometricAuthActivity.retryActionKey,
                success = true
            )
            6 -> (target as ErrorInfoDialogFragment).onCloseClicked()
            7 -> (target as CustomQRToolbarView).viewModel?.dispatchIntent(GalleryIntent.Dismiss)
            8 -> (target as CustomQrNavigationView).viewModel?.dispatchIntent(GalleryIntent.Retry)
            9 ->
                with(target as FullScreenModalFragment) {
                    val request = ModalRequests.forId(config.id)
                        .withKey(FullScreenModalFragment.ACTION_ERROR)
                    // The callback is cleared before send(), and the fragment is dismissed only
                    // after the request goes out.
                    request.callback = null
                    request.send()
                    dismiss()
                }
            10 -> (target as Dialog).dismiss()
            11 -> (target as SearchView).run { m.setText(""); i() }
            12 -> (target as h_2).u()
            else -> SelectAuthenticatorActivity.h(target as SelectAuthenticatorActivity, v)
        }
    }
}
