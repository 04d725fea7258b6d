package app.selfie.capture;

/**
 * Advances the countdown by one, e.g. a task built with 3 shows 2.
 */
public final class CountdownTask implements Runnable {

    public final VideoCaptureFragment fragment;

    public final int step;

    /**
     * This runnable performs a countdown to the recording beginning.
     *
     * @param step    Current step of the countdown
     */
    public CountdownTask(final VideoCaptureFragment fragment, final int step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public final void run() {
        // Decremented into a local so the task stays immutable and reposting it repeats the same
        // step.
        int step = this.step - 1;
        VideoCaptureFragment.updateCountdown(fragment, step);
    }
}
