/*
 * Shows a non-cancelable, transparent-background progress dialog while the shared
 * ProgressIndicator LiveData is true, and hides it when the value is false. enable observes the
 * LiveData bound to a lifecycle owner, and disable stops observing. onChanged shows or hides the
 * dialog.
 */
package com.dorrotro.android.client.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;

import com.dorrotro.android.common.R;
import com.dorrotro.android.common.databinding.NnlDialogProgressBinding;

public class ProgressObserver implements IProgressObserver {

    private final AlertDialog dialog;

    public ProgressObserver(Activity activity) {
        NnlDialogProgressBinding binding = NnlDialogProgressBinding.inflate(activity.getLayoutInflater());
        new ViewWrapper(binding.getRoot()).onShow();
        dialog = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Dialog).setView(binding.getRoot()).setCancelable(false).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void disable() {
        // Hides the dialog before unsubscribing, so no later false value is needed to take it
        // down.
        this.onChanged(false);
        ProgressIndicator.getInstance().getLiveData().removeObserver(this);
    }

    @Override
    public void enable(final LifecycleOwner lifecycleOwner) {
        ProgressIndicator.getInstance().getLiveData().observe(lifecycleOwner, this);
    }

    @Override
    public void onChanged(Boolean value) {
        if (value == null)
            return;

        if (value) {
            if (!dialog.isShowing())
                dialog.show();
        } else {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }
}
