/*
 * Wraps the ad_unified_native_popup layout so callers get its NativeAdView root and six child
 * views as typed fields instead of repeated lookups. Either inflate overload builds the view tree
 * and hands it to bind, which finds each child by id and then calls the private constructor. bind
 * can also be used on a tree inflated elsewhere. Every field is set once in the constructor, so a
 * binding stays tied to the one tree it was built from. A missing child stops binding with a
 * NullPointerException that names its id.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.torrotia.calleridtracker.R;

public final class AdUnifiedNativePopupBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final ImageView adAppIcon;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final TextView adText;

    /**
     * Private, so instances come only from bind, after it has found every view non-null.
     */
    private AdUnifiedNativePopupBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
                                        @NonNull TextView adBody, @NonNull Button adCallToAction,
                                        @NonNull TextView adHeadline, @NonNull MediaView adMedia,
                                        @NonNull TextView adText) {
        this.rootView = rootView;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.adText = adText;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static AdUnifiedNativePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached and added by hand only when attachToParent is true.
     * Passing parent still lets the inflater build the root's layout params for that container.
     * attachToParent true with a null parent fails in addView with a NullPointerException.
     */
    @NonNull
    public static AdUnifiedNativePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.ad_unified_native_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdUnifiedNativePopupBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed.
        int id;
        // Lookups run in this fixed order and the first null breaks out, so the error names only
        // the first missing view. For example, if ad_body and ad_media are both absent, only
        // ad_body is reported.
        missingId: {
            id = R.id.ad_app_icon;
            ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_media;
            MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.adText;
            TextView adText = ViewBindings.findChildViewById(rootView, id);
            if (adText == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed. A root that is not a
            // NativeAdView therefore fails here with ClassCastException, not with the missing-view
            // error.
            return new AdUnifiedNativePopupBinding((NativeAdView) rootView, adAppIcon, adBody, adCallToAction,
                    adHeadline, adMedia, adText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
