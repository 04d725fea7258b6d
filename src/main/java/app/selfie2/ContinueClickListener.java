/*
 * Click handler for the continue button of the selfie check fragment: it locks the repeat button,
 * logs a continue event, and hands the fragment a finished intent whose boolean extra is true.
 */
package app.selfie2;

import android.content.Intent;
import android.view.View;

import app.logging3.LogDispatcher;
import app.logging3.LoggerSet;
import app.logging3.LogTag;

import logging.Logger2;

public final class ContinueClickListener implements View.OnClickListener
{
    public final SelfieCheckFragment owner;

    public ContinueClickListener(SelfieCheckFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        int i = SelfieCheckFragment.LOG_TAG_ID;

        SelfieCheckFragment fragment = owner;
        // Making repeat unclickable first keeps an opposite choice from being sent after this one.
        fragment.repeatButton.setClickable(false);
        LogTag.EventAction action = LogTag.EventAction.CONTINUE;
        LoggerSet loggers = LogDispatcher.loggers;
        LogDispatcher.logSimple(action, "continue");

        Intent intent = new Intent("com.talbetro.selfieCapture.showSelfieFragment.finished");
        // RepeatClickListener sends the same action with false, so this boolean is the only thing
        // that tells the two choices apart.
        intent.putExtra("com.talbetro.selfieCapture.showSelfieFragment.finished", true);
        fragment.startIntent(intent, null);
    }
}
