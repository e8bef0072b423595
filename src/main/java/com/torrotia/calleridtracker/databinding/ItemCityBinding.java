/*
 * Binds the item_city layout, a RelativeLayout holding the TextViews tvCityName and tvDialCode.
 * Both inflate overloads feed bind, which fetches the two views by id and either builds the
 * binding or throws with the name of the first one it could not find.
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

public final class ItemCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvDialCode;

  /**
   * Private, so bind is the only way to create an instance, which keeps all three references
   * non-null.
   */
  private ItemCityBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCityName,
      @NonNull TextView tvDialCode) {
    this.rootView = rootView;
    this.tvCityName = tvCityName;
    this.tvDialCode = tvDialCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tvCityName;
      // tvCityName is resolved first, so a layout missing both text views reports tvCityName.
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvDialCode;
      TextView tvDialCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDialCode == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root class fails this cast with
      // ClassCastException.
      return new ItemCityBinding((RelativeLayout) rootView, tvCityName, tvDialCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resolved resource name signals a layout without a
    // required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
