/*
 * Binds the splash screen layout to typed fields under a ConstraintLayout root: a Lottie animation
 * view, three text views, a LinearLayout and a plain View. inflate produces the view tree and
 * passes its root to bind. bind looks up the six required views in order. It returns a holder of
 * final references, or throws a NullPointerException naming the first view it did not find.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torrotia.calleridtracker.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView appname;

  @NonNull
  public final LinearLayout contineLayout;

  @NonNull
  public final TextView descrptiontext;

  /**
   * Declared as a plain View, so any widget under this id satisfies the lookup, and callers get no
   * widget-specific methods through this field.
   */
  @NonNull
  public final View mainsplashimage;

  @NonNull
  public final TextView privacyPolicy;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView appname,
      @NonNull LinearLayout contineLayout, @NonNull TextView descrptiontext,
      @NonNull View mainsplashimage, @NonNull TextView privacyPolicy) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.appname = appname;
    this.contineLayout = contineLayout;
    this.descrptiontext = descrptiontext;
    this.mainsplashimage = mainsplashimage;
    this.privacyPolicy = privacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards, so the value returned here is always the inflated root
    // and never the parent. That root is what bind expects.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The layout id is animation_view while the field is animationView. A search for the id must
      // use the underscore form.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.appname;
      TextView appname = ViewBindings.findChildViewById(rootView, id);
      if (appname == null) {
        break missingId;
      }

      id = R.id.contineLayout;
      LinearLayout contineLayout = ViewBindings.findChildViewById(rootView, id);
      if (contineLayout == null) {
        break missingId;
      }

      id = R.id.descrptiontext;
      TextView descrptiontext = ViewBindings.findChildViewById(rootView, id);
      if (descrptiontext == null) {
        break missingId;
      }

      id = R.id.mainsplashimage;
      View mainsplashimage = ViewBindings.findChildViewById(rootView, id);
      if (mainsplashimage == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // six children were found.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, animationView, appname,
          contineLayout, descrptiontext, mainsplashimage, privacyPolicy);
    }
    // The message uses the full resource name of whatever id the failed lookup left in place.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
