/*
 * Click listener for a row's remove button. It keeps the fragment, display name and registration
 * object of its row, so each row's listener opens the dialog for its own entry.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import android.view.View;

import org.json.JSONObject;

public final class RemoveClickListener implements View.OnClickListener {
    public final String regName;
    public final JSONObject regObject;
    public final TokenDeregistrationFragment fragment;

    public RemoveClickListener(TokenDeregistrationFragment fragment, String regName, JSONObject regObject) {
        this.fragment = fragment;
        this.regName = regName;
        this.regObject = regObject;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed on as the button to disable while the confirmation dialog is
        // open.
        TokenDeregistrationFragment.onRemoveClicked(view, this.fragment, regName, regObject);
    }
}
