package node.chain

import nodes.NodeDelegate

object NodeChain {
    // Follows the root links up through the parents, then returns the outermost delegate of the last node reached.
    @JvmStatic
    fun findTail(entry: NodeDelegate): NodeDelegate {
        // Starts from the node owning the entry's coordinator, not from the entry itself.
        var node = entry.coordinator.node
        while (node.parent()?.rootNode != null) {
            node = node.parent()?.rootNode!!
        }
        // Throws if the outer node has no delegate.
        return node.nodes.outer.delegate()!!
    }
}
