/*
 * Wraps the tracking_marker layout, whose RelativeLayout root is the only view it references, so
 * the binding holds nothing but that root. Both inflate overloads lead into bind, which checks for
 * null and casts.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrotia.calleridtracker.R;

public final class TrackingMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TrackingMarkerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only when asked. parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.tracking_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingMarkerBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch rootView before the cast. Casting null
    // succeeds, so without this check a null would yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TrackingMarkerBinding((RelativeLayout) rootView);
  }
}
