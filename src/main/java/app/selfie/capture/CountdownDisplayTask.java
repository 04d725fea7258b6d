/*
 * Shows one countdown number on the counter views with an 800 ms fade-in, and HideCounterListener
 * hides them when the animation ends. Landscape fills both side counters, portrait the single one,
 * and the text size depends on the document's aspect ratio.
 */
package app.selfie.capture;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import text.StringResolver;

public final class CountdownDisplayTask implements Runnable {

    public final VideoCaptureFragment fragment;

    public final int count;

    /**
     * This runnable sets up and displays the countdown during the recording preview.
     *
     * @param count Number to show on the counter.
     */
    public CountdownDisplayTask(final VideoCaptureFragment fragment, final int count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public final void run() {
        // The size 140 is used when no document is set; otherwise it is 240 divided by
        // width/height, so a 300x200 document (ratio 1.5) gives 160 and wider documents get
        // smaller digits.
        float letterSize = 140f;

        if (fragment.mDocument != null) {
            double documentRatio = (double) fragment.mDocument.width / fragment.mDocument.height;
            letterSize = (float) (240 / documentRatio);
        }

        final Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(800);
        animation.setStartOffset(0);
        // The listener hides the counters once the 800 ms fade-in finishes, so each number shows
        // only briefly.
        animation.setAnimationListener(new HideCounterListener(fragment));

        String countStr = String.valueOf(count);
        if (fragment.mIsLandscape) {
            fragment.mCounterLeft.setText(StringResolver.resolve(countStr));
            fragment.mCounterLeft.setTextSize(letterSize);
            fragment.mCounterLeft.startAnimation(animation);
            fragment.mCounterRight.setText(StringResolver.resolve(countStr));
            fragment.mCounterRight.setTextSize(letterSize);
            fragment.mCounterRight.startAnimation(animation);
        } else {
            fragment.mCounter.setText(StringResolver.resolve(countStr));
            fragment.mCounter.setTextSize(letterSize);
            fragment.mCounter.startAnimation(animation);
        }

        fragment.setCounterVisibility(View.VISIBLE);
    }
}
