/*
 * Inflates and binds the nnl_try_fido_layout resource, a LinearLayout with a title, a subtitle, a
 * try button and an image used as the decline control. Both inflate overloads hand the inflated
 * root to bind, which looks up the four views in order. The binding is built only when all four
 * are found; otherwise a NullPointerException naming the first missing id is thrown. The binding
 * holds nothing but these view references.
 */
package com.dorrotro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.android.common.R;

import androidx.viewbinding.ViewBindings;

/**
 * Constructed only through bind, so callers can use every field without null checks.
 */
public final class NnlTryFidoLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView declineButton;

  @NonNull
  public final Button tryFidoButton;

  @NonNull
  public final TextView tryFidoSubTitle;

  @NonNull
  public final TextView tryFidoTitle;

  private NnlTryFidoLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView declineButton,
      @NonNull Button tryFidoButton, @NonNull TextView tryFidoSubTitle,
      @NonNull TextView tryFidoTitle) {
    this.rootView = rootView;
    this.declineButton = declineButton;
    this.tryFidoButton = tryFidoButton;
    this.tryFidoSubTitle = tryFidoSubTitle;
    this.tryFidoTitle = tryFidoTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static NnlTryFidoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional unless attachToParent is true, in which case it must be non-null for
   * parent.addView.
   */
  @NonNull
  public static NnlTryFidoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout's own root as the returned view passed
    // to bind.
    View root = inflater.inflate(R.layout.nnl_try_fido_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlTryFidoLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each null lookup leaves the block with id set to that view's id, so the exception names the
    // first missing view in the order below.
    missingId: {
      // Here the decline control is an ImageView, whereas NnlConfirmationLayoutBinding casts the
      // same id to RelativeLayout; the cast must match this layout's XML.
      id = R.id.decline_button;
      ImageView declineButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.try_fido_button;
      Button tryFidoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tryFidoButton == null) {
        break missingId;
      }

      id = R.id.try_fido_sub_title;
      TextView tryFidoSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tryFidoSubTitle == null) {
        break missingId;
      }

      id = R.id.try_fido_title;
      TextView tryFidoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tryFidoTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; otherwise
      // ClassCastException is thrown.
      return new NnlTryFidoLayoutBinding((LinearLayout) rootView, declineButton, tryFidoButton,
          tryFidoSubTitle, tryFidoTitle);
    }
    // The id is resolved to its resource name so the message names the missing view rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
