/*
 * Binds the nnl_appsdk_list_fragment layout, whose root is a RelativeLayout: bind collects the
 * remove-all button, the emptylvTokens text, the ll_tokens RecyclerView, the top LinearLayout and
 * the title text, and inflate builds the tree before delegating to bind. Every field is final and
 * non-null in any returned binding, because a missing child stops bind with an exception that
 * names its id.
 */
package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.android.client.appsdk_plus.R;

import androidx.viewbinding.ViewBindings;

public final class NnlAppsdkListFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRemoveAll;

  @NonNull
  public final TextView emptylvTokens;

  /**
   * Typed as a RecyclerView; bind casts the view found under ll_tokens to that type, so a
   * different widget type there raises ClassCastException.
   */
  @NonNull
  public final RecyclerView llTokens;

  @NonNull
  public final LinearLayout lytTop;

  @NonNull
  public final TextView tvListTitle;

  private NnlAppsdkListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRemoveAll, @NonNull TextView emptylvTokens,
      @NonNull RecyclerView llTokens, @NonNull LinearLayout lytTop,
      @NonNull TextView tvListTitle) {
    this.rootView = rootView;
    this.btnRemoveAll = btnRemoveAll;
    this.emptylvTokens = emptylvTokens;
    this.llTokens = llTokens;
    this.lytTop = lytTop;
    this.tvListTitle = tvListTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlAppsdkListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout parameters from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlAppsdkListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nnl_appsdk_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlAppsdkListFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up ID so a missing view can be reported by name.
    int id;
    // The ids are checked in the order btnRemoveAll, emptylvTokens, ll_tokens, lyt_top,
    // tv_list_title, and only the first missing one reaches the exception.
    missingId: {
      id = R.id.btnRemoveAll;
      Button btnRemoveAll = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAll == null) {
        break missingId;
      }

      id = R.id.emptylvTokens;
      TextView emptylvTokens = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptylvTokens == null) {
        break missingId;
      }

      id = R.id.ll_tokens;
      RecyclerView llTokens = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (llTokens == null) {
        break missingId;
      }

      id = R.id.lyt_top;
      LinearLayout lytTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytTop == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      return new NnlAppsdkListFragmentBinding((RelativeLayout) rootView, btnRemoveAll,
          emptylvTokens, llTokens, lytTop, tvListTitle);
    }
    // getResourceName maps the numeric id back to its package:type/entry name so the message
    // points at the layout entry; bind throws rather than return a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
