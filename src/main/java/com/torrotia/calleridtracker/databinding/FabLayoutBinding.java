/*
 * Holds typed references to the views of the fab_layout layout: a RelativeLayout root, several
 * FloatingActionButtons, two LinearLayout rows that each pair a button with a TextView, and an
 * overlay View. A caller either inflates the layout through one of the two inflate overloads or
 * wraps an already inflated view with bind. Both paths end in bind, which looks up every child by
 * ID and fails at the first one that is absent. Once built, the instance does not change, and
 * getRoot returns the root so it can be placed in a hierarchy.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrotia.calleridtracker.R;

public final class FabLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout so
   * callers need no cast.
   */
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
  public final FloatingActionButton myLocationFab;

  @NonNull
  public final FloatingActionButton navigate;

  /**
   * Declared as a plain View, so a view of any type that carries the overlay ID satisfies the
   * lookup.
   */
  @NonNull
  public final View overlay;

  private FabLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull FloatingActionButton fab2, @NonNull LinearLayout fab2Layout,
      @NonNull TextView fab2Tv, @NonNull FloatingActionButton fab3,
      @NonNull LinearLayout fab3Layout, @NonNull TextView fab3Tv,
      @NonNull FloatingActionButton fab4, @NonNull FloatingActionButton myLocationFab,
      @NonNull FloatingActionButton navigate, @NonNull View overlay) {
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

  /**
   * With a null parent and no attaching, the inflater has no container to resolve the root's
   * layout_ attributes against.
   */
  @NonNull
  public static FabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below. Passing
    // parent still lets the inflater build matching layout params for it. When attachToParent is
    // true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required child is looked up in declaration order, and the first missing one ends the
   * search. The cast to RelativeLayout at the end needs rootView to really be one, or it throws
   * ClassCastException.
   */
  @NonNull
  public static FabLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so after a break out of the labelled block it holds the
    // ID of the first missing view. For example, if fab and fab2 are found but fab2_layout is
    // absent, id equals R.id.fab2_layout when control reaches the throw.
    missingId: {
      id = R.id.fab;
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
      FloatingActionButton myLocationFab = ViewBindings.findChildViewById(rootView, id);
      if (myLocationFab == null) {
        break missingId;
      }

      id = R.id.navigate;
      FloatingActionButton navigate = ViewBindings.findChildViewById(rootView, id);
      if (navigate == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The constructor is reached only when all eleven lookups returned non-null, which keeps the
      // @NonNull fields honest.
      return new FabLayoutBinding((RelativeLayout) rootView, fab, fab2, fab2Layout, fab2Tv, fab3,
          fab3Layout, fab3Tv, fab4, myLocationFab, navigate, overlay);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
