/*
 * Shows a horizontally paged carousel of items with a header row above it and a pagination bar
 * below it. The bar has a page label and previous/next arrows. CarouselOfItems keeps the current
 * page index in remembered state, and two sources change it: pager swipes, which Carousel reports
 * through onPageChange, and arrow taps, which change the index and then scroll the shared
 * PagerState to it. Carousel watches pagerState.currentPage and forwards each change, so the label
 * and arrows follow swipes. Taps on the header link reach the caller as Event.LinkClick, and
 * nothing is drawn when the state is null or has no items.
 */
package app.carousel

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.carousel2.Image as CarouselHeaderLink
import app.carousel2.SizedImage as CarouselArrow
import app.carousel2.carouselFooter as CarouselPaginationLabel
import app.carousel2.carouselHeader as Text
import carousel.items.Event
import carousel.items.State2 as State
import app.theme.BbvaThemeHost.LocalBbvaTheme
import app.ui.carousel.ComponentState
import app.ui.theme.Spacing
import com.rensatec.component.ui.carousel.R
import kotlinx.coroutines.launch

/**
 * Draws each page with CarouselPageContent, which receives the shared currentPage holder and pager
 * state. It then reports every settled current page to onPageChange.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Carousel(
    items: List<ComponentState>,
    onEvent: (Event) -> Unit = {},
    onPageChange: (Int) -> Unit = {},
    pagerState: PagerState = rememberPagerState(
        pageCount = { items.size }
    )
) {
    val configuration = LocalConfiguration.current
    val currentWidth = remember { mutableIntStateOf(configuration.screenWidthDp) }
    val interactionSource = remember { MutableInteractionSource() }
    // Zero-based mirror of the pager's current page, written only by the collector below and read
    // by the page content.
    val currentPage = remember { mutableIntStateOf(0) }

    // Overscroll effect is disabled for the pager
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.testTag("carousel_abstract_container"),
            contentPadding = PaddingValues(horizontal = Spacing.medium),
            pageSpacing = Spacing.small
        ) { page ->
            CarouselPageContent(items, onEvent, currentPage, currentWidth, pagerState)(this, page)
        }
    }

    // Because the key is Unit, the collector starts once per composition lifetime and keeps
    // observing the PagerState captured on the first composition.
    LaunchedEffect(Unit) {
        // snapshotFlow emits the starting page and then only distinct changes. For example, a
        // swipe from page 0 to page 1 emits 1, which updates currentPage and calls
        // onPageChange(1).
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                currentPage.value = page
                onPageChange(page)
            }
    }
}

@Composable
fun CarouselOfItems(
    state: State?,
    onEvent: (Event) -> Unit = {}
) {
    // Zero-based index that drives both the pagination label and the arrow enabled states.
    val currentIndex = remember { mutableIntStateOf(0) }
    // The page count falls back to 0 when state is null, so the pager can still be created before
    // the early return below.
    val pagerState = rememberPagerState { state?.items?.size ?: 0 }
    val coroutineScope = rememberCoroutineScope()

    val totalItems = state?.items?.size ?: 0
    val pageNumber = currentIndex.value
        .coerceAtMost(totalItems)

    // The remember calls above run on every composition, so the index and pager state persist
    // while the state is null or empty.
    if (state == null || state.items.isEmpty()) return

    Column(
        modifier = Modifier.padding(top = Spacing.medium, bottom = Spacing.medium),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        CarouselHeader(state.header,onEvent)

        // A swipe writes the new page into currentIndex, which keeps the pagination bar in step
        // with the pager.
        Carousel(
            items = state.items,
            onEvent = onEvent,
            onPageChange = { currentIndex.value = it },
            pagerState = pagerState
        )

        // Each arrow changes currentIndex first and then scrolls the pager. The pager's page
        // change comes back through onPageChange with the same value, so both stay in agreement.
        // For example, tapping next from index 1 sets 2, scrolls to page 2, and the collector then
        // reports 2.
        CarouselPagination(
            pageTotal = totalItems,
            currentIndex = currentIndex.value,
            onNext = {
                currentIndex.value += 1
                coroutineScope.launch {
                    // scrollToPage jumps without animation and reads currentIndex when the
                    // coroutine runs, not when the arrow was tapped.
                    pagerState.scrollToPage(currentIndex.value)
                }
            },
            onPrevious = {
                currentIndex.value -= 1
                coroutineScope.launch {
                    pagerState.scrollToPage(currentIndex.value)
                }
            })
    }
}

@Composable
fun CarouselHeader(
    header: State.Header,
    onEvent: (Event) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .testTag("carousel_abstract_header")
            .defaultMinSize(minHeight = 40.dp)
    ) {
        val text = header.title
        // weight(1f) gives the title all the remaining row width, which pushes the optional link
        // to the end.
        Text(
            text = text,
            modifier = Modifier
                .testTag("carousel_abstract_header_title")
                .align(Alignment.CenterVertically)
                .padding(start = Spacing.medium)
                .weight(1f))

        val iconRes = header.linkIcon
        // The link is drawn only when linkIcon is non-null. Its value is used as the resource
        // passed to painterResource.
        iconRes?.let {
            CarouselHeaderLink(
                modifier = Modifier
                    .testTag("carousel_abstract_header_link")
                    .align(Alignment.CenterVertically),
                painter = painterResource(it),
                padding = PaddingValues(end = Spacing.medium),
                onClick = { onEvent(Event.LinkClick) }
            )
        }
    }
}

/**
 * Both arrows are 32dp square with a 24dp gap between them. Whether each one is enabled is decided
 * entirely by the caller.
 */
@Composable
fun PaginationArrows(
    previousEnabled: Boolean,
    nextEnabled: Boolean,
    modifier: Modifier,
    onNext: () -> Unit = {},
    onPrevious: () -> Unit = {}
) {
    Row(
        modifier=modifier
            .defaultMinSize(minHeight = 32.dp)
    ) {
        CarouselArrow(
            painter = painterResource(R.drawable.ic_pag_prev),
            size = DpSize(32.dp, 32.dp),
            enabled = previousEnabled,
            contentDescription = "",
            padding = PaddingValues(8.dp),
            onClick = onPrevious
        )
        Spacer(modifier = Modifier.size(24.dp, 32.dp))
        CarouselArrow(
            painter = painterResource(R.drawable.ic_pag_next),
            size = DpSize(32.dp, 32.dp),
            enabled = nextEnabled,
            contentDescription = "",
            padding = PaddingValues(8.dp),
            onClick = onNext
        )
    }
}

@Composable
fun CarouselPagination(
    pageTotal: Int,
    currentIndex: Int,
    onNext: () -> Unit = {},
    onPrevious: () -> Unit = {}
) {
    // The label sits at the start of the box and the arrows at the end, both centred vertically.
    Box(
        modifier = Modifier
            .defaultMinSize(minHeight = 32.dp)
            .fillMaxWidth()
            .padding(
                start = Spacing.medium,
                end = Spacing.medium,
                bottom = Spacing.medium,
            )
    ) {
        // animateContentSize comes after the background and padding, so the rounded background
        // resizes smoothly when the label text gets wider, for example when the current page goes
        // from 9 to 10.
        val labelModifier = Modifier
            .background(LocalBbvaTheme.current.background.main.default, RoundedCornerShape(40))
            .padding(Spacing.medium)
            .align(Alignment.CenterStart)
            .animateContentSize()
        // The label shows a one-based page number. Index 0 with 5 items formats with 1 and 5.
        val label = stringResource(
            R.string.carousel_pagination_label,
            currentIndex + 1,
            pageTotal
        )
        CarouselPaginationLabel(
            modifier = labelModifier,
            text = label
        )
        // With pageTotal 5, index 0 disables previous and index 4 disables next because 4 < 4 is
        // false. With pageTotal 1, both arrows are disabled. This keeps arrow taps from moving the
        // index out of range.
        val isPreviousEnabled = currentIndex > 0
        val isNextEnabled = currentIndex < pageTotal - 1
        PaginationArrows(
            isPreviousEnabled,
            isNextEnabled,
            Modifier.align(Alignment.CenterEnd),
            onNext,
            onPrevious
        )
    }
}
