package app.selfie2;

public final class UpdateHintRunnable implements Runnable {
    public final SelfieCaptureFragment fragment;

    public UpdateHintRunnable(SelfieCaptureFragment selfieCaptureFragment) {
        this.fragment = selfieCaptureFragment;
    }

    @Override
    public final void run() {
        SelfieCaptureFragment selfieCaptureFragment = this.fragment;
        CharSequence text = selfieCaptureFragment.hintText.getText();
        // The text cannot equal all four hints at once, so this condition is true whenever those
        // hints differ.
        if (!text.equals(selfieCaptureFragment.smileHint) || !text.equals(selfieCaptureFragment.centerHint) || !text.equals(selfieCaptureFragment.closeHint) || !text.equals(selfieCaptureFragment.searchHint)) {
            selfieCaptureFragment.refreshGuide();
            // For the no-face hint the status icon is shown instead of hint text; otherwise the
            // stored hint is shown.
            if (!selfieCaptureFragment.currentHint.isEmpty() && selfieCaptureFragment.currentHint.equalsIgnoreCase(selfieCaptureFragment.noFaceHint)) {
                selfieCaptureFragment.distanceView.setVisibility(4);
                selfieCaptureFragment.statusIcon.setVisibility(0);
            } else {
                selfieCaptureFragment.statusIcon.setVisibility(4);
                selfieCaptureFragment.showHint(selfieCaptureFragment.currentHint);
            }
        }
    }
}
