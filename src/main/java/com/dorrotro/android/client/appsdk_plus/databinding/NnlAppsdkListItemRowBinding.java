/*
 * Binds the nnl_appsdk_list_item_row layout: a LinearLayout root with a RelativeLayout header, an
 * expand icon, name and last-used texts, remove and rename images, and a nested LinearLayout,
 * ll_dpk_list. inflate builds the tree and passes it to bind, which finds all seven children in a
 * fixed order and wraps them, or throws naming the first absent id. The private constructor means
 * callers get instances only through bind or inflate, and the public final fields keep the views
 * found at bind time.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk_plus.R;

import androidx.viewbinding.ViewBindings;

public final class NnlAppsdkListItemRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listItemExpandIcon;

  @NonNull
  public final TextView listItemName;

  @NonNull
  public final ImageView listItemRemoveButton;

  @NonNull
  public final ImageView listItemRenameButton;

  /**
   * Bound as a LinearLayout; bind requires it to exist, so code using this field needs no null
   * check.
   */
  @NonNull
  public final LinearLayout llDpkList;

  /**
   * Typed as RelativeLayout; bind's cast fails with ClassCastException if the view under
   * ll_list_header is another widget type.
   */
  @NonNull
  public final RelativeLayout llListHeader;

  @NonNull
  public final TextView tvLastUsed;

  private NnlAppsdkListItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView listItemExpandIcon, @NonNull TextView listItemName,
      @NonNull ImageView listItemRemoveButton, @NonNull ImageView listItemRenameButton,
      @NonNull LinearLayout llDpkList, @NonNull RelativeLayout llListHeader,
      @NonNull TextView tvLastUsed) {
    this.rootView = rootView;
    this.listItemExpandIcon = listItemExpandIcon;
    this.listItemName = listItemName;
    this.listItemRemoveButton = listItemRemoveButton;
    this.listItemRenameButton = listItemRenameButton;
    this.llDpkList = llDpkList;
    this.llListHeader = llListHeader;
    this.tvLastUsed = tvLastUsed;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlAppsdkListItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlAppsdkListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, using parent only for layout parameters; when
    // attachToParent is true the view is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nnl_appsdk_list_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlAppsdkListItemRowBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    // With seven lookups, if for example list_item_name and tv_last_used were both absent, the
    // block breaks at list_item_name, the second step, and tv_last_used is never checked.
    missingId: {
      id = R.id.list_item_expand_icon;
      ImageView listItemExpandIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (listItemExpandIcon == null) {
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

      id = R.id.ll_dpk_list;
      LinearLayout llDpkList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDpkList == null) {
        break missingId;
      }

      id = R.id.ll_list_header;
      RelativeLayout llListHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llListHeader == null) {
        break missingId;
      }

      id = R.id.tv_last_used;
      TextView tvLastUsed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastUsed == null) {
        break missingId;
      }

      // The root cast to LinearLayout assumes the layout's outer view has that type; otherwise a
      // ClassCastException is thrown here.
      return new NnlAppsdkListItemRowBinding((LinearLayout) rootView, listItemExpandIcon,
          listItemName, listItemRemoveButton, listItemRenameButton, llDpkList, llListHeader,
          tvLastUsed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
