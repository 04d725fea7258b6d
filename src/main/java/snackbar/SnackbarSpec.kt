package snackbar

import app.message.info.MessageType

/**
 * What a screen's snack bar shows: its message, how long it stays (a Snackbar length or
 * milliseconds) and its kind, which colours it.
 */
sealed class SnackbarSpec {
    abstract val duration: Int
    abstract val messageType: MessageType

    /** A message from the app's string resources, read with the screen's context. */
    data class Button(
        val labelResId: Int,
        override val duration: Int,
        override val messageType: MessageType,
    ) : SnackbarSpec()

    /** A message composed at run time, shown as it is. */
    data class Compose(
        val message: String,
        override val duration: Int,
        override val messageType: MessageType,
    ) : SnackbarSpec()
}
