/*
 * Inflates and binds the nnl_select_from_dialog_layout resource, a RelativeLayout with a header
 * text, a header container and a ListView. The inflate overloads pass the inflated root to bind,
 * which requires all three children and throws a NullPointerException naming the first one that is
 * missing. The ListView field is how callers attach an adapter of rows, which
 * NnlSelectFromDialogListItemBinding can supply.
 */
package com.dorrotro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.android.common.R;

import androidx.viewbinding.ViewBindings;

/**
 * Created only through bind, so each public field is non-null once a caller holds an instance.
 */
public final class NnlSelectFromDialogLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogHeaderText;

  @NonNull
  public final ListView dialogListView;

  @NonNull
  public final LinearLayout lytHeader;

  private NnlSelectFromDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogHeaderText, @NonNull ListView dialogListView,
      @NonNull LinearLayout lytHeader) {
    this.rootView = rootView;
    this.dialogHeaderText = dialogHeaderText;
    this.dialogListView = dialogListView;
    this.lytHeader = lytHeader;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static NnlSelectFromDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails at parent.addView with a
   * NullPointerException.
   */
  @NonNull
  public static NnlSelectFromDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so that the returned root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.nnl_select_from_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlSelectFromDialogLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If dialogHeaderText is found but dialogListView is not, the block exits with id equal to
    // R.id.dialogListView and lytHeader is never looked up.
    missingId: {
      id = R.id.dialogHeaderText;
      TextView dialogHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderText == null) {
        break missingId;
      }

      id = R.id.dialogListView;
      ListView dialogListView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (dialogListView == null) {
        break missingId;
      }

      id = R.id.lytHeader;
      LinearLayout lytHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytHeader == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new NnlSelectFromDialogLayoutBinding((RelativeLayout) rootView, dialogHeaderText,
          dialogListView, lytHeader);
    }
    // The full resource name is placed in the message so the failure points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
