/*
 * Callback that receives a BaseCapture result.
 */
package torrinor.flow;

public interface ResultListener {
    void onResult(BaseCapture baseCapture);
}
