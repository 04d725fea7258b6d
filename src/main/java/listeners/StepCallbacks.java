package listeners;

/**
 * The steps of a capture activity's life that its flow is told of: start, pause, resume, stop,
 * next, retry, error, cancel, complete and close.
 */
public interface StepCallbacks {
    void onClose();

    void onComplete();

    void onPause();

    void onRetry();

    void onError();

    void onResume();

    void onStart();

    void onNext();

    void onCancel();

    void onStop();
}
