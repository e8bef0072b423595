package com.torrotia.calleridtracker.screens.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One intro page that only shows its layout. The layout is kept in the arguments so the
 * fragment can be recreated through the no-argument constructor.
 */
public class MyFragment extends Fragment {
    private static final String ARG_LAYOUT = "layoutRes";

    public MyFragment() {
    }

    public MyFragment(@LayoutRes int layoutRes) {
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layoutRes);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt(ARG_LAYOUT), container, false);
    }
}
