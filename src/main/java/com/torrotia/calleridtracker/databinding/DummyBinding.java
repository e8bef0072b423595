/*
 * Binds the dummy layout: a ScrollView root with ten required children, namely one Button, one
 * FrameLayout and eight LinearLayouts. inflate creates the tree and defers to bind, which finds
 * each child by id. It either builds the immutable holder through the private constructor or
 * throws naming the first missing id. Callers read children through the public final fields and
 * use getRoot() for the scrolling container.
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

public final class DummyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button adBtnMNT;

  @NonNull
  public final LinearLayout areacode;

  @NonNull
  public final LinearLayout compass;

  /**
   * Here contactProviderTv is a LinearLayout, whereas MainHeaderUserBinding declares a TextView
   * under an id of the same name. Each binding casts according to its own layout, so the two
   * fields are not interchangeable.
   */
  @NonNull
  public final LinearLayout contactProviderTv;

  @NonNull
  public final LinearLayout dontouchLay;

  /**
   * Field names drop the underscores of the ids that bind looks up. For example, fl_adplaceholder
   * becomes flAdplaceholder, search_track becomes searchTrack and track_contacts becomes
   * trackContacts, so a search for the field name alone will not find the layout id.
   */
  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final LinearLayout liveLocBtn;

  @NonNull
  public final LinearLayout searchTrack;

  @NonNull
  public final LinearLayout trackContacts;

  @NonNull
  public final LinearLayout unplugcharger;

  private DummyBinding(@NonNull ScrollView rootView, @NonNull Button adBtnMNT,
      @NonNull LinearLayout areacode, @NonNull LinearLayout compass,
      @NonNull LinearLayout contactProviderTv, @NonNull LinearLayout dontouchLay,
      @NonNull FrameLayout flAdplaceholder, @NonNull LinearLayout liveLocBtn,
      @NonNull LinearLayout searchTrack, @NonNull LinearLayout trackContacts,
      @NonNull LinearLayout unplugcharger) {
    this.rootView = rootView;
    this.adBtnMNT = adBtnMNT;
    this.areacode = areacode;
    this.compass = compass;
    this.contactProviderTv = contactProviderTv;
    this.dontouchLay = dontouchLay;
    this.flAdplaceholder = flAdplaceholder;
    this.liveLocBtn = liveLocBtn;
    this.searchTrack = searchTrack;
    this.trackContacts = trackContacts;
    this.unplugcharger = unplugcharger;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by hand after inflating with false, so bind gets the ScrollView itself.
    // If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the exception can name it.
    int id;
    // Children are checked in field order, so the first absent one decides the message. If
    // fl_adplaceholder and unplugcharger are both missing, the exception names fl_adplaceholder. A
    // child of the wrong class fails with ClassCastException at its assignment instead.
    missingId: {
      id = R.id.adBtnMNT;
      Button adBtnMNT = ViewBindings.findChildViewById(rootView, id);
      if (adBtnMNT == null) {
        break missingId;
      }

      id = R.id.areacode;
      LinearLayout areacode = ViewBindings.findChildViewById(rootView, id);
      if (areacode == null) {
        break missingId;
      }

      id = R.id.compass;
      LinearLayout compass = ViewBindings.findChildViewById(rootView, id);
      if (compass == null) {
        break missingId;
      }

      id = R.id.contactProviderTv;
      LinearLayout contactProviderTv = ViewBindings.findChildViewById(rootView, id);
      if (contactProviderTv == null) {
        break missingId;
      }

      id = R.id.dontouchLay;
      LinearLayout dontouchLay = ViewBindings.findChildViewById(rootView, id);
      if (dontouchLay == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.liveLocBtn;
      LinearLayout liveLocBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveLocBtn == null) {
        break missingId;
      }

      id = R.id.search_track;
      LinearLayout searchTrack = ViewBindings.findChildViewById(rootView, id);
      if (searchTrack == null) {
        break missingId;
      }

      id = R.id.track_contacts;
      LinearLayout trackContacts = ViewBindings.findChildViewById(rootView, id);
      if (trackContacts == null) {
        break missingId;
      }

      id = R.id.unplugcharger;
      LinearLayout unplugcharger = ViewBindings.findChildViewById(rootView, id);
      if (unplugcharger == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top view is not a ScrollView.
      return new DummyBinding((ScrollView) rootView, adBtnMNT, areacode, compass, contactProviderTv,
          dontouchLay, flAdplaceholder, liveLocBtn, searchTrack, trackContacts, unplugcharger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
