/*
 * Wraps the item_notification layout, exposing one ImageView (deletenotification) and seven
 * TextViews, including btnviewonmap, under a ConstraintLayout root. The inflate overloads create
 * the view tree without letting the inflater attach it, then pass the root to bind. bind looks up
 * the eight ids in declaration order and leaves the labelled block at the first null; that id is
 * turned into its resource name for a NullPointerException. When every view is found, bind builds
 * a binding whose fields never change afterwards.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the layout must declare a TextView or a subclass of it under this id for
   * bind to succeed.
   */
  @NonNull
  public final TextView btnviewonmap;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView deletenotification;

  @NonNull
  public final TextView histortlable;

  @NonNull
  public final TextView latTextView;

  @NonNull
  public final TextView lngTextView;

  @NonNull
  public final TextView mobileNumberTextView;

  @NonNull
  public final TextView timeTextView;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnviewonmap, @NonNull TextView dateTextView,
      @NonNull ImageView deletenotification, @NonNull TextView histortlable,
      @NonNull TextView latTextView, @NonNull TextView lngTextView,
      @NonNull TextView mobileNumberTextView, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.btnviewonmap = btnviewonmap;
    this.dateTextView = dateTextView;
    this.deletenotification = deletenotification;
    this.histortlable = histortlable;
    this.latTextView = latTextView;
    this.lngTextView = lngTextView;
    this.mobileNumberTextView = mobileNumberTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the item comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than passed in, so the returned view is always this
    // layout's root.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    // A true flag requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnviewonmap;
      // The first of eight lookups; a failure here skips the other seven and reports btnviewonmap.
      TextView btnviewonmap = ViewBindings.findChildViewById(rootView, id);
      if (btnviewonmap == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.deletenotification;
      // The only lookup typed as ImageView; a missing deletenotification is reported only if the
      // first two views were found.
      ImageView deletenotification = ViewBindings.findChildViewById(rootView, id);
      if (deletenotification == null) {
        break missingId;
      }

      id = R.id.histortlable;
      TextView histortlable = ViewBindings.findChildViewById(rootView, id);
      if (histortlable == null) {
        break missingId;
      }

      id = R.id.latTextView;
      TextView latTextView = ViewBindings.findChildViewById(rootView, id);
      if (latTextView == null) {
        break missingId;
      }

      id = R.id.lngTextView;
      TextView lngTextView = ViewBindings.findChildViewById(rootView, id);
      if (lngTextView == null) {
        break missingId;
      }

      id = R.id.mobileNumberTextView;
      TextView mobileNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root class, after all
      // eight lookups have passed.
      return new ItemNotificationBinding((ConstraintLayout) rootView, btnviewonmap, dateTextView,
          deletenotification, histortlable, latTextView, lngTextView, mobileNumberTextView,
          timeTextView);
    }
    // id holds the value from the lookup that broke out, for example R.id.timeTextView when only
    // the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the id's full resource name, so the layout file at fault can be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
