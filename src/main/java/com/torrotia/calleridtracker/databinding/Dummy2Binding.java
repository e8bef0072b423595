/*
 * Binds the dummy2 layout, whose ConstraintLayout root must hold twenty-three required children.
 * The flow is inflate, then bind, then the private constructor, and every field is final and set
 * once. One child, adLay, is not stored as a View: the view found under its id is passed to
 * AdviewLayoutBinding.bind, so this holder nests a second binding object. Callers read children
 * through the public fields and use getRoot() for the top-level view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class Dummy2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a binding object rather than a View, so its inner views are reached through
   * AdviewLayoutBinding's own fields, not through this class.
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
  public final ImageView rightButton;

  @NonNull
  public final RelativeLayout rlflashlight;

  @NonNull
  public final RelativeLayout rlhelp;

  @NonNull
  public final RelativeLayout rlsensitivity;

  @NonNull
  public final RelativeLayout rlvolume;

  @NonNull
  public final SeekBar seekbarsensitivity;

  @NonNull
  public final SeekBar seekbarvolume;

  @NonNull
  public final Switch switchflash;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvdescription;

  @NonNull
  public final TextView tvlable;

  @NonNull
  public final TextView tvseekbarprog;

  @NonNull
  public final TextView tvseekbarprogsensitivity;

  /**
   * Instances come only through bind, so the argument order in that call must match this parameter
   * list. Many neighbouring parameters share a type (ImageView, TextView, RelativeLayout,
   * SeekBar), so two swapped arguments would still compile and silently connect the wrong views.
   */
  private Dummy2Binding(@NonNull ConstraintLayout rootView, @NonNull AdviewLayoutBinding adLay,
      @NonNull ImageView backbtn, @NonNull ImageView ivflashlight, @NonNull ImageView ivsensitivity,
      @NonNull ImageView ivvolume, @NonNull TextView lableflash, @NonNull TextView lablesensitivity,
      @NonNull TextView lablevolume, @NonNull ConstraintLayout mainbutton,
      @NonNull ImageView rightButton, @NonNull RelativeLayout rlflashlight,
      @NonNull RelativeLayout rlhelp, @NonNull RelativeLayout rlsensitivity,
      @NonNull RelativeLayout rlvolume, @NonNull SeekBar seekbarsensitivity,
      @NonNull SeekBar seekbarvolume, @NonNull Switch switchflash, @NonNull TextView textView,
      @NonNull Toolbar toolbar, @NonNull TextView tvdescription, @NonNull TextView tvlable,
      @NonNull TextView tvseekbarprog, @NonNull TextView tvseekbarprogsensitivity) {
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
    this.rightButton = rightButton;
    this.rlflashlight = rlflashlight;
    this.rlhelp = rlhelp;
    this.rlsensitivity = rlsensitivity;
    this.rlvolume = rlvolume;
    this.seekbarsensitivity = seekbarsensitivity;
    this.seekbarvolume = seekbarvolume;
    this.switchflash = switchflash;
    this.textView = textView;
    this.toolbar = toolbar;
    this.tvdescription = tvdescription;
    this.tvlable = tvlable;
    this.tvseekbarprog = tvseekbarprog;
    this.tvseekbarprogsensitivity = tvseekbarprogsensitivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dummy2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dummy2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The new tree is added by hand after inflation so that bind receives the dummy2 root itself
    // and not the parent. With a null parent, the root gets no layout parameters from a parent.
    // Passing attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dummy2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dummy2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the exception can name it.
    int id;
    // Each lookup searches beneath rootView and stops at the first absent id. For example, if both
    // backbtn and toolbar are missing, the break happens at backbtn and the exception names only
    // that view. Once backbtn is present, a second bind would report toolbar.
    missingId: {
      id = R.id.adLay;
      View adLay = ViewBindings.findChildViewById(rootView, id);
      if (adLay == null) {
        break missingId;
      }
      // The included layout is bound immediately after its lookup. Any exception thrown by
      // AdviewLayoutBinding.bind therefore propagates before backbtn or any later child is
      // checked, and it does not pass through the missingId path below.
      AdviewLayoutBinding binding_adLay = AdviewLayoutBinding.bind(adLay);

      id = R.id.backbtn;
      // The value returned by findChildViewById is cast to the declared type at assignment. A view
      // of a different class under this id therefore throws ClassCastException here instead of
      // breaking out with a missing-view message.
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

      id = R.id.rlvolume;
      RelativeLayout rlvolume = ViewBindings.findChildViewById(rootView, id);
      if (rlvolume == null) {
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
      // This is the platform android.widget.Switch, while toolbar below is the AppCompat Toolbar.
      // The layout must declare those classes or their subclasses under these ids, or the
      // assignments fail with a cast error.
      Switch switchflash = ViewBindings.findChildViewById(rootView, id);
      if (switchflash == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvdescription;
      TextView tvdescription = ViewBindings.findChildViewById(rootView, id);
      if (tvdescription == null) {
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

      // The root cast requires dummy2's top view to be a ConstraintLayout. The nested
      // binding_adLay, not the raw adLay view, is what gets stored.
      return new Dummy2Binding((ConstraintLayout) rootView, binding_adLay, backbtn, ivflashlight,
          ivsensitivity, ivvolume, lableflash, lablesensitivity, lablevolume, mainbutton,
          rightButton, rlflashlight, rlhelp, rlsensitivity, rlvolume, seekbarsensitivity,
          seekbarvolume, switchflash, textView, toolbar, tvdescription, tvlable, tvseekbarprog,
          tvseekbarprogsensitivity);
    }
    // getResourceName turns the int id into the package:type/entry form, for example a name ending
    // in id/backbtn. This makes the message readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
