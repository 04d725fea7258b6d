/*
 * Draws a round avatar of a fixed square size that shows, in order of preference, a decoded Base64
 * image, up to two initials from a name, or a tinted drawable icon. AvatarIcon and AvatarNamed
 * each fill one of AvatarContent's content inputs, and AvatarContent picks which one to draw. The
 * initials and the icon are placed inside ClipBoxContainer, which paints the colored disc behind
 * them. The whole avatar drops to 40% opacity when disabled.
 */
package app.statusnotification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.graphics.BitmapFactory
import android.util.Base64
import app.theme.BbvaThemeHost.LocalBbvaTheme
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.painterResource

/**
 * Passes raId on as resId with no name or image, so only the icon branch can draw.
 */
@Composable
fun AvatarIcon(
    modifier: Modifier = Modifier,
    color: Color = LocalBbvaTheme.current.accent.value02.default,
    size: Float = 72.0f,
    enabled: Boolean = true,
    raId: Int)
= AvatarContent(
    modifier = modifier,
    color = color,
    size = size,
    enabled = enabled,
    resId = raId)

/**
 * Leaves resId null, so if the image is missing or cannot be decoded, the initials are shown.
 */
@Composable
fun AvatarNamed(
    modifier: Modifier = Modifier,
    color: Color = LocalBbvaTheme.current.accent.value02.default,
    size: Float = 72.0f,
    name: String,
    enabled: Boolean = true,
    imageBase64: String? = null)
= AvatarContent(
    modifier = modifier,
    color = color,
    size = size,
    enabled = enabled,
    name = name,
    imageBase64 = imageBase64)

/**
 * If every content input is null, or the image fails with no name or resId, the box draws nothing
 * but still takes up its space.
 */
@Composable
internal fun AvatarContent(
    modifier: Modifier = Modifier,
    color: Color = LocalBbvaTheme.current.accent.value02.default,
    size: Float = 72f,
    enabled: Boolean = true,
    name: String? = null,
    imageBase64: String? = null,
    resId: Int? = null)
{
    // The size is read as dp, so the default of 72 gives a 72.dp square.
    Box(
        modifier =
            modifier.size(size.dp).alpha(if (enabled) 1f else 0.4f),
        contentAlignment = Alignment.Center,
        content = {
            // The image takes precedence over the initials, which take precedence over the icon
            // Invalid Base64 or bytes that are not a decodable image leave decodedBitmap null, so
            // the initials or icon are shown instead.
            val decodedBitmap = imageBase64
                ?.let { runCatching { Base64.decode(it, Base64.DEFAULT) }.getOrNull() }
                ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            if (decodedBitmap != null) {
                Image(
                    bitmap = decodedBitmap.asImageBitmap(),
                    contentDescription = null, modifier = Modifier.fillMaxSize().clip(CircleShape)
                )
            } else if (name != null) {
                ClipBoxContainer(color) {
                    // Splits on single spaces, strips non-letters, drops empty words and keeps
                    // first letters, so "ana-maría  de la" gives "anamaría", "de", "la", which
                    // becomes "ADL" and is cut to "AD". A name such as "42 !" has no letters and
                    // gives "#".
                    val initials = name.split(" ")
                        .map { it.filter { char -> char.isLetter() } }
                        .filter { it.isNotEmpty() }
                        .map { it.first() }.joinToString("").uppercase().take(2)
                        .ifEmpty { "#" }
                    // Text scales with the avatar: the default 72 gives about 25.7 sp.
                    Text(
                        color = LocalBbvaTheme.current.text.onColor, fontSize = (size / 2.8f).sp,
                        fontWeight = FontWeight.Medium, text = initials)
                }
            } else if (resId != null) {
                // Icon side is size / 2.2, about 32.7 dp at the default size; the tint replaces
                // the drawable's own colors with the theme icon color.
                ClipBoxContainer(color) { Icon(
                    painter = painterResource(resId), contentDescription = "",
                    modifier = Modifier.size((size / 2.2f).dp),
                    tint = LocalBbvaTheme.current.icon.main.default) }
            }
        })
}

// Fills a circle with the color and overlays the same color clipped to an arc, then draws the content centered
@Composable
internal fun ClipBoxContainer(color: Color, content: @Composable BoxScope.() -> Unit) {
    // Both layers use the same color, so an opaque color shows as one solid disc, while a
    // translucent one makes the arc half look denser. The content is drawn last, on top and
    // centered.
    Box(contentAlignment = Alignment.Center, content = {
        Image(
            painter = ColorPainter(color), contentDescription = null,
            modifier = Modifier.fillMaxSize().clip(CircleShape), contentScale = ContentScale.Crop)
        Image(
            painter = ColorPainter(color), contentDescription = null,
            modifier = Modifier.fillMaxSize().clip(ArcShape()), contentScale = ContentScale.Crop)
        content()
    })
}
