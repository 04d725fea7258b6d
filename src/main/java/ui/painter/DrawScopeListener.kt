package ui.painter

import ui.drawing.ContentDrawingScope
import ui.modifier.UiModifier

/**
 * A modifier element that draws into a content drawing scope.
 */
interface DrawScopeListener : UiModifier.Element {
    /**
     * Issue drawing commands for the provided [contentScope].
     */
    fun onDraw(contentScope: ContentDrawingScope)
}
