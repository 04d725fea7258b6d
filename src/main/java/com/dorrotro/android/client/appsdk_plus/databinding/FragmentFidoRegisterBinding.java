/*
 * Binds the fragment_fido_register layout, whose root is a ScrollView holding one required
 * LinearLayout, ll_list; inflate builds the tree and hands it to bind, which checks for that child
 * and wraps both views.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk_plus.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFidoRegisterBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llList;

  private FragmentFidoRegisterBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llList) {
    this.rootView = rootView;
    this.llList = llList;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFidoRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFidoRegisterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches; attachment happens only
    // through the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fido_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFidoRegisterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_list;
      LinearLayout llList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      return new FragmentFidoRegisterBinding((ScrollView) rootView, llList);
    }
    // Reached only by the break, so id holds ll_list's id; getResourceName turns it into a name of
    // the form package:id/ll_list for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
