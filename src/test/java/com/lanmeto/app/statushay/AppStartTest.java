/*
 * Robolectric checks that the manifest's application starts as GlobalApplication and sets up both
 * preference stores. They also check that the ids pinned in ResourceIds match the generated R.id
 * values.
 */
package com.lanmeto.app.statushay;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.lanmeto.libs.smalllib.data.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.init.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationFromManifestInitialisesPrefs() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GlobalApplication);
        // Prefs and Pref are used with no setup in the test, so working reads show that the
        // application's start initialised them.
        Prefs.putString("START_CHECK", "ok");
        assertEquals("ok", Prefs.getString("START_CHECK", ""));
        Pref.INSTANCE.setKey("k1");
        assertEquals("k1", Pref.INSTANCE.getKey());
    }

    @Test
    public void viewFoundByResourceIdsIsTheOneItsRIdNames() {
        Application app = RuntimeEnvironment.getApplication();
        android.view.View root = android.view.LayoutInflater.from(app).inflate(R.layout.activity_menu_native, null);
        android.view.View byPinnedId = root.findViewById(ResourceIds.image_status_online);
        assertTrue(byPinnedId != null && byPinnedId == root.findViewById(R.id.image_status_online));
        assertEquals("image_status_online", app.getResources().getResourceEntryName(byPinnedId.getId()));
    }

    @Test
    public void resourceIdsKeepTheirValuesInR() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getInt(null) reads each public field as a static. A field with no R.id field of the same
        // name throws NoSuchFieldException and fails the test. For each field, both its value and
        // its resource name must match R.
        for (Field field : ResourceIds.class.getFields()) {
            int value = field.getInt(null);
            assertEquals(field.getName(), value, R.id.class.getField(field.getName()).getInt(null));
            assertEquals(field.getName(), app.getResources().getResourceEntryName(value));
        }
    }
}
