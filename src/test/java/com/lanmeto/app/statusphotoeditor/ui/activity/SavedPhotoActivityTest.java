/*
 * Robolectric tests for the screen shown after a photo is saved. start() writes an 8x8 JPEG to the
 * cache directory, opens SavedPhotoActivity with its path, and waits for layout. chosen() taps a
 * view and returns the intent wrapped in the chooser that the tap started. The tests check that
 * each share button sends the photo to its expected package, and that the default-message button
 * has no package when no SMS app is set. They also check that a target app that cannot be resolved
 * gives a toast and no started activity, and that the wallpaper and home taps build the expected
 * intents.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import static com.lanmeto.app.statusphotoeditor.ui.activity.Ui.tap;
import static com.lanmeto.app.statusphotoeditor.ui.activity.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.lanmeto.app.statushay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SavedPhotoActivityTest {

    /**
     * Set by start() and read by the assertions that compare Uri.fromFile(photo) with what each
     * intent carries.
     */
    private File photo;

    private SavedPhotoActivity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        photo = new File(app.getCacheDir(), "StatusHay_01.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The saved path reaches the activity only through the BUNDLE_KEY_PHOTO_SAVED_PATH extra.
        Intent intent = new Intent(app, SavedPhotoActivity.class).putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", photo.getPath());
        SavedPhotoActivity activity = Robolectric.buildActivity(SavedPhotoActivity.class, intent).setup().get();
        // One share button having a width is used as the sign that layout has run, so later taps
        // act on laid-out views.
        waitUntil(() -> activity.btnShareZalo.getWidth() > 0);
        return activity;
    }

    /** Taps the view and answers the intent inside the chooser it started. */
    private Intent chosen(SavedPhotoActivity activity, int id) {
        tap(activity.findViewById(id));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Every view tapped through here must start a chooser; the returned value is the intent
        // inside it, not the chooser itself.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void eachShareButtonSendsThePhotoToItsApp() throws Exception {
        // Set before start() so the default-message button finds this package; it is expected at
        // the same index in the list below.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        SavedPhotoActivity activity = start();
        // The path label is title_path formatted with the saved file's path.
        assertEquals(String.format(activity.getString(R.string.title_path), photo.getPath()),
                ((TextView) activity.findViewById(R.id.text_save_path)).getText().toString());
        int[] buttons = {R.id.btnShareFacebook, R.id.btnShareGooglePlus, R.id.btnShareMessageFacebook,
                R.id.btnShareInstagram, R.id.btnShareTwitter, R.id.btnShareZalo, R.id.btnShareMessageDefault,
                R.id.btnShareMessageMore};
        // Matched to buttons by index. The final null means the last button's send intent names no
        // package, so any app may take it.
        String[] apps = {"com.facebook.katana", "com.facebook.lite", "com.facebook.orca", "com.instagram.android",
                "com.twitter.android", "com.zing.zalo", "com.example.sms", null};
        // Each pass takes exactly one started activity, so taps and reads stay in step across all
        // eight buttons.
        for (int i = 0; i < buttons.length; i++) {
            Intent send = chosen(activity, buttons[i]);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(apps[i], send.getPackage());
            assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void smsWithNoDefaultSmsAppOffersEveryApp() throws Exception {
        // A tablet without telephony has no default SMS app.
        SavedPhotoActivity activity = start();
        Intent send = chosen(activity, R.id.btnShareMessageDefault);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNull(send.getPackage());
    }

    @Test
    public void aMissingAppIsToldToTheUser() throws Exception {
        SavedPhotoActivity activity = start();
        // With checkActivities on, Robolectric refuses intents that no installed activity
        // resolves. No target app is installed here, so the tap starts nothing and the activity
        // shows its install message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(activity.btnShareInstagram);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please install Instagram app to use this function!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperAttachesTheImageAndHomeOpensTheStatusHome() throws Exception {
        SavedPhotoActivity activity = start();
        Intent attach = chosen(activity, R.id.image_set_wallpaper);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.fromFile(photo), attach.getData());
        assertEquals("image/*", attach.getType());
        assertEquals("image/*", attach.getStringExtra("mimeType"));

        tap(activity.findViewById(R.id.text_action_bar_home));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lanmeto.app.statushay.VActivity", home.getComponent().getClassName());
        // Compared as a whole value, so any flag other than CLEAR_TOP and SINGLE_TOP also fails.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }
}
