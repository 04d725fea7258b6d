/*
 * Click handler for the repeat button of the selfie check fragment: it locks the continue button,
 * logs a repeat event, and hands the fragment a finished intent whose boolean extra is false.
 */
package app.selfie2;

import android.content.Intent;
import android.view.View;

import app.logging3.LogDispatcher;
import app.logging3.LoggerSet;
import app.logging3.LogTag;

import logging.Logger2;

public final class RepeatClickListener implements View.OnClickListener
{
    public final SelfieCheckFragment owner;

    public RepeatClickListener(SelfieCheckFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        int i = SelfieCheckFragment.LOG_TAG_ID;

        SelfieCheckFragment fragment = owner;
        // Disabling continue first keeps a continue choice from following this repeat choice.
        fragment.continueButton.setClickable(false);
        LogTag.EventAction action = LogTag.EventAction.REPEAT;
        LoggerSet loggers = LogDispatcher.loggers;
        LogDispatcher.logSimple(action, "repeat");
        Intent intent = new Intent("com.talbetro.selfieCapture.showSelfieFragment.finished");
        // ContinueClickListener sends the same action with true, so this false is what marks the
        // repeat choice.
        intent.putExtra("com.talbetro.selfieCapture.showSelfieFragment.finished", false);
        fragment.startIntent(intent, null);
    }
}
