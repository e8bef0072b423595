/*
 * Binds custom_dialog_charger2: a RelativeLayout root with a cancel ImageView and a message
 * TextView. inflate builds the tree and passes it to bind. bind finds imageCancel and then
 * textMessage by id and constructs the binding. If either is missing, binding fails with a
 * NullPointerException naming the first missing id.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

public final class CustomDialogCharger2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageCancel;

    @NonNull
    public final TextView textMessage;

    /**
     * Private; only bind creates instances, after both views are found.
     */
    private CustomDialogCharger2Binding(@NonNull RelativeLayout rootView,
                                        @NonNull ImageView imageCancel, @NonNull TextView textMessage) {
        this.rootView = rootView;
        this.imageCancel = imageCancel;
        this.textMessage = textMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomDialogCharger2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is never attached during inflation; addView runs only when attachToParent is
     * true, so that case needs a non-null parent.
     */
    @NonNull
    public static CustomDialogCharger2Binding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_dialog_charger2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomDialogCharger2Binding bind(@NonNull View rootView) {
        int id;
        // The first failed lookup breaks out with id still set. If imageCancel is missing,
        // textMessage is not looked up and the message names imageCancel.
        missingId: {
            id = R.id.imageCancel;
            ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
            if (imageCancel == null) {
                break missingId;
            }

            id = R.id.textMessage;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            // Both children are present here, and the root is cast to RelativeLayout last, so a
            // wrong root type throws ClassCastException.
            return new CustomDialogCharger2Binding((RelativeLayout) rootView, imageCancel,
                    textMessage);
        }
        // Maps the failing id to its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
