/*
 * Binds the fido_modality_item layout: inflate builds the view tree from the resource, and bind
 * fetches six required children (a button, a container LinearLayout, two ImageViews, a Switch and
 * a title TextView) and wraps them with the root LinearLayout. Instances exist only through bind,
 * so every public field is non-null in any binding that is returned. The two inflate overloads
 * differ only in whether a parent supplies layout parameters and receives the item.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk_plus.R;

import androidx.viewbinding.ViewBindings;

public final class FidoModalityItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGenericRegister;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView ivAddMethod;

  @NonNull
  public final ImageView ivModalityIcon;

  @NonNull
  public final Switch switchBtnRegDereg;

  @NonNull
  public final TextView tvModalityTitle;

  /**
   * Private constructor; the fields are final and set once here, so they point at the same views
   * for the binding's whole lifetime.
   */
  private FidoModalityItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGenericRegister, @NonNull LinearLayout itemContainer,
      @NonNull ImageView ivAddMethod, @NonNull ImageView ivModalityIcon,
      @NonNull Switch switchBtnRegDereg, @NonNull TextView tvModalityTitle) {
    this.rootView = rootView;
    this.btnGenericRegister = btnGenericRegister;
    this.itemContainer = itemContainer;
    this.ivAddMethod = ivAddMethod;
    this.ivModalityIcon = ivModalityIcon;
    this.switchBtnRegDereg = switchBtnRegDereg;
    this.tvModalityTitle = tvModalityTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FidoModalityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FidoModalityItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and the
    // explicit addView below is the one place the item is attached; passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fido_modality_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FidoModalityItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the block exits on the first null, so if several children
    // are missing, only the first in this order, starting with btn_generic_register, is reported.
    missingId: {
      id = R.id.btn_generic_register;
      Button btnGenericRegister = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGenericRegister == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.iv_add_method;
      ImageView ivAddMethod = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddMethod == null) {
        break missingId;
      }

      id = R.id.iv_modality_icon;
      ImageView ivModalityIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModalityIcon == null) {
        break missingId;
      }

      id = R.id.switch_btn_reg_dereg;
      Switch switchBtnRegDereg = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchBtnRegDereg == null) {
        break missingId;
      }

      id = R.id.tv_modality_title;
      TextView tvModalityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModalityTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new FidoModalityItemBinding((LinearLayout) rootView, btnGenericRegister, itemContainer,
          ivAddMethod, ivModalityIcon, switchBtnRegDereg, tvModalityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
