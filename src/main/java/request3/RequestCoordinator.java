/*
 * Lets a parent coordinate child requests: children ask permission before setting images or
 * notifying, report success or failure back, and find the topmost coordinator.
 */
package request3;

public interface RequestCoordinator {
    boolean canSetImage(Request2 request);

    boolean canNotifyStatusChanged(Request2 request);

    boolean canNotifyCleared(Request2 request);

    void onRequestSuccess(Request2 request);

    void onRequestFailed(Request2 request);

    boolean isResourceSet();

    RequestCoordinator getRoot();
}
