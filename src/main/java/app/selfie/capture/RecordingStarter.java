/*
 * Starts the recording phase: it hides the guide labels, resets readiness, score and feedback,
 * hides the pre-recording view and shows the controls again. It then schedules the timed runnables
 * that advance the capture and finally hands a RecorderConfigurer to the camera. The schedule
 * depends on whether a document step follows, whether time is limited and whether a reverse side
 * is recorded.
 */
package app.selfie.capture;

import android.view.View;

import camera.CameraOptions;
import entities.Document2;
import logging.Logger2;

public final class RecordingStarter implements Runnable {

    public final VideoCaptureFragment host;
    public final CameraOptions callback;

    /**
     * This runnable sets up and starts the video recording process.
     */
    public RecordingStarter(final VideoCaptureFragment host, final CameraOptions callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final void run() {
        host.mWalkForwardTwoLbl.setVisibility(View.GONE);
        host.mWalkForwardOneLbl.setVisibility(View.GONE);

        host.mIsLastFrameReady.set(false);
        host.mLastComputedScore.set(0);
        host.resetFeedback();
        host.setFaceFeedback(null);
        host.setStatusMessage(null);

        host.mPreRecordingView.setVisibility(View.INVISIBLE);

        host.runOnUiThread(new ShowControlsTask(host));

        // The document and finish steps fire one second after the nominal duration, so with an
        // mVideoDuration of 5000 they run at 6000 ms.
        int actualDelayBeforeRecording = host.mVideoDuration + 1000;

        // Without a handler nothing is scheduled and only a warning is logged; the recorder is
        // still configured below.
        if (host.mRunnablesHandler == null) {

            Logger2.warn("f", "The mRunnablesHandler is not available");

        } else {

            host.mRunnablesHandler.postDelayed(host.mStartedRunnable, 1000L);

            host.mRunnablesHandler.postDelayed(host.mDurationRunnable, host.mVideoDuration);

            if (host.mDocumentStepEnabled) {

                if (host.mIsTimeLimited.get()) {

                    host.mRunnablesHandler.postDelayed(host.mDocumentRunnable, actualDelayBeforeRecording);

                    host.mRunnablesHandler.postDelayed(host.mTimeLimitRunnable, host.mTimeLimit);
                    host.mStartTime = System.currentTimeMillis();

                } else {

                    // For a reverse side the finish moves later by mReverseDuration. With 5000 ms
                    // of video and 4000 ms of reverse, the document step runs at 6000, the
                    // duration runnable again at 9000 and the finish at 10000.
                    if (Document2.Companion.isSingleSided(VideoCaptureFragment.sDocumentId) || !host.isReverseEnabled()) {

                        host.mRunnablesHandler.postDelayed(host.mFinishRunnable, actualDelayBeforeRecording);

                    } else {

                        host.mRunnablesHandler.postDelayed(host.mDocumentRunnable, actualDelayBeforeRecording);
                        // The reverse side extends the recording by its own duration
                        host.mRunnablesHandler.postDelayed(host.mDurationRunnable, host.mVideoDuration + host.mReverseDuration);

                        host.mRunnablesHandler.postDelayed(host.mFinishRunnable, actualDelayBeforeRecording + host.mReverseDuration);

                    }
                }
            } else {

                host.mRunnablesHandler.postDelayed(new RecordedStateTask(host), host.mVideoDuration);

            }
        }

        if (callback != null) {

            callback.updateOrientation(new RecorderConfigurer(host, callback));

        }
    }
}
