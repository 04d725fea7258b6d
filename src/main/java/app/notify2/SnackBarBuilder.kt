/*
 * Fills an InfoSnackBar from the snack bar DTO, the image map and a tap handler, and serves as the
 * builder passed to createSnackBar.
 */
package app.notify2

import app.message.info.Duration
import app.message.info.InfoSnackBar
import app.message.info.MessageType
import com.rensatec.plugin.showinfo.data.SnackBarDTO

class SnackBarBuilder(
    private val info: SnackBarDTO,
    private val snackBarImages: Map<*, *>,
    private val onTap: () -> Unit,
) : (InfoSnackBar) -> Unit {

    override fun invoke(snackBar: InfoSnackBar) {
        snackBar.id = info.id
        // A type key with no matching MessageType leaves type null.
        snackBar.type = MessageType.values().find { it.key == info.type }
        @Suppress("UNCHECKED_CAST")
        snackBar.images = snackBarImages as Map<String, Int>
        snackBar.message = info.message
        snackBar.messageAccessibility = info.messageAccessibility
        val duration = info.duration
        // No duration gives Short, -1 gives Indefinite, and any other value, such as 3000, becomes
        // Custom(3000).
        snackBar.duration = when (duration) {
            null -> Duration.Short
            -1 -> Duration.Indefinite
            else -> Duration.Custom(duration)
        }
        snackBar.actionName = info.buttonTitle
        snackBar.actionListenToUserDidTap = info.listenToUserDidTapOnSnackbarButton
        snackBar.onActionClickListener = onTap
    }
}
