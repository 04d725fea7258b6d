package app.document.capture;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Holds references to two background {@link HandlerThread} instances and their handlers.
 */
public final class WorkerThreads {

    /** First background {@link HandlerThread}. */
    public HandlerThread cameraThread = null;
    /** Handler for {@link #cameraThread}. */
    public Handler cameraHandler = null;
    /** Second background {@link HandlerThread}. */
    public HandlerThread analysisThread = null;
    /** Handler for {@link #analysisThread}. */
    public Handler analysisHandler = null;
}
