/*
 * Runs once the camera parameters are applied: it tells the fragment the preview started, then on
 * the UI thread requests a new layout of the root view and either shows the intro dialog or starts
 * the countdown directly, depending on mShowIntroDialog.
 */
package app.selfie.capture;

import camera.CameraCallback;

public final class PreviewReadyCallback implements CameraCallback {

    public final RecorderCallback owner;

    /**
     * Callback called once the camera parameters have been applied.
     */
    public PreviewReadyCallback(final RecorderCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final boolean success) {
        owner.fragment.onPreviewStarted();
        owner.fragment.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                owner.fragment.mRootView.requestLayout();

                if (owner.fragment.mShowIntroDialog) {
                    owner.fragment.createIntroDialog().show();
                } else {
                    owner.fragment.startCountdown();
                }
            }
        });
    }
}
