/*
 * Gives typed access to the views in the activity_drawer_items layout: a toolbar, a back image and
 * a set of LinearLayout items. inflate creates the layout and passes its root to bind. bind looks
 * up each required id in turn and either builds the binding through the private constructor or
 * throws an exception naming the first id it could not find. The root must itself be a
 * LinearLayout, since bind casts it just before construction.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class ActivityDrawerItemsBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field was found beneath this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backbutton;

  @NonNull
  public final LinearLayout changelanguage;

  @NonNull
  public final LinearLayout donttouchmyphone;

  @NonNull
  public final LinearLayout livelocation;

  @NonNull
  public final LinearLayout numbersearch;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final LinearLayout rateUs;

  @NonNull
  public final LinearLayout searchfriend;

  @NonNull
  public final LinearLayout searchmylocation;

  /**
   * Typed as the androidx appcompat Toolbar, so the layout view with this id must be that class or
   * a subclass. A platform android.widget.Toolbar would fail the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout unplugcharger;

  /**
   * Called only from bind, once every view is known to exist. Most parameters are LinearLayout, so
   * arguments in the wrong position would still compile and silently bind the wrong items.
   */
  private ActivityDrawerItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backbutton,
      @NonNull LinearLayout changelanguage, @NonNull LinearLayout donttouchmyphone,
      @NonNull LinearLayout livelocation, @NonNull LinearLayout numbersearch,
      @NonNull LinearLayout privacyPolicy, @NonNull LinearLayout profile,
      @NonNull LinearLayout rateUs, @NonNull LinearLayout searchfriend,
      @NonNull LinearLayout searchmylocation, @NonNull Toolbar toolbar,
      @NonNull LinearLayout unplugcharger) {
    this.rootView = rootView;
    this.backbutton = backbutton;
    this.changelanguage = changelanguage;
    this.donttouchmyphone = donttouchmyphone;
    this.livelocation = livelocation;
    this.numbersearch = numbersearch;
    this.privacyPolicy = privacyPolicy;
    this.profile = profile;
    this.rateUs = rateUs;
    this.searchfriend = searchfriend;
    this.searchmylocation = searchmylocation;
    this.toolbar = toolbar;
    this.unplugcharger = unplugcharger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach off and adding the root by hand means the binding always wraps the
   * inflated root, while the parent still supplies its layout params. Passing true requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityDrawerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drawer_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawerItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to report that id.
    int id;
    // Lookups run in field order, and a break leaves id at the id just tried. For example, when
    // changelanguage is missing, id equals R.id.changelanguage, and the code after the block turns
    // it into a resource name for the exception.
    missingId: {
      id = R.id.backbutton;
      ImageView backbutton = ViewBindings.findChildViewById(rootView, id);
      if (backbutton == null) {
        break missingId;
      }

      id = R.id.changelanguage;
      LinearLayout changelanguage = ViewBindings.findChildViewById(rootView, id);
      if (changelanguage == null) {
        break missingId;
      }

      id = R.id.donttouchmyphone;
      LinearLayout donttouchmyphone = ViewBindings.findChildViewById(rootView, id);
      if (donttouchmyphone == null) {
        break missingId;
      }

      id = R.id.livelocation;
      LinearLayout livelocation = ViewBindings.findChildViewById(rootView, id);
      if (livelocation == null) {
        break missingId;
      }

      id = R.id.numbersearch;
      LinearLayout numbersearch = ViewBindings.findChildViewById(rootView, id);
      if (numbersearch == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      LinearLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.profile;
      LinearLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.rateUs;
      LinearLayout rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.searchfriend;
      LinearLayout searchfriend = ViewBindings.findChildViewById(rootView, id);
      if (searchfriend == null) {
        break missingId;
      }

      id = R.id.searchmylocation;
      LinearLayout searchmylocation = ViewBindings.findChildViewById(rootView, id);
      if (searchmylocation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unplugcharger;
      LinearLayout unplugcharger = ViewBindings.findChildViewById(rootView, id);
      if (unplugcharger == null) {
        break missingId;
      }

      // The cast of the root happens only here, after all lookups, so a root that is not a
      // LinearLayout passes every lookup and then fails with ClassCastException.
      return new ActivityDrawerItemsBinding((LinearLayout) rootView, backbutton, changelanguage,
          donttouchmyphone, livelocation, numbersearch, privacyPolicy, profile, rateUs,
          searchfriend, searchmylocation, toolbar, unplugcharger);
    }
    // Reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
