/*
 * Wraps the views of the activity_location_provider layout in one object, so callers read them as
 * typed fields instead of looking each one up. inflate builds the view tree from that layout
 * resource and hands it to bind, and bind can also be called on its own for a tree that already
 * exists. bind finds every required view before the private constructor stores them, so a
 * constructed instance never holds a null field. The ConstraintLayout root stays private and is
 * reached through getRoot.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrotia.calleridtracker.R;

public final class ActivityLocationProviderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView NameTv;

  @NonNull
  public final AdviewLayoutBinding adLay;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final FloatingActionButton callBtn;

  @NonNull
  public final TextView exclamationMark;

  @NonNull
  public final TextView locatioTv;

  @NonNull
  public final TextView phonenumberTv;

  @NonNull
  public final TextView providerTv;

  @NonNull
  public final FloatingActionButton shareBtn;

  @NonNull
  public final FloatingActionButton smsBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtadinfo;

  /**
   * Several parameters share a type, such as the six TextViews, so this order must match the call
   * at the end of bind; swapping two would still compile but put the wrong view in each field.
   */
  private ActivityLocationProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView NameTv, @NonNull AdviewLayoutBinding adLay, @NonNull ImageView btnback,
      @NonNull FloatingActionButton callBtn, @NonNull TextView exclamationMark,
      @NonNull TextView locatioTv, @NonNull TextView phonenumberTv, @NonNull TextView providerTv,
      @NonNull FloatingActionButton shareBtn, @NonNull FloatingActionButton smsBtn,
      @NonNull Toolbar toolbar, @NonNull TextView txtadinfo) {
    this.rootView = rootView;
    this.NameTv = NameTv;
    this.adLay = adLay;
    this.btnback = btnback;
    this.callBtn = callBtn;
    this.exclamationMark = exclamationMark;
    this.locatioTv = locatioTv;
    this.phonenumberTv = phonenumberTv;
    this.providerTv = providerTv;
    this.shareBtn = shareBtn;
    this.smsBtn = smsBtn;
    this.toolbar = toolbar;
    this.txtadinfo = txtadinfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is left detached, and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a non-null parent only supplies layout parameters for
    // the root, and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_location_provider, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationProviderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.NameTv;
      TextView NameTv = ViewBindings.findChildViewById(rootView, id);
      if (NameTv == null) {
        break missingId;
      }

      id = R.id.adLay;
      View adLay = ViewBindings.findChildViewById(rootView, id);
      if (adLay == null) {
        break missingId;
      }
      // The included layout is bound only after its container is found, so a missing adLay is
      // reported under its own ID.
      AdviewLayoutBinding binding_adLay = AdviewLayoutBinding.bind(adLay);

      id = R.id.btnback;
      ImageView btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.callBtn;
      FloatingActionButton callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.exclamationMark;
      TextView exclamationMark = ViewBindings.findChildViewById(rootView, id);
      if (exclamationMark == null) {
        break missingId;
      }

      id = R.id.locatioTv;
      TextView locatioTv = ViewBindings.findChildViewById(rootView, id);
      if (locatioTv == null) {
        break missingId;
      }

      id = R.id.phonenumberTv;
      TextView phonenumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phonenumberTv == null) {
        break missingId;
      }

      id = R.id.providerTv;
      TextView providerTv = ViewBindings.findChildViewById(rootView, id);
      if (providerTv == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      FloatingActionButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.smsBtn;
      FloatingActionButton smsBtn = ViewBindings.findChildViewById(rootView, id);
      if (smsBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtadinfo;
      TextView txtadinfo = ViewBindings.findChildViewById(rootView, id);
      if (txtadinfo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException for any other root type.
      return new ActivityLocationProviderBinding((ConstraintLayout) rootView, NameTv,
          binding_adLay, btnback, callBtn, exclamationMark, locatioTv, phonenumberTv, providerTv,
          shareBtn, smsBtn, toolbar, txtadinfo);
    }
    // id still holds the ID of the step that failed, because every step assigns it before
    // searching; getResourceName turns it into the package:type/name form, so a missing toolbar
    // gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported here at bind time rather than at the first use of its field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
