/*
 * Binds the fragment_shared_location layout, whose ConstraintLayout root holds the LinearLayout
 * btnAddFriend and the RecyclerView tvFriends. inflate builds the tree and delegates to bind,
 * which resolves both views by id and either returns a fully populated binding or throws with the
 * name of the first id it did not find.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class FragmentSharedLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAddFriend;

  @NonNull
  public final RecyclerView tvFriends;

  private FragmentSharedLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddFriend, @NonNull RecyclerView tvFriends) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.tvFriends = tvFriends;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so inflate always returns the layout root, which is
    // what bind expects, and never the parent.
    View root = inflater.inflate(R.layout.fragment_shared_location, parent, false);
    // parent may be null only when attachToParent is false, since it is dereferenced for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedLocationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // btnAddFriend is checked before tvFriends, so when both are absent only btnAddFriend's name
      // reaches the exception.
      id = R.id.btnAddFriend;
      LinearLayout btnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.tvFriends;
      RecyclerView tvFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvFriends == null) {
        break missingId;
      }

      // Narrowing cast: if the bound view is not a ConstraintLayout, this throws
      // ClassCastException even though both lookups succeeded.
      return new FragmentSharedLocationBinding((ConstraintLayout) rootView, btnAddFriend,
          tvFriends);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
