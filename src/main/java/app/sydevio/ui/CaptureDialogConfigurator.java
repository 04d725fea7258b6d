/*
 * Binds a capture dialog's callbacks to one SydeVioFragment, which supplies both the resources for
 * the button tint and the finish broadcast sent on refusal.
 */
package app.sydevio.ui;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.talbetro.vddocumentcapture.R;

/**
 * Dialog hooks for capture: tints both buttons and sends a failed finish broadcast on the
 * onRefused callback.
 */
public final class CaptureDialogConfigurator extends androidx.datastore.preferences.protobuf.m_2 {
    public final SydeVioFragment owner;

    public CaptureDialogConfigurator(SydeVioFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public void onShown(androidx.appcompat.app.AlertDialog dialog) {
        // Resources.getColor(int) resolves the colour without a theme, and the positive and
        // negative buttons get the same value.
        Resources resources = owner.getResources();
        int dialogButton = resources.getColor(R.color.vd_document_dialog_button);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(dialogButton);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(dialogButton);
    }

    @Override
    public void onAccepted() {
    }

    @Override
    public void onRefused() {
        owner.sendFinishBroadcast(false);
    }
}
