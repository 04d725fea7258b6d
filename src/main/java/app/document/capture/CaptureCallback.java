/*
 * Turns camera events into capture steps for a CaptureController. Taken pictures are checked for
 * blur and then retried or accepted. Preview frames go to processFrame when detection allows. A
 * disconnect halts capture and asks the fragment to resume in the state it was in.
 */
package app.document.capture;

import android.os.Build;

import com.zenratro.detect.spatial.SpatialDetectionResult;

import camera.CameraOptions;
import camera.RecordingListener;
import camera.RecordingSession;

import app.camera.control.CameraController;
import camera.FocusMode;
import capturestate.DocumentState;
import app.sydevio.ui.SydeVioFragment;
import captureui.FragmentTask;
import app.logging3.LogDispatcher;
import app.logging3.LogTag;
import app.camera.image.ImageMetadata;
import logging.Logger2;

import java.util.Arrays;

public final class CaptureCallback implements RecordingListener
{
    public final CaptureController controller;

    public CaptureCallback(CaptureController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onPictureTaken(CameraOptions camera, ImageMetadata data)
    {
        final CaptureController controller = this.controller;
        // An empty picture leaves attempts, blur state and capture flags as they were.
        if (data.isEmpty()) // No work to do
        {
            return;
        }
        final DocumentOverlay overlay = ((SydeVioFragment) controller.host).overlayController;
        com.google.android.play.core.appupdate.d_2.t(new androidx.appcompat.app.h_2(overlay, 14));

        final SpatialDetectionResult result = controller.analyzeFrame(data);
        final boolean blurDetected = result.getOutOfFocus();
        ((SydeVioFragment) controller.host).blurDetected.set(blurDetected);

        // Example: with attempts at 3 a blurred picture still retries, and retryCapture raises
        // attempts to 4; the next blurred picture fails this test and is accepted. Capture is
        // re-enabled first because takePicture ignores calls while captureEnabled is false.
        if (blurDetected && controller.attempts <= 3)
        {
            controller.setCaptureEnabled(true);
            controller.retryCapture();
        }
        else
        {
            // Vibrates only when enabled, a vibrator is set and the hardware has one; API 26 and
            // later pass a different vibrate argument, older releases a fixed 150 ms.
            if (controller.vibrateOnFocus && controller.vibrator != null && controller.vibrator.hasVibrator())
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    controller.vibrator.vibrate(androidx.core.app.c_2.f());
                }
                else
                {
                    controller.vibrator.vibrate(150L);
                }
            }
            final FocusMode focusMode = FocusMode.CONTINUOUS_PICTURE;
            // Focus is switched to continuous picture, and the follow-up callback receives the
            // controller, this picture and its analysis result.
            controller.applyFocusModes(Arrays.asList(focusMode), new androidx.camera.core.processing.k_2(controller, data, result, 1));
        }
    }

    @Override
    public void onCameraDisconnected(RecordingSession cameraDevice)
    {
        final CaptureController controller = this.controller;
        final DocumentState state = ((SydeVioFragment) controller.host).getDocumentState();
        LogDispatcher.logFormatted(LogTag.EventAction.CAMERA_ERROR, "in state: %s", state.name());
        // Capture is disabled, work queued on both handlers is dropped and attempts is reset
        // before resuming, so no stale retry or focus step fires on the lost camera.
        controller.setCaptureEnabled(false);
        controller.handler.removeCallbacksAndMessages(null);
        controller.retryHandler.removeCallbacksAndMessages(null);
        controller.attempts = CaptureController.NO_ATTEMPTS;
        // ResumeAfterCapture receives the state read above, so resumption continues from where the
        // disconnect happened; if onDetectorReady throws, a FragmentTask runs on the UI thread
        // instead.
        try
        {
            ((SydeVioFragment) controller.host).onDetectorReady(new ResumeAfterCapture(controller, state));
        }
        catch (Exception e)
        {
            Logger2.debug("d", e);
            final SydeVioFragment fragment = (SydeVioFragment) controller.host;
            fragment.runOnUiThread(new FragmentTask(fragment, 1));
        }
    }

    /**
     * The cast requires the session to be a CameraController; any other implementation throws
     * ClassCastException.
     */
    @Override
    public void onCameraOpened(RecordingSession cameraDevice)
    {
        ((CameraController) cameraDevice).setPullMode();
    }

    @Override
    public void onFrameAvailable(CameraOptions cameraDevice, ImageMetadata data)
    {
        final CaptureController controller = this.controller;
        final DocumentState state = ((SydeVioFragment) controller.host).getDocumentState();
        if (controller.detectionEnabled.get() && !data.isEmpty() && state != DocumentState.CALCULATING_AWAITING)
        {
            controller.processFrame(data, state);
        }
        if (controller.resumePreview.get())
        {
            cameraDevice.markPreviewPending();
        }
        // Every frame goes back through returnBuffer, whether it was processed or not.
        cameraDevice.returnBuffer(data);
    }

    @Override
    public void onPreviewStarted(RecordingSession device)
    {
        controller.configureCamera(null);
    }
}
