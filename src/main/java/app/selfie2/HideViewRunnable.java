/*
 * Runnable that hides the fragment's hint text with View.GONE, so the view also stops taking
 * layout space.
 */
package app.selfie2;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final SelfieCaptureFragment fragment;

    public HideViewRunnable(SelfieCaptureFragment selfieCaptureFragment) {
        this.fragment = selfieCaptureFragment;
    }

    @Override
    public final void run() {
        SelfieCaptureFragment selfieCaptureFragment = this.fragment;
        // The step is skipped when the fragment is no longer attached to an activity.
        if (selfieCaptureFragment.getActivity() != null) {
            selfieCaptureFragment.hintText.setVisibility(View.GONE);
        }
    }
}
