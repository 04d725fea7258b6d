package app.lanmenex

import android.content.DialogInterface
import com.dorrotro.android.client.asm.authui.fps.BiometricAuthenticationCallback
import com.dorrotro.android.client.asm.authui.fps.BiometricMatcher

/** The rest of the merged dialog click: the handler that BiometricClickListener.kt does not hold. */
class BiometricClickListener(private val fragment: Any, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Type 0 requires a LanmeNexDialogFragment; any other type requires a
        // BiometricAuthenticationCallback, otherwise the cast throws.
        when (type) {
            else -> BiometricMatcher.b(fragment as BiometricAuthenticationCallback, dialog, which)
        }
    }
}
