/*
 * Callback that receives a DocumentScanner once its session is ready.
 */
package torrinor.flow;

public interface SessionListener {
    void onSessionReady(DocumentScanner documentScanner);
}
