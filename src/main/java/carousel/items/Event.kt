package carousel.items

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.ui.carousel.items.CarouselContract.Event")
open class Event {
    object EmptyEvent: Event()

    /** A tap on the carousel header's link. */
    object LinkClick: Event()

    data class ItemLinkClicked(val id: String): Event()
}
