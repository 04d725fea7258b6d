package landing.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.carousel.ComponentState
import app.ui.carousel.ItemState
import carousel.items.Event

/**
 * One card of the landing's e-commerce carousel, as LandingAdapter builds it from a stored card:
 * its number as [label], its [image], what accessibility services read ([accessibility]) and its
 * link ([front], the one of [items]); a tap on the link reports the card's [id].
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
    override val title: String get() = label

    @Composable
    override fun render(modifier: ItemState) {
        Column(Modifier.padding(16.dp).semantics { contentDescription = accessibility }) {
            Text(label)
            modifier.link?.text?.let { text ->
                Text(text, Modifier.clickable { action(Event.ItemLinkClicked(id)) })
            }
        }
    }
}
