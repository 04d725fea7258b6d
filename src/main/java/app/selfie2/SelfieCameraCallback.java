/*
 * Drives the selfie camera's life cycle for the capture fragment. When the camera opens, it
 * applies the picture, preview, focus, metering and quality settings. When the preview starts, it
 * lays out the face frame, indicator, bottom bar, reference overlay and optional close button
 * around the preview. Each frame with a valid face goes to the fragment's face handling, and each
 * taken picture moves the fragment to the picture-taken state and posts processing to its handler.
 * Results land in shared fragment fields such as faceRect, strokeWidth and currentProximity that
 * other runnables in the package read.
 */
package app.selfie2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.camera.core.impl.l_2;

import com.talbetro.vdphotoselfiecapture.R;

import camera.CameraOptions;
import camera.FocusModeSource;
import camera.RecordingListener;
import camera.RecordingSession;
import cameraapi.MeteringArea;
import app.camera.control.CameraController;
import app.camera.control.CameraParametersApplier;
import app.camera.control.FocusModeHelper;
import app.camera.image.ImageMetadata;
import app.camera.resolution.AspectRatioResolutionSelector;
import app.camera.resolution.MaxResolutionSelector;
import cameraconfig.CaptureMediaType;
import cameraconfig.ColorEffect;
import camera.FocusMode;
import cameraconfig.SceneMode;
import cameraconfig.WhiteBalance;
import app.camera.resolution.CaptureResolution;
import logging.Logger2;
import app.logging3.LogDispatcher;
import app.logging3.LogTag;
import ui.login.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

public final class SelfieCameraCallback implements RecordingListener {
    public final SelfieCaptureFragment fragment;

    public SelfieCameraCallback(SelfieCaptureFragment selfieCaptureFragment) {
        this.fragment = selfieCaptureFragment;
    }

    @Override
    public final void onRecordingStarted(RecordingSession cameraDevice, MediaRecorder mediaRecorder) {
        // Runs a task built from this callback and the session on the main looper, 200 ms after
        // recording starts; the recorder argument is not passed on.
        new Handler(Looper.getMainLooper()).postDelayed(new l_2(5, this, cameraDevice), 200L);
    }

    @Override
    public final void onFrameAvailable(CameraOptions cameraOptions, ImageMetadata imageMetadata) {
        List<FocusMode> list = SelfieCaptureFragment.focusModes;
        SelfieCaptureFragment selfieCaptureFragment = this.fragment;
        selfieCaptureFragment.getClass();
        // Face checks and handling can throw at runtime. The catch logs at debug level and drops
        // only that frame, so later frames are still processed.
        try {
            if (selfieCaptureFragment.isFaceValid(imageMetadata)) {
                selfieCaptureFragment.handleFaceFrame(imageMetadata);
            }
        } catch (RuntimeException e) {
            Logger2.d(SelfieCaptureFragment.TAG, e);
        }
    }

    @Override
    public final void onPictureTaken(CameraOptions cameraOptions, ImageMetadata imageMetadata) {
        List<FocusMode> list = SelfieCaptureFragment.focusModes;
        SelfieCaptureFragment selfieCaptureFragment = this.fragment;
        selfieCaptureFragment.getClass();
        // The properties are read now and handed to the processing task together with the image
        // metadata.
        FocusModeSource properties = cameraOptions.getProperties();
        // The picture-taken state is entered only while pictureTaken is false; this method itself
        // never sets that flag.
        if (!selfieCaptureFragment.pictureTaken) {
            selfieCaptureFragment.setState(SelfieCaptureFragment.SelfieCaptureState.SELFIE_PICTURE_TAKEN);
            // When a challenge is pending, the hint text is hidden on the UI thread.
            if (selfieCaptureFragment.challengeRequested.get()) {
                selfieCaptureFragment.runOnUiThread(new HideViewRunnable(selfieCaptureFragment));
            }
        }
        LogTag.EventAction eventAction = LogTag.EventAction.FACE_CAPTURED;
        LogDispatcher.LoggerFactoryLoader.logSimple(eventAction, "Face has been captured.");
        // A resizeMode of 0 is logged as "false"; any other value is logged as "true".
        if (selfieCaptureFragment.resizeMode == 0) {
            LogDispatcher.LoggerFactoryLoader.logSimple(LogTag.EventAction.CAPTURE_RESIZED, "false");
        } else {
            LogDispatcher.LoggerFactoryLoader.logSimple(LogTag.EventAction.CAPTURE_RESIZED, "true");
        }
        // Picture processing runs as a PictureCaptureTask on the fragment's handler, not on the
        // thread that delivered this callback.
        selfieCaptureFragment.handler.post(new PictureCaptureTask(selfieCaptureFragment, properties, imageMetadata));
    }

    @Override
    public final void onCameraOpened(RecordingSession cameraDevice) {
        MaxResolutionSelector maxResolutionSelector = new MaxResolutionSelector();
        AspectRatioResolutionSelector aspectRatioResolutionSelector = new AspectRatioResolutionSelector();
        CameraController cameraController = (CameraController) cameraDevice;
        // Pull mode is set on the controller before its settings object is fetched and filled.
        cameraController.setPullMode();
        CameraParametersApplier status = cameraController.getStatus();
        status.sizeChooser = maxResolutionSelector;
        status.colorEffect = ColorEffect.NONE;
        // Focus modes come from the fragment's shared static list.
        status.focusModeList = SelfieCaptureFragment.focusModes;
        status.sceneMode = SceneMode.AUTO;
        CaptureResolution pictureResolution = SelfieCaptureFragment.captureResolution;
        // A null static capture resolution aborts setup with IllegalArgumentException before any
        // parameter is applied.
        if (pictureResolution == null) {
            throw new IllegalArgumentException("Argument cannot be null.");
        }
        status.captureResolution = pictureResolution;
        status.captureMediaType = CaptureMediaType.PICTURE;
        CaptureResolution previewResolution = CaptureResolution.PREVIEW;
        if (previewResolution == null) {
            throw new IllegalArgumentException("Argument cannot be null.");
        }
        status.previewResolution = previewResolution;
        status.previewSizeChooser = aspectRatioResolutionSelector;
        // JPEG quality 100 is the top of the 0 to 100 scale.
        status.jpegQuality = 100;
        // A new list holding one default metering area replaces any earlier areas.
        MeteringArea meteringArea = new MeteringArea();
        (status.meteringAreas = new ArrayList<>()).add(meteringArea);
        status.whiteBalance = WhiteBalance.AUTO;
        // All settings are filled first and applied together here; the preview callback is
        // attached only after they are applied.
        status.applyParameters();
        status.setPreviewCallback(new ReadyCallback(this));
    }

    @Override
    public final void onPreviewStarted(RecordingSession cameraDevice) {
        // The actual preview and picture sizes are read back from the applied Camera.Parameters
        // for the log line.
        FocusModeHelper focusModeHelper = (FocusModeHelper) ((CameraController) cameraDevice).getProperties();
        Camera.Parameters parameters = focusModeHelper.parameters;
        CaptureResolution pictureResolution = null;
        CaptureResolution previewResolution;
        if (parameters != null) {
            previewResolution = CaptureResolution.fromSize(parameters.getPreviewSize());
        } else {
            previewResolution = null;
        }
        Camera.Parameters pictureParameters = focusModeHelper.parameters;
        if (pictureParameters != null) {
            pictureResolution = CaptureResolution.fromSize(pictureParameters.getPictureSize());
        }
        LogTag.EventAction eventAction = LogTag.EventAction.OPEN_CAMERA;
        // A multiplier of 4 is the landscape frame width in units; portrait overrides it to 3.
        int multiplier = 4;
        LogDispatcher.logFormatted(eventAction, "Preview size: %dx%d; Capture size: %dx%d",
                previewResolution.width, previewResolution.height, pictureResolution.width, pictureResolution.height);
        SelfieCaptureFragment selfieCaptureFragment = this.fragment;
        List<FocusMode> list = SelfieCaptureFragment.focusModes;
        // prepareFrame is called before the view and preview sizes are read for the layout below.
        selfieCaptureFragment.prepareFrame();
        Point viewSize = selfieCaptureFragment.getViewSize();
        int previewWidth = selfieCaptureFragment.previewSize.x;
        int previewHeight = selfieCaptureFragment.previewSize.y;
        // Half the gap between view and preview on each axis offsets positions so the frame is
        // centred on the preview inside the view.
        float verticalSpace = viewSize.y - previewHeight;
        float horizontalSpace = viewSize.x - previewWidth;
        float topOffset = verticalSpace / 2.0f;
        float leftOffset = horizontalSpace / 2.0f;
        int centerX = previewWidth / 2;
        int centerY = previewHeight / 2;
        int unit;
        // In portrait the frame is 3 of 9 preview-height units wide; in landscape it is 4 of 6
        // preview-width units. strokeWidth takes that same preview dimension.
        if (selfieCaptureFragment.portrait) {
            selfieCaptureFragment.strokeWidth = previewHeight;
            unit = previewHeight / 9;
            multiplier = 3;
        } else {
            selfieCaptureFragment.strokeWidth = previewWidth;
            unit = previewWidth / 6;
        }
        // Face frame centred on the preview with a 0.8 width/height ratio
        int frameWidth = unit * multiplier;
        int frameHeight = (int) (frameWidth / 0.8f);
        int halfFrameHeight = frameHeight / 2;
        // Example: view 1080x2000 with portrait preview 1080x1800 gives unit 200, a frame 600 wide
        // and 750 tall, and offsets 0 and 100. So left = 0+540-300 = 240 and top = 100+900-375 =
        // 625, which gives Rect(240, 625, 840, 1375).
        int left = (int) leftOffset + centerX - frameWidth / 2;
        int top = (int) topOffset + centerY - halfFrameHeight;
        Rect rect = selfieCaptureFragment.faceRect = new Rect(left, top, frameWidth + left, frameHeight + top);
        // -1 is Color.WHITE; the face overlay is drawn and shown only when overlays are enabled.
        if (selfieCaptureFragment.overlayEnabled) {
            selfieCaptureFragment.faceOverlay.setFrame(rect, -1, selfieCaptureFragment.strokeWidth);
            selfieCaptureFragment.faceOverlay.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selfieCaptureFragment.bottomView.getLayoutParams();
        // When the view is wider than the preview, the indicator and bottom bar are inset by half
        // the gap plus 25 px; for example, view 1200 and preview 1080 give 60 + 25 = 85.
        if (viewSize.x > selfieCaptureFragment.previewSize.x) {
            selfieCaptureFragment.indicatorView.setX((viewSize.x - selfieCaptureFragment.previewSize.x) / 2 + 25.0f);
            selfieCaptureFragment.indicatorView.setY(25.0f);
            if (selfieCaptureFragment.bottomView != null) {
                int leftMargin = (int) ((viewSize.x - selfieCaptureFragment.previewSize.x) / 2 + 25.0f);
                int rightMargin = (int) ((viewSize.x - selfieCaptureFragment.previewSize.x) / 2 + 25.0f);
                Display display = ((WindowManager) selfieCaptureFragment.getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point usableSize = new Point();
                display.getSize(usableSize);
                Point realSize = new Point();
                display.getRealSize(realSize);
                // The bottom margin is the height that the default display's getSize leaves out
                // compared with getRealSize.
                layoutParams.setMargins(leftMargin, 0, rightMargin, Math.abs(usableSize.y - realSize.y));
                selfieCaptureFragment.bottomView.setLayoutParams(layoutParams);
            }
        } else {
            // Otherwise the indicator sits 25 px from the top-left corner, and the bar keeps its
            // left and right margins, changing only its bottom margin.
            selfieCaptureFragment.indicatorView.setX(25.0f);
            selfieCaptureFragment.indicatorView.setY(25.0f);
            int leftMargin = layoutParams.leftMargin;
            int rightMargin = layoutParams.rightMargin;
            Display display = ((WindowManager) selfieCaptureFragment.getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point usableSize = new Point();
            display.getSize(usableSize);
            Point realSize = new Point();
            display.getRealSize(realSize);
            layoutParams.setMargins(leftMargin, 0, rightMargin, Math.abs(usableSize.y - realSize.y));
        }
        // An enabled reference overlay is shown only if it is already flagged visible. A disabled
        // one has its flag cleared and, when overlays are on, is fitted to the face frame and
        // shown.
        if (selfieCaptureFragment.referenceEnabled) {
            if (selfieCaptureFragment.referenceVisible) {
                selfieCaptureFragment.referenceOverlay.setVisibility(View.VISIBLE);
            }
        } else {
            selfieCaptureFragment.referenceVisible = false;
            if (selfieCaptureFragment.overlayEnabled) {
                selfieCaptureFragment.referenceOverlay.setReferenceRect(selfieCaptureFragment.faceRect);
                selfieCaptureFragment.referenceOverlay.setVisibility(View.VISIBLE);
            }
        }
        if (selfieCaptureFragment.showCloseButton) {
            // The button side is 9% of the preview height in portrait or of its width in
            // landscape, for example 1800 * 0.09 = 162 px.
            int round = (int) Math.round((selfieCaptureFragment.portrait ? selfieCaptureFragment.previewSize.y : selfieCaptureFragment.previewSize.x) * 0.09d);
            Context activity = selfieCaptureFragment.getActivity();
            Resources resources = activity.getResources();
            ImageButton imageButton = new ImageButton(activity);
            ViewGroup.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(round, round);
            imageButton.setLayoutParams(buttonLayoutParams);
            // A custom icon name that cannot be resolved yields id 0, and decoding then returns
            // null, so the bundled drawable is used instead.
            Bitmap decodeResource = selfieCaptureFragment.useCustomCloseIcon
                    ? BitmapFactory.decodeResource(resources,
                    resources.getIdentifier(selfieCaptureFragment.customCloseIconName, "drawable", activity.getPackageName()))
                    : BitmapFactory.decodeResource(resources, R.drawable.vd_photo_closebutton);
            if (decodeResource == null) {
                decodeResource = BitmapFactory.decodeResource(resources, R.drawable.vd_photo_closebutton);
            }
            int width = decodeResource.getWidth();
            int height = decodeResource.getHeight();
            // The scale factors stretch the bitmap to exactly fill the square button; a 64x64 icon
            // on a 162 px button scales by about 2.53 on each axis.
            float scaleX = (float) buttonLayoutParams.width / width;
            float scaleY = (float) buttonLayoutParams.height / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            Bitmap scaledBitmap = Bitmap.createBitmap(decodeResource, 0, 0, width, height, matrix, true);
            float margin = round * 0.2f;
            int horizontalOffset = (selfieCaptureFragment.getViewSize().x - selfieCaptureFragment.previewSize.x) / 2;
            // The button sits one margin (20% of its side) inside the preview's right edge and
            // below the top. Example: root width 1080, offset 0 and side 162 give x =
            // round(1080-0-162-32.4) = 886 and y = 32.
            float buttonX = Math.round(selfieCaptureFragment.rootLayout.getWidth() - horizontalOffset - round - margin);
            float buttonY = Math.round(margin);
            // A background colour of 0 leaves only the icon visible.
            imageButton.setBackgroundColor(0);
            imageButton.setImageBitmap(scaledBitmap);
            imageButton.setX(buttonX);
            imageButton.setY(buttonY);
            imageButton.setOnClickListener(new ViewClickListener(selfieCaptureFragment, 14));
            selfieCaptureFragment.rootLayout.addView(imageButton);
        }
        // Overlays are refreshed and layout is requested only after all positions and views above
        // have been set.
        this.fragment.updateOverlays();
        this.fragment.rootLayout.requestLayout();
    }
}
