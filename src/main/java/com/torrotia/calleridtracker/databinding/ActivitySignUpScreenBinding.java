/*
 * Binds the sign-up screen layout to twelve typed view references under a ConstraintLayout root.
 * Callers either inflate the layout resource, which then delegates to bind, or pass an already
 * inflated root straight to bind. bind walks the ids in a fixed order and stops at the first view
 * it cannot find. The result holds public final fields set once in the private constructor, so an
 * instance can only be obtained through bind. A missing view makes bind throw a
 * NullPointerException whose message carries that view's resource name.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class ActivitySignUpScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final EditText firstNameEt;

  @NonNull
  public final Button guestBtn;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView lablefullname;

  @NonNull
  public final TextView lablephonenumber;

  @NonNull
  public final ImageView person;

  @NonNull
  public final EditText phoneNumberEt;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final TextView termsandConditionsTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView topHealine;

  /**
   * The constructor is private so that every instance comes from bind, which has already confirmed
   * that each argument was found.
   */
  private ActivitySignUpScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backbtn, @NonNull EditText firstNameEt, @NonNull Button guestBtn,
      @NonNull Guideline guideline, @NonNull TextView lablefullname,
      @NonNull TextView lablephonenumber, @NonNull ImageView person,
      @NonNull EditText phoneNumberEt, @NonNull Button sendBtn,
      @NonNull TextView termsandConditionsTv, @NonNull Toolbar toolbar,
      @NonNull TextView topHealine) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.firstNameEt = firstNameEt;
    this.guestBtn = guestBtn;
    this.guideline = guideline;
    this.lablefullname = lablefullname;
    this.lablephonenumber = lablephonenumber;
    this.person = person;
    this.phoneNumberEt = phoneNumberEt;
    this.sendBtn = sendBtn;
    this.termsandConditionsTv = termsandConditionsTv;
    this.toolbar = toolbar;
    this.topHealine = topHealine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still lets the inflater derive layout params for the root. Because
    // attachToRoot stays false, the call returns the inflated view rather than the parent, and
    // that view is what bind needs.
    View root = inflater.inflate(R.layout.activity_sign_up_screen, parent, false);
    // Adding the view by hand calls addView on parent directly, so passing true with a null parent
    // fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labeled block skips the return and falls through to the exception code,
    // with id left at the failed lookup. Example: if firstNameEt is absent, backbtn passes, id
    // becomes R.id.firstNameEt, the lookup returns null, and the message names that entry.
    missingId: {
      id = R.id.backbtn;
      // The lookup result is cast to the declared local type on assignment. A view of another
      // class under this id throws ClassCastException rather than taking the missing-view path.
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.firstNameEt;
      EditText firstNameEt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.guestBtn;
      Button guestBtn = ViewBindings.findChildViewById(rootView, id);
      if (guestBtn == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline is a required field like every other view, so removing it from the layout
      // makes bind fail even though it shows nothing.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.lablefullname;
      TextView lablefullname = ViewBindings.findChildViewById(rootView, id);
      if (lablefullname == null) {
        break missingId;
      }

      id = R.id.lablephonenumber;
      TextView lablephonenumber = ViewBindings.findChildViewById(rootView, id);
      if (lablephonenumber == null) {
        break missingId;
      }

      id = R.id.person;
      ImageView person = ViewBindings.findChildViewById(rootView, id);
      if (person == null) {
        break missingId;
      }

      id = R.id.phoneNumberEt;
      EditText phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.termsandConditionsTv;
      TextView termsandConditionsTv = ViewBindings.findChildViewById(rootView, id);
      if (termsandConditionsTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the AndroidX Toolbar type. A framework android.widget.Toolbar under this id would
      // fail the cast on assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topHealine;
      TextView topHealine = ViewBindings.findChildViewById(rootView, id);
      if (topHealine == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Several arguments share a type
      // (four TextViews, two EditTexts, two Buttons), so a swap would compile and bind the wrong
      // view.
      return new ActivitySignUpScreenBinding((ConstraintLayout) rootView, backbtn, firstNameEt,
          guestBtn, guideline, lablefullname, lablephonenumber, person, phoneNumberEt, sendBtn,
          termsandConditionsTv, toolbar, topHealine);
    }
    // Reached only through a break. Here id holds the resource whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
