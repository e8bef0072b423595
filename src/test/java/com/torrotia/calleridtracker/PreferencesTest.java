/*
 * Checks, under Robolectric, that AppPreferences keeps the recent-places list newest first, capped
 * at forty entries, with an earlier place dropped when a new one has the same name ignoring case.
 */
package com.torrotia.calleridtracker;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.torrotia.calleridtracker.models.Place;
import com.torrotia.calleridtracker.prefrences.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private static Place place(String name) {
        Place p = new Place();
        p.name = name;
        return p;
    }

    @Test
    public void recentPlacesAreNewestFirstDeduplicatedAndCappedAtForty() {
        Context c = ApplicationProvider.getApplicationContext();
        // Forty-five saves, p0 to p44, go five past the cap, so the five oldest are expected to
        // fall off the end.
        for (int i = 0; i < 45; i++) AppPreferences.setRecentPlaces(c, place("p" + i));
        // P40 differs from the stored p40 only in letter case; the asserts expect it to go to the
        // front in place of that entry rather than add a forty-first one.
        AppPreferences.setRecentPlaces(c, place("P40"));
        ArrayList<Place> places = AppPreferences.getRecentPlaces(c);
        assertEquals(40, places.size());
        assertEquals("P40", places.get(0).name);
        assertEquals("p44", places.get(1).name);
        // Positions 1 to 39 are scanned so that no case-insensitive copy of p40 is left behind the
        // new head.
        for (Place p : places.subList(1, 40)) assertEquals(false, p.name.equalsIgnoreCase("p40"));
    }
}
