/*
 * Wraps the map's view in a FrameLayout that sees every touch before the map does, calls the
 * listener for presses and releases, and then lets the map handle the event as usual.
 */
package com.torrotia.calleridtracker.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * A SupportMapFragment that reports touches on the map to its listener.
 */
public class CustomSupportMapFragment extends SupportMapFragment {
    private OnTouchListener mListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        TouchableWrapper wrapper = new TouchableWrapper(inflater.getContext());
        // If the map gives no view, the empty wrapper is returned.
        if (mapView != null) {
            wrapper.addView(mapView);
        }
        return wrapper;
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public interface OnTouchListener {
        void onTouch();
    }

    private class TouchableWrapper extends FrameLayout {
        TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            // Only the first finger's press and the final release count, so one tap calls onTouch
            // twice and drags add nothing in between.
            if (mListener != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)) {
                mListener.onTouch();
            }
            // The event always goes on to the map, so its gestures keep working.
            return super.dispatchTouchEvent(event);
        }
    }
}
