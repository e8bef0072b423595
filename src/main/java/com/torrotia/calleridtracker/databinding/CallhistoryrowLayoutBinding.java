/*
 * Binds one row built from callhistoryrow_layout: a LinearLayout root with three TextViews,
 * nameTv, namestart and numberTv. inflate builds the row and passes it to bind. bind looks up the
 * three children by id in that order and constructs the binding. The first missing child ends
 * binding with a NullPointerException that names it.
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

public final class CallhistoryrowLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView namestart;

    @NonNull
    public final TextView numberTv;

    private CallhistoryrowLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv,
                                        @NonNull TextView namestart, @NonNull TextView numberTv) {
        this.rootView = rootView;
        this.nameTv = nameTv;
        this.namestart = namestart;
        this.numberTv = numberTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallhistoryrowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a list's container with attachToParent false lets the row take layout params from it
     * without being added. With true, the row is added at once, so parent must not be null.
     */
    @NonNull
    public static CallhistoryrowLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.callhistoryrow_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallhistoryrowLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup to return null breaks out with id still set. For example, if namestart
        // is missing, numberTv is never looked up and the message names namestart.
        missingId: {
            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.namestart;
            TextView namestart = ViewBindings.findChildViewById(rootView, id);
            if (namestart == null) {
                break missingId;
            }

            id = R.id.numberTv;
            TextView numberTv = ViewBindings.findChildViewById(rootView, id);
            if (numberTv == null) {
                break missingId;
            }

            // Reached only when all three views were found; the root is cast to LinearLayout last.
            return new CallhistoryrowLayoutBinding((LinearLayout) rootView, nameTv, namestart,
                    numberTv);
        }
        // getResourceName maps the failing id to its package:type/name string for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
