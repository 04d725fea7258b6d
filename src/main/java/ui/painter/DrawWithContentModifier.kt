/*
 * A draw node that runs drawBlock first and the wrapped content after, so the block paints
 * beneath. drawBlock must be assigned before the first draw.
 */
package ui.painter

import ui.drawing.ContentDrawingScope
import ui.drawing.DrawingScope
import ui.modifier.UiModifier
import ui.node.DrawNode

internal class DrawWithContentModifier : UiModifier.Node(), DrawNode {
    lateinit var drawBlock: (DrawingScope) -> Unit

    override fun draw(scope: ContentDrawingScope) {
        drawBlock(scope)
        scope.drawContent()
    }

    override fun onDetached() {}
}
