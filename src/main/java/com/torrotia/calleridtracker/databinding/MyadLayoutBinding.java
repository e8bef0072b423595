/*
 * Gives typed access to the myad_layout tree: a ScrollView root holding a LinearLayout, a Button
 * and a FrameLayout, each found by id. The inflate overloads build the tree and pass its root to
 * bind, which checks the three views in order and builds the binding only when all of them are
 * present. bind can also wrap a tree inflated elsewhere.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class MyadLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout adIConInsta;

  @NonNull
  public final Button installInsta;

  @NonNull
  public final FrameLayout installSimPhoneDetails;

  private MyadLayoutBinding(@NonNull ScrollView rootView, @NonNull LinearLayout adIConInsta,
      @NonNull Button installInsta, @NonNull FrameLayout installSimPhoneDetails) {
    this.rootView = rootView;
    this.adIConInsta = adIConInsta;
    this.installInsta = installInsta;
    this.installSimPhoneDetails = installSimPhoneDetails;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the layout root itself rather than parent, which bind
    // expects; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.myad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at that view's id, so the first
    // view missing in the order adIConInsta, installInsta, installSimPhoneDetails is the one
    // reported.
    missingId: {
      id = R.id.adIConInsta;
      LinearLayout adIConInsta = ViewBindings.findChildViewById(rootView, id);
      if (adIConInsta == null) {
        break missingId;
      }

      id = R.id.installInsta;
      Button installInsta = ViewBindings.findChildViewById(rootView, id);
      if (installInsta == null) {
        break missingId;
      }

      id = R.id.installSimPhoneDetails;
      FrameLayout installSimPhoneDetails = ViewBindings.findChildViewById(rootView, id);
      if (installSimPhoneDetails == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException even when all
      // three children were found.
      return new MyadLayoutBinding((ScrollView) rootView, adIConInsta, installInsta,
          installSimPhoneDetails);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
