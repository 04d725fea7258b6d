/*
 * Builds a centered top app bar in Compose from small reusable pieces. TopAppBarWithActions and
 * TopAppBarWithIcon only choose what goes in the title slot and pass every other argument straight
 * to TopAppBarScaffold. The scaffold draws a full-width background, can round its top corners, and
 * places a width-capped bar with back and marker items on the leading side, action and close items
 * on the trailing side, and a footer below. Each icon button is an ActionItem whose colors follow
 * its own press state, and TopAppBarContainer centers both the title and the buttons in a Box.
 */
package app.statusnotification

import androidx.appcompat.app.g0_2
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.rensatec.ui.R
import dimens.dimensionDp
import theme.LocalAppColors

/**
 * Draws one labeled icon button, 48 by 56 dp, with a 40 dp circle behind a 24 dp icon and a
 * one-line label under it. The clickable has no indication, so there is no ripple and the pressed
 * look comes only from the color swaps.
 */
@Composable
fun ActionItem(
    modifier: Modifier = Modifier,
    labelRes: Int,
    iconRes: Int,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition; the clickable writes press
    // interactions into it and the state below reads them.
    val interactionSource = remember { MutableInteractionSource() }
    // This one pressed flag drives all three colors: the circle background, the icon tint and the
    // label color.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Only the circle color is animated between default and pressed; the icon and label colors
    // switch at once.
    val backgroundColor by animateColorAsState(
        if (isPressed) g0_2.w(R.attr.color_bg_alternative_pressed)
        else g0_2.w(R.attr.color_bg_alternative_default)
    )
    TopAppBarContainer(modifier = modifier.fillMaxHeight()) {
        Column(
            modifier = Modifier
                .width(48.dp)
                .height(56.dp)
                .semantics { role = Role.Button }
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = Modifier.size(40.dp).background(backgroundColor, CircleShape)) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).align(Alignment.Center),
                    tint = if (isPressed) g0_2.w(R.attr.color_icon_action_pressed)
                    else g0_2.w(R.attr.color_icon_action_default)
                )
            }
            Text(
                text = stringResource(labelRes),
                modifier = Modifier.padding(top = 4.dp),
                color = if (isPressed) g0_2.w(R.attr.color_text_action_pressed)
                else g0_2.w(R.attr.color_text_action_default),
                fontSize = with(LocalDensity.current) { 10.dp.toSp() },
                textAlign = TextAlign.Center,
                lineHeight = 1.em,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Fixed 8 dp gap, used at the outer edges of the bar and before the marker.
 */
@Composable
fun TopAppBarSpacer() {
    Spacer(modifier = Modifier.width(8.dp))
}

/**
 * Back button placed after an 8 dp gap from the leading edge; it is marked as a traversal group so
 * accessibility services visit it as one unit.
 */
@Composable
fun BackNavigationIcon(onNavigate: () -> Unit) {
    Row {
        TopAppBarSpacer()
        ActionItem(
            modifier = Modifier.semantics { isTraversalGroup = true },
            labelRes = R.string.ui_back,
            iconRes = R.drawable.ic_back,
            onClick = onNavigate
        )
    }
}

/**
 * Bold 15 sp title read from a string resource and colored with the primary text attribute.
 */
@Composable
fun TopAppBarTitle(textRes: Int) {
    Text(
        text = stringResource(textRes),
        color = g0_2.w(R.attr.color_text_primary),
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Puts a text title in the scaffold, with an optional 24 dp icon before it; a null iconRes gives
 * the plain title.
 */
@Composable
fun TopAppBarWithActions(
    modifier: Modifier = Modifier,
    titleRes: Int,
    iconRes: Int? = null,
    backgroundColor: Color = LocalAppColors.current.background,
    cornerFraction: Float = 0f,
    actions: List<TopAppBarAction> = emptyList(),
    footer: TopAppBarFooter = TopAppBarFooter(0),
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    onBack: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    marker: TopAppBarAction? = null
) {
    TopAppBarScaffold(
        modifier = modifier,
        content = {
            if (iconRes == null) {
                TopAppBarTitle(textRes = titleRes)
            } else {
                // Icon, 8 dp gap and title sit in one row, so the container centers the pair as a
                // whole.
                Row {
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = g0_2.w(R.attr.color_text_primary)
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    TopAppBarTitle(textRes = titleRes)
                }
            }
        },
        backgroundColor = backgroundColor,
        cornerFraction = cornerFraction,
        actions = actions,
        footer = footer,
        windowInsets = windowInsets,
        onBack = onBack,
        onClose = onClose,
        marker = marker
    )
}

/**
 * Puts an image instead of text in the title slot, 24 dp tall and tinted with the main background
 * color attribute.
 */
@Composable
fun TopAppBarWithIcon(
    modifier: Modifier = Modifier,
    imageRes: Int,
    contentDescriptionRes: Int?,
    backgroundColor: Color = LocalAppColors.current.background,
    actions: List<TopAppBarAction> = emptyList(),
    cornerFraction: Float = 0f,
    footer: TopAppBarFooter = TopAppBarFooter(0),
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    onBack: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    marker: TopAppBarAction? = null
) {
    TopAppBarScaffold(
        modifier = modifier,
        content = {
            Image(
                painter = painterResource(imageRes),
                contentDescription = contentDescriptionRes?.let { stringResource(it) },
                modifier = Modifier.height(24.dp),
                colorFilter = ColorFilter.tint(g0_2.w(R.attr.color_bg_main_default))
            )
        },
        backgroundColor = backgroundColor,
        cornerFraction = cornerFraction,
        actions = actions,
        footer = footer,
        windowInsets = windowInsets,
        onBack = onBack,
        onClose = onClose,
        marker = marker
    )
}

/**
 * Lays out the whole bar. Both title variants end here, so changes to spacing or item order for
 * every bar are made in this function.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarScaffold(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
    backgroundColor: Color = LocalAppColors.current.background,
    cornerFraction: Float = 0f,
    actions: List<TopAppBarAction> = emptyList(),
    footer: TopAppBarFooter = TopAppBarFooter(0),
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    onBack: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    marker: TopAppBarAction? = null
) {
    // Only the top corners are rounded, proportionally to cornerFraction
    val shapedModifier = if (cornerFraction == 0f) {
        // A cornerFraction of exactly 0 skips the clip and leaves the modifier as passed.
        modifier
    } else {
        // The corner size is 40 percent of the given fraction, truncated to an int. For example, 1
        // gives 40 percent and 0.5 gives 20 percent.
        val cornerPercent = (100 * (0.4f * cornerFraction)).toInt()
        // The clip comes before fillMaxWidth and background in the chain, so the background is
        // drawn inside the rounded shape.
        modifier.clip(RoundedCornerShape(cornerPercent, cornerPercent, 0, 0))
    }
    // The Box spans the full width and carries the background, while the bar inside is
    // width-capped and centered, so on wide screens the color still reaches both edges.
    Box(
        modifier = shapedModifier.fillMaxWidth().background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The bar's container color is transparent, so the outer Box background, including its
            // rounded top, shows through.
            CenterAlignedTopAppBar(
                title = {
                    TopAppBarContainer(
                        modifier = Modifier.fillMaxHeight().padding(bottom = 16.dp),
                        content = content
                    )
                },
                modifier = Modifier
                    .defaultMinSize(minHeight = dimensionDp(R.dimen.actionbar_height))
                    .widthIn(max = dimensionDp(R.dimen.activity_max_width)),
                navigationIcon = {
                    Row {
                        // The back item comes first on the leading side, followed by the marker.
                        if (onBack != null) {
                            BackNavigationIcon(onNavigate = onBack)
                        }
                        // The marker gets its own 8 dp gap before it, whether or not a back item
                        // is shown.
                        if (marker != null) {
                            TopAppBarSpacer()
                            ActionItem(
                                labelRes = marker.labelRes,
                                iconRes = marker.iconRes,
                                onClick = marker.onClick
                            )
                        }
                    }
                },
                actions = {
                    actions.map { action ->
                        ActionItem(
                            labelRes = action.labelRes,
                            iconRes = action.iconRes,
                            onClick = action.onClick
                        )
                    } + onClose?.let {
                        // When onClose is set, the close item is composed after every entry of
                        // actions, in list order, so it is the last button before the trailing 8
                        // dp spacer.
                        ActionItem(
                            modifier = Modifier.semantics { isTraversalGroup = true },
                            labelRes = R.string.ui_close,
                            iconRes = R.drawable.ic_cross,
                            onClick = it
                        )
                    }
                    TopAppBarSpacer()
                },
                windowInsets = windowInsets,
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
            )
            // The footer's three values go to TopAppBarFooterContent, which is drawn below the bar
            // in the same centered column.
            TopAppBarFooterContent(footer.first, footer.second, footer.third)
        }
    }
}

/**
 * Centers its content in a Box sized by the caller's modifier; it is used for the title slot and
 * for each ActionItem.
 */
@Composable
fun TopAppBarContainer(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
        content = content
    )
}
