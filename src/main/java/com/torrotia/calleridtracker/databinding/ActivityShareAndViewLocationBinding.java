/*
 * Binds the share-and-view-location screen layout to typed view references. inflate builds the
 * view tree from the layout resource and hands its root to bind. bind looks up nine required views
 * by id and stops at the first one it cannot find. On success it returns a holder whose public
 * final fields point at those views, with adLay wrapped in its own AdviewLayoutBinding and getRoot
 * returning the RelativeLayout root. A missing view becomes a NullPointerException naming its
 * resource, so a layout edit that drops or renames an id fails at bind time instead of later.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torrotia.calleridtracker.R;

public final class ActivityShareAndViewLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The included ad container is kept as its nested binding type, not as the plain View that bind
   * finds.
   */
  @NonNull
  public final AdviewLayoutBinding adLay;

  @NonNull
  public final ImageView backbtn;

  /**
   * This binding types rlhelp as an ImageView, while the unplug-charger binding types the same id
   * as a RelativeLayout, so code that touches this id must use the field type of this screen's
   * binding.
   */
  @NonNull
  public final ImageView rlhelp;

  @NonNull
  public final RelativeLayout rlswitch;

  @NonNull
  public final Switch switchtrack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView txtadinfo;

  @NonNull
  public final ViewPager viewPager;

  private ActivityShareAndViewLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull AdviewLayoutBinding adLay, @NonNull ImageView backbtn, @NonNull ImageView rlhelp,
      @NonNull RelativeLayout rlswitch, @NonNull Switch switchtrack, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout toolbar, @NonNull TextView txtadinfo, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adLay = adLay;
    this.backbtn = backbtn;
    this.rlhelp = rlhelp;
    this.rlswitch = rlswitch;
    this.switchtrack = switchtrack;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.txtadinfo = txtadinfo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareAndViewLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareAndViewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the add is done by hand below. When LayoutInflater
    // attaches by itself it returns the parent, but bind needs the inflated view. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_and_view_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareAndViewLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id still
    // names the missing view. The first absent view ends the search, and later ids are never
    // checked.
    missingId: {
      id = R.id.adLay;
      View adLay = ViewBindings.findChildViewById(rootView, id);
      if (adLay == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before backbtn and the later
      // ids are checked.
      AdviewLayoutBinding binding_adLay = AdviewLayoutBinding.bind(adLay);

      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.rlhelp;
      ImageView rlhelp = ViewBindings.findChildViewById(rootView, id);
      if (rlhelp == null) {
        break missingId;
      }

      id = R.id.rlswitch;
      RelativeLayout rlswitch = ViewBindings.findChildViewById(rootView, id);
      if (rlswitch == null) {
        break missingId;
      }

      id = R.id.switchtrack;
      Switch switchtrack = ViewBindings.findChildViewById(rootView, id);
      if (switchtrack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtadinfo;
      TextView txtadinfo = ViewBindings.findChildViewById(rootView, id);
      if (txtadinfo == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityShareAndViewLocationBinding((RelativeLayout) rootView, binding_adLay,
          backbtn, rlhelp, rlswitch, switchtrack, tabLayout, toolbar, txtadinfo, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
