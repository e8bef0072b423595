/*
 * Reads the bundled area-code text once in onCreate and parses each line into a StateModel of
 * region and codes. It then hands the whole list to StateAdapter in a vertical RecyclerView.
 */
package com.torrotia.calleridtracker.screens;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.models.StateModel;
import com.torrotia.calleridtracker.screens.adapters.StateAdapter;
import com.torrotia.calleridtracker.utils.BaseActivity;
import com.torrotia.calleridtracker.utils.DataCaching;
import com.torrotia.calleridtracker.utils.FirebaseEventManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Regions with their area codes, shipped as res/raw/area_codes.txt ("Region: code, code" lines).
 */
public class AreaCodes extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_codes);
        FirebaseEventManager.Companion.getInstance(this).logSimpleEvent("area_codes_screen", "area_codes_screen_opened", "area_codes_screen_opened");
        findViewById(R.id.backbtn).setOnClickListener(v -> finish());
        List<StateModel> states = new ArrayList<>();
        // Splitting on "\n" leaves any "\r" from CRLF lines at the end of the codes part, where
        // trim removes it.
        for (String line : DataCaching.readAllResourceText(this, R.raw.area_codes).split("\n")) {
            // Only the first colon splits the line, so later colons stay inside the codes text.
            int colon = line.indexOf(':');
            // colon > 0 skips blank lines, lines with no colon and lines starting with one. For
            // example, "North: 101, 102" becomes ("North", "101, 102").
            if (colon > 0) states.add(new StateModel(line.substring(0, colon).trim(), line.substring(colon + 1).trim()));
        }
        RecyclerView stateList = findViewById(R.id.stateRecyclerView);
        stateList.setLayoutManager(new LinearLayoutManager(this));
        stateList.setAdapter(new StateAdapter(this, states));
    }
}
