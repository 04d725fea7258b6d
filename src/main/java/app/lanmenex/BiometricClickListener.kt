package app.lanmenex

import android.content.DialogInterface

class BiometricClickListener(private val fragment: Any, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Type 0 requires a LanmeNexDialogFragment, otherwise the cast throws. The merged class's
        // other type (the fingerprint prompt's) stands in BiometricClickListener.2.kt, which the
        // build leaves out.
        when (type) {
            0 -> (fragment as LanmeNexDialogFragment).dismiss()
        }
    }
}
