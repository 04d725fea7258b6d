/*
 * Forwards a click on a confirm button in the remove or remove-all dialog to a static
 * TokenDeregistrationFragment handler, together with the fragment, a payload and the dialog.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;

public final class ConfirmDialogListener implements View.OnClickListener {
    public final int action;
    public final TokenDeregistrationFragment fragment;
    /**
     * Holds the registration JSONObject when action is 0 and the remove-all button View otherwise.
     * The cast in onClick must match that pairing, or it throws ClassCastException.
     */
    public final Object payload;
    public final AlertDialog dialog;

    public ConfirmDialogListener(TokenDeregistrationFragment fragment, Object payload, AlertDialog dialog, int action) {
        this.action = action;
        this.fragment = fragment;
        this.payload = payload;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 confirms a single removal. Any other value, such as the 1 passed by the
        // remove-all dialog, confirms removing all.
        switch(action) {
            case 0:
                TokenDeregistrationFragment.onRemoveConfirmed(this.fragment, (JSONObject)this.payload, this.dialog, view);
                break;
            default:
                TokenDeregistrationFragment.onRemoveAllConfirmed(this.fragment, (View)this.payload, this.dialog, view);
                break;
        }
    }
}
