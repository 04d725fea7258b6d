/*
 * Drives the selfie capture screen through lifecycle steps registered as an observer in the
 * constructor. setUpLayout inflates the layout, reads the livephoto and showselfie flags, and
 * creates the presenter. applyOrientation applies the subclass's orientation. startFlow registers
 * that presenter for the capture broadcasts and launches the capture or repeat fragment based on
 * the view model's current action. attachPresenter unregisters the presenter and clears the window
 * flags, and clearPresenter drops it. startFlow uses the presenter made in setUpLayout, so
 * setUpLayout must run first. Back presses and the static helpers turn outcomes into broadcasts
 * sent through launchWithPackage.
 */
package com.talbetro.vdphotoselfiecapture.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talbetro.vdphotoselfiecapture.R;
import com.talbetro.vdphotoselfiecapture.model.VDPhotoSelfieViewModel;
import com.zenratro.config.PropertyNameNotFoundException;

import config.properties.AbstractConfiguration;

import app.selfie2.SelfieCaptureFragment;
import app.selfie2.SelfieCheckFragment;

import app.logging3.LogDispatcher;
import app.logging3.LogTag;

import lifecycle.ActivityStepCallbacks;

import orientation.DisplayOrientation;

import app.selfie.ui.RepeatSelfieLauncher;
import app.selfie.ui.SelfieFragmentLauncher;
import app.selfie.ui.SelfiePresenter;

import logging.Logger2;

import java.util.Arrays;

public abstract class SelfieActivity extends AbstractActivity {
    public static final int NO_VALUE = 0;
    /**
     * Both flags stay false unless setUpLayout reads them, and a missing livephoto key also skips
     * reading showselfie.
     */
    public boolean livePhoto = false;
    public boolean showSelfie = false;
    /**
     * Non-null between setUpLayout and clearPresenter; startFlow registers this instance as the
     * broadcast receiver.
     */
    public SelfiePresenter presenter = null;

    public SelfieActivity() {
        this.addObserver(new ActivityStepCallbacks() {
            @Override
            public void setUpLayout() {
                AbstractConfiguration config = SelfieActivity.this.getConfiguration();
                SelfieActivity.this.setContentView(R.layout.activity_selfie);
                try {
                    SelfieActivity.this.livePhoto = config.getBoolean("livephoto");
                    SelfieActivity.this.showSelfie = SelfieActivity.this.getConfiguration()
                            .getBoolean("showselfie");
                } catch (PropertyNameNotFoundException e) {
                    Logger2.logError("SelfieActivity", e);
                }
                SelfieActivity.this.presenter = new SelfiePresenter(SelfieActivity.this);
            }

            @Override
            public void applyOrientation() {
                DisplayOrientation orientation = SelfieActivity.this.getOrientation();
                // The orientation is stored in the view model, then locked on the window; every
                // value other than PORTRAIT locks landscape.
                SelfieActivity.this.viewModel.setDisplayOrientation(orientation);
                if (orientation == DisplayOrientation.PORTRAIT) {
                    SelfieActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    SelfieActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }

            @Override
            public void startFlow() {
                SelfieActivity.this.setWindowFlags();
                SelfieActivity.this.enableNfcReaderMode();

                // The presenter receives these broadcasts until attachPresenter removes it. They
                // cover force stop and the capture fragment's events.
                SelfieActivity.this.registerReceiverForIntents(SelfieActivity.this.presenter,
                        Arrays.asList("com.talbetro.selfieCapture.forceStop",
                                "com.talbetro.selfieCapture.selfieFragment.challengeCaptured",
                                "com.talbetro.selfieCapture.selfieFragment.challengeRepeated",
                                "com.talbetro.selfieCapture.selfieFragment.frameCaptured",
                                "com.talbetro.selfieCapture.selfieFragment.photoCaptured",
                                "com.talbetro.selfieCapture.selfieFragment.finished",
                                "com.talbetro.selfieCapture.showSelfieFragment.finished"));

                // Resume the action held by the view model; without one, start the capture
                Class<?> currentAction = ((VDPhotoSelfieViewModel) SelfieActivity.this.viewModel).getCurrentAction();

                // A current action of any other class starts no fragment. The cast above requires
                // the view model to be a VDPhotoSelfieViewModel, or it throws ClassCastException.
                if (currentAction == null || currentAction.equals(SelfieCaptureFragment.class)) {
                    SelfieActivity.this.runOnUiThread(new SelfieFragmentLauncher(SelfieActivity.this));
                } else if (currentAction.equals(SelfieCheckFragment.class)) {
                    SelfieActivity.this.runOnUiThread(new RepeatSelfieLauncher(SelfieActivity.this));
                }
            }

            @Override
            public void attachPresenter() {
                // Undoes the receiver registration and the window flags set in startFlow.
                SelfieActivity.this.removeReceiver(SelfieActivity.this.presenter);
                SelfieActivity.this.clearWindowFlags();
            }

            @Override
            public void clearPresenter() {
                SelfieActivity.this.presenter = null;
            }
        });

    }

    @Override
    @SuppressLint("MissingSuperCall")
    public final void onBackPressed() {

        // The checks compare exact classes, so a subclass of SelfieCaptureFragment is not matched
        // here or stopped below; only the fragment in vd_photo_container is stopped.
        if (((VDPhotoSelfieViewModel) this.viewModel).getCurrentAction() == SelfieCaptureFragment.class) {

            Fragment selfieFragment;
            androidx.fragment.app.FragmentManager manager = this.getSupportFragmentManager();
            selfieFragment = manager.findFragmentById(R.id.vd_photo_container);
            if (selfieFragment != null) {
                if (selfieFragment.getClass() == SelfieCaptureFragment.class) {
                    // Stop the running capture
                    ((SelfieCaptureFragment) selfieFragment).capturing
                            .set(false);
                }
            }
        }

        FragmentManager supportManager = this.getSupportFragmentManager();
        // super is not called, so back never closes the activity by itself: with an empty back
        // stack, nothing is popped and nothing else happens. Example: with 2 entries, 1 is left,
        // so a repeat is broadcast. With 1 entry, 0 are left, so a close is logged and
        // sendFinished(false) runs.
        if (supportManager.popBackStackImmediate()) {
            // Entries left on the back stack: report a repeat instead of closing
            if (supportManager.getBackStackEntryCount() > 0) {
                LogTag.EventAction repeatAction = LogTag.EventAction.REPEAT;
                LogDispatcher.logSimple(repeatAction, "repeat");
                Intent intent = new Intent("com.talbetro.selfieCapture.showSelfieFragment.finished");
                intent.putExtra("com.talbetro.selfieCapture.showSelfieFragment.finished", false);
                this.launchWithPackage(intent, null);
            } else {
                LogTag.EventAction closeAction = LogTag.EventAction.CLOSE;
                LogDispatcher.logSimple(closeAction, "ON_BACK_PRESSED");
                this.sendFinished(false);
            }
        }
    }

    /**
     * Broadcasts the captured selfie and face photos
     *
     * @param selfFile Selfie photo
     * @param faceFile Face photo
     */
    public static void sendPhotoCaptured(SelfieActivity activity, String selfFile, String faceFile) {
        // Passes no follow-up action, unlike sendFinished, which passes finish.
        Intent intent = new Intent("com.talbetro.selfieCapture.selfieActivity.photoCaptured");
        intent.putExtra("com.talbetro.selfieCapture.selfieActivity.photoCaptured.selfie", selfFile);
        intent.putExtra("com.talbetro.selfieCapture.selfieActivity.photoCaptured.face", faceFile);
        activity.launchWithPackage(intent, null);
    }

    /**
     * Finishes the activity with a specific result
     *
     * @param complete Result of the execution
     */
    public final void sendFinished(boolean complete) {
        Intent intent = new Intent("com.talbetro.selfieCapture.selfieActivity.finished");
        intent.putExtra("com.talbetro.selfieCapture.selfieActivity.finished", complete);
        // finish is handed to launchWithPackage as the follow-up action instead of being called
        // here directly.
        this.launchWithPackage(intent, this::finish);
    }

    /**
     * @return the display orientation of the capture screen
     */
    public abstract DisplayOrientation getOrientation();

}
