/*
 * Builds its whole view tree in onCreate: a vertical, centred column padded 16 dp on every side,
 * holding a 96 dp square system map icon, the steps text and an OK button that dismisses the
 * dialog.
 */
package com.torrotia.calleridtracker.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrotia.calleridtracker.R;

/**
 * How-to dialog of the location-permission screen: placeholder art and the steps to allow
 * location all the time. Built in code, no layout.
 */
public class VideoDialog extends Dialog {

    public VideoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView at the end of onCreate, or the
        // window rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = Utils.dpToPx(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        ImageView art = new ImageView(context);
        art.setImageResource(android.R.drawable.ic_dialog_map);
        root.addView(art, new LinearLayout.LayoutParams(Utils.dpToPx(context, 96), Utils.dpToPx(context, 96)));

        TextView steps = new TextView(context);
        steps.setText(R.string.location_permission_steps);
        // Top and bottom padding on the steps text reuse the 16 dp value to space it from the icon
        // and the button.
        steps.setPadding(0, pad, 0, pad);
        root.addView(steps);

        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> dismiss());
        root.addView(ok);
        setContentView(root);
    }
}
