/*
 * Holds typed references to the views of the activity_dont_touch_my_phone layout, so callers can
 * reach them without doing their own lookups. Either inflate overload creates the layout and
 * passes its root to bind. bind finds every required view by id, stops with an exception at the
 * first one that is missing, and otherwise hands all of them to the private constructor. bind can
 * also be called on its own with a view that is already inflated. The instance only fills its
 * final fields once, and getRoot returns the same root view that bind received.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class ActivityDontTouchMyPhoneBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the object bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other fields, this is a binding for the included ad layout rather than a view, so
   * the views inside it are reached through adLay's own fields.
   */
  @NonNull
  public final AdviewLayoutBinding adLay;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final ImageView ivflashlight;

  @NonNull
  public final ImageView ivsensitivity;

  @NonNull
  public final ImageView ivvolume;

  @NonNull
  public final TextView lableflash;

  @NonNull
  public final TextView lablesensitivity;

  @NonNull
  public final TextView lablevolume;

  @NonNull
  public final ConstraintLayout mainbutton;

  @NonNull
  public final ImageView maininsidebtn;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final RelativeLayout rlflashlight;

  @NonNull
  public final RelativeLayout rlhelp;

  @NonNull
  public final RelativeLayout rlsensitivity;

  @NonNull
  public final SeekBar seekbarsensitivity;

  @NonNull
  public final SeekBar seekbarvolume;

  @NonNull
  public final Switch switchflash;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout topbar;

  @NonNull
  public final TextView tvlable;

  @NonNull
  public final TextView tvseekbarprog;

  @NonNull
  public final TextView tvseekbarprogsensitivity;

  @NonNull
  public final TextView txtadinfo;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
   * argument order must match the call at the end of bind exactly: many parameters share a type,
   * so a swapped pair would still compile and bind the wrong view.
   */
  private ActivityDontTouchMyPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdviewLayoutBinding adLay, @NonNull ImageView backbtn,
      @NonNull ImageView ivflashlight, @NonNull ImageView ivsensitivity, @NonNull ImageView ivvolume,
      @NonNull TextView lableflash, @NonNull TextView lablesensitivity, @NonNull TextView lablevolume,
      @NonNull ConstraintLayout mainbutton, @NonNull ImageView maininsidebtn,
      @NonNull ImageView rightButton, @NonNull RelativeLayout rlflashlight,
      @NonNull RelativeLayout rlhelp, @NonNull RelativeLayout rlsensitivity,
      @NonNull SeekBar seekbarsensitivity, @NonNull SeekBar seekbarvolume, @NonNull Switch switchflash,
      @NonNull TextView textView, @NonNull RelativeLayout topbar, @NonNull TextView tvlable,
      @NonNull TextView tvseekbarprog, @NonNull TextView tvseekbarprogsensitivity,
      @NonNull TextView txtadinfo) {
    this.rootView = rootView;
    this.adLay = adLay;
    this.backbtn = backbtn;
    this.ivflashlight = ivflashlight;
    this.ivsensitivity = ivsensitivity;
    this.ivvolume = ivvolume;
    this.lableflash = lableflash;
    this.lablesensitivity = lablesensitivity;
    this.lablevolume = lablevolume;
    this.mainbutton = mainbutton;
    this.maininsidebtn = maininsidebtn;
    this.rightButton = rightButton;
    this.rlflashlight = rlflashlight;
    this.rlhelp = rlhelp;
    this.rlsensitivity = rlsensitivity;
    this.seekbarsensitivity = seekbarsensitivity;
    this.seekbarvolume = seekbarvolume;
    this.switchflash = switchflash;
    this.textView = textView;
    this.topbar = topbar;
    this.tvlable = tvlable;
    this.tvseekbarprog = tvseekbarprog;
    this.tvseekbarprogsensitivity = tvseekbarprogsensitivity;
    this.txtadinfo = txtadinfo;
  }

  /**
   * Returns the root view that bind received; every public view field was found beneath it, so
   * this is the view to place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityDontTouchMyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDontTouchMyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // forced off so that inflate returns the root itself rather than the parent. A caller passing
    // true must also pass a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_dont_touch_my_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an already inflated root, checking the required ids in a fixed order and stopping at
   * the first one that is absent; the root must be a ConstraintLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static ActivityDontTouchMyPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to report that id.
    int id;
    // Leaving this block by break skips the return, so control reaches the exception below only
    // with id still set to the lookup that failed. For example, if adLay is found but backbtn is
    // not, id holds R.id.backbtn when the break runs, and the message names that resource.
    missingId: {
      id = R.id.adLay;
      View adLay = ViewBindings.findChildViewById(rootView, id);
      if (adLay == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found; its own view lookups happen
      // inside AdviewLayoutBinding.bind, not in this block.
      AdviewLayoutBinding binding_adLay = AdviewLayoutBinding.bind(adLay);

      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.ivflashlight;
      ImageView ivflashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivflashlight == null) {
        break missingId;
      }

      id = R.id.ivsensitivity;
      ImageView ivsensitivity = ViewBindings.findChildViewById(rootView, id);
      if (ivsensitivity == null) {
        break missingId;
      }

      id = R.id.ivvolume;
      ImageView ivvolume = ViewBindings.findChildViewById(rootView, id);
      if (ivvolume == null) {
        break missingId;
      }

      id = R.id.lableflash;
      TextView lableflash = ViewBindings.findChildViewById(rootView, id);
      if (lableflash == null) {
        break missingId;
      }

      id = R.id.lablesensitivity;
      TextView lablesensitivity = ViewBindings.findChildViewById(rootView, id);
      if (lablesensitivity == null) {
        break missingId;
      }

      id = R.id.lablevolume;
      TextView lablevolume = ViewBindings.findChildViewById(rootView, id);
      if (lablevolume == null) {
        break missingId;
      }

      id = R.id.mainbutton;
      ConstraintLayout mainbutton = ViewBindings.findChildViewById(rootView, id);
      if (mainbutton == null) {
        break missingId;
      }

      id = R.id.maininsidebtn;
      ImageView maininsidebtn = ViewBindings.findChildViewById(rootView, id);
      if (maininsidebtn == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rlflashlight;
      RelativeLayout rlflashlight = ViewBindings.findChildViewById(rootView, id);
      if (rlflashlight == null) {
        break missingId;
      }

      id = R.id.rlhelp;
      RelativeLayout rlhelp = ViewBindings.findChildViewById(rootView, id);
      if (rlhelp == null) {
        break missingId;
      }

      id = R.id.rlsensitivity;
      RelativeLayout rlsensitivity = ViewBindings.findChildViewById(rootView, id);
      if (rlsensitivity == null) {
        break missingId;
      }

      id = R.id.seekbarsensitivity;
      SeekBar seekbarsensitivity = ViewBindings.findChildViewById(rootView, id);
      if (seekbarsensitivity == null) {
        break missingId;
      }

      id = R.id.seekbarvolume;
      SeekBar seekbarvolume = ViewBindings.findChildViewById(rootView, id);
      if (seekbarvolume == null) {
        break missingId;
      }

      id = R.id.switchflash;
      // The lookup's generic result is assigned as android.widget.Switch. If the layout puts a
      // different switch class under this id, the assignment throws ClassCastException instead of
      // yielding null.
      Switch switchflash = ViewBindings.findChildViewById(rootView, id);
      if (switchflash == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.topbar;
      RelativeLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvlable;
      TextView tvlable = ViewBindings.findChildViewById(rootView, id);
      if (tvlable == null) {
        break missingId;
      }

      id = R.id.tvseekbarprog;
      TextView tvseekbarprog = ViewBindings.findChildViewById(rootView, id);
      if (tvseekbarprog == null) {
        break missingId;
      }

      id = R.id.tvseekbarprogsensitivity;
      TextView tvseekbarprogsensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvseekbarprogsensitivity == null) {
        break missingId;
      }

      id = R.id.txtadinfo;
      TextView txtadinfo = ViewBindings.findChildViewById(rootView, id);
      if (txtadinfo == null) {
        break missingId;
      }

      // Reached only after every lookup has found its view, so callers never receive a partly
      // filled binding.
      return new ActivityDontTouchMyPhoneBinding((ConstraintLayout) rootView, binding_adLay,
          backbtn, ivflashlight, ivsensitivity, ivvolume, lableflash, lablesensitivity,
          lablevolume, mainbutton, maininsidebtn, rightButton, rlflashlight, rlhelp, rlsensitivity,
          seekbarsensitivity, seekbarvolume, switchflash, textView, topbar, tvlable, tvseekbarprog,
          tvseekbarprogsensitivity, txtadinfo);
    }
    // getResourceName gives the full name in package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/backbtn" rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
