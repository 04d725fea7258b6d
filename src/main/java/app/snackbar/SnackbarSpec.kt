package app.snackbar

import android.os.Bundle
import app.message.info.MessageType

/**
 * A snack bar to show: its [text] (a string resource) or [message], how long it stays and its
 * kind.
 */
class SnackbarSpec(
    val text: Int = 0,
    val duration: Int,
    val type: MessageType,
    val message: String? = null,
) {
    /**
     * A page's request on the snack bar channel: message, duration and type (a [MessageType] key;
     * info when missing or unknown), as the channel's bundle carries them.
     */
    constructor(bundle: Bundle?) : this(
        duration = (bundle?.get("duration") as? Number)?.toInt() ?: 0,
        type = MessageType.entries.firstOrNull { it.key == bundle?.getString("type") } ?: MessageType.INFO,
        message = bundle?.getString("message"),
    )

    /** As a screen's snack bar shows it: the [message] as it is, else the [text] resource; none without either. */
    fun screenSpec(): snackbar.SnackbarSpec? =
        if (message != null) snackbar.SnackbarSpec.Compose(message, duration, type)
        else if (text != 0) snackbar.SnackbarSpec.Button(text, duration, type) else null
}
