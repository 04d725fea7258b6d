package app.selfie.capture;

import android.widget.RelativeLayout;

/**
 * Must run after the close button is laid out, since getBottom is 0 before layout.
 */
public final class LayoutMarginTask implements Runnable {

    public final VideoCaptureFragment fragment;

    /**
     * This runnable updates the top margin so the instructions text appears below the close button.
     */
    public LayoutMarginTask(final VideoCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        RelativeLayout.LayoutParams textViewLayout = (RelativeLayout.LayoutParams) fragment.mInstructionsText.getLayoutParams();
        int margin = fragment.dpToPx(30);
        // Places the instructions 30 dp below the close button's bottom edge.
        textViewLayout.topMargin = fragment.mCloseButton.getBottom() + margin;
        fragment.mInstructionsText.setLayoutParams(textViewLayout);
    }
}
