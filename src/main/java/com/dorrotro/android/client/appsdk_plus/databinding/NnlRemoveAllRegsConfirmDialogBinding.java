/*
 * Binds the dialog that confirms removing every registration, exposing its cancel and confirm
 * buttons on a LinearLayout root. Both inflate overloads build the view tree and pass it to bind.
 * bind resolves each required child by ID and throws as soon as one is absent, so a returned
 * binding always holds non-null views.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk_plus.R;

import androidx.viewbinding.ViewBindings;

public final class NnlRemoveAllRegsConfirmDialogBinding {

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    private final LinearLayout rootLayout;

    private NnlRemoveAllRegsConfirmDialogBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnCancel, @NonNull Button btnConfirm) {
        this.rootLayout = rootLayout;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    public static NnlRemoveAllRegsConfirmDialogBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, when a lookup returns null, the exception
        // below names that view; if btn_cancel is found but btn_confirm is not, the message
        // carries btn_confirm's resource name.
        int id = R.id.btn_cancel;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.btn_confirm;
            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                return new NnlRemoveAllRegsConfirmDialogBinding((LinearLayout) view, button, button2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static NnlRemoveAllRegsConfirmDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static NnlRemoveAllRegsConfirmDialogBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.nnl_remove_all_regs_confirm_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
