/*
 * Minimal control surface for a document scanner: start and stop.
 */
package torrinor.flow;

public interface DocumentScanner {
    void start();

    void stop();
}
