/*
 * Inflates and binds the nnl_dialog_progress resource. Unlike the other bindings, it accepts a
 * root of any View type, and a missing progress bar or text view leaves that field null instead of
 * failing. Callers must therefore null-check both fields before use.
 */
package com.dorrotro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.android.common.R;

import androidx.viewbinding.ViewBindings;

/**
 * The root is kept as a plain View, so no typed getRootLayout accessor is offered.
 */
public final class NnlDialogProgressBinding {
  @NonNull
  private final View rootView;

  /**
   * May be null whenever the inflated layout has no view with R.id.progressBar.
   */
  public final ProgressBar progressBar;

  public final TextView textView;

  private NnlDialogProgressBinding(@NonNull View rootView, ProgressBar progressBar,
      TextView textView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, not parent, so bind inspects the right tree.
    View root = inflater.inflate(R.layout.nnl_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlDialogProgressBinding bind(@NonNull View rootView) {
    // Both views are optional in this layout, so missing ones stay null.
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView);
    // No cast is applied to rootView, so any root type is accepted.
    return new NnlDialogProgressBinding(rootView, progressBar, textView);
  }
}
