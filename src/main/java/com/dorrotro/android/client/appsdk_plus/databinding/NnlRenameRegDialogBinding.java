/*
 * Binds the rename dialog: a title, an EditText for the new registration name, and cancel and
 * confirm buttons under a LinearLayout root. The inflate overloads create the tree and route it
 * through bind. bind checks the four children in turn and throws NullPointerException naming the
 * first missing one, so every public field of a returned binding is set.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk_plus.R;

import androidx.viewbinding.ViewBindings;

public final class NnlRenameRegDialogBinding {

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final EditText etRenameReg;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView title;

    private NnlRenameRegDialogBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull EditText etRenameReg, @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etRenameReg = etRenameReg;
        this.title = title;
    }

    @NonNull
    public static NnlRenameRegDialogBinding bind(@NonNull View view) {
        int id = R.id.btn_cancel;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.btn_confirm;
            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                // The EditText is looked up third; if both buttons exist but et_rename_reg does
                // not, the message names et_rename_reg and the title is never searched.
                id = R.id.et_rename_reg;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                if (editText != null) {
                    id = R.id.title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        return new NnlRenameRegDialogBinding((LinearLayout) view, button, button2, editText, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static NnlRenameRegDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no parent-derived layout parameters and
        // placing it is left to the caller.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static NnlRenameRegDialogBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater size the root for that
        // parent without adding it; addView below does the attaching, so a null viewGroup with
        // attachToParent=true fails there.
        View viewInflate = layoutInflater.inflate(R.layout.nnl_rename_reg_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
