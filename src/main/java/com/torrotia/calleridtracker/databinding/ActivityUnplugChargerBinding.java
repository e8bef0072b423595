/*
 * Binds the unplug-charger screen layout to nineteen typed references under a ConstraintLayout
 * root. Among them are two Switches, a SeekBar, several labels and icons, and the included ad
 * container. inflate turns the layout resource into views and hands the root to bind, which finds
 * each required view in a fixed sequence. The ad include is found as a plain View and then wrapped
 * with AdviewLayoutBinding.bind. bind either returns a holder whose public final fields are set
 * once in the private constructor, or throws a NullPointerException carrying the resource name of
 * the first view it could not find.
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

public final class ActivityUnplugChargerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field holds the nested binding rather than the found View, so the include's contents are
   * reached through AdviewLayoutBinding.
   */
  @NonNull
  public final AdviewLayoutBinding adLay;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final Switch buttonunplugcharger;

  /**
   * A plain View, so this lookup accepts any widget class under that id.
   */
  @NonNull
  public final View divideer;

  @NonNull
  public final TextView flashdescription;

  @NonNull
  public final ImageView ivflashlight;

  @NonNull
  public final ImageView ivvolume;

  @NonNull
  public final TextView lableflash;

  @NonNull
  public final TextView lablevolume;

  @NonNull
  public final ImageView mainimage;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final RelativeLayout rlflashlight;

  /**
   * This binding types rlhelp as a RelativeLayout, while the share-and-view-location binding types
   * the same id as an ImageView. Each binding fixes the type for its own layout only.
   */
  @NonNull
  public final RelativeLayout rlhelp;

  @NonNull
  public final SeekBar seekbarvolume;

  @NonNull
  public final Switch switchflash;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout topbar;

  @NonNull
  public final TextView tvseekbarprog;

  @NonNull
  public final TextView txtadinfo;

  /**
   * The parameters follow the same order as the field list. Since only bind calls this private
   * constructor, adding or removing a view means changing the fields, this signature and bind
   * together.
   */
  private ActivityUnplugChargerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdviewLayoutBinding adLay, @NonNull ImageView backbtn,
      @NonNull Switch buttonunplugcharger, @NonNull View divideer,
      @NonNull TextView flashdescription, @NonNull ImageView ivflashlight,
      @NonNull ImageView ivvolume, @NonNull TextView lableflash, @NonNull TextView lablevolume,
      @NonNull ImageView mainimage, @NonNull ImageView rightButton,
      @NonNull RelativeLayout rlflashlight, @NonNull RelativeLayout rlhelp,
      @NonNull SeekBar seekbarvolume, @NonNull Switch switchflash, @NonNull TextView textView,
      @NonNull RelativeLayout topbar, @NonNull TextView tvseekbarprog,
      @NonNull TextView txtadinfo) {
    this.rootView = rootView;
    this.adLay = adLay;
    this.backbtn = backbtn;
    this.buttonunplugcharger = buttonunplugcharger;
    this.divideer = divideer;
    this.flashdescription = flashdescription;
    this.ivflashlight = ivflashlight;
    this.ivvolume = ivvolume;
    this.lableflash = lableflash;
    this.lablevolume = lablevolume;
    this.mainimage = mainimage;
    this.rightButton = rightButton;
    this.rlflashlight = rlflashlight;
    this.rlhelp = rlhelp;
    this.seekbarvolume = seekbarvolume;
    this.switchflash = switchflash;
    this.textView = textView;
    this.topbar = topbar;
    this.tvseekbarprog = tvseekbarprog;
    this.txtadinfo = txtadinfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnplugChargerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnplugChargerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated view itself, not the parent,
    // which is the root bind requires.
    View root = inflater.inflate(R.layout.activity_unplug_charger, parent, false);
    // Attaching by hand calls parent.addView, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnplugChargerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated ahead of each lookup, so after any break it still identifies the view that
    // failed. Views later in the sequence are not looked up at all.
    missingId: {
      id = R.id.adLay;
      // Looked up as View rather than a specific widget, because only the include's root is needed
      // to build the nested binding.
      View adLay = ViewBindings.findChildViewById(rootView, id);
      if (adLay == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before backbtn and the
      // remaining ids are checked.
      AdviewLayoutBinding binding_adLay = AdviewLayoutBinding.bind(adLay);

      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.buttonunplugcharger;
      // Each typed lookup casts on assignment. A widget of a different class under this id throws
      // ClassCastException instead of reaching the missing-view message.
      Switch buttonunplugcharger = ViewBindings.findChildViewById(rootView, id);
      if (buttonunplugcharger == null) {
        break missingId;
      }

      id = R.id.divideer;
      View divideer = ViewBindings.findChildViewById(rootView, id);
      if (divideer == null) {
        break missingId;
      }

      id = R.id.flashdescription;
      TextView flashdescription = ViewBindings.findChildViewById(rootView, id);
      if (flashdescription == null) {
        break missingId;
      }

      id = R.id.ivflashlight;
      ImageView ivflashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivflashlight == null) {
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

      id = R.id.lablevolume;
      TextView lablevolume = ViewBindings.findChildViewById(rootView, id);
      if (lablevolume == null) {
        break missingId;
      }

      id = R.id.mainimage;
      ImageView mainimage = ViewBindings.findChildViewById(rootView, id);
      if (mainimage == null) {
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

      id = R.id.seekbarvolume;
      // The SeekBar is found like any other view. Nothing in this class links it to tvseekbarprog,
      // so keeping the two in step is left to code that uses the binding.
      SeekBar seekbarvolume = ViewBindings.findChildViewById(rootView, id);
      if (seekbarvolume == null) {
        break missingId;
      }

      id = R.id.switchflash;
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

      id = R.id.tvseekbarprog;
      TextView tvseekbarprog = ViewBindings.findChildViewById(rootView, id);
      if (tvseekbarprog == null) {
        break missingId;
      }

      id = R.id.txtadinfo;
      TextView txtadinfo = ViewBindings.findChildViewById(rootView, id);
      if (txtadinfo == null) {
        break missingId;
      }

      // The argument order must match the constructor parameter order. With six TextViews, five
      // ImageViews, three RelativeLayouts and two Switches, a swap compiles silently and wires the
      // wrong view to a field.
      return new ActivityUnplugChargerBinding((ConstraintLayout) rootView, binding_adLay, backbtn,
          buttonunplugcharger, divideer, flashdescription, ivflashlight, ivvolume, lableflash,
          lablevolume, mainimage, rightButton, rlflashlight, rlhelp, seekbarvolume, switchflash,
          textView, topbar, tvseekbarprog, txtadinfo);
    }
    // Example: if the layout lacks switchflash, the fourteen earlier lookups succeed and id equals
    // R.id.switchflash when the break runs. getResourceName then gives that entry's full
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
