/*
 * Gives typed access to the views of the activity_main2 layout, whose root is a RelativeLayout.
 * inflate builds the tree from that resource and delegates to bind, which also works alone on a
 * tree built elsewhere. bind resolves eleven child views in a fixed order and only then calls the
 * private constructor, so an instance either has every field set or is never created. The adLay
 * entry is itself wrapped in a nested AdviewLayoutBinding.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdviewLayoutBinding adLay;

  @NonNull
  public final ProgressBar avloadingIndicatorView;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final TextView contactAddressTv;

  @NonNull
  public final TextView contactNameTv;

  @NonNull
  public final RelativeLayout headingLayout;

  @NonNull
  public final View overlay;

  @NonNull
  public final RelativeLayout rlhelp;

  @NonNull
  public final Button shareOnOthers;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtadinfo;

  /**
   * The two RelativeLayout parameters and the two TextView parameters can be swapped without a
   * compile error, so this order must stay in step with the call at the end of bind.
   */
  private ActivityMain2Binding(@NonNull RelativeLayout rootView, @NonNull AdviewLayoutBinding adLay,
      @NonNull ProgressBar avloadingIndicatorView, @NonNull ImageView btnback,
      @NonNull TextView contactAddressTv, @NonNull TextView contactNameTv,
      @NonNull RelativeLayout headingLayout, @NonNull View overlay, @NonNull RelativeLayout rlhelp,
      @NonNull Button shareOnOthers, @NonNull Toolbar toolbar, @NonNull TextView txtadinfo) {
    this.rootView = rootView;
    this.adLay = adLay;
    this.avloadingIndicatorView = avloadingIndicatorView;
    this.btnback = btnback;
    this.contactAddressTv = contactAddressTv;
    this.contactNameTv = contactNameTv;
    this.headingLayout = headingLayout;
    this.overlay = overlay;
    this.rlhelp = rlhelp;
    this.shareOnOthers = shareOnOthers;
    this.toolbar = toolbar;
    this.txtadinfo = txtadinfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout reference that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a supplied parent only provides layout parameters, and
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    // attachToParent true with a null parent fails at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.adLay;
      View adLay = ViewBindings.findChildViewById(rootView, id);
      if (adLay == null) {
        break missingId;
      }
      // The nested binding is created as soon as adLay is found, before the remaining lookups; if
      // a later view is missing, it is discarded with everything else.
      AdviewLayoutBinding binding_adLay = AdviewLayoutBinding.bind(adLay);

      id = R.id.avloadingIndicatorView;
      ProgressBar avloadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (avloadingIndicatorView == null) {
        break missingId;
      }

      id = R.id.btnback;
      ImageView btnback = ViewBindings.findChildViewById(rootView, id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.contactAddressTv;
      TextView contactAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (contactAddressTv == null) {
        break missingId;
      }

      id = R.id.contactNameTv;
      TextView contactNameTv = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTv == null) {
        break missingId;
      }

      id = R.id.headingLayout;
      RelativeLayout headingLayout = ViewBindings.findChildViewById(rootView, id);
      if (headingLayout == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rlhelp;
      RelativeLayout rlhelp = ViewBindings.findChildViewById(rootView, id);
      if (rlhelp == null) {
        break missingId;
      }

      id = R.id.shareOnOthers;
      Button shareOnOthers = ViewBindings.findChildViewById(rootView, id);
      if (shareOnOthers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtadinfo;
      TextView txtadinfo = ViewBindings.findChildViewById(rootView, id);
      if (txtadinfo == null) {
        break missingId;
      }

      // Runs only after all eleven views are found; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityMain2Binding((RelativeLayout) rootView, binding_adLay,
          avloadingIndicatorView, btnback, contactAddressTv, contactNameTv, headingLayout, overlay,
          rlhelp, shareOnOthers, toolbar, txtadinfo);
    }
    // id was last set by the failing step, so the message names that view; if overlay and rlhelp
    // are both absent, only overlay is reported, because the search stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
