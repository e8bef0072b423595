/*
 * Binds the content_contacts_reading layout: a RelativeLayout root with a contacts list, a
 * progress bar, an overlay view, a text view and a nested AdviewLayoutBinding for the included ad
 * layout. bind fetches the five children in a fixed order, and the first one absent ends the
 * search with an exception. Both inflate overloads go through bind.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class ContentContactsReadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding built from the adLay view rather than the view itself.
   */
  @NonNull
  public final AdviewLayoutBinding adLay;

  @NonNull
  public final ProgressBar avloadingIndicatorView;

  @NonNull
  public final ListView contactsLv;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView txtadinfo;

  private ContentContactsReadingBinding(@NonNull RelativeLayout rootView,
      @NonNull AdviewLayoutBinding adLay, @NonNull ProgressBar avloadingIndicatorView,
      @NonNull ListView contactsLv, @NonNull View overlay, @NonNull TextView txtadinfo) {
    this.rootView = rootView;
    this.adLay = adLay;
    this.avloadingIndicatorView = avloadingIndicatorView;
    this.contactsLv = contactsLv;
    this.overlay = overlay;
    this.txtadinfo = txtadinfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentContactsReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentContactsReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs inflation here; the root is attached below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.content_contacts_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentContactsReadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in ASCII order of the field names: adLay, avloadingIndicatorView, contactsLv,
      // overlay, txtadinfo. That order decides which id the exception reports when several are
      // missing.
      id = R.id.adLay;
      View adLay = ViewBindings.findChildViewById(rootView, id);
      if (adLay == null) {
        break missingId;
      }
      AdviewLayoutBinding binding_adLay = AdviewLayoutBinding.bind(adLay);

      id = R.id.avloadingIndicatorView;
      ProgressBar avloadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (avloadingIndicatorView == null) {
        break missingId;
      }

      // The layout id contacts_lv is bound to the field contactsLv; the underscored id is what
      // appears in the error message.
      id = R.id.contacts_lv;
      ListView contactsLv = ViewBindings.findChildViewById(rootView, id);
      if (contactsLv == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.txtadinfo;
      TextView txtadinfo = ViewBindings.findChildViewById(rootView, id);
      if (txtadinfo == null) {
        break missingId;
      }

      // Casting requires the root to be a RelativeLayout; a different root type throws
      // ClassCastException here rather than the missing-view error.
      return new ContentContactsReadingBinding((RelativeLayout) rootView, binding_adLay,
          avloadingIndicatorView, contactsLv, overlay, txtadinfo);
    }
    // Example message: "Missing required view with ID:
    // com.torrotia.calleridtracker:id/contacts_lv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
