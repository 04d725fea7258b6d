package dialog

import android.content.DialogInterface
import app.channel.reaction.dispatch
import app.extension.ExtensionStarter
import app.lanmenex.LanmeNexDialogFragment
import app.selfie.capture.VideoCaptureFragment

/** The rest of the merged dialog click: the handlers that ClickDispatcher.kt does not hold. */
internal class ClickDispatcher(
    val fragment: Any,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            1 -> {
                (fragment as LanmeNexDialogFragment)
                // The dismiss event is dispatched before the fragment itself is dismissed.
                dispatch("rate-dialog-fragment", ExtensionStarter.DISMISS, null)
                fragment.dismiss()
            }

            else -> (fragment as VideoCaptureFragment)
                .onDialogButtonClicked()
        }

    }

}
