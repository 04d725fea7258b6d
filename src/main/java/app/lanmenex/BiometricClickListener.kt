package app.lanmenex

import android.content.DialogInterface
import com.dorrotro.android.client.asm.authui.fps.BiometricAuthenticationCallback
import com.dorrotro.android.client.asm.authui.fps.BiometricMatcher

class BiometricClickListener(private val fragment: Any, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Type 0 requires a LanmeNexDialogFragment; any other type requires a
        // BiometricAuthenticationCallback, otherwise the cast throws.
        when (type) {
            0 -> (fragment as LanmeNexDialogFragment).dismiss()
            else -> BiometricMatcher.b(fragment as BiometricAuthenticationCallback, dialog, which)
        }
    }
}
