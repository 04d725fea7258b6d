/*
 * Passes each RecordingListener event, with the same arguments, to a wrapped listener and adds no
 * behaviour of its own. openCamera wraps the result of getCallbacks in it and installs it on the
 * new controller, so the subclass listener is fetched at each open and receives every recording,
 * focus, flash, preview and camera event the controller reports.
 */
package app.camera3;

import android.media.MediaRecorder;

import camera.CameraOptions;
import camera.RecordingListener;
import camera.RecordingSession;
import app.camera.image.ImageMetadata;
import app.camera.resolution.CaptureResolution;

public final class ForwardingCallbacks implements RecordingListener {
    /**
     * Not checked for null; a null delegate throws NullPointerException at the first forwarded
     * event.
     */
    public final RecordingListener delegate;

    public ForwardingCallbacks(RecordingListener recordingListener) {
        this.delegate = recordingListener;
    }

    @Override
    public final void onPictureTaken(CameraOptions cameraOptions, ImageMetadata imageMetadata) {
        this.delegate.onPictureTaken(cameraOptions, imageMetadata);
    }

    @Override
    public final void onFrameAvailable(CameraOptions cameraOptions, ImageMetadata imageMetadata) {
        this.delegate.onFrameAvailable(cameraOptions, imageMetadata);
    }

    @Override
    public final void onPreviewSizeChosen(RecordingSession recordingSession, CaptureResolution captureResolution) {
        this.delegate.onPreviewSizeChosen(recordingSession, captureResolution);
    }

    @Override
    public final void onFocusCompleted(RecordingSession recordingSession) {
        this.delegate.onFocusCompleted(recordingSession);
    }

    @Override
    public final void onFocusStarted(RecordingSession recordingSession) {
        this.delegate.onFocusStarted(recordingSession);
    }

    @Override
    public final void onFlashToggled(RecordingSession recordingSession, boolean enabled) {
        this.delegate.onFlashToggled(recordingSession, enabled);
    }

    @Override
    public final void onCameraReleased(RecordingSession recordingSession) {
        this.delegate.onCameraReleased(recordingSession);
    }

    @Override
    public final void onCameraOpened(RecordingSession recordingSession) {
        this.delegate.onCameraOpened(recordingSession);
    }

    /**
     * Recorder events hand the same MediaRecorder instance through, so the delegate may act on it
     * directly.
     */
    @Override
    public final void onRecordingStarted(RecordingSession recordingSession, MediaRecorder mediaRecorder) {
        this.delegate.onRecordingStarted(recordingSession, mediaRecorder);
    }

    @Override
    public final void onRecorderPrepared(RecordingSession recordingSession, MediaRecorder mediaRecorder) {
        this.delegate.onRecorderPrepared(recordingSession, mediaRecorder);
    }

    @Override
    public final void onRecordingStopped(RecordingSession recordingSession, MediaRecorder mediaRecorder) {
        this.delegate.onRecordingStopped(recordingSession, mediaRecorder);
    }

    @Override
    public final void onCameraClosed(RecordingSession recordingSession) {
        this.delegate.onCameraClosed(recordingSession);
    }

    /**
     * Event values are forwarded as received, with no filtering or mapping.
     */
    @Override
    public final void onCameraEvent(RecordingSession recordingSession, CameraOptions.Event event) {
        this.delegate.onCameraEvent(recordingSession, event);
    }

    @Override
    public final void onCameraDisconnected(RecordingSession recordingSession) {
        this.delegate.onCameraDisconnected(recordingSession);
    }

    @Override
    public final void onPreviewStarted(RecordingSession recordingSession) {
        this.delegate.onPreviewStarted(recordingSession);
    }

    @Override
    public final void onPreviewStopped(RecordingSession recordingSession) {
        this.delegate.onPreviewStopped(recordingSession);
    }
}
