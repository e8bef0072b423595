/*
 * Binds the your_dialog_layout_3 layout, a ConstraintLayout root containing a Button and a
 * TextView. The inflate overloads build the tree and hand its root to bind, which finds
 * dialog_button and then dialog_title by id and builds the binding only when both are present.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class YourDialogLayout3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogButton;

  @NonNull
  public final TextView dialogTitle;

  private YourDialogLayout3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogButton, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourDialogLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourDialogLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root rather than parent, so bind gets the
    // right view; attachToParent true needs parent to be non-null before addView.
    View root = inflater.inflate(R.layout.your_dialog_layout_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourDialogLayout3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that the throw below can report the first view found
      // missing, for example dialog_button when the button is absent.
      id = R.id.dialog_button;
      Button dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException,
      // even when both children were found.
      return new YourDialogLayout3Binding((ConstraintLayout) rootView, dialogButton, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
