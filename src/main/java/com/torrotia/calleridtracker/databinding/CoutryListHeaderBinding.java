/*
 * Binds coutry_list_header: a LinearLayout root and one TextView, separator. inflate builds the
 * tree and calls bind. With only one lookup, bind checks it inline and needs no labeled block.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class CoutryListHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView separator;

    private CoutryListHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView separator) {
        this.rootView = rootView;
        this.separator = separator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoutryListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The header is inflated unattached and added to parent only when attachToParent is true,
     * which needs a non-null parent.
     */
    @NonNull
    public static CoutryListHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.coutry_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoutryListHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.separator;
        TextView separator = ViewBindings.findChildViewById(rootView, id);
        // A missing separator throws at once with the full resource name, ending in id/separator.
        if (separator == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when separator exists. A root of another type throws ClassCastException in
        // this cast.
        return new CoutryListHeaderBinding((LinearLayout) rootView, separator);
    }
}
