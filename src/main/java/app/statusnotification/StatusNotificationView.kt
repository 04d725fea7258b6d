/*
 * Renders a full-width notification bar that expands in and shrinks out vertically as isVisible
 * changes. Its content is composed under a context wrapped with the primary theme style. Because
 * of that, each color attribute passed to resolveColorResId reads from that theme rather than the
 * host theme. The type supplies the background attribute, the icon and the icon tint attribute.
 * The text color always comes from color_text_primary.
 */
package app.statusnotification

import android.view.ContextThemeWrapper

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rensatec.ui.R

import theme.resolveColorResId

/**
 * StatusNotificationView composable.
 *
 * @param type [NotificationType]
 * @param textResId string resource of the message
 * @param isVisible Boolean
 */
@Composable
fun StatusNotificationView(
    type: NotificationType,
    @StringRes textResId: Int,
    isVisible: Boolean,
) {
    // When isVisible becomes false, the content stays composed while the shrink animation runs and
    // is removed after it ends.
    AnimatedVisibility(
        visible = isVisible,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        // The content is rendered with the primary theme applied to the context
        CompositionLocalProvider(
            LocalContext provides ContextThemeWrapper(LocalContext.current, R.style.Theme_BBVA_Primary),
        ) {
            // Only the bottom safe-drawing inset is applied, so the bar stays clear of system bars
            // or the keyboard at the bottom edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom)),
                contentAlignment = Alignment.Center,
            ) {
                // Modifier order matters here: clip comes before background so the fill gets
                // rounded corners, and padding comes after background so the colored area includes
                // the 16 by 8 dp inset.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(colorResource(resolveColorResId(type.backgroundColorAttr, LocalContext.current)))
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .fillMaxWidth(),
                ) {
                    // The null contentDescription makes the icon decorative, so accessibility
                    // services read only the text; the tint is resolved in the themed context.
                    Icon(
                        painter = painterResource(type.iconResId),
                        contentDescription = null,
                        tint = colorResource(resolveColorResId(type.iconColorAttr, LocalContext.current)),
                    )
                    // The 8 dp start padding separates the text from the icon; the color does not
                    // vary with type.
                    Text(
                        text = stringResource(textResId),
                        modifier = Modifier.padding(start = 8.dp),
                        color = colorResource(resolveColorResId(R.attr.color_text_primary, LocalContext.current)),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }
}
