package app.carousel

import androidx.compose.runtime.MutableState
import app.ui.carousel.ItemState
import app.ui.carousel.ComponentState
import carousel.items.Event

/**
 * No-argument callback shared by several call sites; [type] selects the behaviour. The merged
 * class's snack bar action stands in CardActionFunction.2.kt, which the build leaves out.
 */
class CardActionFunction(
    val owner: Any,
    val action: Any,
    val cardState: Any,
    val type: Int,
) : Function0<Any?> {

    /**
     * Returns the value of the selected branch; type 0 yields Unit from onEvent; a type that
     * CardActionFunction.2.kt holds throws here.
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
            else -> throw IllegalArgumentException("No action $type in this part of CardActionFunction")
        }
}
