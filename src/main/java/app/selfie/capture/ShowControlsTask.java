/*
 * Makes the guide labels visible again: mWalkForwardOneLbl in every case, and mWalkForwardTwoLbl
 * only when mShowWalkForwardTwoLbl is set. Without the intro dialog this waits 500 ms first; with
 * the dialog it happens at once.
 */
package app.selfie.capture;

import android.os.Handler;
import android.view.View;

public final class ShowControlsTask implements Runnable {

    public final VideoCaptureFragment fragment;

    /**
     * This runnable shows the overlays again, after a short delay unless the intro dialog is used.
     */
    public ShowControlsTask(final VideoCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!fragment.mShowIntroDialog) {
            // The no-argument Handler uses the current thread's Looper, so this has to run on a
            // looper thread such as the UI thread, which is where RecordingStarter posts it.
            final Handler handlerAux = new Handler();
            handlerAux.postDelayed(new Runnable() {
                @Override
                public final void run() {

                    if (fragment.mShowWalkForwardTwoLbl) {
                        fragment.mWalkForwardTwoLbl.setVisibility(View.VISIBLE);
                    } else {
                        fragment.mWalkForwardTwoLbl.setVisibility(View.GONE);
                    }
                    fragment.mWalkForwardOneLbl.setVisibility(View.VISIBLE);
                }
            }, 500L);
        } else {
            if (fragment.mShowWalkForwardTwoLbl) {
                fragment.mWalkForwardTwoLbl.setVisibility(View.VISIBLE);
            } else {
                fragment.mWalkForwardTwoLbl.setVisibility(View.GONE);
            }
            fragment.mWalkForwardOneLbl.setVisibility(View.VISIBLE);
        }
    }
}
