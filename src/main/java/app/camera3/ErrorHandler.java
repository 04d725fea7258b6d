/*
 * Declares a single callback that receives a Throwable reported as an error.
 */
package app.camera3;

public interface ErrorHandler {
    void onError(Throwable throwable);
}
