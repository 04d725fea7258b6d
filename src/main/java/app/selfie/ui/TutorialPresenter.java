/*
 * Receives broadcasts for the selfie tutorial screen and closes it through the activity's
 * finishTutorial. A finished tutorial passes on its boolean result, while a forced stop always
 * passes false; other actions are ignored.
 */
package app.selfie.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talbetro.vdphotoselfiecapture.activities.SelfieTutorialActivity;

public final class TutorialPresenter extends BroadcastReceiver {

    public final SelfieTutorialActivity activity;

    public TutorialPresenter(SelfieTutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "com.zenratro.selfieCapture.selfieTutorialFragment.tutorialFinished":
                // The result is read under the same key as the action, and a missing extra counts
                // as true.
                boolean result = intent.getBooleanExtra("com.zenratro.selfieCapture.selfieTutorialFragment.tutorialFinished", true);
                activity.finishTutorial(result);
                break;
            case "com.talbetro.selfieCapture.forceStop":
                activity.finishTutorial(false);
                break;
        }
    }
}
