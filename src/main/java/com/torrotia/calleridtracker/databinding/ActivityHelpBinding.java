/*
 * Holds typed references to the help layout's back button and its five help text views, so a
 * screen can reach them without findViewById. inflate builds the tree from R.layout.activity_help
 * and passes it to bind. bind looks up each required child by id and builds the instance only when
 * all six are found. Otherwise it throws, naming the first missing id. getRoot returns the
 * LinearLayout root for setContentView.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

/**
 * View binding for activity_help.
 */
public final class ActivityHelpBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout there, so a layout with another root
   * type fails in bind with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backbutton;

  @NonNull
  public final TextView helpdonttouchmyphone;

  @NonNull
  public final TextView helpsearchmycontacts;

  @NonNull
  public final TextView helpsearchphone;

  @NonNull
  public final TextView helptracklivelocation;

  @NonNull
  public final TextView helpunplugcharger;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView backbutton,
      @NonNull TextView helpdonttouchmyphone, @NonNull TextView helpsearchmycontacts,
      @NonNull TextView helpsearchphone, @NonNull TextView helptracklivelocation,
      @NonNull TextView helpunplugcharger) {
    this.rootView = rootView;
    this.backbutton = backbutton;
    this.helpdonttouchmyphone = helpdonttouchmyphone;
    this.helpsearchmycontacts = helpsearchmycontacts;
    this.helpsearchphone = helpsearchphone;
    this.helptracklivelocation = helptracklivelocation;
    this.helpunplugcharger = helpunplugcharger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container.
   */
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, with parent only supplying layout params, then adds the view by
    // hand. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked, so after a break it identifies the missing view.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below; the block's only other
    // exit is the return once all six views are found.
    missingId: {
      id = R.id.backbutton;
      ImageView backbutton = ViewBindings.findChildViewById(rootView, id);
      if (backbutton == null) {
        break missingId;
      }

      id = R.id.helpdonttouchmyphone;
      TextView helpdonttouchmyphone = ViewBindings.findChildViewById(rootView, id);
      if (helpdonttouchmyphone == null) {
        break missingId;
      }

      id = R.id.helpsearchmycontacts;
      TextView helpsearchmycontacts = ViewBindings.findChildViewById(rootView, id);
      if (helpsearchmycontacts == null) {
        break missingId;
      }

      id = R.id.helpsearchphone;
      TextView helpsearchphone = ViewBindings.findChildViewById(rootView, id);
      if (helpsearchphone == null) {
        break missingId;
      }

      id = R.id.helptracklivelocation;
      TextView helptracklivelocation = ViewBindings.findChildViewById(rootView, id);
      if (helptracklivelocation == null) {
        break missingId;
      }

      id = R.id.helpunplugcharger;
      TextView helpunplugcharger = ViewBindings.findChildViewById(rootView, id);
      if (helpunplugcharger == null) {
        break missingId;
      }

      return new ActivityHelpBinding((LinearLayout) rootView, backbutton, helpdonttouchmyphone,
          helpsearchmycontacts, helpsearchphone, helptracklivelocation, helpunplugcharger);
    }
    // getResourceName yields package:type/entry, for example
    // "com.torrotia.calleridtracker:id/backbutton" when the back button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
