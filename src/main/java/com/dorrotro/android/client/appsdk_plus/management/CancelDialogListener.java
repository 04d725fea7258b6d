/*
 * Forwards a click on a cancel button in the remove or remove-all confirmation dialog to a static
 * TokenDeregistrationFragment handler, passing along the stored trigger view and dialog.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelDialogListener implements View.OnClickListener {
    public final int action;
    public final View view;
    public final AlertDialog dialog;
    public CancelDialogListener(View view, AlertDialog dialog, int action) {
        this.action = action;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 selects the single-removal cancel handler. Any other value selects the
        // remove-all handler, and the remove-all dialog passes 1.
        switch(action) {
            case 0:
                TokenDeregistrationFragment.onRemoveCancel(this.view, this.dialog, view);
                break;
            default:
                TokenDeregistrationFragment.onRemoveAllCancel(this.view, this.dialog, view);
                break;
        }
    }
}
