/*
 * Argumentless action whose run may throw a checked Exception.
 */
package app.function;

public interface ThrowingRunnable {
    void run() throws Exception;
}
