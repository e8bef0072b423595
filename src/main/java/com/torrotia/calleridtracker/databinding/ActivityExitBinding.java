/*
 * Wraps the activity_exit layout with a typed field for each required view, including numbered
 * pairs such as tvNumber and tvNumber2 that are separate ids, each looked up and checked on its
 * own. The inflate overloads create the layout and pass the root to bind. bind finds each view in
 * a fixed order and either calls the private constructor with all of them or throws an exception
 * naming the first missing id. Fields are final and filled once, and getRoot hands back the same
 * root that bind checked.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class ActivityExitBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnViewlocation;

  @NonNull
  public final LinearLayout btnViewlocation2;

  /**
   * Field names are camel-cased from the layout ids, so this one comes from cancel_action and
   * flAdplaceholder from fl_adplaceholder. Renaming an id in the layout means changing both the
   * field and the R.id reference in bind.
   */
  @NonNull
  public final ImageView cancelAction;

  @NonNull
  public final TextView exitApp;

  @NonNull
  public final ImageView exiticon;

  /**
   * Nothing in this class puts a child into this container; it is only located and exposed.
   */
  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageView iconperson;

  @NonNull
  public final ImageView iconperson2;

  @NonNull
  public final ImageView ivclap;

  @NonNull
  public final ConstraintLayout seefrndlocation;

  @NonNull
  public final TextView seemore;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDateTime2;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumber2;

  @NonNull
  public final TextView txtadinfo;

  /**
   * Called only from bind with views already found. Many parameters are ImageView or TextView, so
   * the order must match the call in bind exactly, or views would be swapped without any compile
   * error.
   */
  private ActivityExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnViewlocation, @NonNull LinearLayout btnViewlocation2,
      @NonNull ImageView cancelAction, @NonNull TextView exitApp, @NonNull ImageView exiticon,
      @NonNull FrameLayout flAdplaceholder, @NonNull ImageView iconperson,
      @NonNull ImageView iconperson2, @NonNull ImageView ivclap,
      @NonNull ConstraintLayout seefrndlocation, @NonNull TextView seemore, @NonNull Toolbar toolbar,
      @NonNull TextView tvDateTime, @NonNull TextView tvDateTime2, @NonNull TextView tvNumber,
      @NonNull TextView tvNumber2, @NonNull TextView txtadinfo) {
    this.rootView = rootView;
    this.btnViewlocation = btnViewlocation;
    this.btnViewlocation2 = btnViewlocation2;
    this.cancelAction = cancelAction;
    this.exitApp = exitApp;
    this.exiticon = exiticon;
    this.flAdplaceholder = flAdplaceholder;
    this.iconperson = iconperson;
    this.iconperson2 = iconperson2;
    this.ivclap = ivclap;
    this.seefrndlocation = seefrndlocation;
    this.seemore = seemore;
    this.toolbar = toolbar;
    this.tvDateTime = tvDateTime;
    this.tvDateTime2 = tvDateTime2;
    this.tvNumber = tvNumber;
    this.tvNumber2 = tvNumber2;
    this.txtadinfo = txtadinfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, only supplies layout params during inflation. Attachment is done
   * afterwards with addView so that bind always receives the inflated root itself. Passing true
   * with a null parent fails at addView.
   */
  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to report that id.
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves id at that
    // view. For example, if exitApp is absent but cancel_action was found, the exception names
    // exitApp.
    missingId: {
      id = R.id.btnViewlocation;
      LinearLayout btnViewlocation = ViewBindings.findChildViewById(rootView, id);
      if (btnViewlocation == null) {
        break missingId;
      }

      id = R.id.btnViewlocation2;
      LinearLayout btnViewlocation2 = ViewBindings.findChildViewById(rootView, id);
      if (btnViewlocation2 == null) {
        break missingId;
      }

      // The R.id name keeps the layout's underscore form, while the local variable and field use
      // camel case.
      id = R.id.cancel_action;
      ImageView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.exitApp;
      TextView exitApp = ViewBindings.findChildViewById(rootView, id);
      if (exitApp == null) {
        break missingId;
      }

      id = R.id.exiticon;
      ImageView exiticon = ViewBindings.findChildViewById(rootView, id);
      if (exiticon == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.iconperson;
      ImageView iconperson = ViewBindings.findChildViewById(rootView, id);
      if (iconperson == null) {
        break missingId;
      }

      id = R.id.iconperson2;
      ImageView iconperson2 = ViewBindings.findChildViewById(rootView, id);
      if (iconperson2 == null) {
        break missingId;
      }

      id = R.id.ivclap;
      ImageView ivclap = ViewBindings.findChildViewById(rootView, id);
      if (ivclap == null) {
        break missingId;
      }

      id = R.id.seefrndlocation;
      ConstraintLayout seefrndlocation = ViewBindings.findChildViewById(rootView, id);
      if (seefrndlocation == null) {
        break missingId;
      }

      id = R.id.seemore;
      TextView seemore = ViewBindings.findChildViewById(rootView, id);
      if (seemore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigned as the androidx appcompat Toolbar, so the view under this id must be that class
      // or a subclass, or this line throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDateTime2;
      TextView tvDateTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime2 == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvNumber2;
      TextView tvNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = R.id.txtadinfo;
      TextView txtadinfo = ViewBindings.findChildViewById(rootView, id);
      if (txtadinfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type passes every
      // lookup and then fails with ClassCastException.
      return new ActivityExitBinding((ConstraintLayout) rootView, btnViewlocation, btnViewlocation2,
          cancelAction, exitApp, exiticon, flAdplaceholder, iconperson, iconperson2, ivclap,
          seefrndlocation, seemore, toolbar, tvDateTime, tvDateTime2, tvNumber, tvNumber2, txtadinfo);
    }
    // Reached only through a break; getResourceName turns the stored integer into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so no caller can hold a binding
    // with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
