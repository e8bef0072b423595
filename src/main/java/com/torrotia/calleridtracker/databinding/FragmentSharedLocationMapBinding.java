/*
 * Gives typed access to the fragment_shared_location_map layout: a TextView named locationnotfound
 * and a MapView under a ConstraintLayout root. Inflation routes into bind, which finds each view
 * by id in that order. It constructs the binding only when both views exist, and otherwise throws
 * with the resource name of the missing id.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.torrotia.calleridtracker.R;

public final class FragmentSharedLocationMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView locationnotfound;

  /**
   * Only the reference is stored; no code here calls any method on the map view.
   */
  @NonNull
  public final MapView mapView;

  private FragmentSharedLocationMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView locationnotfound, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.locationnotfound = locationnotfound;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached on purpose and added with addView only on request; that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shared_location_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedLocationMapBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.locationnotfound;
      TextView locationnotfound = ViewBindings.findChildViewById(rootView, id);
      if (locationnotfound == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The map is looked up second, so if locationnotfound was already missing, this line is
      // never reached.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new FragmentSharedLocationMapBinding((ConstraintLayout) rootView, locationnotfound,
          mapView);
    }
    // id is whichever lookup failed, for example R.id.mapView when only the map is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
