/*
 * Three composables draw a carousel's header text, a tappable link item and a footer caption, each
 * as single-line text styled from the shared typography(). The header and footer wrap their text
 * in a Box that merges descendant semantics, so accessibility services read each one as a single
 * node. The item puts an optional icon beside its title in a fixed-height row. It colours both the
 * icon and the title with linkColor, using the enabled flag and the press state collected from its
 * interaction source. A caller can pass its own interaction source to watch or share that press
 * state.
 */
package app.carousel2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.theme.LargeSpacing
import app.ui.theme.linkColor
import app.ui.theme.typography
import app.theme.BbvaThemeHost.LocalBbvaTheme

@Composable
fun carouselHeader(text: String, modifier: Modifier = Modifier) {
    // The empty semantics block adds no properties; it only merges the child Text into this node.
    Box(
        modifier = modifier.semantics(mergeDescendants = true) {},
    ) {
        Text(
            text = text,
            maxLines = 1,
            style = typography().title,
        )
    }
}

/**
 * Padding comes after clickable in the chain, so the whole padded 56dp row, not just its content,
 * takes clicks.
 */
@Composable
fun carouselItem(
    title: String?,
    @DrawableRes icon: Int?,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    accessibilityLabel: String,
    paddingValues: PaddingValues = PaddingValues(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit = {},
) {
    // Nothing is shown without a title.
    if (title == null) return
    // With indication set to null there is no ripple, so this colour change on press and release
    // is the only press feedback.
    val isPressed by interactionSource.collectIsPressedAsState()
    // When enabled is false the row is still drawn, but clicks are ignored and linkColor gets the
    // disabled flag.
    Row(
        modifier = modifier
            .testTag("carousel_abstract_item_link")
            .semantics { contentDescription = accessibilityLabel }
            .background(LocalBbvaTheme.current.background.main.default)
            .height(56.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = { onClick() },
            )
            .padding(paddingValues)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
    ) {
        // With a null icon only the title is drawn; the icon reuses the title as its content
        // description.
        icon?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = title,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .heightIn(max = LargeSpacing.large)
                    .wrapContentHeight(Alignment.CenterVertically),
                tint = linkColor(isPressed, enabled),
            )
        }
        // Like the icon, the title's height is capped at LargeSpacing.large and centred vertically
        // within the 56dp row.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .heightIn(max = LargeSpacing.large)
                .wrapContentHeight(Alignment.CenterVertically),
            maxLines = 1,
            style = typography().link.copy(color = linkColor(isPressed, enabled)),
        )
    }
}

/**
 * Same structure as carouselHeader, but styled as a caption.
 */
@Composable
fun carouselFooter(text: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.semantics(mergeDescendants = true) {},
    ) {
        Text(
            text = text,
            maxLines = 1,
            style = typography().caption,
        )
    }
}
