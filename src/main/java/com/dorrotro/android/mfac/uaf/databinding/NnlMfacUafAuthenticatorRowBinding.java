/*
 * Wraps a row layout holding a title, a description and an icon, so callers get typed references
 * to those three child views instead of looking each one up by ID. The inflate overloads build the
 * row layout and pass its root to bind. bind looks up each child in turn and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.dorrotro.android.mfac.uaf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.android.mfac.uaf.R;

import androidx.viewbinding.ViewBindings;

public final class NnlMfacUafAuthenticatorRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  private NnlMfacUafAuthenticatorRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemDescription, @NonNull ImageView itemIcon,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemDescription = itemDescription;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlMfacUafAuthenticatorRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labelled block
    // leaves id holding the view that was not found, and the error path below turns that ID into a
    // resource name.
    missingId: {
      id = R.id.item_description;
      TextView itemDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast assumes the bound view's root is
      // a RelativeLayout.
      return new NnlMfacUafAuthenticatorRowBinding((RelativeLayout) rootView, itemDescription,
          itemIcon, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NnlMfacUafAuthenticatorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlMfacUafAuthenticatorRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters without adding
    // the view; the view is added explicitly below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nnl_mfac_uaf_authenticator_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
