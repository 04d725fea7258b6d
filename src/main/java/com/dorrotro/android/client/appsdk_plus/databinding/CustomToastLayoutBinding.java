/*
 * Binds the custom_toast_layout layout to typed view references: inflate turns the layout resource
 * into a view tree, and bind finds the logo ImageView and message TextView in it and wraps them
 * with the root LinearLayout. Both inflate overloads end in bind, so every binding holds all three
 * views, and a missing child stops bind with an exception that names its resource id.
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

public final class CustomToastLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView message;

  /**
   * Private, so an instance can only come from bind, which has already checked that both children
   * exist.
   */
  private CustomToastLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.logo = logo;
    this.message = message;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards gives root the parent's
    // layout parameters while leaving attachment to the caller; with attachToParent true and a
    // null parent this fails at addView.
    View root = inflater.inflate(R.layout.custom_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new CustomToastLayoutBinding((LinearLayout) rootView, logo, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
