/*
 * Binds the content_settings layout: a RelativeLayout root holding six EditTexts, a CheckBox and a
 * Button. bind looks up the eight children one by one, and any absence stops it with an exception
 * naming that id. ActivitySettingsBinding calls this bind on the view with id include, so a gap
 * here also fails that outer binding. The inflate overloads inflate the layout themselves and then
 * call bind.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class ContentSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText countryCodeEt;

  /**
   * Declared as an EditText, the same type as the five other text fields.
   */
  @NonNull
  public final EditText countryTv;

  @NonNull
  public final EditText emailET;

  @NonNull
  public final EditText firstNameEt;

  @NonNull
  public final EditText lastNameEt;

  /**
   * The only CheckBox among the bound views.
   */
  @NonNull
  public final CheckBox locinfoCb;

  @NonNull
  public final EditText phoneNumberEt;

  /**
   * A plain Button, unlike the floating action buttons bound by the other layouts here.
   */
  @NonNull
  public final Button sendBtn;

  /**
   * Parameter order must match the call in bind. Six EditTexts share one type, so a swapped
   * argument still compiles and binds the wrong field.
   */
  private ContentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText countryCodeEt, @NonNull EditText countryTv, @NonNull EditText emailET,
      @NonNull EditText firstNameEt, @NonNull EditText lastNameEt, @NonNull CheckBox locinfoCb,
      @NonNull EditText phoneNumberEt, @NonNull Button sendBtn) {
    this.rootView = rootView;
    this.countryCodeEt = countryCodeEt;
    this.countryTv = countryTv;
    this.emailET = emailET;
    this.firstNameEt = firstNameEt;
    this.lastNameEt = lastNameEt;
    this.locinfoCb = locinfoCb;
    this.phoneNumberEt = phoneNumberEt;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the next step adds the root to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.content_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in ASCII order of the names, so countryCodeEt comes before countryTv ('C'
      // sorts before 'T'), and the first absent view in that order is the one reported.
      id = R.id.countryCodeEt;
      EditText countryCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeEt == null) {
        break missingId;
      }

      id = R.id.countryTv;
      EditText countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.emailET;
      EditText emailET = ViewBindings.findChildViewById(rootView, id);
      if (emailET == null) {
        break missingId;
      }

      id = R.id.firstNameEt;
      EditText firstNameEt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.lastNameEt;
      EditText lastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.locinfoCb;
      // findChildViewById returns its result unchecked, so a view with this id that is not a
      // CheckBox throws ClassCastException here instead of reaching the missing-view path.
      CheckBox locinfoCb = ViewBindings.findChildViewById(rootView, id);
      if (locinfoCb == null) {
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

      // Arguments follow the constructor's parameter order, which is also the lookup order above.
      return new ContentSettingsBinding((RelativeLayout) rootView, countryCodeEt, countryTv,
          emailET, firstNameEt, lastNameEt, locinfoCb, phoneNumberEt, sendBtn);
    }
    // Example message: "Missing required view with ID:
    // com.torrotia.calleridtracker:id/emailET". The exception is a NullPointerException, so
    // callers catching that type also catch this case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
