package ui.login

import android.view.View
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import com.rensatec.component.ui.message.link.MessageLinkView
import com.rensatec.document.scanner.presentation.capture.CaptureState
import com.rensatec.document.scanner.presentation.capture.ScanDocumentActivity
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import com.rensatec.glomohybrid.infoscreen.InfoScreenEvent
import com.rensatec.glomohybrid.infoscreen.InfoScreenNoCellsActivity
import com.rensatec.glomohybrid.infoscreen.scratchCard.view.ScratchcardView
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import com.rensatec.glomohybrid.qrscanner.view.CustomQRToolbarView
import com.rensatec.glomohybrid.qrscanner.view.CustomQrNavigationView
import com.rensatec.notifications.activity.NotificationNoCommercialActivity
import com.rensatec.ui.widget.BbvaTextInputLayout
import com.dorrotro.android.client.appsdk_plus.registration.FidoRegisterFragment
import app.qr.gallery.GalleryIntent
import app.ui.messagelink.MessageLinkViewModel
import kotlinx.coroutines.launch
import java.io.File
import app.selfie2.SelfieCaptureFragment
import cookies.AnalyticsEvent
import app.logging3.LogDispatcher
import app.logging3.LogTag

// The rest of the merged click handler: the handlers that ViewClickListener.kt does not hold.
class ViewClickListener(private val target: Any, private val actionId: Int) : View.OnClickListener {
    /**
     * Each actionId expects its own target type; a mismatched pairing throws ClassCastException at
     * the cast.
     */
    override fun onClick(view: View) {
        when (actionId) {
            1 -> {
                    (target as MessageLinkView).viewModel.fire(MessageLinkViewModel.tag, MessageLinkViewModel.Action.ON_LINK_BUTTON_CLICK)
            }
            2 -> {
                    val activity = target as ScanDocumentActivity
                    // The state moves to Processing before the capture starts, so the screen shows
                    // progress until imageSaveCallback reports back.
                    activity.viewModel.mutableState.value = CaptureState.Processing
                    // The photo is written to captureOptions.outputPath, and the callback runs on
                    // the main executor so it can touch views.
                    activity.imageCapture.takePicture(
                        ImageCapture.OutputFileOptions.Builder(
                            File(
                                activity.captureOptions.outputPath,
                            ),
                        ).build(),
                        ContextCompat.getMainExecutor(activity),
                        activity.imageSaveCallback,
                    )
            }
            3 -> {
                    (target as InfoScreenActivity).onPositiveClicked()
            }
            4 -> {
                    (target as InfoScreenNoCellsActivity).handleEvent(InfoScreenEvent.CloseButtonClick)
            }
            6 -> {
                    (target as ScratchcardView).revealResult()
            }
            7 -> {
                    (target as LoginActivity).onBackPressed()
            }
            8 -> {
                    (target as CustomQRToolbarView).viewModel?.dispatchIntent(GalleryIntent.Open)
            }
            9 -> {
                    (target as CustomQrNavigationView).viewModel?.dispatchIntent(GalleryIntent.Reset)
            }
            12 -> {
                    (target as NotificationNoCommercialActivity).closeNotification()
            }
            13 -> {
                    BbvaTextInputLayout.clearText(target as BbvaTextInputLayout)
            }
            14 -> {
                    val fragment = target as SelfieCaptureFragment
                    LogDispatcher.logFormatted(
                    LogTag.EventAction.CLOSE,
                    "CLOSE_BUTTON with state : %s",
                    fragment.currentState().name,
                )
                    val callback = androidx.activity.k_2(fragment, 10)
                    // The processing flag is cleared before the camera stops, whichever path runs
                    // below.
                    fragment.processing.set(false)
                    val camera = fragment.camera
                    // With an active camera the close callback runs after recording stops; without
                    // one it is posted to the fragment's queue.
                    if (camera != null) {
                        camera.stopRecording(
                            androidx.camera.core.processing.k_2(fragment, camera, callback, 2),
                        )
                    } else {
                        fragment.post(androidx.camera.core.imagecapture.l_2(9, fragment, callback))
                    }
            }
            else -> {
                    // Any actionId not listed above falls through to here, so the target must be a
                    // FidoRegisterFragment.
                    FidoRegisterFragment.i(target as FidoRegisterFragment, view)
            }
        }
    }
}
