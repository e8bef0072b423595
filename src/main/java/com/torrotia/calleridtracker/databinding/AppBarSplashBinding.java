/*
 * Binds the app_bar_splash layout, whose only bound view is its CoordinatorLayout root. There are
 * no child lookups, so binding can never fail because a view is missing.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.torrotia.calleridtracker.R;

public final class AppBarSplashBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    private AppBarSplashBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarSplashBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, then added to parent only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.app_bar_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarSplashBinding bind(@NonNull View rootView) {
        // With no lookups to fail, this check is the only guard: a null root throws a
        // NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        return new AppBarSplashBinding((CoordinatorLayout) rootView);
    }
}
