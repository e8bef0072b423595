/*
 * Binds the content_location_provider layout: a RelativeLayout root with six text views, an image
 * view, a nested RelativeLayout, three floating action buttons and a nested AdviewLayoutBinding.
 * bind finds the twelve children one after another and builds the binding only once each is
 * present. The first lookup that returns null ends the block, and the exception then names that
 * child's id. Both inflate overloads inflate the layout and hand its root to bind.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrotia.calleridtracker.R;

public final class ContentLocationProviderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView NameTv;

  @NonNull
  public final AdviewLayoutBinding adLay;

  @NonNull
  public final FloatingActionButton callBtn;

  @NonNull
  public final ImageView contactImgV;

  @NonNull
  public final TextView exclamationMark;

  /**
   * A RelativeLayout found inside the root, distinct from the root itself.
   */
  @NonNull
  public final RelativeLayout headingLayout;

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
  public final TextView txtadinfo;

  /**
   * The three FloatingActionButtons share a type, as do the six TextViews, so arguments swapped
   * within a group still compile and bind the wrong views; the order here must match the call at
   * the end of bind.
   */
  private ContentLocationProviderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView NameTv, @NonNull AdviewLayoutBinding adLay,
      @NonNull FloatingActionButton callBtn, @NonNull ImageView contactImgV,
      @NonNull TextView exclamationMark, @NonNull RelativeLayout headingLayout,
      @NonNull TextView locatioTv, @NonNull TextView phonenumberTv, @NonNull TextView providerTv,
      @NonNull FloatingActionButton shareBtn, @NonNull FloatingActionButton smsBtn,
      @NonNull TextView txtadinfo) {
    this.rootView = rootView;
    this.NameTv = NameTv;
    this.adLay = adLay;
    this.callBtn = callBtn;
    this.contactImgV = contactImgV;
    this.exclamationMark = exclamationMark;
    this.headingLayout = headingLayout;
    this.locatioTv = locatioTv;
    this.phonenumberTv = phonenumberTv;
    this.providerTv = providerTv;
    this.shareBtn = shareBtn;
    this.smsBtn = smsBtn;
    this.txtadinfo = txtadinfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLocationProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLocationProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; passing parent lets the inflater use it for the root's layout parameters.
    View root = inflater.inflate(R.layout.content_location_provider, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLocationProviderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The lookups follow ASCII order of the field names, where uppercase sorts before lowercase,
      // so NameTv is checked before adLay.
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
      // The nested binding is made as soon as adLay is found, so an exception from
      // AdviewLayoutBinding.bind leaves before callBtn is checked.
      AdviewLayoutBinding binding_adLay = AdviewLayoutBinding.bind(adLay);

      id = R.id.callBtn;
      FloatingActionButton callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.contactImgV;
      ImageView contactImgV = ViewBindings.findChildViewById(rootView, id);
      if (contactImgV == null) {
        break missingId;
      }

      id = R.id.exclamationMark;
      TextView exclamationMark = ViewBindings.findChildViewById(rootView, id);
      if (exclamationMark == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      // findChildViewById returns its result unchecked, so a view with this id that is not a
      // RelativeLayout throws ClassCastException at this assignment instead of breaking out.
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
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

      // shareBtn and smsBtn are looked up in that order ('h' sorts before 'm'), so if both are
      // missing the message names shareBtn.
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

      id = R.id.txtadinfo;
      TextView txtadinfo = ViewBindings.findChildViewById(rootView, id);
      if (txtadinfo == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast needs the root itself to be a RelativeLayout.
      return new ContentLocationProviderBinding((RelativeLayout) rootView, NameTv, binding_adLay,
          callBtn, contactImgV, exclamationMark, headingLayout, locatioTv, phonenumberTv,
          providerTv, shareBtn, smsBtn, txtadinfo);
    }
    // id holds the failed lookup's id. For example, a missing smsBtn gives "Missing required view
    // with ID: com.torrotia.calleridtracker:id/smsBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
