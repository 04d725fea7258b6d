/*
 * Renders one page of a horizontal pager of carousel cards. Each page keeps its own remembered
 * copy of the card's item state and resets it whenever the page is not the current one. It reports
 * its measured width into itemWidth, draws the card body from that state, and, when the item has a
 * link, adds a row whose click runs CardActionFunction type 0. That callback writes the card's
 * item back into the page state and sends Event.ItemLinkClicked with the card's title to onEvent.
 */
package app.carousel

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.carousel.ComponentState
import carousel.items.Event
import app.carousel2.carouselItem

class CarouselPageContent(
    val cards: List<ComponentState>,
    val onEvent: (Event) -> Unit,
    val currentPage: MutableState<Int>,
    val itemWidth: MutableState<Int>,
    val pagerState: PagerState,
) {

    /** A pager's page content ([HorizontalPager]'s, called with its scope and page). */
    @Composable
    operator fun invoke(scope: PagerScope, pageIndex: Int) {
        // The pager's page count must not exceed cards.size, or this lookup throws
        // IndexOutOfBoundsException.
        val card = cards[pageIndex]
        // remember has no keys, so the state is created once per page slot and later changes to
        // card.carouselItem reach it only through the reset below or a link click.
        val carouselItemState = remember { mutableStateOf(card.carouselItem) }
        // Overwrites the shared card's action on every composition, so the card always holds this
        // page's latest onEvent.
        card.action = onEvent

        // Pages other than the current one are reset to the card's initial state.
        if (currentPage.value != pageIndex) {
            // The check uses currentPage, not pagerState, so a page counts as current only after
            // currentPage is updated.
            carouselItemState.value = card.carouselItem
        }

        // The remembered ItemActionFunction(itemWidth, 0) writes the box's width in pixels after
        // each layout; every page writes the same itemWidth, so the page positioned last sets it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .animateContentSize()
                .onGloballyPositioned(remember { ItemActionFunction(itemWidth, 0) })
        ) {
            // Puts 16dp between the card body and the link row.
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // The test tag lets UI tests find the card body.
                Box(
                    modifier = Modifier
                        .testTag("carousel_abstract_item")
                        .fillMaxSize()
                        .height(IntrinsicSize.Min)
                ) {
                    // Reads the state's value, so the card redraws whenever carouselItemState
                    // changes.
                    card.render(carouselItemState.value)
                }

                // The row appears only when the current item has a non-null link, and its text,
                // icon, enabled flag and label all come from that link.
                carouselItemState.value.link?.let { link ->
                    // The row's own semantics (app.message.model.CardSemantics(1), held nowhere, sets
                    // a property that the first commit names only by its obfuscated name) are left empty.
                    carouselItem(
                        title = link.text,
                        icon = link.icon,
                        enabled = link.enabled,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(8))
                            .semantics(mergeDescendants = false) {},
                        accessibilityLabel = link.accessibilityLabel,
                        paddingValues = PaddingValues(start = 16.dp),
                        onClick = { CardActionFunction(card, onEvent, carouselItemState, 0)() },
                    )
                }
            }
        }
    }
}
