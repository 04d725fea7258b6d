/*
 * Handles the tutorial's close button. It sends the tutorialFinished action with a false extra,
 * which the receiver can tell apart from the continue button's true, and finishes the activity
 * read at click time through FinishActivityRunnable.
 */
package app.sydevio.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class TutorialCloseListener implements View.OnClickListener {
    public final DocumentTutorialFragment tutorial;

    public TutorialCloseListener(DocumentTutorialFragment tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = tutorial.getActivity();
        Intent response = new Intent("com.zenratro.sydeVio.documentTutorialFragment.tutorialFinished");
        response.putExtra("com.zenratro.sydeVio.documentTutorialFragment.tutorialFinished", false);
        tutorial.startIntent(response, new FinishActivityRunnable(activity));
    }
}
