/*
 * Typed handle on the back button of activity_how_to_user_track_loc. Both inflate overloads end in
 * bind. bind searches below the root for backbtn and builds the binding with the root, which must
 * be a LinearLayout because of the cast. A missing backbtn raises NullPointerException carrying
 * the resource name, so a wrong layout fails as soon as it is bound.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

/**
 * View binding for activity_how_to_user_track_loc.
 */
public final class ActivityHowToUserTrackLocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backbtn;

  private ActivityHowToUserTrackLocBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backbtn) {
    this.rootView = rootView;
    this.backbtn = backbtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowToUserTrackLocBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToUserTrackLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the explicit addView below attaches only when asked, and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_how_to_user_track_loc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToUserTrackLocBinding bind(@NonNull View rootView) {
    int id;
    // Leaving by break means backbtn was missing; the only other exit is the return.
    missingId: {
      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      return new ActivityHowToUserTrackLocBinding((LinearLayout) rootView, backbtn);
    }
    // For example "com.torrotia.calleridtracker:id/backbtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
