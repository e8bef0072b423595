/*
 * Builds and resumes the SplashScreen under Robolectric, taps the contineLayout view, drains the
 * main looper, and asserts that the tap started some activity before printing both class names.
 */
package com.torrotia.calleridtracker;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torrotia.calleridtracker.screens.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** README's start command: the launcher under Robolectric; prints the screen that "continue" leads to. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void launcherLeadsOn() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.findViewById(R.id.contineLayout).performClick();
        // Runs the tasks queued on the main looper, so work posted by the click handler is done
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        System.out.println("Started " + splash.getLocalClassName() + ", continue leads to " + next.getComponent().getShortClassName());
    }
}
