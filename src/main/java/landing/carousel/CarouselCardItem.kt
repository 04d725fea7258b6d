package landing.carousel

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.carousel.ComponentState
import app.ui.carousel.ItemState

/**
 * One card of the landing's e-commerce carousel, as LandingAdapter builds it from a stored card:
 * its number as [label], its [image], what accessibility services read ([accessibility]) and its
 * link ([front], the one of [items]), which the carousel's page draws under the card; a tap on the
 * link reports the card's [title], its [id] (the id that the landing's view model looks the card up by).
 */
class CarouselCardItem(
    val id: String,
    val label: String,
    val image: String?,
    val accessibility: String,
    val items: List<ItemState>,
    val front: ItemState,
) : ComponentState() {
    override val carouselItem: ItemState get() = front
    override val title: String get() = id

    @Composable
    override fun render(state: ItemState) {
        Text(label, Modifier.padding(16.dp).semantics { contentDescription = accessibility })
    }
}
