package app.selfie.capture;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.datastore.preferences.protobuf.m_2;

import app.logging3.LogDispatcher;
import app.logging3.LogTag;

/**
 * Hooks of the rationale dialog: onRefused handles rejection, onShown styles the buttons.
 */
public final class RationaleDialogListener extends m_2 {

    public final VideoCaptureFragment fragment;

    /**
     * Listener of the permission rationale dialog: colors its buttons and closes the capture when
     * the rationale is rejected.
     */
    public RationaleDialogListener(final VideoCaptureFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final void onRefused() {
        // Rejecting the rationale closes the capture without a result.
        LogDispatcher.logSimple(LogTag.EventAction.PERMISSION, "Permission rationale: false");
        fragment.finishCapture(false);
    }

    @Override
    public final void onShown(AlertDialog dialog) {
        final TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // getButton returns null before the dialog is shown, hence the checks.
        if (positiveButton != null) {
            positiveButton.setTextColor(fragment.mButtonColor);
        }

        final TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(fragment.mButtonColor);
        }
    }
}
