/*
 * Builds and binds the view tree of the nnl_asmsdk_cor_conf_confirmation_layout resource. The
 * inflate overloads create the views and pass the root to bind, which looks up six child views by
 * id and hands them to the private constructor. The caller gets either a binding with every field
 * set or a NullPointerException naming the first id that could not be found. The binding only
 * holds view references and keeps no other state.
 */
package com.dorrotro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.android.common.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so each field has passed that
 * method's null checks.
 */
public final class NnlAsmsdkCorConfConfirmationLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button asmPresenceAuthorizeButton;

  @NonNull
  public final Button asmPresenceDeclineButton;

  @NonNull
  public final TextView asmPresenceTextView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ScrollView extScrollView;

  @NonNull
  public final ImageView transactionContent;

  /**
   * Reached only after all six lookups succeeded, so none of the arguments is null.
   */
  private NnlAsmsdkCorConfConfirmationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button asmPresenceAuthorizeButton, @NonNull Button asmPresenceDeclineButton,
      @NonNull TextView asmPresenceTextView, @NonNull LinearLayout buttonsContainer,
      @NonNull ScrollView extScrollView, @NonNull ImageView transactionContent) {
    this.rootView = rootView;
    this.asmPresenceAuthorizeButton = asmPresenceAuthorizeButton;
    this.asmPresenceDeclineButton = asmPresenceDeclineButton;
    this.asmPresenceTextView = asmPresenceTextView;
    this.buttonsContainer = buttonsContainer;
    this.extScrollView = extScrollView;
    this.transactionContent = transactionContent;
  }

  /**
   * Returns the same object as getRootLayout, typed as a plain View for code that needs only the
   * generic root.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is attached nowhere.
   */
  @NonNull
  public static NnlAsmsdkCorConfConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static NnlAsmsdkCorConfConfirmationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets parent supply layout parameters while bind
    // still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.nnl_asmsdk_cor_conf_confirmation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlAsmsdkCorConfConfirmationLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding its own id, and the return
    // inside is reached only when all six views exist. For example, if the decline button is
    // absent, id is R.id.asm_presence_decline_button and the four later lookups never run.
    missingId: {
      id = R.id.asm_presence_authorize_button;
      Button asmPresenceAuthorizeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (asmPresenceAuthorizeButton == null) {
        break missingId;
      }

      id = R.id.asm_presence_decline_button;
      Button asmPresenceDeclineButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (asmPresenceDeclineButton == null) {
        break missingId;
      }

      id = R.id.asm_presence_text_view;
      TextView asmPresenceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (asmPresenceTextView == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.ext_scroll_view;
      ScrollView extScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (extScrollView == null) {
        break missingId;
      }

      id = R.id.transaction_content;
      ImageView transactionContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transactionContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new NnlAsmsdkCorConfConfirmationLayoutBinding((RelativeLayout) rootView,
          asmPresenceAuthorizeButton, asmPresenceDeclineButton, asmPresenceTextView,
          buttonsContainer, extScrollView, transactionContent);
    }
    // Converts the numeric id into its full resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
