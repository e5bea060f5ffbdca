/*
 * Checks the four-page tutorial intro: skip sets the TUTORIAL_COMPLETE preference, starts
 * LoadingActivity and finishes the intro. A second IntroActivity, only created, finds the flag set
 * and goes to LoadingActivity at once, so that check runs during onCreate.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import android.content.Intent;

import com.lanmeto.app.statushay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.init.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void skipCompletesTheTutorialAndLaterLaunchesGoStraightToTheSplash() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(4, intro.getPager().getAdapter().getCount());
        // The flag must start unset, so that skip is what sets it.
        assertFalse(Prefs.getBoolean("TUTORIAL_COMPLETE", false));

        intro.findViewById(R.id.skip).performClick();
        assertTrue(Prefs.getBoolean("TUTORIAL_COMPLETE", false));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());

        // Only create() is run, so the forward to LoadingActivity has to happen in onCreate.
        IntroActivity again = Robolectric.buildActivity(IntroActivity.class).create().get();
        assertEquals(LoadingActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
