package app.lanmenex

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import app.selfie.capture.VideoCaptureFragment

/** The rest of the merged dialog click: the handler that RateDialogClickListener.kt does not hold. */
class RateDialogClickListener(private val type: Int, private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Type 0 expects the fragment to be a LanmeNexDialogFragment and any other type a
        // VideoCaptureFragment; a mismatch throws ClassCastException.
        when (type) {
            else -> {
                val fragment = (fragment as VideoCaptureFragment)
                fragment.stopping.set(false)
                // With the permission request open the record dialog is shown again instead of
                // hiding the capture controls.
                if (fragment.isRequestPermissionOpen) {
                    fragment.recordDialog().show()
                } else {
                    fragment.countdownView.visibility = View.GONE
                    fragment.research.visibility = View.GONE
                    fragment.record.visibility = View.GONE
                    fragment.return_button()
                }
            }
        }
    }
}
