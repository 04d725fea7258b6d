package carouselui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import carousel.items.Event
import carousel.items.State2

/**
 * The carousel that CarouselView shows: the header's title over its items side by side, each
 * drawn by its own render with its taps going to [uiEventAction]. Nothing shows before the first
 * state, nor for a state without items. (app.carousel's paged carousel on the design system's
 * components stays out: those components are held nowhere.)
 */
@Composable
fun CarouselOfItems(state: State2?, uiEventAction: (Event) -> Unit) {
    if (state == null || state.items.isEmpty()) return
    Column(Modifier.padding(vertical = 16.dp)) {
        Text(state.header.title, Modifier.testTag("carousel_header_title").padding(horizontal = 16.dp))
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            state.items.forEach { item ->
                item.action = uiEventAction
                item.render(item.carouselItem)
            }
        }
    }
}
