/*
 * Binds the dialog that confirms removing one registration, whose LinearLayout root holds an
 * authenticator name label, a first message line, and cancel and confirm buttons. Inflation hands
 * the new tree to bind. bind looks up the four children in a fixed order and either returns a
 * binding holding all of them or throws, so callers never see a partly bound dialog.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk_plus.R;

import androidx.viewbinding.ViewBindings;

public final class NnlRemoveRegConfirmDialogBinding {

    @NonNull
    public final TextView authenticatorName;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final TextView messagePart1;

    @NonNull
    private final LinearLayout rootLayout;

    private NnlRemoveRegConfirmDialogBinding(@NonNull LinearLayout rootLayout, @NonNull TextView authenticatorName, @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull TextView messagePart1) {
        this.rootLayout = rootLayout;
        this.authenticatorName = authenticatorName;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.messagePart1 = messagePart1;
    }

    @NonNull
    public static NnlRemoveRegConfirmDialogBinding bind(@NonNull View view) {
        // Lookups run authenticator_name, btn_cancel, btn_confirm, message_part_1; the first null
        // stops the chain and leaves id on that view for the error message.
        int id = R.id.authenticator_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.btn_cancel;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.btn_confirm;
                Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                if (button2 != null) {
                    id = R.id.message_part_1;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        // The root is cast without a check, so bind needs the layout's own
                        // LinearLayout root; any other view type raises ClassCastException.
                        return new NnlRemoveRegConfirmDialogBinding((LinearLayout) view, textView, button, button2, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static NnlRemoveRegConfirmDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static NnlRemoveRegConfirmDialogBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent goes to the inflater only so the root's layout parameters can be resolved;
        // attachToRoot stays false and attaching is done by hand below, so attachToParent=true
        // needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.nnl_remove_reg_confirm_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
