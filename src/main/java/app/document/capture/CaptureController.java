/*
 * Abstract base for the capture flow: it configures the camera, takes pictures and escalates
 * retries when pictures come out blurred, while subclasses supply frame analysis and processing.
 * CaptureCallback and the small callback classes call back into it. State is shared through flags
 * and counters touched from camera callbacks and handler runnables: captureEnabled gates
 * takePicture, attempts picks the retry step, and both handlers hold delayed work that a
 * disconnect clears.
 */
package app.document.capture;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Vibrator;

import com.zenratro.detect.spatial.SpatialDetectionResult;

import camera.CameraCallback;
import camera.CameraOptions;
import camera.FocusModeSource;

import app.camera.control.CameraParametersApplier;
import app.camera.control.FocusModeHelper;
import cameraconfig.CaptureMediaType;
import cameraconfig.ColorEffect;
import cameraconfig.FlashMode;
import camera.FocusMode;
import cameraconfig.SceneMode;
import cameraconfig.WhiteBalance;
import capturestate.DocumentState;
import app.sydevio.ui.SydeVioFragment;
import app.logging3.LogDispatcher;
import app.logging3.LogTag;
import app.camera.image.ImageMetadata;
import logging.Logger2;
import app.camera.resolution.CaptureResolution;
import app.camera2.MaxAreaResolutionSelector;
import app.camera2.PreferredResolutionSelector;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CaptureController
{
    /**
     * Zero; used both as the reset value of attempts and as the delay for an immediate
     * takePicture.
     */
    public static final int NO_ATTEMPTS = 0;

    public final SydeVioFragment fragment;

    public CameraOptions camera;

    /**
     * Focus preference lists handed to the parameter applier; configureCamera uses the fixed pair
     * only when fixedFocus is set.
     */
    public final List<FocusMode> autoFocusModes = Arrays.asList(FocusMode.CONTINUOUS_PICTURE, FocusMode.AUTO);

    public final List<FocusMode> fixedFocusModes = Arrays.asList(FocusMode.INFINITY, FocusMode.FIXED);

    public final Handler handler;

    /**
     * retryCapture posts its delayed steps here. handler is cleared by retry steps 1 and 3, and
     * both handlers are cleared on disconnect.
     */
    public final Handler retryHandler;

    public final AtomicBoolean detectionEnabled;

    /**
     * Amount of times frame capture was retried without success due to focus.
     */
    public volatile int attempts = NO_ATTEMPTS;

    /**
     * Claimed by AutoFocusTimeout through getAndSet, so only its first claim acts.
     */
    public final AtomicBoolean focusResponded = new AtomicBoolean(false);

    public final AtomicBoolean resumePreview = new AtomicBoolean(false);

    /**
     * Vibrator that can be used to vibrate when a document has been detected.
     */
    public Vibrator vibrator;

    /**
     * Last known camera capture and preview sizes.
     */
    public CaptureResolution pictureSize = null;

    public CaptureResolution previewSize = null;

    public final CaptureResolution defaultSize = CaptureResolution.DEFAULT;

    /**
     * Selects the focus-recovery path in retryCapture; takePicture clears it.
     */
    public final AtomicBoolean awaitingCapture = new AtomicBoolean(false);

    /**
     * Gate for takePicture: it is cleared on each picture taken and set again before retries.
     */
    public final AtomicBoolean captureEnabled = new AtomicBoolean(true);

    public final Host host;

    public boolean fixedFocus = false;

    public boolean vibrateOnFocus = false;

    public boolean torchEnabled = false;

    /**
     * Rounded and made absolute to pick one of the ZOOM_LEVELS entries; it is also handed to the
     * max-area size selector.
     */
    public double zoomLevel = 8;

    public final CaptureCallback callback;

    public CaptureController(SydeVioFragment fragment, Host host, AtomicBoolean detectionEnabled)
    {
        // The handlers are created here, so the constructor must run on a thread that has a
        // Looper.
        callback = new CaptureCallback(this);
        this.fragment = fragment;
        this.detectionEnabled = detectionEnabled;
        this.host = host;
        handler = new Handler();
        retryHandler = new Handler();
    }

    public abstract SpatialDetectionResult analyzeFrame(ImageMetadata data);

    /**
     * Called for a preview frame with the current document state, only for non-empty frames
     * outside CALCULATING_AWAITING while detection is on.
     */
    public abstract void processFrame(ImageMetadata data, DocumentState state);

    public final void configureCamera(CameraCallback callback)
    {
        final MaxAreaResolutionSelector maxAreaSelector = new MaxAreaResolutionSelector((float) zoomLevel);
        final PreferredResolutionSelector preferredSelector = new PreferredResolutionSelector();

        CaptureResolution zoomSize = CaptureResolution.FALLBACK;
        // Example: zoomLevel 8 rounds to 8 and selects ZOOM_LEVELS[7]; -3.4 rounds to -3, becomes
        // 3 and selects ZOOM_LEVELS[2]; 0.4 rounds to 0 and keeps FALLBACK.
        int toInt = Math.abs(Math.round((float) zoomLevel));
        if (toInt >= 1 && toInt <= 10)
        {
            zoomSize = CaptureResolution.ZOOM_LEVELS[toInt - 1];
        }

        final CameraParametersApplier applier = camera.getStatus();
        applier.sizeChooser = maxAreaSelector;
        applier.colorEffect = ColorEffect.NONE;
        applier.flashMode = FlashMode.OFF;
        final CaptureResolution defaultResolution = defaultSize;
        if (defaultResolution == null)
        {
            throw new IllegalArgumentException("Argument cannot be null.");
        }
        applier.previewResolution = defaultResolution;
        applier.captureMediaType = CaptureMediaType.PICTURE;
        applier.captureResolution = zoomSize;
        applier.previewSizeChooser = preferredSelector;
        applier.sceneMode = SceneMode.NONE;
        applier.whiteBalance = WhiteBalance.NONE;
        if (fixedFocus)
        {
            applier.focusModeList = fixedFocusModes;
            applier.frameRate = 24;
        }
        else
        {
            applier.focusModeList = autoFocusModes;
        }
        applier.applyParameters();

        // Sizes are read back from the applied parameters. They are stored and logged only when
        // either one differs from the last known pair, so repeated configuration logs once.
        final Camera.Parameters parameters = applier.getParameters();
        final CaptureResolution currentPreviewSize = CaptureResolution.fromSize(parameters.getPreviewSize());
        final CaptureResolution currentPictureSize = CaptureResolution.fromSize(parameters.getPictureSize());
        if (previewSize == null || previewSize.width != currentPreviewSize.width
                || previewSize.height != currentPreviewSize.height
                || pictureSize == null || pictureSize.width != currentPictureSize.width
                || pictureSize.height != currentPictureSize.height)
        {
            pictureSize = currentPictureSize;
            previewSize = currentPreviewSize;
            LogDispatcher.logFormatted(LogTag.EventAction.OPEN_CAMERA, "Preview size: %dx%d; Capture size: %dx%d", currentPreviewSize.width, previewSize.height, pictureSize.width, pictureSize.height);
        }

        applier.setPreviewCallback(callback);
    }

    /**
     * Called when a focus cycle is done; it takes the picture at once because NO_ATTEMPTS is 0.
     */
    public final void onFocusSuccess()
    {
        final FocusModeSource cc = camera.getProperties();
        LogDispatcher.logFormatted(LogTag.EventAction.FOCUS_ATTEMPT, "onAutoFocus success. TakePicture with focus mode: %s", ((FocusModeHelper) cc).getFocusMode().name());
        takePicture(NO_ATTEMPTS);
    }

    public final void setCaptureEnabled(boolean enabled)
    {
        captureEnabled.set(enabled);
    }

    public final void applyFocusModes(List<FocusMode> focusModes, CameraCallback callback)
    {
        // With fixed focus the camera is left alone and the callback is told success immediately;
        // a null callback is skipped.
        if (fixedFocus)
        {
            if (callback != null) // success
            {
                callback.onResult(true);
            }
        }
        else
        {
            // When camera is null or applying throws (the error is logged), the callback is not
            // attached here.
            try
            {
                final CameraOptions cam = camera;
                if (cam != null)
                {
                    final CameraParametersApplier applier = cam.getStatus();
                    applier.focusModeList = focusModes;
                    applier.applyParameters();
                    applier.setPreviewCallback(callback);
                }
            }
            catch (Exception e)
            {
                Logger2.debug("d", e);
            }
        }
    }

    public final void takePicture(int delay)
    {
        // Calls made while capture is disabled are ignored. A successful call disables capture
        // until setCaptureEnabled(true) is called again.
        if (!captureEnabled.get())
        {
            return;
        }
        awaitingCapture.set(false);
        setCaptureEnabled(false);
        LogDispatcher.logFormatted(LogTag.EventAction.CAMERA_TAKE_PICTURE, "Calling mCamera.takePicture with ATTEMPTS: %d", attempts);
        if (delay == 0)
        {
            camera.takePicture();
        }
        else
        {
            camera.scheduleDelayed(delay);
        }
    }

    public final void retryCapture()
    {
        // The count rises when the retry is scheduled, but the switch reads it when the runnable
        // runs 100 ms later.
        attempts++;
        retryHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (awaitingCapture.get())
                {
                    // The strategy escalates with attempts: 1 cancels autofocus and shoots
                    // straight away, 2 restores the autofocus modes via TakePictureAfterFocus, 3
                    // hands over to FocusCallback, and any other count shoots immediately.
                    switch (attempts)
                    {
                        case 1:
                            handler.removeCallbacksAndMessages(null);
                            camera.cancelAutoFocus(new CameraCallback()
                            {
                                @Override
                                public void onResult(boolean success)
                                {
                                    onFocusSuccess();
                                }
                            });
                            break;
                        case 2:
                            camera.cancelAutoFocus(new TakePictureAfterFocus(CaptureController.this));
                            break;
                        case 3:
                            handler.removeCallbacksAndMessages(null);
                            camera.cancelAutoFocus(new FocusCallback(CaptureController.this, 0));
                            break;
                        default:
                            LogDispatcher.logSimple(LogTag.EventAction.FOCUS_ATTEMPT, "Last attempt to takePicture.");
                            takePicture(NO_ATTEMPTS);
                    }
                }
                else
                {
                    // When no capture is awaited, the focus steps are skipped and the picture is
                    // taken at once.
                    takePicture(NO_ATTEMPTS);
                }
            }
        }, 100);
    }

    /**
     * Empty marker type; the shown code casts it to SydeVioFragment to reach the fragment.
     */
    public interface Host
    {
    }
}
