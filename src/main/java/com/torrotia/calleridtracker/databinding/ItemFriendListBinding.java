/*
 * Supplies typed references for the item_friend_list layout: two LinearLayouts (btnStop,
 * btnViewlocation), an ImageView named iconperson2 and two TextViews (tvDateTime, tvNumber) under
 * a ConstraintLayout root. inflate creates the tree and passes its root to bind. bind resolves the
 * five ids in that order, throws on the first missing one, and otherwise hands everything to the
 * private constructor. The fields are final and set once, so a binding always points at the tree
 * it was bound to.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class ItemFriendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to a LinearLayout, so a view of an unrelated class declared
   * under this id fails that assignment with ClassCastException.
   */
  @NonNull
  public final LinearLayout btnStop;

  @NonNull
  public final LinearLayout btnViewlocation;

  @NonNull
  public final ImageView iconperson2;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvNumber;

  private ItemFriendListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnStop,
      @NonNull LinearLayout btnViewlocation, @NonNull ImageView iconperson2,
      @NonNull TextView tvDateTime, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.btnStop = btnStop;
    this.btnViewlocation = btnViewlocation;
    this.iconperson2 = iconperson2;
    this.tvDateTime = tvDateTime;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return this layout's root, which bind requires; a
    // non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.item_friend_list, parent, false);
    // Attaching is done by hand and needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnStop;
      // The order of the lookups decides which id is reported: if btnStop and tvNumber were both
      // missing, only btnStop would be named.
      LinearLayout btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.btnViewlocation;
      LinearLayout btnViewlocation = ViewBindings.findChildViewById(rootView, id);
      if (btnViewlocation == null) {
        break missingId;
      }

      id = R.id.iconperson2;
      ImageView iconperson2 = ViewBindings.findChildViewById(rootView, id);
      if (iconperson2 == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast still requires a
      // ConstraintLayout root.
      return new ItemFriendListBinding((ConstraintLayout) rootView, btnStop, btnViewlocation,
          iconperson2, tvDateTime, tvNumber);
    }
    // getResourceName maps the failed numeric id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
