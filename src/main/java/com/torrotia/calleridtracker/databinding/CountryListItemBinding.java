/*
 * Binds country_list_item, a RelativeLayout row with two TextViews: countryCodeTv and countryTv.
 * inflate builds the row and passes it to bind. bind finds countryCodeTv and then countryTv by id
 * before constructing the binding. Either missing view ends binding with a NullPointerException
 * naming its id.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class CountryListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView countryCodeTv;

    @NonNull
    public final TextView countryTv;

    private CountryListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView countryCodeTv,
                                   @NonNull TextView countryTv) {
        this.rootView = rootView;
        this.countryCodeTv = countryCodeTv;
        this.countryTv = countryTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The row is inflated unattached so that addView is the only attach step, and it runs only
     * when attachToParent is true. A list adapter would pass its parent with false to get correct
     * layout params.
     */
    @NonNull
    public static CountryListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.country_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountryListItemBinding bind(@NonNull View rootView) {
        int id;
        // If countryCodeTv is missing, the break happens before countryTv is looked up, so the
        // message names countryCodeTv even if both are absent.
        missingId: {
            id = R.id.countryCodeTv;
            TextView countryCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (countryCodeTv == null) {
                break missingId;
            }

            id = R.id.countryTv;
            TextView countryTv = ViewBindings.findChildViewById(rootView, id);
            if (countryTv == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed; a non-RelativeLayout root throws
            // ClassCastException here.
            return new CountryListItemBinding((RelativeLayout) rootView, countryCodeTv, countryTv);
        }
        // Only a break reaches here; the id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
