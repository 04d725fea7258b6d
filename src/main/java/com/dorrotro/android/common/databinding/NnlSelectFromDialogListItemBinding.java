/*
 * Wraps the nnl_select_from_dialog_list_item resource, whose root is itself a TextView, so the
 * binding has no child lookups and exposes only that root. The inflate overloads create the view
 * and bind wraps it, failing only on a null or non-TextView root.
 */
package com.dorrotro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.android.common.R;

public final class NnlSelectFromDialogListItemBinding {
  @NonNull
  private final TextView rootView;

  private NnlSelectFromDialogListItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public TextView getRootLayout() {
    return rootView;
  }

  @NonNull
  public static NnlSelectFromDialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlSelectFromDialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching afterwards keeps the TextView as the returned root, because LayoutInflater would
    // return parent if asked to attach.
    View root = inflater.inflate(R.layout.nnl_select_from_dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlSelectFromDialogListItemBinding bind(@NonNull View rootView) {
    // Needed because, with no child lookups, nothing else would reject a null root before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new NnlSelectFromDialogListItemBinding((TextView) rootView);
  }
}
