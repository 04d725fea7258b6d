/*
 * Callback that receives a DocumentScanner once its session is ready.
 */
package torrinor.flow;

public interface CaptureListener {
    void onSessionReady(DocumentScanner documentScanner);
}
