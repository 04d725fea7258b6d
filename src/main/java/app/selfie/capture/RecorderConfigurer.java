package app.selfie.capture;

import android.hardware.Camera;
import android.media.MediaRecorder;

import androidx.annotation.NonNull;

import app.recording.RecordingCallbackHolder;
import camera.CameraOptions;
import app.camera.control.FocusModeHelper;
import app.camera.resolution.CaptureResolution;

/**
 * Configures the MediaRecorder that the camera hands in (the holder's recorder); the recorder setters must follow this order.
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
    public final void onResult(final boolean started) {

        final Camera.Parameters prevCamParams = ((FocusModeHelper) recorder.getProperties()).parameters;
        // Video size equals the camera picture size; without parameters it is the picture size the
        // capture asks the camera for.
        final CaptureResolution optimumSize = prevCamParams != null ? CaptureResolution.fromSize(
                prevCamParams.getPictureSize()) : CaptureResolution.DEFAULT_PICTURE_SIZE;

        ((MediaRecorder) super.recorder).setAudioSource(MediaRecorder.AudioSource.MIC);
        ((MediaRecorder) super.recorder).setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        ((MediaRecorder) super.recorder).setOutputFile(fragment.mVideoPath);
        ((MediaRecorder) super.recorder).setVideoEncodingBitRate(1500000);
        ((MediaRecorder) super.recorder).setVideoFrameRate(30);
        ((MediaRecorder) super.recorder).setVideoSize(optimumSize.width, optimumSize.height);
        ((MediaRecorder) super.recorder).setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        ((MediaRecorder) super.recorder).setVideoEncoder(MediaRecorder.VideoEncoder.H264);


    }
}
