/*
 * Shows an alert over the capture fragment. Before building the dialog, it records a
 * screen-tracking event with the fragment's screen name and resets the fragment state. The dialog
 * cannot be cancelled and shows the given title and message, and its positive button is handled by
 * a RateDialogClickListener bound to the fragment.
 */
package app.selfie.capture

import app.dialog.DialogBuilder2
import app.lanmenex.RateDialogClickListener
import com.talbetro.vdvideoselfiecapture.R

class DialogRunnable(
    private val fragment: VideoCaptureFragment,
    private val title: String,
    private val message: String,
) : Runnable {
    override fun run() {
        fragment.screenTracker.track(
            0,
            fragment.screenName,
            0,
            fragment.activity
        )
        fragment.resetState(null)
        DialogBuilder2(fragment.dialogTracker)
            .alert()
            .context(fragment.requireActivity())
            .theme(fragment.theme)
            .style(R.style.ZenratroDialog)
            .title(title)
            .message(message)
            .cancelable(false)
            .positive(RateDialogClickListener(1, fragment))
            .positiveText(fragment.positiveText)
            .build()
            .show()
    }
}
