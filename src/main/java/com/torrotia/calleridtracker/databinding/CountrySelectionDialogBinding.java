/*
 * Binds country_selection_dialog: a LinearLayout root holding a cancel ImageView and a ListView of
 * countries. inflate creates the tree and calls bind. bind looks up cancelIv and then countryLv by
 * id and passes both, with the cast root, to the private constructor. A missing view stops binding
 * with a NullPointerException naming its id.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class CountrySelectionDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancelIv;

    @NonNull
    public final ListView countryLv;

    private CountrySelectionDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelIv,
                                          @NonNull ListView countryLv) {
        this.rootView = rootView;
        this.cancelIv = cancelIv;
        this.countryLv = countryLv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountrySelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the root to parent afterwards only if attachToParent is
     * true. That path requires parent to be non-null.
     */
    @NonNull
    public static CountrySelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.country_selection_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountrySelectionDialogBinding bind(@NonNull View rootView) {
        int id;
        // id records each lookup before its null test. For example, when cancelIv exists but
        // countryLv does not, id ends as countryLv's id and the message names it.
        missingId: {
            id = R.id.cancelIv;
            ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
            if (cancelIv == null) {
                break missingId;
            }

            id = R.id.countryLv;
            // If the view with this id is not a ListView, the assignment throws ClassCastException
            // rather than reporting it missing.
            ListView countryLv = ViewBindings.findChildViewById(rootView, id);
            if (countryLv == null) {
                break missingId;
            }

            // Built only when both children were found; the root must be a LinearLayout for the
            // cast to succeed.
            return new CountrySelectionDialogBinding((LinearLayout) rootView, cancelIv, countryLv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
