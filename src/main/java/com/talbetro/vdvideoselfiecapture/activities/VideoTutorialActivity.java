/*
 * Tutorial screen of the video selfie flow, with a portrait or landscape subclass chosen by
 * start() from the configuration's screenorientation property. Layout setup inflates the tutorial
 * layout and builds tutorialHelper from the activity's configuration. The flow start registers
 * that helper for the tutorial-finished broadcast and adds a LandingViewModel fragment to the
 * tutorial container. Back presses send a tutorial-finished result with false and pass a
 * TutorialBackAction along with it.
 */
package com.talbetro.vdvideoselfiecapture.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.talbetro.vdvideoselfiecapture.R;
import com.talbetro.vdvideoselfiecapture.config.VDVideoSelfieConfiguration;
import com.zenratro.activity.DasActivity;
import com.zenratro.config.InvalidDisplayOrientationException;
import com.zenratro.config.PropertyNameNotFoundException;

import helpers.TutorialBackAction;
import helpers.TutorialHelper;

import fragments.LandingViewModel;

import app.logging3.LogDispatcher;
import app.logging3.LogTag;

import lifecycle.ActivityStepCallbacks;

import config.properties.AbstractConfiguration;

import orientation.DisplayOrientation;

import logging.Logger;

public abstract class VideoTutorialActivity extends AbstractVideoActivity {

    /**
     * Non-null only between setUpLayout and clearPresenter; startFlow and attachPresenter both
     * expect it to be set.
     */
    public TutorialHelper tutorialHelper;

    public VideoTutorialActivity() {
        tutorialHelper = null;
        addObserver(new ActivityStepCallbacks() {
            @Override public final void setUpLayout() {
                AbstractConfiguration configuration = getConfiguration();
                setContentView(R.layout.activity_video_tutorial);
                tutorialHelper = new TutorialHelper(VideoTutorialActivity.this, configuration);
            }
            @Override public final void startFlow() {
                registerIntentReceiver(tutorialHelper, "com.zenratro.videoSelfieCapture.videoTutorialFragment.TUTORIAL_FINISHED");
                LandingViewModel fragment = new LandingViewModel();
                addFragmentToBackStack(R.id.id_video_tutorial_container, fragment);
            }
            @Override public final void attachPresenter() {
                removeReceiver(tutorialHelper);
            }
            @Override public final void clearPresenter() {
                tutorialHelper = null;
            }
        });
    }

    /**
     * Same launch steps as the selfie screen's start(), but the configuration must be a
     * VDVideoSelfieConfiguration; a failed orientation lookup is logged and nothing starts.
     */
    public static void start(final Context context, VDVideoSelfieConfiguration configuration, final String documentType, boolean smartVideo) {
        try {
            final DisplayOrientation displayOrientation = configuration.getDisplayOrientation("screenorientation");
            // Any value other than PORTRAIT selects the landscape tutorial class.
            final Class<? extends VideoTutorialActivity> activityClass =
                    (displayOrientation == DisplayOrientation.PORTRAIT) ?
                            PortraitVideoTutorialActivity.class :
                            LandscapeVideoTutorialActivity.class;
            Intent intent = new Intent(context, activityClass);
            intent.putExtra("com.zenratro.videoCapture.KEY_DOCUMENT_TYPE", documentType);
            intent.putExtra("com.zenratro.videoCapture.SMART_VIDEO", smartVideo);
            DasActivity.launch(context, intent, configuration);
        } catch (InvalidDisplayOrientationException | PropertyNameNotFoundException e) {
            Logger.logException("VideoTutorialActivity", e);
        }
    }

    /**
     * Skips super.onBackPressed() and, unlike the selfie screen, calls no finish() here; what
     * follows is up to launchWithPackage and the TutorialBackAction it receives.
     */
    @SuppressLint("MissingSuperCall")
    @Override public final void onBackPressed() {
        LogDispatcher.logFormatted(LogTag.EventAction.CLOSE, "BACK button called in: %s", VideoTutorialActivity.class.getSimpleName());
        TutorialBackAction backAction = new TutorialBackAction(this);
        Intent result = new Intent("com.zenratro.videoSelfieCapture.videoTutorialActivity.TUTORIAL_FINISHED");
        // The false value under the action's own name reports that the tutorial was left through
        // the back button.
        result.putExtra("com.zenratro.videoSelfieCapture.videoTutorialActivity.TUTORIAL_FINISHED", false);
        launchWithPackage(result, backAction);
    }
}
