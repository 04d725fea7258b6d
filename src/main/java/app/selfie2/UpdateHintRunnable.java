/*
 * Runnable that refreshes the guide and then shows either the no-face status icon or the
 * fragment's pending hint text.
 */
package app.selfie2;

import android.view.View;

public final class UpdateHintRunnable implements Runnable {
    public final SelfieCaptureFragment fragment;

    public UpdateHintRunnable(SelfieCaptureFragment selfieCaptureFragment) {
        this.fragment = selfieCaptureFragment;
    }

    @Override
    public final void run() {
        SelfieCaptureFragment selfieCaptureFragment = this.fragment;
        CharSequence text = selfieCaptureFragment.hintText.getText();
        // The four inequalities are joined with OR, so the refresh runs unless the shown text
        // equals all four hints at once.
        if (!text.equals(selfieCaptureFragment.smileHint) || !text.equals(selfieCaptureFragment.centerHint) || !text.equals(selfieCaptureFragment.closeHint) || !text.equals(selfieCaptureFragment.searchHint)) {
            selfieCaptureFragment.refreshGuide();
            // A pending hint that matches the no-face text, ignoring case, hides the distance view
            // and shows the status icon instead of text. An empty hint takes the else branch and
            // is passed to showHint.
            if (!selfieCaptureFragment.currentHint.isEmpty() && selfieCaptureFragment.currentHint.equalsIgnoreCase(selfieCaptureFragment.noFaceHint)) {
                selfieCaptureFragment.distanceView.setVisibility(View.INVISIBLE);
                selfieCaptureFragment.statusIcon.setVisibility(View.VISIBLE);
            } else {
                selfieCaptureFragment.statusIcon.setVisibility(View.INVISIBLE);
                selfieCaptureFragment.showHint(selfieCaptureFragment.currentHint);
            }
        }
    }
}
