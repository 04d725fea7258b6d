package app.carousel

import androidx.compose.runtime.MutableState
import app.notify2.SnackBarBuilder
import app.notify.createSnackBar
import app.ui.carousel.ItemState
import app.ui.carousel.ComponentState
import carousel.items.Event
import com.rensatec.plugin.showinfo.data.SnackBarDTO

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
     * Returns the value of the selected branch; type 0 yields Unit from onEvent, and any other
     * type yields whatever createSnackBar returns.
     */
    override fun invoke(): Any? =
        when (type) {
            0 -> {
                val card = owner as ComponentState
                val onEvent = action as (Event) -> Unit
                val state = cardState as MutableState<ItemState>

                // Resets the page state to the card's initial item before reporting the link
                // click.
                state.value.apply { state.value = card.carouselItem }
                onEvent(Event.ItemLinkClicked(card.title))
            }
            else -> {
                // For the snackbar branch, the three fields carry the DTO, its image map and the
                // dismiss callback.
                val dto = owner as SnackBarDTO
                val snackBarImages = action as Map<*, *>
                val onDismiss = cardState as () -> Unit
                createSnackBar(SnackBarBuilder(dto, snackBarImages, onDismiss))
            }
        }
}
