/*
 * Holds the serializable carousel state: a header plus the item component states, each encoded
 * under its fixed serial name rather than its Kotlin name.
 */
package carousel.items

import app.ui.carousel.ComponentState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.rensatec.component.ui.carousel.items.CarouselContract.State")
data class State2(
    val header: Header,
    val items: List<ComponentState>
) {
    /**
     * linkIcon may be left out of serialized input, and it then decodes to null.
     */
    @Serializable
    @SerialName("com.rensatec.component.ui.carousel.items.CarouselContract.State.Header")
    data class Header(
        val title: String,
        val linkIcon: Int? = null
    )
}
