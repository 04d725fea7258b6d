/*
 * Inflates and binds the nnl_confirmation_layout resource, whose root is a LinearLayout holding
 * eleven required child views. Both inflate overloads end in bind, which looks up the views in
 * declaration order, stops at the first one missing and throws a NullPointerException naming it.
 * When every lookup succeeds, the views go to the private constructor, and the resulting binding
 * exposes them as final public fields. Callers read the views through those fields and the root
 * through getRoot or getRootLayout; the binding holds no other state.
 */
package com.dorrotro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.android.common.R;

import androidx.viewbinding.ViewBindings;

/**
 * The authorize and decline controls are RelativeLayout containers rather than Button widgets, so
 * click handling and their text and icons are reached through the separate TextView and ImageView
 * fields.
 */
public final class NnlConfirmationLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout authorizeButton;

  @NonNull
  public final TextView confirmationSubTitle;

  @NonNull
  public final TextView confirmationTitle;

  @NonNull
  public final RelativeLayout declineButton;

  @NonNull
  public final LinearLayout dialogHeader;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivConfirmStart;

  @NonNull
  public final TextView tvAuthorizeText;

  @NonNull
  public final TextView tvCancelText;

  /**
   * Called only from bind, after each of the eleven lookups returned a non-null view.
   */
  private NnlConfirmationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout authorizeButton, @NonNull TextView confirmationSubTitle,
      @NonNull TextView confirmationTitle, @NonNull RelativeLayout declineButton,
      @NonNull LinearLayout dialogHeader, @NonNull TextView dialogTitle,
      @NonNull ImageView imageContent, @NonNull ImageView ivConfirm,
      @NonNull ImageView ivConfirmStart, @NonNull TextView tvAuthorizeText,
      @NonNull TextView tvCancelText) {
    this.rootView = rootView;
    this.authorizeButton = authorizeButton;
    this.confirmationSubTitle = confirmationSubTitle;
    this.confirmationTitle = confirmationTitle;
    this.declineButton = declineButton;
    this.dialogHeader = dialogHeader;
    this.dialogTitle = dialogTitle;
    this.imageContent = imageContent;
    this.ivConfirm = ivConfirm;
    this.ivConfirmStart = ivConfirmStart;
    this.tvAuthorizeText = tvAuthorizeText;
    this.tvCancelText = tvCancelText;
  }

  /**
   * Delegates to getRootLayout, so both methods return the same LinearLayout.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static NnlConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the view is added with
   * parent.addView.
   */
  @NonNull
  public static NnlConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's own root instead
    // of parent, which is what bind expects.
    View root = inflater.inflate(R.layout.nnl_confirmation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlConfirmationLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and the first null one exits the block. For example, if
    // only iv_confirm were missing, the first seven lookups succeed, id ends as R.id.iv_confirm,
    // and the last three lookups never run.
    missingId: {
      id = R.id.authorize_button;
      RelativeLayout authorizeButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (authorizeButton == null) {
        break missingId;
      }

      id = R.id.confirmation_sub_title;
      TextView confirmationSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmationSubTitle == null) {
        break missingId;
      }

      id = R.id.confirmation_title;
      TextView confirmationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitle == null) {
        break missingId;
      }

      // The same R.id.decline_button is cast to ImageView in NnlTryFidoLayoutBinding; each binding
      // casts according to its own layout, so changing the view type here requires changing the
      // XML too.
      id = R.id.decline_button;
      RelativeLayout declineButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      LinearLayout dialogHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.image_content;
      ImageView imageContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_confirm_start;
      ImageView ivConfirmStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmStart == null) {
        break missingId;
      }

      id = R.id.tv_authorize_text;
      TextView tvAuthorizeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeText == null) {
        break missingId;
      }

      id = R.id.tv_cancel_text;
      TextView tvCancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; otherwise a
      // ClassCastException is thrown after all lookups have passed.
      return new NnlConfirmationLayoutBinding((LinearLayout) rootView, authorizeButton,
          confirmationSubTitle, confirmationTitle, declineButton, dialogHeader, dialogTitle,
          imageContent, ivConfirm, ivConfirmStart, tvAuthorizeText, tvCancelText);
    }
    // The resource name makes the message readable; the raw id alone would be an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
