/*
 * Defers a processing step as a Runnable. Kind 0 feeds an input packet to ProcessingNode.a for its
 * node, and any other kind passes a ProcessingRequest to TakePictureManager.a.
 */
package androidx.camera.core.imagecapture;

/** Runs one of several processing tasks, picked by {@code kind}. */
public final class f_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public f_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // The kind fixed at construction must match the types of target and argument, because both
        // are cast only when this runs.
        switch (kind) {
            case 0:
                ProcessingNode.a((ProcessingNode) target, (ProcessingNode.InputPacket) argument);
                return;
            default:
                TakePictureManager.a((TakePictureManager) target, (ProcessingRequest) argument);
                return;
        }
    }
}
