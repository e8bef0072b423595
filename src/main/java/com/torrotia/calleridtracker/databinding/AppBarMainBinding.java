/*
 * Gives typed access to the app_bar_main layout: a LinearLayout root holding a Toolbar and three
 * ImageViews. inflate creates the tree and defers to bind. bind finds the four children by id in a
 * fixed order and passes them, with the cast root, to the private constructor. The fields are
 * final, so each binding always refers to the views of the tree it was made from.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class AppBarMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView drawermenuscreen;

    @NonNull
    public final ImageView ivhelpmain;

    @NonNull
    public final ImageView ivnotificationmain;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Called only from bind, once each of the four views has been found.
     */
    private AppBarMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView drawermenuscreen,
                              @NonNull ImageView ivhelpmain, @NonNull ImageView ivnotificationmain,
                              @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.drawermenuscreen = drawermenuscreen;
        this.ivhelpmain = ivhelpmain;
        this.ivnotificationmain = ivnotificationmain;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The tree is inflated unattached and then added to parent only if attachToParent is true, so
     * true with a null parent throws in addView.
     */
    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_bar_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarMainBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the failing lookup. For example, if ivhelpmain and toolbar are
        // both missing, the lookups stop at ivhelpmain and only that name is reported.
        missingId: {
            id = R.id.drawermenuscreen;
            ImageView drawermenuscreen = ViewBindings.findChildViewById(rootView, id);
            if (drawermenuscreen == null) {
                break missingId;
            }

            id = R.id.ivhelpmain;
            ImageView ivhelpmain = ViewBindings.findChildViewById(rootView, id);
            if (ivhelpmain == null) {
                break missingId;
            }

            id = R.id.ivnotificationmain;
            ImageView ivnotificationmain = ViewBindings.findChildViewById(rootView, id);
            if (ivnotificationmain == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // If the view with this id is not an androidx Toolbar, the assignment throws
            // ClassCastException rather than the missing-view error.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AppBarMainBinding((LinearLayout) rootView, drawermenuscreen, ivhelpmain,
                    ivnotificationmain, toolbar);
        }
        // Turns the failing numeric id into its full resource name so the message says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
