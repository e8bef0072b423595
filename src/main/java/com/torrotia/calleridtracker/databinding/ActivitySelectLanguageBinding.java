/*
 * Gives typed access to the views of the activity_select_language layout, whose root is a
 * ConstraintLayout. inflate turns the layout resource into a view tree and hands it to bind, which
 * also serves callers that already hold a tree. Among the views are five RadioButtons and five
 * RelativeLayouts whose names share the suffixes english, hindi, japanese, korean and spanish,
 * plus a button, a placeholder FrameLayout and three TextViews. bind resolves them in a fixed
 * order and calls the private constructor only at the end.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

/**
 * Holds the views of R.layout.activity_select_language. Every public view field is non-null,
 * because bind only builds an instance after all fifteen lookups have succeeded.
 */
public final class ActivitySelectLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btndone;

  @NonNull
  public final FrameLayout flAdplaceholder;

  /**
   * Each RadioButton and the RelativeLayout with the same suffix are stored as separate fields;
   * the binding does not link them or make the buttons exclusive, so any such grouping comes from
   * the layout or from callers.
   */
  @NonNull
  public final RadioButton radioenglish;

  @NonNull
  public final RadioButton radiohindi;

  @NonNull
  public final RadioButton radiojapanese;

  @NonNull
  public final RadioButton radiokorean;

  @NonNull
  public final RadioButton radiospanish;

  /**
   * Looked up under its own ID, independent of the RadioButton with the matching suffix; either
   * one missing fails the whole bind.
   */
  @NonNull
  public final RelativeLayout rlenglish;

  @NonNull
  public final RelativeLayout rlhindi;

  @NonNull
  public final RelativeLayout rljapanese;

  @NonNull
  public final RelativeLayout rlkorean;

  @NonNull
  public final RelativeLayout rlspanish;

  @NonNull
  public final TextView tvdescription;

  @NonNull
  public final TextView tvheading;

  @NonNull
  public final TextView txtadinfo;

  /**
   * Five RadioButtons, five RelativeLayouts and three TextViews share types, so this order must
   * match the call at the end of bind; swapping, say, radiohindi and radiojapanese would compile
   * but bind each field to the other view.
   */
  private ActivitySelectLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btndone, @NonNull FrameLayout flAdplaceholder,
      @NonNull RadioButton radioenglish, @NonNull RadioButton radiohindi,
      @NonNull RadioButton radiojapanese, @NonNull RadioButton radiokorean,
      @NonNull RadioButton radiospanish, @NonNull RelativeLayout rlenglish,
      @NonNull RelativeLayout rlhindi, @NonNull RelativeLayout rljapanese,
      @NonNull RelativeLayout rlkorean, @NonNull RelativeLayout rlspanish,
      @NonNull TextView tvdescription, @NonNull TextView tvheading, @NonNull TextView txtadinfo) {
    this.rootView = rootView;
    this.btndone = btndone;
    this.flAdplaceholder = flAdplaceholder;
    this.radioenglish = radioenglish;
    this.radiohindi = radiohindi;
    this.radiojapanese = radiojapanese;
    this.radiokorean = radiokorean;
    this.radiospanish = radiospanish;
    this.rlenglish = rlenglish;
    this.rlhindi = rlhindi;
    this.rljapanese = rljapanese;
    this.rlkorean = rlkorean;
    this.rlspanish = rlspanish;
    this.tvdescription = tvdescription;
    this.tvheading = tvheading;
    this.txtadinfo = txtadinfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, typed so that callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only provides layout parameters, and
    // attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_select_language, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLanguageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.btndone;
      Button btndone = ViewBindings.findChildViewById(rootView, id);
      if (btndone == null) {
        break missingId;
      }

      // The resource ID is fl_adplaceholder while the field is flAdplaceholder, so a search for
      // one name will not find the other.
      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.radioenglish;
      // The cast to RadioButton happens at this assignment, because findChildViewById is generic;
      // a different widget under this ID throws ClassCastException rather than taking the
      // missing-ID path.
      RadioButton radioenglish = ViewBindings.findChildViewById(rootView, id);
      if (radioenglish == null) {
        break missingId;
      }

      id = R.id.radiohindi;
      RadioButton radiohindi = ViewBindings.findChildViewById(rootView, id);
      if (radiohindi == null) {
        break missingId;
      }

      id = R.id.radiojapanese;
      RadioButton radiojapanese = ViewBindings.findChildViewById(rootView, id);
      if (radiojapanese == null) {
        break missingId;
      }

      id = R.id.radiokorean;
      RadioButton radiokorean = ViewBindings.findChildViewById(rootView, id);
      if (radiokorean == null) {
        break missingId;
      }

      id = R.id.radiospanish;
      RadioButton radiospanish = ViewBindings.findChildViewById(rootView, id);
      if (radiospanish == null) {
        break missingId;
      }

      // The RelativeLayouts are checked only after all five RadioButtons, so if radiokorean and
      // rlenglish are both absent, the message names radiokorean.
      id = R.id.rlenglish;
      RelativeLayout rlenglish = ViewBindings.findChildViewById(rootView, id);
      if (rlenglish == null) {
        break missingId;
      }

      id = R.id.rlhindi;
      RelativeLayout rlhindi = ViewBindings.findChildViewById(rootView, id);
      if (rlhindi == null) {
        break missingId;
      }

      id = R.id.rljapanese;
      RelativeLayout rljapanese = ViewBindings.findChildViewById(rootView, id);
      if (rljapanese == null) {
        break missingId;
      }

      id = R.id.rlkorean;
      RelativeLayout rlkorean = ViewBindings.findChildViewById(rootView, id);
      if (rlkorean == null) {
        break missingId;
      }

      id = R.id.rlspanish;
      RelativeLayout rlspanish = ViewBindings.findChildViewById(rootView, id);
      if (rlspanish == null) {
        break missingId;
      }

      id = R.id.tvdescription;
      TextView tvdescription = ViewBindings.findChildViewById(rootView, id);
      if (tvdescription == null) {
        break missingId;
      }

      id = R.id.tvheading;
      TextView tvheading = ViewBindings.findChildViewById(rootView, id);
      if (tvheading == null) {
        break missingId;
      }

      id = R.id.txtadinfo;
      TextView txtadinfo = ViewBindings.findChildViewById(rootView, id);
      if (txtadinfo == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivitySelectLanguageBinding((ConstraintLayout) rootView, btndone,
          flAdplaceholder, radioenglish, radiohindi, radiojapanese, radiokorean, radiospanish,
          rlenglish, rlhindi, rljapanese, rlkorean, rlspanish, tvdescription, tvheading,
          txtadinfo);
    }
    // id still holds the ID set by the failing step, and getResourceName turns it into the
    // package:type/name form, so a missing btndone gives a message ending in id/btndone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
