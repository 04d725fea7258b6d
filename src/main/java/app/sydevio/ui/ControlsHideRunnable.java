/*
 * Runs one of two steps on a SydeVioFragment, chosen by the action code. Code 0 disables and hides
 * the shutter button, clears frozen and dismisses any bubble popup; any other code posts
 * StartCaptureRunnable to run 500 ms later.
 */
package app.sydevio.ui;

import android.os.Handler;
import android.view.View;

public final class ControlsHideRunnable implements Runnable {
    public final int action;
    public final SydeVioFragment owner;

    public ControlsHideRunnable(SydeVioFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        SydeVioFragment fragment = owner;
        switch (action) {
            case 0:
                fragment.shutterButton.setClickable(false);
                if (fragment.shutterButton.getVisibility() == View.VISIBLE) {
                    fragment.shutterButton.setVisibility(View.GONE);
                }
                fragment.frozen = false;
                if (fragment.bubblePopup != null) {
                    fragment.bubblePopup.dismiss();
                }
                break;
            default:
                // new Handler() binds to the calling thread's Looper, so this branch must run on a
                // thread that has one, such as the UI thread.
                new Handler().postDelayed(new StartCaptureRunnable(fragment), 500L);
                break;
        }
    }
}
