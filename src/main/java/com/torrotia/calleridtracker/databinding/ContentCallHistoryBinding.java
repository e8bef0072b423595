/*
 * Binds the content_call_history layout: a RelativeLayout root holding a list, a progress bar, an
 * overlay view, a text view and an included ad layout bound as AdviewLayoutBinding. bind checks
 * each child in turn and stops at the first one it cannot find, so the exception names only that
 * id even when several are missing. The inflate overloads inflate the layout and pass its root to
 * bind.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class ContentCallHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the view with id adLay, so that view's own children are reached through
   * this field.
   */
  @NonNull
  public final AdviewLayoutBinding adLay;

  @NonNull
  public final ProgressBar avloadingIndicatorView;

  @NonNull
  public final ListView callhistoryLv;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView txtadinfo;

  private ContentCallHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AdviewLayoutBinding adLay, @NonNull ProgressBar avloadingIndicatorView,
      @NonNull ListView callhistoryLv, @NonNull View overlay, @NonNull TextView txtadinfo) {
    this.rootView = rootView;
    this.adLay = adLay;
    this.avloadingIndicatorView = avloadingIndicatorView;
    this.callhistoryLv = callhistoryLv;
    this.overlay = overlay;
    this.txtadinfo = txtadinfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCallHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.adLay;
      View adLay = ViewBindings.findChildViewById(rootView, id);
      if (adLay == null) {
        break missingId;
      }
      // adLay is bound before the remaining lookups, so anything AdviewLayoutBinding.bind throws
      // leaves this method before avloadingIndicatorView is checked.
      AdviewLayoutBinding binding_adLay = AdviewLayoutBinding.bind(adLay);

      id = R.id.avloadingIndicatorView;
      ProgressBar avloadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (avloadingIndicatorView == null) {
        break missingId;
      }

      // The layout id callhistory_lv maps to the field callhistoryLv, so error messages show the
      // underscored name.
      id = R.id.callhistory_lv;
      ListView callhistoryLv = ViewBindings.findChildViewById(rootView, id);
      if (callhistoryLv == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.txtadinfo;
      TextView txtadinfo = ViewBindings.findChildViewById(rootView, id);
      if (txtadinfo == null) {
        break missingId;
      }

      return new ContentCallHistoryBinding((RelativeLayout) rootView, binding_adLay,
          avloadingIndicatorView, callhistoryLv, overlay, txtadinfo);
    }
    // Example: if both callhistory_lv and overlay are absent, id still holds the callhistory_lv
    // constant, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
