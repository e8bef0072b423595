/*
 * Binds the main_header_user layout: four children are found by id under a RelativeLayout root,
 * and the root itself is exposed twice, as getRoot() and as headingLayout. inflate builds the tree
 * and passes it to bind. bind either fills the immutable holder or throws naming the first missing
 * child.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class MainHeaderUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactAddressTv;

  @NonNull
  public final ImageView contactImgV;

  @NonNull
  public final TextView contactNameTv;

  @NonNull
  public final TextView contactProviderTv;

  /**
   * This is the same object as the root, not a separate child, so changing it changes the whole
   * header.
   */
  @NonNull
  public final RelativeLayout headingLayout;

  private MainHeaderUserBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactAddressTv, @NonNull ImageView contactImgV,
      @NonNull TextView contactNameTv, @NonNull TextView contactProviderTv,
      @NonNull RelativeLayout headingLayout) {
    this.rootView = rootView;
    this.contactAddressTv = contactAddressTv;
    this.contactImgV = contactImgV;
    this.contactNameTv = contactNameTv;
    this.contactProviderTv = contactProviderTv;
    this.headingLayout = headingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHeaderUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHeaderUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the header's root. The manual addView
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_header_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHeaderUserBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the exception can name it.
    int id;
    // The four lookups run in field order. If contactImgV and contactNameTv are both absent, the
    // exception names contactImgV, because the block exits there.
    missingId: {
      id = R.id.contactAddressTv;
      TextView contactAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (contactAddressTv == null) {
        break missingId;
      }

      id = R.id.contactImgV;
      ImageView contactImgV = ViewBindings.findChildViewById(rootView, id);
      if (contactImgV == null) {
        break missingId;
      }

      id = R.id.contactNameTv;
      TextView contactNameTv = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTv == null) {
        break missingId;
      }

      id = R.id.contactProviderTv;
      TextView contactProviderTv = ViewBindings.findChildViewById(rootView, id);
      if (contactProviderTv == null) {
        break missingId;
      }

      // findChildViewById searches only below the view it is given, so the id carried by the root
      // could not be found that way. The root is reused by a cast instead, and headingLayout and
      // rootView end up referring to one RelativeLayout.
      RelativeLayout headingLayout = (RelativeLayout) rootView;

      return new MainHeaderUserBinding((RelativeLayout) rootView, contactAddressTv, contactImgV,
          contactNameTv, contactProviderTv, headingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
