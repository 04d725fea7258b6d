package dialog

import android.content.DialogInterface
import app.selfie.capture.VideoCaptureFragment

/** The rest of the merged dialog click: the handlers that ClickDispatcher.kt does not hold. */
internal class ClickDispatcher(
    val fragment: Any,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            else -> (fragment as VideoCaptureFragment)
                .onDialogButtonClicked()
        }

    }

}
