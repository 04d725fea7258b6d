/*
 * Works as a function object that copies a shadow graphics layer element's stored values into the
 * given layer properties. Elevation is converted to pixels, and shape, clip and both shadow colors
 * are set as they are.
 */
package ui.painter

import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import ui.graphics.LayerProperties

class ShadowGraphicsLayerUpdater constructor(
    private val element: ShadowGraphicsLayerElement
) : (LayerProperties) -> Unit {
    override fun invoke(scope: LayerProperties) {
        scope.setShadowElevation(scope.toPixels(this.element.b))
        scope.setShape(this.element.c)
        scope.setClip(this.element.d)
        scope.setAmbientShadowColor(this.element.e)
        scope.setSpotShadowColor(this.element.f)
    }
}
