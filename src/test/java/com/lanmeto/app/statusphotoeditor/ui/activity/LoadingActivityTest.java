/*
 * Checks that the splash screen, after its delay, starts MenuActivityNative and finishes itself.
 * Ui.waitFor polls until a started intent appears, and the test also reads the
 * IS_SHOW_FULL_DIALOG_MY_ADS extra of that intent.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void splashOpensTheMenuAfterItsDelay() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The one-slot array lets the lambda store the intent it finds; waitFor returns true once
        // the condition holds.
        final Intent[] next = new Intent[1];
        assertTrue(Ui.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
        assertEquals(MenuActivityNative.class.getName(), next[0].getComponent().getClassName());
        // The first run never asks the menu for the full-banner dialog.
        assertFalse(next[0].getBooleanExtra("IS_SHOW_FULL_DIALOG_MY_ADS", true));
        assertTrue(splash.isFinishing());
    }
}
