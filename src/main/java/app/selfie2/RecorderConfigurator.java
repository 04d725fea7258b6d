/*
 * Configures the MediaRecorder for the challenge video from the selfie camera's capabilities, then
 * signals readiness through an optional callback. The frame rate comes from the camera's fixed
 * preview fps ranges; the path, bitrate and size come from the fragment and its view model.
 */
package app.selfie2;

import android.hardware.Camera;
import android.media.MediaRecorder;

import app.camera.control.FocusModeHelper;
import app.camera.settings.FocusMode;
import app.camera.size.CaptureResolution;
import app.recording.RecordingCallbackHolder;

import java.util.Collections;
import java.util.List;

public final class RecorderConfigurator extends RecordingCallbackHolder {
    public final SelfieCaptureFragment fragment;
    public final Runnable onReady;

    public RecorderConfigurator(SelfieCaptureFragment selfieCaptureFragment, Runnable runnable) {
        this.fragment = selfieCaptureFragment;
        this.onReady = runnable;
    }

    @Override
    public final void configureRecorder(boolean z) {
        List<int[]> list;
        SelfieCaptureFragment selfieCaptureFragment = this.fragment;
        List<FocusMode> list2 = SelfieCaptureFragment.focusModes;
        FocusModeHelper focusModeHelper = (FocusModeHelper) selfieCaptureFragment.camera.getProperties();
        Camera.Parameters parameters = focusModeHelper.parameters;
        // Missing parameters give an empty range list, so the default frame rate is kept.
        if (parameters != null) {
            list = parameters.getSupportedPreviewFpsRange();
        } else {
            list = Collections.emptyList();
        }
        // Picks the fixed fps range closest to 10 fps, starting from 30 fps
        int fpsRange = 30000;
        for (int[] range : list) {
            // Only fixed ranges (min equal to max) count, and the strict comparison keeps the
            // first of two equally close ranges. Example with ranges {15000,30000}, {15000,15000}
            // and {24000,24000}: the first is skipped; 15000 is 5000 away against 20000 and wins;
            // 24000 is 14000 away and loses; the result is 15 fps.
            if (range[0] == range[1] && Math.abs(range[0] - 10000) < Math.abs(fpsRange - 10000)) {
                fpsRange = range[0];
            }
        }
        // Ranges are in thousandths of a frame per second, so 15000 becomes 15.
        int frameRate = fpsRange / 1000;
        ((MediaRecorder) this.recorder).setOutputFormat(2);
        ((MediaRecorder) this.recorder).setOutputFile(selfieCaptureFragment.viewModel.getChallengeVideoPath());
        ((MediaRecorder) this.recorder).setVideoEncodingBitRate(750000);
        ((MediaRecorder) this.recorder).setVideoFrameRate(frameRate);
        // Output format 2 is MPEG_4, encoder 2 is H264, and the bitrate is 750000 bits per second.
        // MediaRecorder needs the output format set before the file, size and encoder settings,
        // which is why that call comes first.
        MediaRecorder mediaRecorder = (MediaRecorder) this.recorder;
        CaptureResolution videoResolution = SelfieCaptureFragment.videoResolution;
        mediaRecorder.setVideoSize(videoResolution.width, videoResolution.height);
        ((MediaRecorder) this.recorder).setVideoEncoder(2);
        // The ready callback runs only after every recorder setting has been applied.
        Runnable runnable = this.onReady;
        if (runnable != null) {
            runnable.run();
        }
    }
}
