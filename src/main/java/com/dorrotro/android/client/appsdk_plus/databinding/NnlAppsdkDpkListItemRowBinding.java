/*
 * Binds the nnl_appsdk_dpk_list_item_row layout: inflate builds the row from the resource, and
 * bind gathers five required children (a delimiter view, the name and last-used TextViews, and the
 * remove and rename ImageViews) under the root LinearLayout. A binding is returned only when all
 * five are found, so callers can use every field without null checks.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk_plus.R;

import androidx.viewbinding.ViewBindings;

public final class NnlAppsdkDpkListItemRowBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View because bind does not cast it, so any view type with the
   * list_dpk_item_delimiter id satisfies the lookup.
   */
  @NonNull
  public final View listDpkItemDelimiter;

  @NonNull
  public final TextView listItemName;

  @NonNull
  public final ImageView listItemRemoveButton;

  @NonNull
  public final ImageView listItemRenameButton;

  @NonNull
  public final TextView tvLastUsed;

  private NnlAppsdkDpkListItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull View listDpkItemDelimiter, @NonNull TextView listItemName,
      @NonNull ImageView listItemRemoveButton, @NonNull ImageView listItemRenameButton,
      @NonNull TextView tvLastUsed) {
    this.rootView = rootView;
    this.listDpkItemDelimiter = listDpkItemDelimiter;
    this.listItemName = listItemName;
    this.listItemRemoveButton = listItemRemoveButton;
    this.listItemRenameButton = listItemRenameButton;
    this.tvLastUsed = tvLastUsed;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlAppsdkDpkListItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlAppsdkDpkListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only lends layout parameters; the row is attached by
    // the addView below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nnl_appsdk_dpk_list_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlAppsdkDpkListItemRowBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    // Each step stores the id before looking it up, so at the break id names the child that was
    // not found; for example, with the delimiter present but list_item_name absent, the exception
    // names list_item_name.
    missingId: {
      id = R.id.list_dpk_item_delimiter;
      View listDpkItemDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (listDpkItemDelimiter == null) {
        break missingId;
      }

      id = R.id.list_item_name;
      TextView listItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listItemName == null) {
        break missingId;
      }

      id = R.id.list_item_remove_button;
      ImageView listItemRemoveButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemRemoveButton == null) {
        break missingId;
      }

      id = R.id.list_item_rename_button;
      ImageView listItemRenameButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemRenameButton == null) {
        break missingId;
      }

      id = R.id.tv_last_used;
      TextView tvLastUsed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastUsed == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root type raises ClassCastException here
      // instead of the missing-view error.
      return new NnlAppsdkDpkListItemRowBinding((LinearLayout) rootView, listDpkItemDelimiter,
          listItemName, listItemRemoveButton, listItemRenameButton, tvLastUsed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
