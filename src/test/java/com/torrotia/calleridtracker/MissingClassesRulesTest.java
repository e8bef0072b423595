/*
 * Checks Utils.getCountryData, the text and email field checks, and the Permissions location and
 * contacts checks against Robolectric's shadow application.
 */
package com.torrotia.calleridtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.torrotia.calleridtracker.models.CountryData;
import com.torrotia.calleridtracker.utils.Permissions;
import com.torrotia.calleridtracker.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MissingClassesRulesTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void countriesSitUnderTheirLetterWithOneMainCountryPerCode() {
        List<CountryData> list = Utils.getCountryData();
        // The list opens with a header, so every country row has a letter before it.
        assertTrue(list.get(0).isHeader());
        String letter = null;
        Set<String> codes = new HashSet<>();
        for (CountryData c : list) {
            if (c.isHeader()) { letter = c.getHeading(); continue; }
            assertTrue(c.getCode().startsWith("+"));
            // Set.add returns false on a repeat, so each code may appear only once.
            assertTrue(codes.add(c.getCode()));
            // Each country's first character must equal the latest header.
            assertEquals(letter, c.getHeading().substring(0, 1));
            if (c.getCode().equals("+44")) assertEquals("United Kingdom", c.getHeading());
            if (c.getCode().equals("+91")) assertEquals("India", c.getHeading());
        }
        // "+1" must be present, with more than 150 codes in all.
        assertTrue(codes.contains("+1") && codes.size() > 150);
    }

    @Test
    public void textAndEmailChecksMarkTheField() {
        EditText field = new EditText(app);
        // Whitespace alone counts as empty and leaves an error on the field.
        field.setText("  ");
        assertFalse(Utils.hasText(field));
        assertNotNull(field.getError());
        field.setText("Ann");
        assertTrue(Utils.hasText(field));
        assertNull(field.getError());
        // With no dot in the domain, the value fails the email pattern.
        field.setText("ann@example");
        assertFalse(Utils.isValidEmail(field));
        field.setText("ann@example.com");
        assertTrue(Utils.isValidEmail(field));
    }

    @Test
    public void backgroundLocationNeedsItsOwnGrantBesidesFineAndCoarse() {
        assertEquals(2, Permissions.getLocationPermissions().size());
        assertFalse(Permissions.hasLocationPermissions(app));
        // shadowOf(app).grantPermissions makes checkSelfPermission report these permissions as
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(Permissions.hasLocationPermissions(app));
        // Fine and coarse alone are not enough for background, so this assertion holds only at an
        // SDK of Q or higher.
        assertFalse(Permissions.hasBackgroundLocationPermission(app));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        assertTrue(Permissions.hasBackgroundLocationPermission(app));
        // Contacts was never granted.
        assertFalse(Permissions.hasContactsPermissions(app));
    }
}
