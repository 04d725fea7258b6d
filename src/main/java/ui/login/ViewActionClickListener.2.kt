package ui.login

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import com.rensatec.document.scanner.presentation.capture.ScanDocumentActivity
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import com.rensatec.glomohybrid.infoscreen.optionlist.OptionListActivity
import com.rensatec.glomohybrid.infoscreen.scratchCard.view.ScratchcardView
import com.rensatec.glomohybrid.qrscanner.view.CustomQrNavigationView
import com.rensatec.ui.widget.BbvaAutoCompleteTextInputLayout
import com.google.android.material.datepicker.r_2
import com.google.android.material.textfield.o_2
import com.dorrotro.android.client.appsdk_plus.registration.FidoRegisterFragment
import app.qr.gallery.GalleryIntent
import kotlinx.coroutines.launch
import garromex.DefaultModalEvents
import garromex.DefaultModalFragment
import app.channel.reaction.dispatch
import dt.ScratchcardEvent
import cookies.AnalyticsEvent

// The rest of the merged click handler: the handlers that ViewActionClickListener.kt does not hold.
class ViewActionClickListener(private val target: Any, private val actionId: Int) : View.OnClickListener {
    /**
     * Each actionId expects its own target type; a mismatched pairing throws ClassCastException at
     * the cast.
     */
    override fun onClick(view: View) {
        when (actionId) {
            2 -> {
                    val modal = target as DefaultModalFragment
                    // The close event is dispatched in the fragment's lifecycle scope, so it is
                    // cancelled if the fragment is destroyed first.
                    modal.lifecycleScope.launch { modal.viewModel.dispatch(DefaultModalEvents.Close) }
            }
            3 -> {
                    (target as ScanDocumentActivity).finish()
            }
            4 -> {
                    val activity = target as InfoScreenActivity
                    dispatch(
                    route = activity.screenId,
                    destinationKey = InfoScreenActivity.NEGATIVE_BUTTON_KEY,
                    data = null,
                )
            }
            5 -> {
                    (target as OptionListActivity).finish()
            }
            6 -> {
                    (target as ScratchcardView).viewModel.dispatchAction(ScratchcardEvent.Reveal)
            }
            8 -> {
                    (target as CustomQrNavigationView).viewModel?.dispatchIntent(GalleryIntent.Pick)
            }
            11 -> {
                    val layout = target as BbvaAutoCompleteTextInputLayout
                    // The hint is animated and a focus event is sent after clearing, so screen
                    // readers announce the field again once it is empty.
                    layout.editText.setText("")
                    layout.animateHint()
                    layout.editText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
            // Action 12 (the document selector's close button) stands in ViewActionClickListener.kt.
            13 -> {
                    val picker = target as r_2
                    picker.H.setEnabled(
                    picker.e().V()
                )
                    picker.F.toggle()
                    // Swaps u between 0 and 1; any other value becomes 1.
                    picker.u =
                        if (picker.u == 1) 0 else 1
                    picker.i(picker.F)
                    picker.h()
            }
            14 -> {
                    val delegate = target as com.google.android.material.textfield.c_2
                    // With no EditText attached, the click is ignored.
                    val et: EditText = delegate.i ?: return
                    et.text?.clear()
                    delegate.q()
            }
            15 -> {
                    val delegate = target as o_2
                    val et: EditText =
                        delegate.f ?: return
                    // The cursor position is saved first because replacing the transformation
                    // method moves the cursor.
                    val selectionEnd = et.selectionEnd
                    // Each click switches between hidden and visible text; any non-password method
                    // counts as visible and is switched to hidden.
                    if (et != null &&
                        et!!.transformationMethod is PasswordTransformationMethod
                    ) {
                        et!!.transformationMethod = null
                    } else {
                        et!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // A negative selectionEnd means there was no selection, so the cursor is left
                    // alone.
                    if (selectionEnd >= 0) {
                        et!!.setSelection(selectionEnd)
                    }
                    delegate.q()
            }
            else -> {
                    // Any actionId not listed above falls through to here, so the target must be
                    // an AlertDialog.
                    FidoRegisterFragment.b(target as AlertDialog, view)
            }
        }
    }
}
