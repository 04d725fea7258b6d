/*
 * Binds the nnl_asm_native_fps_dialog_container layout. It exposes the button panel, the fallback
 * and OK/cancel buttons, and a nested binding for the included fingerprint content. inflate
 * creates the view and delegates to bind. bind looks up each required child by id and fails with
 * the resource name of the first one missing.
 */
package com.dorrotro.android.client.asm.authui.fps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.android.client.asm.authui.fps.R;

import androidx.viewbinding.ViewBindings;

public final class NnlAsmNativeFpsDialogContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final Button fallbackButton;

  /**
   * This is a nested binding, so the content views are reached through includedFpsDialog rather
   * than through fields here.
   */
  @NonNull
  public final NnlAsmNativeFpsDialogContentBinding includedFpsDialog;

  @NonNull
  public final Button okCancelButton;

  @NonNull
  public final LinearLayout topLinearLayout;

  private NnlAsmNativeFpsDialogContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonPanel, @NonNull Button fallbackButton,
      @NonNull NnlAsmNativeFpsDialogContentBinding includedFpsDialog,
      @NonNull Button okCancelButton, @NonNull LinearLayout topLinearLayout) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.fallbackButton = fallbackButton;
    this.includedFpsDialog = includedFpsDialog;
    this.okCancelButton = okCancelButton;
    this.topLinearLayout = topLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlAsmNativeFpsDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlAsmNativeFpsDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation skips the parent's attach step, and the view is added only when attachToParent is
    // true. A null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.nnl_asm_native_fps_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlAsmNativeFpsDialogContainerBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. When a lookup breaks out of the labelled
    // block, it still names the missing view.
    int id;
    // Each failed lookup breaks to the code after this block. Only a complete set of views reaches
    // the return statement.
    missingId: {
      id = R.id.buttonPanel;
      LinearLayout buttonPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.fallback_button;
      Button fallbackButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (fallbackButton == null) {
        break missingId;
      }

      id = R.id.included_fps_dialog;
      View includedFpsDialog = ViewBindings.findChildViewById(rootView, id);
      if (includedFpsDialog == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if one of the content views is
      // missing.
      NnlAsmNativeFpsDialogContentBinding binding_includedFpsDialog = NnlAsmNativeFpsDialogContentBinding.bind(includedFpsDialog);

      id = R.id.ok_cancel_button;
      Button okCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okCancelButton == null) {
        break missingId;
      }

      // The root view itself is the top linear layout
      LinearLayout topLinearLayout = (LinearLayout) rootView;

      return new NnlAsmNativeFpsDialogContainerBinding((LinearLayout) rootView, buttonPanel,
          fallbackButton, binding_includedFpsDialog, okCancelButton, topLinearLayout);
    }
    // Example: if fallback_button is absent, id is still R.id.fallback_button here, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
