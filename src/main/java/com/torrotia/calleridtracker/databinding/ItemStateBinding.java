/*
 * Binds the item_state layout: two TextViews, stateCodeTextView and stateNameTextView, inside a
 * RelativeLayout root. inflate produces the tree and calls bind, which looks up both ids in turn
 * and returns a binding only when both views exist; otherwise it throws with the resource name of
 * the first one missing.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class ItemStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView stateCodeTextView;

  @NonNull
  public final TextView stateNameTextView;

  /**
   * Private constructor: instances come only from bind, so both text view fields are always
   * non-null.
   */
  private ItemStateBinding(@NonNull RelativeLayout rootView, @NonNull TextView stateCodeTextView,
      @NonNull TextView stateNameTextView) {
    this.rootView = rootView;
    this.stateCodeTextView = stateCodeTextView;
    this.stateNameTextView = stateNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; a supplied parent only affects its
    // layout params.
    View root = inflater.inflate(R.layout.item_state, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.stateCodeTextView;
      // stateCodeTextView is checked first, so it is the one named when both views are missing.
      TextView stateCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateCodeTextView == null) {
        break missingId;
      }

      id = R.id.stateNameTextView;
      TextView stateNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateNameTextView == null) {
        break missingId;
      }

      // Expects a RelativeLayout root; another root class throws ClassCastException here.
      return new ItemStateBinding((RelativeLayout) rootView, stateCodeTextView, stateNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
