/*
 * Lifecycle contract for a load request: start, pause and clear it, and query its progress and
 * outcome.
 */
package request3;

public interface Request2 {
    boolean isResourceSet();

    boolean isEquivalentTo(Request2 with);

    boolean isComplete();

    boolean isFailed();

    boolean isRunning();

    void begin();

    void pause();

    void clear();
}
