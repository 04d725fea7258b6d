/*
 * Gives every StepCallbacks method an empty body so subclasses override only what they need.
 * onComplete, onPause, onResume, onCancel and onStop are final and always do nothing.
 */
package listeners;

public abstract class ActivityStepCallbacks implements StepCallbacks {
    @Override
    public void onClose() {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onError() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onNext() {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onStop() {
    }
}
