/*
 * Binds the adview_layout tree: a RelativeLayout root and one FrameLayout child,
 * bannerContainerNow. The inflate overloads inflate the layout and pass the root to bind, which
 * finds the child by id and builds the binding. If the child is missing, binding ends in a
 * NullPointerException naming its id.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class AdviewLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout bannerContainerNow;

    private AdviewLayoutBinding(@NonNull RelativeLayout rootView,
                                @NonNull FrameLayout bannerContainerNow) {
        this.rootView = rootView;
        this.bannerContainerNow = bannerContainerNow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly; the root is added to parent afterwards only when
     * attachToParent is true, and that case requires a non-null parent.
     */
    @NonNull
    public static AdviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdviewLayoutBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, any break here means banner_container_now was not found under the
        // root.
        missingId: {
            id = R.id.banner_container_now;
            FrameLayout bannerContainerNow = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainerNow == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root that is not a
            // RelativeLayout.
            return new AdviewLayoutBinding((RelativeLayout) rootView, bannerContainerNow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
