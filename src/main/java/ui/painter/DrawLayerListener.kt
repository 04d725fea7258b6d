package ui.painter

/**
 * A [DrawScopeListener] whose drawn content can be invalidated.
 */
interface DrawLayerListener : DrawScopeListener {
    /**
     * Called when previously drawn content must be redrawn.
     */
    fun onInvalidate()
}
