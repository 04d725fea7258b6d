/*
 * Video selfie capture screen, with a portrait or landscape subclass chosen by start() from the
 * configuration's screenorientation property. Its callbacks inflate the layout and create
 * videoHelper. They register the helper for the video-captured and capture-finished broadcasts and
 * place a VideoCaptureFragment in vd_video_container; later callbacks unregister and drop the
 * helper. The back button clears any fragment's capturing flag, sends a finished result with false
 * and closes the activity.
 */
package com.talbetro.vdvideoselfiecapture.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talbetro.vdvideoselfiecapture.R;
import com.zenratro.activity.DasActivity;
import com.zenratro.config.InvalidDisplayOrientationException;
import com.zenratro.config.PropertyNameNotFoundException;

import java.util.Arrays;

import app.logging3.LogDispatcher;
import app.logging3.LogTag;

import app.selfie.capture.VideoCaptureFragment;

import lifecycle.ActivityStepCallbacks;

import config.properties.AbstractConfiguration;

import orientation.DisplayOrientation;

import helpers.VideoHelper;

import logging.Logger;

public abstract class VideoSelfieActivity extends AbstractVideoActivity {

    /**
     * Lives from setUpLayout until clearPresenter sets it back to null; startFlow registers it as
     * a receiver.
     */
    public VideoHelper videoHelper;

    public VideoSelfieActivity() {
        videoHelper = null;
        addObserver(new ActivityStepCallbacks() {
            @Override public final void setUpLayout() {
                setContentView(R.layout.activity_video_selfie);
                videoHelper = new VideoHelper(VideoSelfieActivity.this);
            }
            @Override public final void startFlow() {
                registerReceiverForIntents(videoHelper, Arrays.asList(
                        "com.zenratro.videoSelfieCapture.videoFragment.VIDEO_CAPTURED",
                        "com.zenratro.videoSelfieCapture.videoFragment.CAPTURE_FINISHED"
                ));
                VideoCaptureFragment view = new VideoCaptureFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment fragment = fragmentManager.findFragmentById(R.id.vd_video_container);
                // Replace an existing capture fragment in place, otherwise add a new one
                if (fragment == null || fragment.getClass() != VideoCaptureFragment.class) {
                    addFragmentToBackStack(R.id.vd_video_container, view);
                } else {
                    // This path commits without addToBackStack, so reaching startFlow again while
                    // a capture fragment is shown swaps in a fresh one without a new back-stack
                    // entry.
                    fragmentManager.beginTransaction().replace(R.id.vd_video_container, view).commit();
                }
            }
            @Override public final void attachPresenter() {
                removeReceiver(videoHelper);
            }
            @Override public final void clearPresenter() {
                videoHelper = null;
            }
        });
    }

    public static void start(final Context context, final AbstractConfiguration configuration, final String documentType, boolean smartVideo) {
        try {
            // Throws if the property is absent or holds no valid orientation; the catch below then
            // logs and no activity is launched.
            final DisplayOrientation displayOrientation = configuration.getDisplayOrientation("screenorientation");
            // Anything but PORTRAIT picks the landscape class, e.g. a LANDSCAPE setting starts
            // LandscapeVideoSelfieActivity.
            final Class<? extends VideoSelfieActivity> activityClass =
                    (displayOrientation == DisplayOrientation.PORTRAIT) ?
                            PortraitVideoSelfieActivity.class :
                            LandscapeVideoSelfieActivity.class;
            Intent intent = new Intent(context, activityClass);
            intent.putExtra("com.zenratro.videoCapture.KEY_DOCUMENT_TYPE", documentType);
            intent.putExtra("com.zenratro.videoCapture.SMART_VIDEO", smartVideo);
            DasActivity.launch(context, intent, configuration);
        } catch (InvalidDisplayOrientationException | PropertyNameNotFoundException e) {
            Logger.logException("VideoSelfieActivity", e);
        }
    }

    /**
     * super.onBackPressed() is not called; the result intent and finish() below replace the
     * default back handling, and the annotation silences the lint check for that.
     */
    @SuppressLint("MissingSuperCall")
    @Override public final void onBackPressed() {
        VideoCaptureFragment f = (VideoCaptureFragment) getSupportFragmentManager()
                .findFragmentById(R.id.vd_video_container);
        if (f != null) {
            // Clears the fragment's capturing flag before the activity closes; skipped when the
            // container holds no fragment.
            f.capturing.set(false);
        }
        LogDispatcher.logFormatted(LogTag.EventAction.CLOSE, "BACK button called in: %s", VideoSelfieActivity.class.getSimpleName());
        Intent result = new Intent("com.zenratro.videoSelfieCapture.videoActivity.CAPTURE_FINISHED");
        // Carries false under the same name as the action, telling receivers this finish came from
        // the back button.
        result.putExtra("com.zenratro.videoSelfieCapture.videoActivity.CAPTURE_FINISHED", false);

        launchWithPackage(result, null);

        finish();
    }

}
