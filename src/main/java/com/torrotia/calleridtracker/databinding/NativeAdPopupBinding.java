/*
 * Binds the native_ad_popup layout: a LinearLayout root holding two TextViews, cancelAction and
 * exitApp. Either inflate overload ends in bind, which finds both text views by id and throws if
 * one is missing, so callers get both views or an exception.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class NativeAdPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final TextView exitApp;

  private NativeAdPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelAction,
      @NonNull TextView exitApp) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.exitApp = exitApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach false returns the layout root, not parent, so bind receives the right
    // view; attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.native_ad_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field cancelAction is looked up under the id cancel_action; id is set before each
      // lookup, so the throw below reports whichever view was missing first.
      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.exitApp;
      TextView exitApp = ViewBindings.findChildViewById(rootView, id);
      if (exitApp == null) {
        break missingId;
      }

      return new NativeAdPopupBinding((LinearLayout) rootView, cancelAction, exitApp);
    }
    // getResourceName gives the readable name of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
