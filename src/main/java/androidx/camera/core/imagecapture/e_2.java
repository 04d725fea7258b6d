/*
 * Wraps a deferred capture-result call as a Runnable so it can be handed to an executor. The
 * target and argument are stored untyped and cast only when run executes. Kind 0 reports an
 * ImageCaptureException for a ProcessingRequest through ProcessingNode.e, and any other kind gives
 * an ImageProxy to TakePictureRequest.c.
 */
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

/** Runs one of several capture result tasks, picked by {@code kind}. */
public final class e_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public e_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // Types are first checked here, so a kind paired with the wrong target or argument fails
        // at run time with ClassCastException, not at construction.
        switch (kind) {
            case 0:
                ProcessingNode.e((ProcessingRequest) target, (ImageCaptureException) argument);
                return;
            default:
                TakePictureRequest.c((TakePictureRequest) target, (ImageProxy) argument);
                return;
        }
    }
}
