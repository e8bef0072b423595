/*
 * Enum singleton that shows toasts, snackbars, loading overlays and a country picker. The loaders
 * and the country picker share one Dialog field, so only one of them is tracked at a time. Showing
 * a loader while one is already up does nothing, while the country picker first dismisses whatever
 * is tracked and then replaces it.
 */
package com.torrotia.calleridtracker.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.screens.adapters.CountryListAdapter;

public enum Dialogs {
    INSTANCE;
    private CountDownTimer timer;
    private Dialog mDialog;
    private final int progress = 0;
    int counter = 0;
    int totalTime = 60;

    public void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showErrorDialog(Context context, String message) {
    }


    public void dismissDialog() {
        try {
            // Checks the showing state first so a dialog that is already closed is not dismissed
            // again; the timer is cancelled whether or not a dialog was showing.
            if (mDialog != null && isShowing()) {
                mDialog.dismiss();
            }

            if (timer != null) {
                try {
                    timer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void showLoader(Context context) {
        // Returns early so that repeated calls while loading do not stack a second overlay over
        // the first.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }

        mDialog = new Dialog(context, R.style.actionSheetTheme);
        mDialog.setContentView(R.layout.loading);
        // Not cancelable, so back presses and outside taps leave it up until dismissDialog is
        // called; showLoaderCancelable differs only in this flag.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void showLoaderCancelable(Context context) {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }

        mDialog = new Dialog(context, R.style.actionSheetTheme);
        mDialog.setContentView(R.layout.loading);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    public void showInfo(Context context, View view, String info) {
        Snackbar snackbar = Snackbar.make(view, info, Snackbar.LENGTH_LONG);

        View snackBarView = snackbar.getView();
        // The snackbar background is recoloured from a color resource; showSuccessMsg does the
        // same with a different color.
        int snackbarColor = ContextCompat.getColor(context, R.color.black_transparent);


        snackBarView.setBackgroundColor(snackbarColor);


        snackbar.show();
    }


    public void showSuccessMsg(Context context, View view, String info) {
        Snackbar snackbar = Snackbar.make(view, info, Snackbar.LENGTH_LONG);

        View snackBarView = snackbar.getView();
        int snackbarColor = ContextCompat.getColor(context, R.color.blue);


        snackBarView.setBackgroundColor(snackbarColor);


        snackbar.show();
    }

    public void showCountrySelectionDialog(Context context, AdapterView.OnItemClickListener listener) {
        dismissDialog();
        mDialog = new Dialog(context, R.style.actionSheetTheme);
        mDialog.setContentView(R.layout.country_selection_dialog);

        ListView countryListView = mDialog.findViewById(R.id.countryLv);
        ImageView cancelImageView = mDialog.findViewById(R.id.cancelIv);

        countryListView.setOnItemClickListener(listener);
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses whatever mDialog holds at tap time, which is this picker unless
                // another dialog replaced it in the meantime.
                mDialog.dismiss();
            }
        });

        // The list is filled from Utils.getCountryData and item taps go straight to the caller's
        // listener; this class does not close the dialog when an item is picked.
        CountryListAdapter countryListAdapter = new CountryListAdapter(context, Utils.getCountryData());
        countryListView.setAdapter(countryListAdapter);

        mDialog.show();


    }
}
