package ui.painter

import ui.node.DrawNode

/** A [DrawNode] that can be asked to update. */
interface PointerListener : DrawNode {
    /**
     * Called when this node should refresh its state.
     */
    fun onUpdate()
}
