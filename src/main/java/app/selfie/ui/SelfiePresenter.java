/*
 * Receives the selfie flow's broadcasts and turns each into activity-level events, fragment
 * changes or termination on the host activity, reading and clearing state in the activity's shared
 * view model. A finished review either reports the stored capture results and finishes or restarts
 * capture. Capture events from the fragment either open the review screen, when the activity's
 * showSelfie flag is set, or are relayed at once under activity-level action and extra names.
 * Actions not listed in the switch are ignored.
 */
package app.selfie.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talbetro.vdphotoselfiecapture.api.model.Token;

import com.talbetro.vdphotoselfiecapture.activities.SelfieActivity;
import com.talbetro.vdphotoselfiecapture.model.VDPhotoSelfieViewModel;

public final class SelfiePresenter extends BroadcastReceiver {

    public final SelfieActivity activity;

    public SelfiePresenter(SelfieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "com.talbetro.selfieCapture.showSelfieFragment.finished": {
                // The decision travels under the same key as the action, and a missing extra
                // counts as true, meaning the shown result is accepted.
                boolean showChallengeReminder = intent.getBooleanExtra("com.talbetro.selfieCapture.showSelfieFragment.finished", true);

                // Accepted: clearing the current action marks the flow as done before the stored
                // paths are reported through launchWithPackage and sendPhotoCaptured.
                if (showChallengeReminder) {
                    VDPhotoSelfieViewModel model = (VDPhotoSelfieViewModel) activity.viewModel;
                    model.setCurrentAction(null);
                    String challengeVideoPath = activity.viewModel.getChallengeVideoPath();
                    String vtt;
                    // WebVTT metadata can only be built from a challenge token, so without a token
                    // vtt stays null and the challenge branch below cannot be taken.
                    if (activity.viewModel.getChallengeToken() != null) {
                        vtt = Token.buildWebVttMetadata(activity.viewModel.getChallengeToken());
                    } else {
                        vtt = null;
                    }
                    String frameImagePath = activity.viewModel.getFrameImagePath();
                    if (activity.livePhoto) {
                        // A challenge is reported only when both the video path and its metadata
                        // exist, and the full and cropped photo follow it. Otherwise a stored
                        // frame is reported with its cropped face, and if neither exists no
                        // capture event is sent, though finished still is.
                        if (challengeVideoPath != null && vtt != null) {
                            Intent challengeIntent = new Intent("com.talbetro.selfieCapture.selfieActivity.challengeCaptured");
                            challengeIntent.putExtra("com.talbetro.selfieCapture.selfieActivity.challengeCaptured.video", challengeVideoPath);
                            challengeIntent.putExtra("com.talbetro.selfieCapture.selfieActivity.challengeCaptured.vtt", vtt);
                            activity.launchWithPackage(challengeIntent, null);
                            SelfieActivity.sendPhotoCaptured(activity, activity.viewModel.getFullImagePath(), activity.viewModel.getCroppedFullImagePath());
                        } else if (frameImagePath != null) {
                            String selfie = activity.viewModel.getFrameImagePath();
                            String face = activity.viewModel.getCroppedFrameImagePath();
                            Intent frameIntent = new Intent("com.talbetro.selfieCapture.selfieActivity.frameCaptured");
                            frameIntent.putExtra("com.talbetro.selfieCapture.selfieActivity.frameCaptured.selfie", selfie);
                            frameIntent.putExtra("com.talbetro.selfieCapture.selfieActivity.frameCaptured.face", face);
                            activity.launchWithPackage(frameIntent, null);
                            SelfieActivity.sendPhotoCaptured(activity, activity.viewModel.getFullImagePath(), activity.viewModel.getCroppedFullImagePath());
                        }
                    } else {
                        // Without live photo only the full and cropped still images are reported,
                        // whatever challenge or frame data the model holds.
                        SelfieActivity.sendPhotoCaptured(activity, activity.viewModel.getFullImagePath(), activity.viewModel.getCroppedFullImagePath());
                    }
                    // Always true on this path, because it is only reached when the accept flag is
                    // set.
                    activity.sendFinished(showChallengeReminder);
                } else {
                    // Rejected: capture starts again on the UI thread, and in live photo mode the
                    // activity also announces that the challenge is being repeated.
                    activity.runOnUiThread(new SelfieFragmentLauncher(activity));
                    if (activity.livePhoto) {
                        activity.launchWithPackage(new Intent("com.talbetro.selfieCapture.selfieActivity.challengeRepeated"), null);
                    }
                }
                break;
            }
            // Forwarded unchanged under the activity-level action name, with no extras.
            case "com.talbetro.selfieCapture.selfieFragment.challengeRepeated": {
                activity.launchWithPackage(new Intent("com.talbetro.selfieCapture.selfieActivity.challengeRepeated"), null);
                break;
            }
            case "com.talbetro.selfieCapture.selfieFragment.frameCaptured":
                // With showSelfie set, the captured result is not forwarded yet; the review screen
                // opens instead, and its later finished broadcast reports the paths stored in the
                // view model.
                if (activity.showSelfie) {
                    activity.runOnUiThread(new RepeatSelfieLauncher(activity));
                } else {
                    // The extras are copied one for one from fragment keys to activity keys; a
                    // missing extra is passed on as null.
                    String selfie = intent.getStringExtra("com.talbetro.selfieCapture.selfieFragment.frameCaptured.selfie");
                    String face = intent.getStringExtra("com.talbetro.selfieCapture.selfieFragment.frameCaptured.face");
                    Intent frameIntent = new Intent("com.talbetro.selfieCapture.selfieActivity.frameCaptured");
                    frameIntent.putExtra("com.talbetro.selfieCapture.selfieActivity.frameCaptured.selfie", selfie);
                    frameIntent.putExtra("com.talbetro.selfieCapture.selfieActivity.frameCaptured.face", face);
                    activity.launchWithPackage(frameIntent, null);
                }
                break;
            case "com.talbetro.selfieCapture.selfieFragment.photoCaptured":
                // Same rule as for frames: review first when showSelfie is set, otherwise report
                // both paths through sendPhotoCaptured straight away.
                if (activity.showSelfie) {
                    activity.runOnUiThread(new RepeatSelfieLauncher(activity));
                } else {
                    String selfie = intent.getStringExtra("com.talbetro.selfieCapture.selfieFragment.photoCaptured.selfie");
                    String face = intent.getStringExtra("com.talbetro.selfieCapture.selfieFragment.photoCaptured.face");
                    SelfieActivity.sendPhotoCaptured(activity, selfie, face);
                }
                break;
            case "com.talbetro.selfieCapture.selfieFragment.challengeCaptured":
                // Same rule again for a challenge video and its WebVTT text, which are relayed as
                // strings.
                if (activity.showSelfie) {
                    activity.runOnUiThread(new RepeatSelfieLauncher(activity));
                } else {
                    String video = intent.getStringExtra("com.talbetro.selfieCapture.selfieFragment.challengeCaptured.video");
                    String vtt = intent.getStringExtra("com.talbetro.selfieCapture.selfieFragment.challengeCaptured.vtt");
                    Intent challengeIntent = new Intent("com.talbetro.selfieCapture.selfieActivity.challengeCaptured");
                    challengeIntent.putExtra("com.talbetro.selfieCapture.selfieActivity.challengeCaptured.video", video);
                    challengeIntent.putExtra("com.talbetro.selfieCapture.selfieActivity.challengeCaptured.vtt", vtt);
                    activity.launchWithPackage(challengeIntent, null);
                }
                break;
            case "com.talbetro.selfieCapture.selfieFragment.finished":
                // A missing extra counts as true; the current action is cleared before the
                // activity reports the end of the flow.
                boolean showChallengeReminder = intent.getBooleanExtra("com.talbetro.selfieCapture.selfieFragment.finished", true);
                VDPhotoSelfieViewModel model = (VDPhotoSelfieViewModel) activity.viewModel;
                model.setCurrentAction(null);
                activity.sendFinished(showChallengeReminder);
                break;
            // A forced stop closes the activity directly, with no result events sent.
            case "com.talbetro.selfieCapture.forceStop":
                activity.finish();
                break;
        }
    }
}
