package app.selfie.capture;

import android.hardware.Camera;
import android.media.MediaRecorder;

import androidx.annotation.NonNull;

import app.callback.RecordingCallbackHolder;
import app.camera.CameraOptions;
import app.camera.control.FocusModeHelper;
import app.camera.size.CaptureResolution;

/**
 * Configures the MediaRecorder held as value; the recorder setters must follow this order.
 */
public final class RecorderConfigurer extends RecordingCallbackHolder {

    @NonNull
    public final VideoCaptureFragment fragment;

    @NonNull
    public final CameraOptions recorder;

    /**
     * Sets most of the video recording parameters.
     */
    public RecorderConfigurer(@NonNull final VideoCaptureFragment fragment, @NonNull CameraOptions recorder) {
        this.fragment = fragment;
        this.recorder = recorder;
    }

    @Override
    public final void onReady(final boolean started) {

        final Camera.Parameters prevCamParams = ((FocusModeHelper) recorder.getProperties()).parameters;
        // Video size equals the camera picture size; null parameters make setVideoSize throw.
        final CaptureResolution optimumSize = prevCamParams != null ? CaptureResolution.from(
                prevCamParams.getPictureSize()) : null;

        ((MediaRecorder) value).setAudioSource(MediaRecorder.AudioSource.MIC);
        ((MediaRecorder) value).setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        ((MediaRecorder) value).setOutputFile(fragment.mVideoPath);
        ((MediaRecorder) value).setVideoEncodingBitRate(1500000);
        ((MediaRecorder) value).setVideoFrameRate(30);
        ((MediaRecorder) value).setVideoSize(optimumSize.width, optimumSize.height);
        ((MediaRecorder) value).setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        ((MediaRecorder) value).setVideoEncoder(MediaRecorder.VideoEncoder.H264);


    }
}
