/*
 * Handles the end of a challenge video recording. Once the recorded file is confirmed on disk, it
 * returns the video path and WebVTT metadata built from the challenge token as a result, then
 * closes the capture screen. All result work runs on the fragment's UI thread, and the optional
 * completion task runs before the result is built.
 */
package app.selfie2;

import android.content.Intent;

import app.camera.api.CameraCallback;
import app.camera.settings.FocusMode;
import app.log.Logger2;
import app.util.AppUtils;
import com.talbetro.vdphotoselfiecapture.model.VDPhotoSelfieViewModel;

import java.io.File;
import java.util.List;

public final class ChallengeCaptureListener implements CameraCallback {
    public final SelfieCaptureFragment fragment;
    /**
     * Optional task run on the UI thread before the result intent is built; it may be null.
     */
    public final Runnable onFinished;

    public ChallengeCaptureListener(SelfieCaptureFragment selfieCaptureFragment, ChallengeCompletionRunnable runnable) {
        this.fragment = selfieCaptureFragment;
        this.onFinished = runnable;
    }

    @Override
    public final void onRecordingStopped(boolean z) {
        List<FocusMode> list = SelfieCaptureFragment.focusModes;
        SelfieCaptureFragment selfieCaptureFragment = this.fragment;
        String challengeVideoPath = ((VDPhotoSelfieViewModel) selfieCaptureFragment.viewModel).getChallengeVideoPath();
        // With no file at the view model's path the method only logs, so no result is sent and the
        // screen stays open.
        if (!new File(challengeVideoPath).exists()) {
            Logger2.e("Video file %s does not exist.", ((VDPhotoSelfieViewModel) selfieCaptureFragment.viewModel).getChallengeVideoPath());
        } else {
            selfieCaptureFragment.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    ChallengeCaptureListener listener = ChallengeCaptureListener.this;
                    Runnable runnable = listener.onFinished;
                    if (runnable != null) {
                        runnable.run();
                    }
                    List<FocusMode> list2 = SelfieCaptureFragment.focusModes;
                    SelfieCaptureFragment captureFragment = listener.fragment;
                    String videoPath = captureFragment.viewModel.getChallengeVideoPath();
                    String webVtt = AppUtils.buildWebVttMetadata(captureFragment.viewModel.getChallengeToken());
                    // The path and the metadata travel as string extras under fixed keys, on an
                    // intent with a fixed action.
                    Intent intent = new Intent("com.talbetro.selfieCapture.selfieFragment.challengeCaptured");
                    intent.putExtra("com.talbetro.selfieCapture.selfieFragment.challengeCaptured.video",
                            videoPath);
                    intent.putExtra("com.talbetro.selfieCapture.selfieFragment.challengeCaptured.vtt", webVtt);
                    captureFragment.sendResult(intent, null);
                    // This is the same closing sequence as FinishCaptureRunnable: finish capture,
                    // re-enable progress, then finish the activity only when the fragment is not
                    // already finishing.
                    captureFragment.finishCapture();
                    captureFragment.setProgressEnabled(true);
                    if (captureFragment.isFinishing) {
                        return;
                    }
                    captureFragment.finishActivity(true);
                }
            });
        }
    }
}
