package app.carousel

import app.notify2.SnackBarBuilder
import app.notify.createSnackbar
import com.rensatec.plugin.showinfo.data.SnackBarDTO

// The rest of the merged callback: the snack bar action that CardActionFunction.kt does not hold.
/**
 * No-argument callback shared by several call sites; [type] selects the behaviour.
 */
class CardActionFunction(
    val owner: Any,
    val action: Any,
    val cardState: Any,
    val type: Int,
) : Function0<Any?> {

    /**
     * Returns whatever createSnackbar returns.
     */
    override fun invoke(): Any? =
        when (type) {
            else -> {
                // For the snackbar branch, the three fields carry the DTO, its image map and the
                // dismiss callback.
                val dto = owner as SnackBarDTO
                val snackBarImages = action as Map<*, *>
                val onDismiss = cardState as () -> Unit
                createSnackbar(SnackBarBuilder(dto, snackBarImages, onDismiss))
            }
        }
}
