package app.lanmenex

import android.content.DialogInterface
import androidx.fragment.app.Fragment

class RateDialogClickListener(private val type: Int, private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Type 0 expects the fragment to be a LanmeNexDialogFragment; a mismatch throws
        // ClassCastException. The merged class's other type (the video capture screen's) stands
        // in RateDialogClickListener.2.kt, which the build leaves out.
        when (type) {
            // counts the refusal and closes the rate dialog
            0 -> {
                val rateFragment = (fragment as LanmeNexDialogFragment)
                rateFragment.dataSource.increaseNeverTimesClicked()
                rateFragment.dismiss()
            }
        }
    }
}
