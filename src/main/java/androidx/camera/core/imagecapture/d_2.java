/*
 * Adapts a node to the Consumer interface, so a value handed to accept goes to a static handler
 * for that node. Kind 0 sends an input packet to ProcessingNode.b, and every other kind sends an
 * image proxy to SingleBundlingNode.b.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.processing.Node;
import androidx.core.util.Consumer;

/** Passes a value to the handler of a node, picked by {@code kind}. */
public final class d_2 implements Consumer {
    public final int kind;
    public final Node node;

    public d_2(Node node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object value) {
        int kind = this.kind;
        Node node = this.node;
        // Any kind other than 0 takes the default branch, so the node must be a SingleBundlingNode
        // and the value an ImageProxy, or the casts throw ClassCastException.
        switch (kind) {
            case 0:
                ProcessingNode.b((ProcessingNode) node, (ProcessingNode.InputPacket) value);
                return;
            default:
                SingleBundlingNode.b((SingleBundlingNode) node, (ImageProxy) value);
                return;
        }
    }
}
