/*
 * Tutorial screen that hosts a tutorial fragment and listens for a stop broadcast while it is in
 * the foreground. Layout setup creates the tracking receiver and pushes the fragment. Resume
 * registers the receiver and pause removes it, so setup must run before the first resume for the
 * receiver to exist. Clearing the presenter drops the receiver, and pressing back also sends a
 * tutorial-finished intent with its flag set to false.
 */
package com.talbetro.vddocumentcapture.activities;

import android.content.Intent;

import com.talbetro.vddocumentcapture.R;

import lifecycle.ActivityStepCallbacks;
import tracking.TutorialFinishedRunnable;
import tracking.TutorialTrackingReceiver;
import app.sydevio.ui.DocumentTutorialFragment;

/**
 * Activity used to display the {@link DocumentTutorialFragment} to the user.
 */
public abstract class SydeVioTutorialActivity extends AbstractActivity {

    /** Manager for broadcasts related to the activity. */
    public TutorialTrackingReceiver tutorialManager;


    public SydeVioTutorialActivity(){

        this.addObserver(
                new ActivityStepCallbacks() {

                    @Override
                    public final void clearPresenter(){
                        SydeVioTutorialActivity.this.tutorialManager = null;
                    }

                    @Override
                    public final void onResume(){
                        SydeVioTutorialActivity.this.registerIntentReceiver(SydeVioTutorialActivity.this.tutorialManager, "com.zenratro.sydeVio.stopSdk");
                    }

                    @Override
                    public final void setUpLayout(){

                        SydeVioTutorialActivity.this.setContentView(R.layout.activity_document_capture_tutorial);

                        //Initialize receiver
                        SydeVioTutorialActivity.this.tutorialManager = new TutorialTrackingReceiver(SydeVioTutorialActivity.this);
                        SydeVioTutorialActivity.this.addFragmentToBackStack(R.Id.vd_document_document_tutorial_container, new DocumentTutorialFragment());

                    }

                    @Override
                    public final void onPause() {

                        // Paired with the registration in onResume, so the receiver is registered
                        // only while the activity is between resume and pause.
                        SydeVioTutorialActivity.this.removeReceiver(SydeVioTutorialActivity.this.tutorialManager);

                    }

                }
        );

    }

    @Override
    public final void onBackPressed(){

        // The default back handling runs first; afterwards the tutorial-finished intent, carrying
        // a false flag, is handed to launchWithPackage together with a TutorialFinishedRunnable
        // for this activity.
        super.onBackPressed();

        final Intent tutorialIntent = new Intent("com.zenratro.sydeVio.documentTutorialFragment.tutorialFinished");
        tutorialIntent.putExtra("com.zenratro.sydeVio.documentTutorialFragment.tutorialFinished", false);

        this.launchWithPackage(tutorialIntent, new TutorialFinishedRunnable(this));

    }

}
