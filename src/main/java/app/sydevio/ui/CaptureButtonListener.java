/*
 * Handles a press on the manual capture button. It logs the capture and hides the button, then
 * queues ControlsHideRunnable action 0 on the UI thread, and finally asks the fragment to update
 * its analyzing state.
 */
package app.sydevio.ui;

import android.view.View;
import android.widget.Button;

import capturestate.DocumentState;
import app.logging3.LogDispatcher;
import app.logging3.LogTag;

public final class CaptureButtonListener implements View.OnClickListener {
    public final SydeVioFragment owner;
    public final Button button;

    public CaptureButtonListener(SydeVioFragment owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        LogDispatcher.logSimple(LogTag.EventAction.DOCUMENT_CAPTURED_WITH_BUTTON, "true");
        SydeVioFragment fragment = owner;
        // reverseSide and frozen are set only while the obverse is being searched, so a press
        // during any other state leaves both unchanged.
        if (fragment.getDocumentState() == DocumentState.SEARCHING_OBVERSE) {
            fragment.reverseSide = true;
            fragment.frozen = true;
        }
        button.setVisibility(View.GONE);
        fragment.runOnUiThread(new ControlsHideRunnable(fragment, 0));
        fragment.updateAnalyzingState();
    }
}
