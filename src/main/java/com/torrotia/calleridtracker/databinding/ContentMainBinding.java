/*
 * Provides typed fields for the content_main screen. Its ScrollView root holds several
 * LinearLayouts, an ad placeholder FrameLayout and an info TextView. The inflate overloads inflate
 * content_main and delegate to bind. bind checks the children in a fixed order, takes scrollMap
 * straight from the root, and passes everything to the private constructor. The fields are final
 * and set once, so anyone holding a binding sees the same views for its whole lifetime.
 */
package com.torrotia.calleridtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrotia.calleridtracker.R;

/**
 * Binds content_main: a ScrollView root with nine child views looked up by id. scrollMap is the
 * same object as the root.
 */
public final class ContentMainBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout areacode;

    @NonNull
    public final LinearLayout compass;

    @NonNull
    public final LinearLayout dontouchLay;

    @NonNull
    public final FrameLayout flAdplaceholder;

    @NonNull
    public final LinearLayout liveLocBtn;

    @NonNull
    public final ScrollView scrollMap;

    @NonNull
    public final LinearLayout searchTrack;

    @NonNull
    public final LinearLayout trackContacts;

    @NonNull
    public final TextView txtadinfo;

    @NonNull
    public final LinearLayout unplugcharger;

    /**
     * Private; bind is the only caller and guarantees none of the arguments is null.
     */
    private ContentMainBinding(@NonNull ScrollView rootView, @NonNull LinearLayout areacode,
                               @NonNull LinearLayout compass, @NonNull LinearLayout dontouchLay,
                               @NonNull FrameLayout flAdplaceholder, @NonNull LinearLayout liveLocBtn,
                               @NonNull ScrollView scrollMap, @NonNull LinearLayout searchTrack,
                               @NonNull LinearLayout trackContacts, @NonNull TextView txtadinfo,
                               @NonNull LinearLayout unplugcharger) {
        this.rootView = rootView;
        this.areacode = areacode;
        this.compass = compass;
        this.dontouchLay = dontouchLay;
        this.flAdplaceholder = flAdplaceholder;
        this.liveLocBtn = liveLocBtn;
        this.scrollMap = scrollMap;
        this.searchTrack = searchTrack;
        this.trackContacts = trackContacts;
        this.txtadinfo = txtadinfo;
        this.unplugcharger = unplugcharger;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates unattached and adds the root by hand only when attachToParent is true. That
     * case needs a non-null parent, or addView throws.
     */
    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentMainBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the catch-all path after it knows which lookup failed.
        int id;
        // Lookups stop at the first null. If both compass and txtadinfo were absent, the break at
        // compass skips every later lookup and only compass is reported.
        missingId: {
            id = R.id.areacode;
            LinearLayout areacode = ViewBindings.findChildViewById(rootView, id);
            if (areacode == null) {
                break missingId;
            }

            id = R.id.compass;
            LinearLayout compass = ViewBindings.findChildViewById(rootView, id);
            if (compass == null) {
                break missingId;
            }

            id = R.id.dontouchLay;
            LinearLayout dontouchLay = ViewBindings.findChildViewById(rootView, id);
            if (dontouchLay == null) {
                break missingId;
            }

            id = R.id.fl_adplaceholder;
            FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
            if (flAdplaceholder == null) {
                break missingId;
            }

            id = R.id.liveLocBtn;
            LinearLayout liveLocBtn = ViewBindings.findChildViewById(rootView, id);
            if (liveLocBtn == null) {
                break missingId;
            }

            // Taken without a lookup, so this step never breaks out and leaves id unchanged. The
            // next lookup reassigns id before testing, so a failure there still reports
            // search_track.
            ScrollView scrollMap = (ScrollView) rootView;

            id = R.id.search_track;
            LinearLayout searchTrack = ViewBindings.findChildViewById(rootView, id);
            if (searchTrack == null) {
                break missingId;
            }

            id = R.id.track_contacts;
            LinearLayout trackContacts = ViewBindings.findChildViewById(rootView, id);
            if (trackContacts == null) {
                break missingId;
            }

            id = R.id.txtadinfo;
            TextView txtadinfo = ViewBindings.findChildViewById(rootView, id);
            if (txtadinfo == null) {
                break missingId;
            }

            id = R.id.unplugcharger;
            LinearLayout unplugcharger = ViewBindings.findChildViewById(rootView, id);
            if (unplugcharger == null) {
                break missingId;
            }

            // rootView is cast again for the rootView field; it is the same object already held in
            // scrollMap.
            return new ContentMainBinding((ScrollView) rootView, areacode, compass, dontouchLay,
                    flAdplaceholder, liveLocBtn, scrollMap, searchTrack, trackContacts, txtadinfo,
                    unplugcharger);
        }
        // Only a failed lookup reaches here. If track_contacts were absent, the message would end
        // in com.torrotia.calleridtracker:id/track_contacts.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
