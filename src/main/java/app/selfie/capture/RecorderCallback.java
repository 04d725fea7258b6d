/*
 * Drives the camera through the capture: when the camera opens it configures and applies the
 * parameters, when the recorder is prepared it starts recording, and each preview frame is passed
 * to the fragment for analysis. Once the parameters are applied, PreviewReadyCallback calls back
 * into the fragment, and onPreviewStarted then computes the layout: the close button, the
 * instruction margins, and the face and document rectangles that the overlays and labels are drawn
 * from. All state lives in the shared VideoCaptureFragment, so these methods read and write its
 * fields rather than keeping their own.
 */
package app.selfie.capture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.talbetro.vdvideoselfiecapture.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import camera.CameraCallback;
import camera.CameraOptions;
import camera.FocusMode;
import camera.RecordingListener;
import camera.RecordingSession;
import cameraapi.MeteringArea;
import cameraconfig.CaptureMediaType;
import cameraconfig.ColorEffect;
import cameraconfig.SceneMode;
import cameraconfig.WhiteBalance;
import app.camera.control.CameraController;
import app.camera.control.CameraParametersApplier;
import app.camera.control.FocusModeHelper;
import app.camera.image.ImageMetadata;
import app.camera.resolution.CaptureResolution;
import entities.Document2;
import app.camera.LayoutUtils;
import logging.Logger2;
import app.logging3.LogDispatcher;
import app.logging3.LogTag;
import resolution.ClosestResolutionSelector;
import resolution.PreferredResolutionSelector;

public final class RecorderCallback implements RecordingListener {

    public final VideoCaptureFragment fragment;

    /**
     * Listens to the camera events: configuration, opening, recording and incoming frames.
     */
    public RecorderCallback(final VideoCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRecorderPrepared(final RecordingSession cameraHandle, final MediaRecorder mediaRecorder) {

        // RecordingStartCallback marks a preview frame as pending only when the start succeeded; a
        // failed start leaves no frame requested.
        final CameraCallback callback = new RecordingStartCallback(cameraHandle);
        final CameraController mRecorder = (CameraController) cameraHandle;
        mRecorder.startRecording(callback);

    }

    /**
     * This method sets up the camera: resolutions, focus modes, pull mode and the remaining
     * capture parameters.
     *
     * @param cameraHandle The controller to configure.
     */
    @Override
    public final void onCameraOpened(final RecordingSession cameraHandle) {
        final List<FocusMode> focusModeList = Arrays.asList(FocusMode.CONTINUOUS_PICTURE, FocusMode.AUTO,
                FocusMode.FIXED, FocusMode.INFINITY);

        final ClosestResolutionSelector capture = new ClosestResolutionSelector();

        final PreferredResolutionSelector preview = new PreferredResolutionSelector();

        final CameraController mRecorder = (CameraController) cameraHandle;
        mRecorder.setPullMode();
        final CameraParametersApplier parameters = mRecorder.getStatus();
        parameters.sizeChooser = capture;
        parameters.colorEffect = ColorEffect.NONE;
        parameters.focusModeList = focusModeList;
        parameters.sceneMode = (SceneMode.AUTO);
        final CaptureResolution pictureSize = CaptureResolution.DEFAULT_PICTURE_SIZE;
        if (pictureSize == null) {
            throw new IllegalArgumentException("Argument cannot be null.");
        }
        parameters.captureResolution = pictureSize;
        parameters.captureMediaType = (CaptureMediaType.VIDEO);
        final CaptureResolution previewSize = CaptureResolution.PREVIEW;
        if (previewSize == null) {
            throw new IllegalArgumentException("Argument cannot be null.");
        }
        parameters.previewResolution = previewSize;
        parameters.previewSizeChooser = preview;
        parameters.meteringAreas = new ArrayList<>();
        parameters.meteringAreas.add(new MeteringArea());
        parameters.whiteBalance = (WhiteBalance.AUTO);
        // The fields above take effect only once applyParameters runs, so any new setting has to
        // be assigned before this call.
        parameters.applyParameters();

        // PreviewReadyCallback then runs the fragment's onPreviewStarted and, on the UI thread,
        // the intro dialog or the countdown.
        parameters.setPreviewCallback(new PreviewReadyCallback(this));
    }


    @Override
    public final void onFrameAvailable(final CameraOptions cameraController, final ImageMetadata imageMetadata) {
        try {
            final VideoCaptureFragment.RecordingState state = fragment.getState();

            // Frames are processed only while the capture is active, the controller can take
            // another frame and the state is not in sIgnoredStates; the buffer is returned and the
            // next preview frame requested only after a processed frame.
            if (fragment.mIsActive.get() && cameraController.canProcessFrame()) {
                if (!VideoCaptureFragment.sIgnoredStates.contains(state)) {
                    fragment.processFrame(imageMetadata, state);
                    cameraController.returnBuffer(imageMetadata);
                    cameraController.markPreviewPending();
                }
            }
        } catch (final RuntimeException e) {
            // Catching RuntimeException keeps an error in frame analysis from escaping into the
            // camera callback; the frame is logged and dropped.
            Logger2.error("f", null, e);
        }
    }


    @Override
    public final void onPreviewStarted(final RecordingSession cameraHandle) {
        final FocusModeHelper properties = (FocusModeHelper) ((CameraController) cameraHandle).getProperties();

        final Camera.Parameters prevCamParams = properties.parameters;
        // If parameters are null both sizes are null and the log call below is skipped.
        final CaptureResolution optimumSize = prevCamParams != null ? CaptureResolution.fromSize(prevCamParams.getPreviewSize()) : null;

        final Camera.Parameters parameters = properties.parameters;
        final CaptureResolution optimumPictureSize = parameters != null ? CaptureResolution.fromSize(parameters.getPictureSize()) : null;

        // The sizes are only logged; nothing else here depends on them.
        if (optimumSize != null && optimumPictureSize != null) {
            LogDispatcher.logFormatted(LogTag.EventAction.OPEN_CAMERA, "Preview size: %dx%d; Capture size: %dx%d",
                    optimumSize.width, optimumSize.height, optimumPictureSize.width, optimumPictureSize.height);
        }


        fragment.prepareLayout();

        final Point deviceDimensions = fragment.getDisplaySize();

        // 1.56 is the fallback width-to-height ratio when no document is set; it sizes the
        // document frame below.
        double ratio = 1.56;
        if (fragment.mDocument != null) {
            final Document2 document2 = fragment.mDocument;

            ratio = (double) document2.width / document2.height;
        }

        // The preview is centered in the display, so half the leftover space on each axis is the
        // offset of the preview's edge; a 1080x2340 display with a 1080x1920 preview gives 210
        // vertical and 0 horizontal.
        final float verticalMargin = (deviceDimensions.y - fragment.mPreviewSize.y) / 2f;
        final float horizontalMargin = (deviceDimensions.x - fragment.mPreviewSize.x) / 2f;

        final int marginX = fragment.mPreviewSize.x / 2;
        final int marginY = fragment.mPreviewSize.y / 2;

        final int segments;
        final int side;

        // The reference size is the preview width in portrait and the preview height in landscape.
        // Portrait splits it into sixths with a 4-segment face frame (two thirds of the width),
        // landscape into ninths with 5 segments (five ninths of the height).
        if (fragment.mIsLandscape) {
            fragment.mReferenceSize = fragment.mPreviewSize.y;
            side = fragment.mReferenceSize / 9;
            segments = 5;
        } else {
            fragment.mReferenceSize = fragment.mPreviewSize.x;
            side = fragment.mReferenceSize / 6;
            segments = 4;
        }

        if (fragment.mShowCloseButton) {

            // The button is 9% of the preview width in portrait or the preview height in
            // landscape: 97 px for a 1080-wide portrait preview.
            final int closeButtonSize = (int) (0.09 * (fragment.mIsLandscape ? fragment.mPreviewSize.y : fragment.mPreviewSize.x));
            Context context = fragment.getActivity();
            fragment.mCloseButton = new ImageButton(fragment.getActivity());
            RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(closeButtonSize, closeButtonSize);
            fragment.mCloseButton.setLayoutParams(buttonLayoutParams);
            Resources res = fragment.getActivity().getResources();

            Bitmap closeBitmap;
            if (fragment.mUseCustomCloseIcon) {
                String drawableFileName = fragment.mCloseIconName;
                // getIdentifier returns 0 for an unknown name, so decodeResource gives null and
                // the bundled drawable is used instead.
                int id = res.getIdentifier(drawableFileName, "drawable", context.getPackageName());
                closeBitmap = BitmapFactory.decodeResource(res, id);
                if (closeBitmap == null) {
                    closeBitmap = BitmapFactory.decodeResource(res, R.drawable.vd_video_close_button);
                }
            } else {
                closeBitmap = BitmapFactory.decodeResource(res, R.drawable.vd_video_close_button);
            }

            int width = closeBitmap.getWidth();
            int height = closeBitmap.getHeight();
            int newWidth = fragment.mCloseButton.getLayoutParams().width;
            int newHeight = fragment.mCloseButton.getLayoutParams().height;

            // The bitmap is scaled to exactly the button's layout size on each axis, so a 128x128
            // icon in a 97 px button is scaled by about 0.76 both ways.
            float scaleWidth = (newWidth / (float) width);
            float scaleHeight = (newHeight / (float) height);

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            Bitmap scaledBitmap = Bitmap.createBitmap(closeBitmap, 0, 0, width, height, matrix, true);

            fragment.mCloseButton.setBackgroundColor(0x00000000);
            fragment.mCloseButton.setImageBitmap(scaledBitmap);

            fragment.mCloseButton.setX((float) (closeButtonSize * 0.2));
            fragment.mCloseButton.setY((float) (closeButtonSize * 0.2));

            fragment.mCloseButton.setOnClickListener(new CloseClickListener(fragment));

            // The offset is 2.7% of the reference size (30% of a 9% button), shifted by the
            // preview margins so the button sits inside the preview's corner; a reference size of
            // 1080 gives about 29 px.
            final float closeButtonOffset = (float) (fragment.mReferenceSize * 0.09 * 0.3);

            fragment.mCloseButton.setX(closeButtonOffset + horizontalMargin);
            fragment.mCloseButton.setY(closeButtonOffset + verticalMargin);
            fragment.mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            // LayoutMarginTask needs the button's bottom edge, so it is posted to run later
            // instead of now, when the button has not yet been added or laid out.
            if (fragment.mInstructionsPosition.equals("top")) {
                fragment.mCloseButton.post(new LayoutMarginTask(fragment));

            }
            ((RelativeLayout) fragment.mRootView).addView(fragment.mCloseButton);
        }

        final RelativeLayout.LayoutParams textViewLayoutParams = (RelativeLayout.LayoutParams) fragment.mInstructionsText.getLayoutParams();
        // The instructions keep 10 dp from each preview edge, plus the horizontal preview margin
        // so they line up with the preview rather than the display.
        final int sideMargin = fragment.dpToPx(10) + (int) horizontalMargin;
        textViewLayoutParams.leftMargin = sideMargin;
        textViewLayoutParams.rightMargin = sideMargin;
        fragment.mInstructionsText.setLayoutParams(textViewLayoutParams);

        // The face frame's width is side times segments, its height follows mFaceRatio, and it is
        // centered on the preview center plus the margins; with a 1080x1920 portrait preview and
        // no horizontal margin, w = 720 and left = 540 - 360 = 180.
        int w = side * segments;
        int h = (int) (w / fragment.mFaceRatio);

        int left = marginX + ((int) horizontalMargin) - w / 2;
        int top = marginY + ((int) verticalMargin) - h / 2;

        fragment.mFaceRect = new Rect(left, top, left + w, top + h);

        // The document frame is 85% of the reference size wide and keeps the document's aspect
        // ratio, so with the default ratio it is 918 px wide and 918 / 1.56 = 588 px high.
        w = (int) (fragment.mReferenceSize * 0.85f);
        h = (int) (w / ratio);

        left = LayoutUtils.centerStart(fragment.mPreviewSize.x, w, 2, (int) horizontalMargin);
        top = LayoutUtils.centerStart(fragment.mPreviewSize.y, h, 2, (int) verticalMargin);

        fragment.mDocumentRect = new Rect(left, top, left + w, top + h);

        // The overlays are refreshed only after both rectangles exist, since the labels and
        // overlays are configured from them.
        fragment.refreshOverlays();
        FragmentActivity activity = fragment.getActivity();

        fragment.mWalkForwardOneLbl.configure(0, fragment.mDocumentRect, fragment.mReferenceSize, activity);
        fragment.setDocumentFeedback(null);

        fragment.mWalkForwardTwoLbl.configure(0, fragment.mFaceRect, fragment.mReferenceSize, activity);

        fragment.mRootView.invalidate();

        if (fragment.mFaceFeedback != null) {
            fragment.setFaceFeedback(null);
        }
    }

}
