/*
 * Drives a camera preview from lifecycle events: it checks required system features, checks and
 * requests runtime permissions, waits for a preview surface, then builds and opens a
 * CameraController and keeps its rotation in line with the display. Lifecycle, surface and
 * permission events arrive through inner listeners and small Runnable notifiers. The notifiers are
 * posted with runOnUiThread and fan out over cameraListeners and permissionListeners. Three
 * AtomicBoolean gates, isRequestingPermissions, isStarting and isSurfaceReady, are checked in
 * tryStart, which opens the camera only when all three are true, so whichever event arrives last
 * starts the preview. onPause hands the camera to resetCamera and clears two gates; onDestroyView
 * detaches the surface listeners.
 */
package app.camera3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.datastore.preferences.protobuf.m_2;
import androidx.fragment.app.FragmentActivity;

import app.camera.control.CameraBuilder;
import app.camera.control.CameraController;
import app.camera.control.CameraSettings;
import app.camera.control.FocusModeHelper;
import app.camera.control.ReleaseCameraTask;
import app.camera.control.ResumePreviewTask;
import app.network.MiscCodecHelper;
import app.config5.ConfigViewModel;
import config.properties.AbstractConfiguration;

import camera.CameraCallback;
import camera.CameraOptions;
import camera.RecordingListener;

import com.zenratro.camera.CameraException;
import com.zenratro.camera.NoPreviewSurfaceAvailableException;

import dialog.NegativeClickListener;
import dialog.PositiveClickListener;

import app.display.DisplayUtils;
import orientation.DisplayOrientation;

import feature.FeatureListener;
import feature.PermissionListener;

import app.camera.image.ImageMetadata;
import app.pin.LifecycleCallback;

import logging.Logger2;

import permission.CameraListener;
import permission.PreviewListener;

import request.RequestBuilder;

import app.camera.resolution.CaptureResolution;

import app.view.SurfaceTextureListenerHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses supply the preview view, permission list, camera configuration, recording listener
 * and dialog texts through the abstract and overridable hooks below.
 */
public abstract class CameraPresenter<C extends AbstractConfiguration, V extends ConfigViewModel<C>> extends BaseCameraFragment<C, V> {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set by setupPreview when the preview is a TextureView and cleared in onDestroyView; its
     * listener field holds the TextureCallback.
     */
    public SurfaceTextureListenerHolder textureListener;
    /**
     * Set by setupPreview for a SurfaceView preview and kept so onDestroyView can remove the same
     * instance from the holder.
     */
    public SurfaceHolderCallback surfaceCallback;
    /**
     * Set true by PermissionResultListener.onPermissionsGranted, false on denial or pause; one of
     * the three gates in tryStart.
     */
    public final AtomicBoolean isStarting = new AtomicBoolean(false);
    /**
     * Set true when FeatureResultListener begins its permission check and cleared on pause; while
     * true, onResume skips the feature check and goes straight to the permission step.
     */
    public final AtomicBoolean isRequestingPermissions = new AtomicBoolean(false);
    /**
     * True while SurfaceHolderCallback or TextureCallback report a usable surface; also reset in
     * onDestroyView.
     */
    public final AtomicBoolean isSurfaceReady = new AtomicBoolean(false);
    /**
     * Receives permission events from the notifier Runnables; holds cameraStartListener between
     * onViewCreated and onDestroyView.
     */
    public final ArrayList<CameraListener> cameraListeners = new ArrayList<>();
    /**
     * Receives feature events; holds permissionListener over the same span.
     */
    public final ArrayList<FeatureListener> permissionListeners = new ArrayList<>();
    /**
     * Monitor for tryStart, so concurrent tryStart calls cannot both see camera as null and each
     * open one.
     */
    public final Object lock = new Object();
    /**
     * The rationale dialog while one exists; dismissed and cleared in showRationaleDialog, onStop
     * and onDestroyView.
     */
    public AlertDialog dialog = null;
    /**
     * Volatile so threads that read it without a lock see the controller openCamera publishes.
     */
    public volatile CameraController camera = null;
    /**
     * Created once in the constructor, so the same instances can be added in onViewCreated and
     * removed in onDestroyView.
     */
    public final PreviewListener cameraStartListener;
    public final PermissionListener permissionListener;

    /**
     * Reacts to the camera-listener fan-out: a grant opens the isStarting gate and attempts a
     * start, a denial closes it.
     */
    class PermissionResultListener implements PreviewListener {
        PermissionResultListener() {
        }

        @Override
        public final void onPermissionsGranted() {
            CameraPresenter.this.isStarting.set(true);
            CameraPresenter.this.tryStart(null);
        }

        @Override
        public final void onPermissionsDenied() {
            CameraPresenter.this.isStarting.set(false);
        }
    }

    /**
     * Runs when every required feature is present or none are required, and checks each permission
     * from getPermissionsList in order.
     */
    class FeatureResultListener implements PermissionListener {
        FeatureResultListener() {
        }

        @Override
        public final void onFeaturesAvailable() {
            // Set before the check, which also makes a later onResume skip the feature check.
            CameraPresenter.this.isRequestingPermissions.set(true);
            FragmentActivity activity = CameraPresenter.this.getActivity();
            for (String permission : CameraPresenter.this.getPermissionsList()) {
                // -1 is PackageManager.PERMISSION_DENIED. The first denied permission ends the
                // loop, so later permissions get no notice in this pass; example: with [A, B], A
                // granted and B denied, A gets a granted notice and B a denied notice followed by
                // a request.
                if (ContextCompat.checkSelfPermission(activity, permission) == -1) {
                    CameraPresenter.this.runOnUiThread(new PermissionDeniedNotifier(CameraPresenter.this, CameraPresenter.this, permission));
                    // PreviewStartNotifier calls onPermissionsDenied on each camera listener,
                    // which closes isStarting through PermissionResultListener.
                    CameraPresenter.this.runOnUiThread(new PreviewStartNotifier(CameraPresenter.this, CameraPresenter.this));
                    String[] requestedPermissions = CameraPresenter.this.getPermissionsList();
                    // A rationale wanted for any permission in the list, not only the denied one,
                    // shows the dialog instead of requesting.
                    for (String requestedPermission : requestedPermissions) {
                        if (CameraPresenter.this.shouldShowRequestPermissionRationale(requestedPermission)) {
                            CameraPresenter.this.showRationaleDialog();
                            return;
                        }
                    }
                    CameraPresenter.this.prepareRequest();
                    // Request code 1 is the only one onRequestPermissionsResult acts on.
                    CameraPresenter.this.requestPermissions(requestedPermissions, 1);
                    return;
                }
                CameraPresenter.this.runOnUiThread(new PermissionGrantedNotice(CameraPresenter.this, CameraPresenter.this, permission));
            }
            // Reached only when no permission was denied; PreviewStopNotifier calls
            // onPermissionsGranted, which opens isStarting and calls tryStart.
            CameraPresenter.this.runOnUiThread(new PreviewStopNotifier(CameraPresenter.this, CameraPresenter.this));
        }
    }

    /**
     * Lifecycle hooks registered by the constructor through addCallback.
     */
    class LifecycleListener implements LifecycleCallback {
        LifecycleListener() {
        }

        @Override
        public final void onResume() {
            String[] requiredFeatures = CameraPresenter.this.getRequiredFeatures();
            // Features are checked only when no permission round is running; with no required
            // features the check is skipped entirely.
            if (CameraPresenter.this.isRequestingPermissions.get() || requiredFeatures == null) {
                CameraPresenter.this.runOnUiThread(new PermissionsDoneNotifier(CameraPresenter.this, CameraPresenter.this));
                return;
            }
            boolean allAvailable = true;
            PackageManager packageManager = CameraPresenter.this.getActivity().getPackageManager();
            // Every feature is checked and gets its own notice, even after one is found missing.
            for (String feature : requiredFeatures) {
                if (packageManager.hasSystemFeature(feature)) {
                    CameraPresenter.this.runOnUiThread(new FeatureAvailableNotifier(CameraPresenter.this, CameraPresenter.this, feature));
                } else {
                    CameraPresenter.this.runOnUiThread(new FeatureMissingNotifier(CameraPresenter.this, CameraPresenter.this, feature));
                    allAvailable = false;
                }
            }
            if (allAvailable) {
                CameraPresenter.this.runOnUiThread(new PermissionsDoneNotifier(CameraPresenter.this, CameraPresenter.this));
            } else {
                // PermissionGrantedNotifier calls onFeaturesUnavailable instead of
                // onFeaturesAvailable, so FeatureResultListener does not run its permission check.
                CameraPresenter.this.runOnUiThread(new PermissionGrantedNotifier(CameraPresenter.this, CameraPresenter.this));
            }
        }

        @Override
        public final void onViewCreated() {
            // Added here and removed in onDestroyView, so each view lifetime registers the pair
            // once.
            CameraPresenter.this.cameraListeners.add(CameraPresenter.this.cameraStartListener);
            CameraPresenter.this.permissionListeners.add(CameraPresenter.this.permissionListener);
            try {
                CameraPresenter.setupPreview(CameraPresenter.this);
            } catch (CameraException e) {
                // Only CameraException is caught; the NullPointerException for a null preview view
                // propagates.
                Logger2.logError("i", e);
                CameraPresenter.this.notifyError(e);
            }
        }

        @Override
        public final void onDestroyView() {
            if (CameraPresenter.this.dialog != null) {
                CameraPresenter.this.dialog.dismiss();
            }
            CameraPresenter.this.dialog = null;
            View previewView = CameraPresenter.this.getPreviewView();
            // Undoes setupPreview so surface events from this view no longer reach the presenter.
            if (previewView instanceof SurfaceView) {
                ((SurfaceView) previewView).getHolder().removeCallback(CameraPresenter.this.surfaceCallback);
                CameraPresenter.this.surfaceCallback = null;
            } else if (previewView instanceof TextureView) {
                // The holder's inner listener is cleared before the holder is detached from the
                // view.
                CameraPresenter.this.textureListener.listener = null;
                ((TextureView) previewView).setSurfaceTextureListener(null);
                CameraPresenter.this.textureListener = null;
            }
            // The next view's surface must report again before tryStart can open a camera.
            CameraPresenter.this.isSurfaceReady.set(false);
            CameraPresenter.this.permissionListeners.remove(CameraPresenter.this.permissionListener);
            CameraPresenter.this.cameraListeners.remove(CameraPresenter.this.cameraStartListener);
        }

        @Override
        public final void onPause() {
            CameraPresenter.this.resetCamera(null);
            // Clearing both gates means a resume must pass the feature and permission steps again
            // before tryStart opens a camera; isSurfaceReady is left to the surface callbacks.
            CameraPresenter.this.isRequestingPermissions.set(false);
            CameraPresenter.this.isStarting.set(false);
        }

        @Override
        public final void onStop() {
            if (CameraPresenter.this.dialog != null) {
                CameraPresenter.this.dialog.dismiss();
            }
            CameraPresenter.this.dialog = null;
        }
    }

    /**
     * A null view throws NullPointerException. A view that is neither SurfaceView nor TextureView
     * throws, with no camera id while camera is still null at view creation.
     */
    public static void setupPreview(CameraPresenter<?, ?> cameraPresenter) throws CameraException {
        View previewView = cameraPresenter.getPreviewView();
        if (previewView == null) {
            throw new NullPointerException("Preview surface cannot be null.");
        } else if (previewView instanceof SurfaceView) {
            // Stored so onDestroyView can remove the same callback instance.
            cameraPresenter.surfaceCallback = new SurfaceHolderCallback(cameraPresenter);
            ((SurfaceView) previewView).getHolder().addCallback(cameraPresenter.surfaceCallback);
        } else if (previewView instanceof TextureView) {
            // The holder wraps a TextureCallback in its listener field, so onDestroyView can cut
            // that link before detaching.
            cameraPresenter.textureListener = new SurfaceTextureListenerHolder();
            cameraPresenter.textureListener.listener = new TextureCallback(cameraPresenter);
            ((TextureView) previewView).setSurfaceTextureListener(cameraPresenter.textureListener);
        } else {
            Logger2.logWarning("i", "No preview surface available for camera, the camera will not work.");
            throw new NoPreviewSurfaceAvailableException(cameraPresenter.camera != null ? cameraPresenter.camera.getCameraIdString() : null);
        }
    }

    /**
     * Called by openCamera on a fresh builder just before build.
     */
    public abstract void configure(CameraBuilder cameraBuilder);

    /**
     * Checked in order by FeatureResultListener and passed whole to requestPermissions.
     */
    public abstract String[] getPermissionsList();

    /**
     * Read at every openCamera call and wrapped in ForwardingCallbacks.
     */
    public abstract RecordingListener getCallbacks();

    /**
     * The default null makes setupPreview and attachPreview throw NullPointerException, so a
     * subclass must return a SurfaceView or TextureView for the camera to work.
     */
    public View getPreviewView() {
        return null;
    }

    public abstract String getNegativeLabel();

    /**
     * Passed to the dialog's button listeners and to DialogShowListener.
     */
    public abstract m_2 getOwner();

    public abstract String getPositiveLabel();

    /**
     * Returning null skips the feature check in onResume.
     */
    public String[] getRequiredFeatures() {
        return null;
    }

    public abstract AlertDialog.Builder createAlertBuilder();

    /**
     * Called before each permission request and on each non-empty permission result.
     */
    public abstract void prepareRequest();

    /**
     * Creates the two listener instances once and registers the lifecycle hooks with the base
     * class.
     */
    public CameraPresenter() {
        PreviewListener permissionResultListener = new PermissionResultListener();
        this.cameraStartListener = permissionResultListener;
        this.permissionListener = new FeatureResultListener();
        addCallback(new LifecycleListener());
    }

    /**
     * Any existing dialog is dismissed first, so at most one rationale dialog is held. The dialog
     * cannot be cancelled, so it is left only through its two buttons, whose listeners both get
     * request code 1 and the owner.
     */
    public final void showRationaleDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.dialog = null;
        m_2 owner = getOwner();
        AlertDialog create = createAlertBuilder().setCancelable(false).setNegativeButton(getNegativeLabel(), new NegativeClickListener(this, owner, 1)).setPositiveButton(getPositiveLabel(), new PositiveClickListener(1, this, owner)).create();
        create.setOnShowListener(new DialogShowListener(owner));
        this.dialog = create;
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    /**
     * Does nothing without a camera. A recording camera first stops recording and is then released
     * on its camera thread from the stop callback; otherwise the controller is shut down directly.
     * Both paths hand over the same c_2 built from this presenter and resultCallback2.
     */
    public final void resetCamera(ResultCallback2 resultCallback2) {
        if (this.camera != null) {
            if (this.camera.recording.get()) {
                // Captured in a local so the lambda uses this controller even if the field changes
                // before recording stops.
                final CameraController recordingCamera = this.camera;
                // The success flag from stopRecording is ignored; the release runs either way.
                recordingCamera.stopRecording(success -> recordingCamera.runOnCameraThread(new ReleaseCameraTask(recordingCamera, new androidx.camera.lifecycle.c_2(this, resultCallback2))));
            } else {
                this.camera.shutdown(new androidx.camera.lifecycle.c_2(this, resultCallback2));
            }
        }
    }

    /**
     * Example: a permission grant arrives while no surface exists, so nothing happens; the later
     * surfaceCreated call finds all three gates open and opens the camera.
     */
    public final void tryStart(CameraCallback cameraCallback) {
        synchronized (this.lock) {
            if (this.isRequestingPermissions.get()) {
                if (this.isStarting.get()) {
                    if (this.isSurfaceReady.get()) {
                        if (this.camera != null) {
                            // An existing camera is kept and only its rotation refreshed, so
                            // repeated surface callbacks do not reopen it.
                            updateDisplayRotation(this.camera);
                        } else if (openCamera()) {
                            CameraController cameraController = this.camera;
                            // cameraCallback reaches ResumePreviewTask only on a fresh open; on
                            // every other path tryStart does not use it.
                            cameraController.runOnCameraThread(new ResumePreviewTask(cameraController, cameraCallback));
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns Display.getRotation values 0 to 3 into 0, 90, 180 or 270 degrees; any other value
     * leaves 0. Example: rotation 3 gives 270. The degrees are computed even for a null
     * cameraOptions but set only on a non-null one. A missing activity, window manager or display
     * throws NullPointerException, so it must run while the presenter has an activity.
     */
    public final void updateDisplayRotation(CameraOptions cameraOptions) {
        Activity activity = getActivity();
        if (activity == null) {
            throw new NullPointerException("Activity is null.");
        }
        WindowManager windowManager = activity.getWindowManager();
        if (windowManager == null) {
            throw new NullPointerException("Window manager is null.");
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        if (defaultDisplay == null) {
            throw new NullPointerException("Display is null.");
        }
        int rotation = defaultDisplay.getRotation();
        int degrees = 0;
        if (rotation != 0) {
            if (rotation != 1) {
                if (rotation != 2) {
                    if (rotation == 3) {
                        degrees = 270;
                    }
                } else {
                    degrees = 180;
                }
            } else {
                degrees = 90;
            }
        }
        if (cameraOptions != null) {
            cameraOptions.setRotation(degrees);
        }
    }

    /**
     * Locks the presenter itself, the monitor openCamera uses to publish camera, not lock. A null
     * imageMetadata skips returning a buffer but still marks the preview pending; without a camera
     * nothing happens.
     */
    public final void attachFrameCallback(ImageMetadata imageMetadata) {
        synchronized (this) {
            if (this.camera != null) {
                if (imageMetadata != null) {
                    this.camera.returnBuffer(imageMetadata);
                }
                this.camera.markPreviewPending();
            }
        }
    }

    /**
     * Each call builds a new RequestBuilder with fresh CameraSettings and MiscCodecHelper, lets
     * configure adjust the builder, then builds the controller. Returns true once the preview is
     * attached and rotation set; a CameraException or RuntimeException is logged, sent to
     * notifyError (runtime ones wrapped in CameraException) and gives false.
     */
    public final boolean openCamera() {
        RecordingListener callbacks = getCallbacks();
        CameraSettings cameraSettings = new CameraSettings();
        MiscCodecHelper codecHelper = new MiscCodecHelper();
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.settings = cameraSettings;
        requestBuilder.codecHelper = codecHelper;
        try {
            CameraBuilder cameraBuilder = new CameraBuilder(requestBuilder);
            configure(cameraBuilder);
            CameraController cameraController = cameraBuilder.build();
            // Published under the presenter's monitor, matching attachFrameCallback.
            synchronized (this) {
                this.camera = cameraController;
            }
            cameraController.setRecordingListener(new ForwardingCallbacks(callbacks));
            attachPreview(cameraController);
            updateDisplayRotation(cameraController);
            return true;
        } catch (CameraException e) {
            Logger2.logError("i", e);
            notifyError(e);
            return false;
        } catch (RuntimeException e) {
            Logger2.logError("i", e);
            notifyError(new CameraException(e));
            return false;
        }
    }

    /**
     * Same view checks as setupPreview, but here the built controller attaches to the view instead
     * of listeners being added.
     */
    public final void attachPreview(CameraController cameraController) throws CameraException {
        View previewView = getPreviewView();
        if (previewView == null) {
            throw new NullPointerException("Preview surface cannot be null.");
        } else if (previewView instanceof SurfaceView) {
            cameraController.attachSurfaceView((SurfaceView) previewView);
        } else if (previewView instanceof TextureView) {
            cameraController.attachTextureView((TextureView) previewView);
        } else {
            Logger2.logWarning("i", "No preview surface available for camera, the camera will not work.");
            throw new NoPreviewSurfaceAvailableException(cameraController.getCameraIdString());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Without a camera there is nothing to rotate; openCamera sets rotation when it opens one.
        if (this.camera != null) {
            updateDisplayRotation(this.camera);
        }
    }

    /**
     * An empty permissions array does nothing, not even prepareRequest; only request code 1, used
     * by FeatureResultListener, is handled.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length != 0) {
            prepareRequest();
            if (requestCode == 1) {
                // Results that cannot be paired index by index send only onPermissionError.
                if (grantResults.length != permissions.length) {
                    runOnUiThread(new ErrorNotifier(this, this));
                    return;
                }
                LinkedList<String> linkedList = new LinkedList<>();
                for (int index = 0; index < grantResults.length; index++) {
                    // 0 is PackageManager.PERMISSION_GRANTED. Example: permissions [A, B] with
                    // results [0, -1] post a granted notice for A and a denied notice for B, and B
                    // is kept for the rationale check.
                    if (grantResults[index] == 0) {
                        runOnUiThread(new PermissionGrantedNotice(this, this, permissions[index]));
                    } else {
                        runOnUiThread(new PermissionDeniedNotifier(this, this, permissions[index]));
                        linkedList.add(permissions[index]);
                    }
                }
                // Only denied permissions are checked for a rationale, and the first that wants
                // one shows the dialog. Grants here send only per-permission notices; nothing in
                // this method opens isStarting.
                if (!linkedList.isEmpty()) {
                    String[] deniedPermissions = linkedList.toArray(new String[linkedList.size()]);
                    int length = deniedPermissions.length;
                    for (int index = 0; index < length; index++) {
                        String permission = deniedPermissions[index];
                        if (shouldShowRequestPermissionRationale(permission)) {
                            showRationaleDialog();
                            return;
                        }
                    }
                }
            }
        }
    }

    // Scales the display size so that it keeps the preview's aspect ratio.
    public final Point getPreviewSize() {
        // The source size is the camera's preview size when a camera with parameters exists,
        // otherwise the display size.
        Display defaultDisplay = ((WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayOrientation displayOrientation = viewModel.getDisplayOrientation();
        Point previewSize;
        if (this.camera == null) {
            previewSize = DisplayUtils.getDisplaySize(defaultDisplay, displayOrientation);
        } else {
            // A getProperties result that is not a FocusModeHelper throws ClassCastException here.
            Camera.Parameters parameters = ((FocusModeHelper) this.camera.getProperties()).parameters;
            CaptureResolution resolution;
            if (parameters != null) {
                resolution = CaptureResolution.fromSize(parameters.getPreviewSize());
            } else {
                resolution = null;
            }
            // A null parameters value leaves resolution null, and the display size is used instead.
            previewSize = resolution != null ? new Point(resolution.width, resolution.height) : DisplayUtils.getDisplaySize(defaultDisplay, displayOrientation);
        }
        Point displaySize = DisplayUtils.getDisplaySize(defaultDisplay, displayOrientation);
        // The display ratio is height over width; the preview ratio is y over x in landscape and x
        // over y otherwise.
        double displayRatio = ((double) displaySize.y) / displaySize.x;
        double numerator;
        int denominator;
        if (displayOrientation == DisplayOrientation.LANDSCAPE) {
            numerator = previewSize.y;
            denominator = previewSize.x;
        } else {
            numerator = previewSize.x;
            denominator = previewSize.y;
        }
        double previewRatio = numerator / denominator;
        Point result = new Point(displaySize.x, displaySize.y);
        // One side stays the display's and the other is scaled up to the preview ratio. Example:
        // portrait display 1080x1920 (ratio 1.778) and preview 1440x1080 (ratio 1440/1080 =
        // 1.333): 1.778 > 1.333, so x becomes (int)(1920 / 1.333) = 1440 and the result is
        // 1440x1920.
        if (displayRatio > previewRatio) {
            result.x = (int) (result.y / previewRatio);
        } else {
            result.y = (int) (result.x * previewRatio);
        }
        return result;
    }
}
