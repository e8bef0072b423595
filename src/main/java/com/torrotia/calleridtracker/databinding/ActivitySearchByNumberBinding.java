/*
 * Maps the views of the activity_search_by_number layout, rooted in a RelativeLayout, to typed
 * fields. inflate creates the tree from that resource, optionally adds it to a parent, and passes
 * it to bind. bind looks up twelve child views in a fixed order, wraps adLay in its own
 * AdviewLayoutBinding, and builds the object only when none is missing. Because of that order, the
 * first absent view in the sequence is the one named in the exception.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class ActivitySearchByNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button LocateNumberBtn;

  @NonNull
  public final AdviewLayoutBinding adLay;

  @NonNull
  public final ProgressBar avloadingIndicatorView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final EditText contactNo;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final RelativeLayout rlhelp;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtadinfo;

  /**
   * Three ImageView- or TextView-typed pairs share types here, so this order must stay in step
   * with the call at the end of bind; a swap would compile and bind the wrong views.
   */
  private ActivitySearchByNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull Button LocateNumberBtn, @NonNull AdviewLayoutBinding adLay,
      @NonNull ProgressBar avloadingIndicatorView, @NonNull ImageView backbtn,
      @NonNull EditText contactNo, @NonNull FrameLayout flAdplaceholder, @NonNull View overlay,
      @NonNull ImageView rightButton, @NonNull RelativeLayout rlhelp, @NonNull TextView textView,
      @NonNull Toolbar toolbar, @NonNull TextView txtadinfo) {
    this.rootView = rootView;
    this.LocateNumberBtn = LocateNumberBtn;
    this.adLay = adLay;
    this.avloadingIndicatorView = avloadingIndicatorView;
    this.backbtn = backbtn;
    this.contactNo = contactNo;
    this.flAdplaceholder = flAdplaceholder;
    this.overlay = overlay;
    this.rightButton = rightButton;
    this.rlhelp = rlhelp;
    this.textView = textView;
    this.toolbar = toolbar;
    this.txtadinfo = txtadinfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind was given, typed so that callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivitySearchByNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchByNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a non-null parent only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_search_by_number, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchByNumberBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.LocateNumberBtn;
      Button LocateNumberBtn = ViewBindings.findChildViewById(rootView, id);
      if (LocateNumberBtn == null) {
        break missingId;
      }

      id = R.id.adLay;
      View adLay = ViewBindings.findChildViewById(rootView, id);
      if (adLay == null) {
        break missingId;
      }
      // The nested binding is made only after adLay itself is found, so a missing container is
      // reported under adLay's own ID.
      AdviewLayoutBinding binding_adLay = AdviewLayoutBinding.bind(adLay);

      id = R.id.avloadingIndicatorView;
      ProgressBar avloadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (avloadingIndicatorView == null) {
        break missingId;
      }

      id = R.id.backbtn;
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.contactNo;
      // findChildViewById is generic, so the cast to EditText happens at this assignment; a view
      // of another type under this ID throws ClassCastException instead of taking the missing-ID
      // path.
      EditText contactNo = ViewBindings.findChildViewById(rootView, id);
      if (contactNo == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rlhelp;
      RelativeLayout rlhelp = ViewBindings.findChildViewById(rootView, id);
      if (rlhelp == null) {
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

      id = R.id.txtadinfo;
      TextView txtadinfo = ViewBindings.findChildViewById(rootView, id);
      if (txtadinfo == null) {
        break missingId;
      }

      // Runs only when all twelve lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivitySearchByNumberBinding((RelativeLayout) rootView, LocateNumberBtn,
          binding_adLay, avloadingIndicatorView, backbtn, contactNo, flAdplaceholder, overlay,
          rightButton, rlhelp, textView, toolbar, txtadinfo);
    }
    // id holds the ID of the step that failed; if both backbtn and toolbar are absent, the message
    // names backbtn, because it comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
