/*
 * Gives typed access to the views of the fab_layout_new layout, so callers need no casts or id
 * lookups of their own. Both inflate overloads build the view tree and pass its root to bind. bind
 * fetches eleven child views by id in declaration order and stops at the first one that is absent;
 * when all are found, it hands them with the root to the private constructor. Because instances
 * come only from bind, every public field is non-null once an object exists. getRoot returns the
 * same view that bind received.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrotia.calleridtracker.R;

public final class FabLayoutNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton fab2;

  @NonNull
  public final LinearLayout fab2Layout;

  @NonNull
  public final TextView fab2Tv;

  @NonNull
  public final FloatingActionButton fab3;

  @NonNull
  public final LinearLayout fab3Layout;

  @NonNull
  public final TextView fab3Tv;

  @NonNull
  public final FloatingActionButton fab4;

  @NonNull
  public final ImageView myLocationFab;

  @NonNull
  public final ImageView navigate;

  /**
   * Typed as plain View, so a view of any class declared under this id is accepted.
   */
  @NonNull
  public final View overlay;

  private FabLayoutNewBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull FloatingActionButton fab2, @NonNull LinearLayout fab2Layout,
      @NonNull TextView fab2Tv, @NonNull FloatingActionButton fab3,
      @NonNull LinearLayout fab3Layout, @NonNull TextView fab3Tv,
      @NonNull FloatingActionButton fab4, @NonNull ImageView myLocationFab,
      @NonNull ImageView navigate, @NonNull View overlay) {
    this.rootView = rootView;
    this.fab = fab;
    this.fab2 = fab2;
    this.fab2Layout = fab2Layout;
    this.fab2Tv = fab2Tv;
    this.fab3 = fab3;
    this.fab3Layout = fab3Layout;
    this.fab3Tv = fab3Tv;
    this.fab4 = fab4;
    this.myLocationFab = myLocationFab;
    this.navigate = navigate;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout params from a container and
    // is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the layout's own root rather than the parent; a
    // given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fab_layout_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabLayoutNewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fab;
      // The search runs beneath rootView, one id at a time in field order, so if both fab and fab3
      // were absent the message would name fab only.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab2;
      FloatingActionButton fab2 = ViewBindings.findChildViewById(rootView, id);
      if (fab2 == null) {
        break missingId;
      }

      id = R.id.fab2_layout;
      LinearLayout fab2Layout = ViewBindings.findChildViewById(rootView, id);
      if (fab2Layout == null) {
        break missingId;
      }

      id = R.id.fab2_tv;
      TextView fab2Tv = ViewBindings.findChildViewById(rootView, id);
      if (fab2Tv == null) {
        break missingId;
      }

      id = R.id.fab3;
      FloatingActionButton fab3 = ViewBindings.findChildViewById(rootView, id);
      if (fab3 == null) {
        break missingId;
      }

      id = R.id.fab3_layout;
      LinearLayout fab3Layout = ViewBindings.findChildViewById(rootView, id);
      if (fab3Layout == null) {
        break missingId;
      }

      id = R.id.fab3_tv;
      TextView fab3Tv = ViewBindings.findChildViewById(rootView, id);
      if (fab3Tv == null) {
        break missingId;
      }

      id = R.id.fab4;
      FloatingActionButton fab4 = ViewBindings.findChildViewById(rootView, id);
      if (fab4 == null) {
        break missingId;
      }

      id = R.id.myLocationFab;
      ImageView myLocationFab = ViewBindings.findChildViewById(rootView, id);
      if (myLocationFab == null) {
        break missingId;
      }

      id = R.id.navigate;
      ImageView navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root class throws
      // ClassCastException here instead of the missing-view error.
      return new FabLayoutNewBinding((RelativeLayout) rootView, fab, fab2, fab2Layout, fab2Tv,
          fab3, fab3Layout, fab3Tv, fab4, myLocationFab, navigate, overlay);
    }
    // This is reached only through a break, so id still holds the lookup that failed;
    // getResourceName turns that number into its package:type/entry name to make the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null upholds the non-null contract on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
