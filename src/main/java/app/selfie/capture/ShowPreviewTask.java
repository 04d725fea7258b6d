/*
 * After recording, it configures mWalkForwardOneLbl with the document rectangle and reference
 * size, clears the document feedback and the status text, and shows the post-recording view.
 */
package app.selfie.capture;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class ShowPreviewTask implements Runnable {

    public final VideoCaptureFragment fragment;

    public final Activity activity;

    /**
     * This runnable sets up the document overlay, clears the feedback and shows the post
     * recording view.
     */
    public ShowPreviewTask(final VideoCaptureFragment fragment, final FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void run() {
        fragment.mWalkForwardOneLbl.configure(0, fragment.mDocumentRect, fragment.mReferenceSize, activity);

        fragment.setDocumentFeedback(null);
        fragment.setStatusMessage(null);

        // The post-recording view is shown only after the overlay and messages have been reset.
        fragment.mPostRecordingView.setVisibility(View.VISIBLE);
    }
}
