/*
 * Shared base for the video selfie and tutorial screens, wired through lifecycle callbacks
 * registered in the constructor. Orientation setup copies the document type and smart-video flag
 * from the launching intent into the view model, then locks the screen to the subclass's
 * getDisplayOrientation(). Layout setup creates captureHelper. The flow start registers it for the
 * video-finish broadcast and sets window flags and NFC reader mode. The later callbacks unregister
 * the helper, clear the flags and drop the reference.
 */
package com.talbetro.vdvideoselfiecapture.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.talbetro.vdvideoselfiecapture.config.VDVideoSelfieConfiguration;
import com.talbetro.vdvideoselfiecapture.model.VDVideoSelfieViewModel;
import com.zenratro.activity.DasActivity;

import lifecycle.ActivityStepCallbacks;

import orientation.DisplayOrientation;

import helpers.CaptureHelper;

public abstract class AbstractVideoActivity extends DasActivity<VDVideoSelfieConfiguration, VDVideoSelfieViewModel> {

    /**
     * Created in setUpLayout and set back to null in clearPresenter, so it is null outside that
     * span.
     */
    public CaptureHelper captureHelper;

    public AbstractVideoActivity() {
        captureHelper = null;
        addObserver(new ActivityStepCallbacks() {
            @Override public final void applyOrientation() {
                Intent intent = getIntent();
                // Reads the same extra keys that the subclasses' static start() methods write; a
                // missing type gives null and a missing flag gives false.
                String docType = intent.getStringExtra("com.zenratro.videoCapture.KEY_DOCUMENT_TYPE");
                boolean smartVideo = intent.getBooleanExtra("com.zenratro.videoCapture.SMART_VIDEO", false);
                viewModel.setDocumentType(docType);
                viewModel.setSmartVideo(smartVideo);
                final DisplayOrientation displayOrientation = getDisplayOrientation();
                viewModel.setDisplayOrientation(displayOrientation);
                // Any orientation other than PORTRAIT, including null, locks the screen to
                // landscape.
                if (displayOrientation == DisplayOrientation.PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
            @Override public final void setUpLayout() {
                captureHelper = new CaptureHelper(AbstractVideoActivity.this);
            }
            @Override public final void startFlow() {
                setWindowFlags();
                enableNfcReaderMode();
                // Relies on setUpLayout having run first; otherwise captureHelper is still null
                // here.
                registerIntentReceiver(captureHelper, "com.talbetro.videoFinish");
            }
            @Override public final void attachPresenter() {
                removeReceiver(captureHelper);
                clearWindowFlags();
            }
            @Override public final void clearPresenter() {
                captureHelper = null;
            }
        });
    }

    @Override public final Class<VDVideoSelfieViewModel> getViewModelClass() {
        return VDVideoSelfieViewModel.class;
    }

    @Override public final Class<VDVideoSelfieConfiguration> getConfigurationClass() {
        return VDVideoSelfieConfiguration.class;
    }

    public abstract DisplayOrientation getDisplayOrientation();
}
