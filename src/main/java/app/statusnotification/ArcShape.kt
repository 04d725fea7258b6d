package app.statusnotification

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// Half of the oval inscribed in the bounds, cut along the diagonal from top-right to bottom-left
class ArcShape: Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        return Outline.Generic(path = Path().apply {
            // Starting at -45 degrees and sweeping 180 clockwise runs from the upper-right point
            // through the bottom to the lower-left point.
            arcTo(rect = Rect(Offset.Zero, size),
                startAngleDegrees = -45f, sweepAngleDegrees = 180f, forceMoveTo = true)
            // Closing draws the straight chord back to the start, which makes the half-oval filled
            // region.
            close()
        })
    }
}
