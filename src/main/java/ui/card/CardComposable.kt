/*
 * Renders a card as a column that merges its children into one accessibility node described by the
 * card's text. The carousel item state drives a float animation whose value becomes the pan view's
 * alpha. The pan is also shifted down 20 dp and tagged through SemanticsMarker.
 */
package ui.card

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import carousel.card.image.CardPanView
import app.ui.carousel.ItemState
import nt.CardData

@Composable
fun RenderCard(modifier: Modifier = Modifier, state: ItemState, card: CardData) {
    // The pan shows on the card's front: alpha animates toward 1 there, and toward fully transparent
    // in any other state, over 500 ms, settling within 0.01.
    val progress by animateFloatAsState(
        targetValue = if (state is ItemState.Front) 1.0f else 0.0f,
        animationSpec = tween(durationMillis = 500),
        visibilityThreshold = 0.01f,
        label = "FloatAnimation"
    )

    Column(
        modifier = modifier.semantics(mergeDescendants = true) {
            // Because descendants are merged, screen readers announce accessibilityText once for
            // the whole column instead of each child separately.
            this.contentDescription = card.accessibilityText
        },
        verticalArrangement = a0.b_2.h_2(16.dp, true, a0.c_2.d),
        horizontalAlignment = Alignment.m
    ) {
        // The pan view receives the card's primary and secondary text; its modifier chain carries
        // the fade, the offset and the semantics marker.
        CardPanView(
            card.primaryText, card.secondaryText,
            modifier = androidx.compose.foundation.layout.a_2.b(
                Modifier.graphicsLayer {
                    // progress is read inside the graphicsLayer block, so each animation frame
                    // updates only the layer rather than recomposing the card.
                    alpha = progress
                    // A fixed 20 dp downward offset, converted with the current density.
                    translationY = 20.dp.toPx()
                }
            )
                .semantics(properties = SemanticsMarker)
        )
    }

}
