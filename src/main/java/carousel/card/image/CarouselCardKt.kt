/*
 * Draws a card tile whose background is a loaded bitmap, or a bundled default image until one
 * arrives, with a dimming overlay and the pan text on top. CardPanView keeps the bitmap in Compose
 * state, starts an IO load keyed by imageKey, and passes the current value to CardImage. Writing
 * the state after the load makes Compose recompose and swap in the new image.
 */
package carousel.card.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.rensatec.component.ui.carousel.R
import imaging.CrashReporter
import imaging.ImageLoadOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import palette.CardColors
import shape.CardShapes
import ui.card.MaskedPan

@Composable
fun CardImage(bitmap: Bitmap?, modifier: Modifier = Modifier) {
    val imageBitmap = if (bitmap != null) {
        bitmap.asImageBitmap()
    } else {
        val context = LocalContext.current
        // The TypedValue is remembered so one instance is refilled by getValue on each
        // recomposition, while only the keyed block below decodes the drawable.
        val value = remember { TypedValue() }
        context.resources.getValue(R.drawable.carousel_default_card, value, true)
        // The resolved resource path keys the decoded default image
        remember(value.string!!.toString()) {
            val drawable = context.resources.getDrawable(R.drawable.carousel_default_card, null)
            // The cast requires the default drawable to be a BitmapDrawable, or it throws
            // ClassCastException.
            val decodedBitmap = (drawable as BitmapDrawable).bitmap
            decodedBitmap.asImageBitmap()
        }
    }
    Image(
        bitmap = imageBitmap,
        contentDescription = null,
        modifier = modifier.fillMaxSize()
    )
    // Drawn after the Image, so it paints on top and dims it with the overlay color at alpha 0.2.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CardColors.overlay.copy(alpha = 0.2f))
    )
}
@Composable
fun CardPanView(pan: String, imageKey: String?, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Starts as null, so the first frames show the default image.
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    Box(
        modifier = modifier
            .clip(CardShapes.cardShape)
            .shadow(elevation = 4.dp)
            .fillMaxWidth()
            .semantics { hideFromAccessibility() }
    ) {
        CardImage(bitmap.value)

        MaskedPan.RenderPanText(pan = pan)
    }
    // Restarts whenever imageKey changes, and is cancelled when this leaves composition; a null
    // key is passed on as an empty string.
    LaunchedEffect(imageKey) {
        coroutineScope {
            launch(Dispatchers.IO) {
                // Only a non-null result is stored, so a failed load keeps whatever image was
                // already shown.
                CrashReporter.loadBitmap(context = context, imageKey ?: "", ImageLoadOptions(0))?.let { bitmap.value = it }
            }
        }
    }
}
