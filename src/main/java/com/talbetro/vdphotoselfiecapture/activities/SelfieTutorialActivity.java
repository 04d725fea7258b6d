/*
 * Shows the selfie tutorial in an orientation chosen from the screenorientation setting and
 * reports when it ends. The constructor registers lifecycle steps. setUpLayout resolves the
 * orientation, inflates the layout and creates the TutorialPresenter. startFlow applies the
 * orientation again, registers the presenter for the force stop and tutorial finished broadcasts,
 * and pushes a SelfieTutorialFragment onto the back stack. attachPresenter unregisters the
 * presenter and clearPresenter drops it. The back key and finishTutorial both broadcast the result
 * and pass finish along.
 */
package com.talbetro.vdphotoselfiecapture.activities;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.talbetro.vdphotoselfiecapture.R;
import com.zenratro.config.InvalidDisplayOrientationException;
import com.zenratro.config.PropertyNameNotFoundException;

import config.properties.AbstractConfiguration;

import app.selfie2.SelfieTutorialFragment;

import app.logging3.LogDispatcher;
import app.logging3.LogTag;

import lifecycle.ActivityStepCallbacks;

import orientation.DisplayOrientation;

import app.selfie.ui.TutorialPresenter;

import logging.Logger2;

import java.util.Arrays;

public class SelfieTutorialActivity extends AbstractActivity {

    public static final int NO_VALUE = 0;
    public TutorialPresenter presenter = null;

    /**
     * Requested in setUpLayout and again in startFlow; it stays portrait when the setting cannot
     * be read.
     */
    public int orientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public SelfieTutorialActivity() {

        super();
        this.addObserver(new ActivityStepCallbacks() {

            @Override
            public void startFlow() {
                // Requests the orientation chosen in setUpLayout again before the fragment is
                // added.
                SelfieTutorialActivity.this.setRequestedOrientation(
                        SelfieTutorialActivity.this.orientation);
                SelfieTutorialActivity.this.setWindowFlags();
                SelfieTutorialActivity.this.enableNfcReaderMode();

                SelfieTutorialActivity.this.registerReceiverForIntents(
                        SelfieTutorialActivity.this.presenter,
                        Arrays.asList("com.talbetro.selfieCapture.forceStop",
                                "com.zenratro.selfieCapture.selfieTutorialFragment.tutorialFinished"));

                // The fragment goes into vd_photo_tutorial_container, which comes from the layout
                // set in setUpLayout.
                SelfieTutorialActivity.this.addFragmentToBackStack(R.id.vd_photo_tutorial_container,
                        new SelfieTutorialFragment());
            }

            @Override
            public void attachPresenter() {
                SelfieTutorialActivity.this.removeReceiver(SelfieTutorialActivity.this.presenter);
                SelfieTutorialActivity.this.clearWindowFlags();
            }

            @Override
            public void clearPresenter() {
                SelfieTutorialActivity.this.presenter = null;
            }

            @Override
            public void setUpLayout() {
                AbstractConfiguration config = SelfieTutorialActivity.this.getConfiguration();
                try {
                    DisplayOrientation displayOrientation = config.getDisplayOrientation("screenorientation");
                    // Every value other than PORTRAIT maps to landscape.
                    if (displayOrientation == DisplayOrientation.PORTRAIT) {
                        SelfieTutorialActivity.this.orientation
                                = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    } else {
                        SelfieTutorialActivity.this.orientation
                                = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    }

                    // This is skipped when the lookup throws, so on failure this step leaves the
                    // view model's orientation unchanged.
                    SelfieTutorialActivity.this.viewModel.setDisplayOrientation(displayOrientation);

                } catch (PropertyNameNotFoundException | InvalidDisplayOrientationException e) {
                    Logger2.logError("SelfieTutorialActivity", e);
                }
                // Requested before setContentView, and it falls back to portrait when the lookup
                // failed.
                SelfieTutorialActivity.this.setRequestedOrientation(
                        SelfieTutorialActivity.this.orientation);
                SelfieTutorialActivity.this.setContentView(R.layout.activity_selfie_tutorial);
                SelfieTutorialActivity.this.presenter = new TutorialPresenter(
                        SelfieTutorialActivity.this);
            }
        });
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public final void onBackPressed() {
        LogTag.EventAction closeAction = LogTag.EventAction.CLOSE;
        // super is not called, so back always ends the tutorial as incomplete without popping any
        // fragment first.
        LogDispatcher.logFormatted(closeAction, "BACK button called in: %s", "SelfieTutorialActivity");
        this.finishTutorial(false);
    }

    /**
     * Finishes the activity with a specific result
     *
     * @param complete Result of the execution
     */
    public final void finishTutorial(boolean complete) {
        Intent intent = new Intent("com.zenratro.selfieCapture.selfieTutorialActivity.tutorialFinished");
        intent.putExtra("com.zenratro.selfieCapture.selfieTutorialActivity.tutorialFinished", complete);
        // As in SelfieActivity.sendFinished, the result is broadcast with finish passed as the
        // follow-up action.
        this.launchWithPackage(intent, this::finish);
    }

}
