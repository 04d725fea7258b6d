/*
 * Binds the nnl_pending_auth_item layout: inflate builds the item's view tree, and bind pulls out
 * the approve and reject buttons and the remaining-time, status-code and title texts under a
 * RelativeLayout root. A binding is returned only when all five children are found; otherwise bind
 * throws and no binding is produced.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk_plus.R;

import androidx.viewbinding.ViewBindings;

public final class NnlPendingAuthItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button approveButton;

  @NonNull
  public final Button rejectButton;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final TextView statusCode;

  @NonNull
  public final TextView title;

  private NnlPendingAuthItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button approveButton, @NonNull Button rejectButton,
      @NonNull TextView remainingTime, @NonNull TextView statusCode, @NonNull TextView title) {
    this.rootView = rootView;
    this.approveButton = approveButton;
    this.rejectButton = rejectButton;
    this.remainingTime = remainingTime;
    this.statusCode = statusCode;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlPendingAuthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlPendingAuthItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the inflated item is attached by the addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.nnl_pending_auth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlPendingAuthItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set;
    // a full pass returns from inside the block, so the code after it runs only on a miss.
    missingId: {
      id = R.id.approve_button;
      Button approveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.reject_button;
      Button rejectButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.remaining_time;
      TextView remainingTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.status_code;
      TextView statusCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusCode == null) {
        break missingId;
      }

      // title is checked last, so a missing title is reported only when every earlier child was
      // found.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NnlPendingAuthItemBinding((RelativeLayout) rootView, approveButton, rejectButton,
          remainingTime, statusCode, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
