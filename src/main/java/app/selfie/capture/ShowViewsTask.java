/*
 * Makes the title, instructions and hint text views visible; because it changes views, it has to
 * run on the UI thread.
 */
package app.selfie.capture;

import android.view.View;

public final class ShowViewsTask implements Runnable {

    public final VideoCaptureFragment fragment;

    /**
     * This runnable displays the title, instructions and hint text fields.
     */
    public ShowViewsTask(final VideoCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mTitleText.setVisibility(View.VISIBLE);
        fragment.mInstructionsText.setVisibility(View.VISIBLE);
        fragment.mHintText.setVisibility(View.VISIBLE);
    }
}
