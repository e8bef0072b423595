/*
 * Wraps the loading layout, whose FrameLayout root holds a single ProgressBar. The inflate
 * overloads build the tree and delegate to bind, which finds the progress bar by id and throws
 * when it is absent. A returned binding therefore carries both the root and the progress bar.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar avloadingIndicatorView;

  private LoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar avloadingIndicatorView) {
    this.rootView = rootView;
    this.avloadingIndicatorView = avloadingIndicatorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the layout root instead of parent; a true
    // attachToParent with a null parent fails when addView is called on it.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
      ProgressBar avloadingIndicatorView = ViewBindings.findChildViewById(rootView,
           R.id.avloadingIndicatorView);
      if (avloadingIndicatorView == null) {
          // With a single view to check, no labeled block is needed: the id is passed straight to
          // getResourceName so the message shows its readable name.
          String missingId = rootView.getResources().getResourceName(R.id.avloadingIndicatorView);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new LoadingBinding((FrameLayout) rootView, avloadingIndicatorView);
  }
}
