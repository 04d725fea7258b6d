/*
 * Ends the recording phase: it sets VIDEO_RECORDED and zeroes the last computed score on the
 * calling thread, then on the UI thread clears feedback and status text and shows the recorded
 * video followed by its controls.
 */
package app.selfie.capture;

public final class RecordedStateTask implements Runnable {

    public final VideoCaptureFragment fragment;

    /**
     * This runnable marks the video as recorded and then shows the recorded video and its
     * controls.
     */
    public RecordedStateTask(final VideoCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.setState(VideoCaptureFragment.RecordingState.VIDEO_RECORDED);

        fragment.mLastComputedScore.set(0);

        fragment.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                fragment.resetFeedback();
                fragment.setStatusMessage(null);
                VideoCaptureFragment.showRecordedVideo(fragment);
                VideoCaptureFragment.showRecordedControls(fragment);
            }
        });

    }
}
