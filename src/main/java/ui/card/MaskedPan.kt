/*
 * Draws a card number's masked tail as outlined, shadowed text on a Canvas. The pan is cut to a
 * four-character bullet string, which also becomes the node's semantics text, so accessibility
 * reads the masked form. Text size comes from the body style and the typeface from a bundled font
 * resource; both are captured during composition and used in the draw block, which paints the
 * string twice at the origin, first as a stroke and then as a fill.
 */
package ui.card

import app.theme.LocalAppColors
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import pt.CardDimens
import qt.PanColors
import qt.PanDimens

@Composable
fun RenderPanText(pan: String, modifier: Modifier = Modifier) {
    // The mask below always yields four characters: pan "1234" gives "••34", "7" gives "•••7", and
    // an empty pan gives "••••".
    val context = LocalContext.current
    // Two bullets followed by the last two characters of the bullet-prefixed pan
    val maskedPan = "\u2022\u2022" + ("\u2022\u2022" + pan).takeLast(2)

    val typography = MaterialTheme.typography
    val defaultStyle = typography.body1.copy(
        color = LocalAppColors.current.text.body.color,
        fontSize = 15.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.q
    )
    val linkStyle = typography.body1.copy(
        color = LocalAppColors.current.text.link.color,
        fontSize = 15.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.q
    )
    val titleStyle = typography.h5.copy(
        color = LocalAppColors.current.text.title,
        fontSize = 24.sp,
        lineHeight = 32.sp,
        fontWeight = FontWeight.r
    )
    val captionStyle = typography.caption.copy(
        color = LocalAppColors.current.text.caption,
        fontSize = 15.sp,
        lineHeight = 16.sp,
        fontStyle = FontStyle.Italic,
        fontWeight = FontWeight(350)
    )

    val outlineColor = PanColors.outline
    // The 15 sp body size feeds both paints and becomes pixels inside the Canvas, where density is
    // available.
    val fontSize = defaultStyle.fontSize
    val typeface = ResourcesCompat.getFont(context, com.rensatec.ui.R.font.benton_sans_bbva_medium)
    val horizontalPadding = PanDimens.horizontalPadding

    Canvas(
        modifier = d_2.i(
            modifier.then(d_2.c).semantics { text = AnnotatedString(maskedPan) },
            Alignment.l
        ).padding(start = horizontalPadding, end = horizontalPadding, bottom = CardDimens.bottomPadding)
    ) {
        // Outlined text with a shadow, then the filled text on top
        val strokePaint = androidx.compose.ui.graphics.Paint().asFrameworkPaint()
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        // toPx uses the draw scope's density, matching the sp size of the body style.
        strokePaint.textSize = fontSize.toPx()
        strokePaint.color = outlineColor.toArgb()
        // A stroke is centered on the glyph edge, so about 0.75 dp of this 1.5 dp width shows
        // outside the fill.
        strokePaint.strokeWidth = 1.5.dp.toPx()
        // With round joins the miter limit has no effect on corners.
        strokePaint.strokeMiter = 0.0f
        strokePaint.strokeJoin = Paint.Join.ROUND
        // Blur radius 4 px, offset 1 px left and 2 px down, drawn only by the stroke paint.
        strokePaint.setShadowLayer(4.0f, -1.0f, 2.0f, Color.b.toArgb())
        strokePaint.typeface = typeface
        val fillPaint = androidx.compose.ui.graphics.Paint().asFrameworkPaint()
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.textSize = fontSize.toPx()
        fillPaint.color = Color.c.toArgb()
        fillPaint.typeface = typeface
        val canvas = drawContext.canvas.nativeCanvas
        // The stroke is drawn first so the fill covers its inner half, leaving the outline and
        // shadow visible around the glyphs.
        canvas.drawText(maskedPan, 0.0f, 0.0f, strokePaint)
        canvas.drawText(maskedPan, 0.0f, 0.0f, fillPaint)
    }
}
