/*
 * Ends a failed selfie attempt: it resets the capture and hides the capture controls. Depending on
 * fragment flags, it then shows an error dialog, restarts after a delay, or closes the capture.
 * The dialog's button restarts capture when the fragment is restartable and closes it otherwise.
 */
package app.selfie2;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.t0_2;
import app.camera3.ResultCallback2;
import com.talbetro.vdphotoselfiecapture.SelfieErrorDialog;
import config.properties.AbstractConfiguration;
import app.logging3.LogDispatcher;
import app.logging3.LogTag;
import app.logging3.LoggerSet;
import app.text.StringResolver;

public final class ShowDialogRunnable implements Runnable {
    /**
     * Passed to the dialog's constructor; as a boxed Boolean it may be null.
     */
    public final Boolean cancelable;
    public final SelfieCaptureFragment fragment;

    public ShowDialogRunnable(SelfieCaptureFragment selfieCaptureFragment, Boolean bool) {
        this.fragment = selfieCaptureFragment;
        this.cancelable = bool;
    }

    @Override
    public final void run() {
        SelfieCaptureFragment selfieCaptureFragment = this.fragment;
        SelfieCaptureFragment.SelfieCaptureState selfieCaptureState = SelfieCaptureFragment.SelfieCaptureState.SELFIE_WAITING_FOR_CONFIRMATION;
        selfieCaptureFragment.setState(selfieCaptureState);
        selfieCaptureFragment.resetSelfieCapture(null, false);
        // 4 is View.INVISIBLE, so these views keep their layout space while hidden.
        selfieCaptureFragment.bottomView.setVisibility(4);
        selfieCaptureFragment.statusIcon.setVisibility(4);
        selfieCaptureFragment.countdownView.setVisibility(4);
        selfieCaptureFragment.actionView.setVisibility(4);
        selfieCaptureFragment.controlsView.setVisibility(4);
        selfieCaptureFragment.overlayView.setVisibility(4);
        AbstractConfiguration configuration3 = selfieCaptureFragment.requireConfiguration();
        selfieCaptureFragment.setState(selfieCaptureState);
        // Without the error dialog, delayedRestart posts a task built from this runnable one
        // second later on the calling thread's looper; otherwise capture finishes at once.
        if (!selfieCaptureFragment.useErrorDialog) {
            if (selfieCaptureFragment.delayedRestart) {
                new Handler().postDelayed(new t0_2(this, 13), 1000L);
                return;
            }
            selfieCaptureFragment.finishCapture();
            selfieCaptureFragment.finishActivity(true);
            return;
        }
        // Any earlier dialog is dismissed and dropped before the new one is stored, so the
        // fragment holds one dialog at a time.
        Dialog dialog = selfieCaptureFragment.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        selfieCaptureFragment.dialog = null;
        SelfieErrorDialog selfieErrorDialog = new SelfieErrorDialog(selfieCaptureFragment.getContext(), this.cancelable, configuration3);
        selfieCaptureFragment.dialog = selfieErrorDialog;
        selfieErrorDialog.buttonClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SelfieCaptureFragment selfieCaptureFragment2 = ShowDialogRunnable.this.fragment;
                // A restart restores the white (-1) frame, the overlay, the guide and the current
                // hint, and shows the bottom bar. It hides the tip views (8 is View.GONE) and
                // resets progress to span 0 to 1 before reopening the camera.
                if (selfieCaptureFragment2.restartable) {
                    selfieCaptureFragment2.faceOverlay.setFrame(selfieCaptureFragment2.faceRect, -1, selfieCaptureFragment2.strokeWidth);
                    selfieCaptureFragment2.resetOverlay();
                    selfieCaptureFragment2.refreshGuide();
                    selfieCaptureFragment2.hintText.setText(StringResolver.resolve(selfieCaptureFragment2.currentHint));
                    selfieCaptureFragment2.bottomView.setVisibility(0);
                    selfieCaptureFragment2.tipView.setVisibility(8);
                    selfieCaptureFragment2.tipIcon.setVisibility(8);
                    selfieCaptureFragment2.tipLabel.setVisibility(8);
                    selfieCaptureFragment2.setStartProgress(0.0d);
                    selfieCaptureFragment2.setEndProgress(1.0d);
                    LogTag.EventAction eventAction = LogTag.EventAction.ERROR;
                    LoggerSet loggerSet = LogDispatcher.loggers;
                    LogDispatcher.LoggerFactoryLoader.logSimple(eventAction, "Smile not detected error. Restart.");
                    // The dialog is dismissed before resetCamera is called with a fresh
                    // ResultCallback2 for this fragment.
                    selfieCaptureFragment2.dialog.dismiss();
                    selfieCaptureFragment2.getClass();
                    selfieCaptureFragment2.resetCamera(new ResultCallback2(selfieCaptureFragment2, null));
                    return;
                }
                // Without restart, the button closes capture the same way as the no-dialog path.
                selfieCaptureFragment2.finishCapture();
                selfieCaptureFragment2.finishActivity(true);
            }
        };
        selfieCaptureFragment.dialog.show();
    }
}
