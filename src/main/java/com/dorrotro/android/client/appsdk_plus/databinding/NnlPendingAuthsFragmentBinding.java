/*
 * Binds the nnl_pending_auths_fragment layout, a LinearLayout root holding the empty_text TextView
 * and the pending_auths_list RecyclerView. inflate builds the tree and calls bind, which requires
 * both children and otherwise throws with the missing id's name.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.android.client.appsdk_plus.R;

import androidx.viewbinding.ViewBindings;

public final class NnlPendingAuthsFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * Bound as a RecyclerView; bind casts the view found under pending_auths_list, so another view
   * type there raises ClassCastException.
   */
  @NonNull
  public final RecyclerView pendingAuthsList;

  private NnlPendingAuthsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyText, @NonNull RecyclerView pendingAuthsList) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.pendingAuthsList = pendingAuthsList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlPendingAuthsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlPendingAuthsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the addView below is the single attach point; a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.nnl_pending_auths_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlPendingAuthsFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    // empty_text is checked before pending_auths_list, so when both are missing the message names
    // empty_text.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.pending_auths_list;
      RecyclerView pendingAuthsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pendingAuthsList == null) {
        break missingId;
      }

      return new NnlPendingAuthsFragmentBinding((LinearLayout) rootView, emptyText,
          pendingAuthsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
