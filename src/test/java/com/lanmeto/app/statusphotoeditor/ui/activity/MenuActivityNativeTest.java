/*
 * Drives the photo editor's main menu. Each test builds MenuActivityNative, waits with Ui.waitFor
 * for its asynchronous loading, then taps entries or presses back and checks the intents the menu
 * starts. nextStarted polls for the next started intent and takes it off the queue, so each call
 * returns a later one. find scans the support fragment manager for a dialog fragment of a given
 * class, which lets tests follow the full-banner and suggest dialogs as they are added and
 * removed. The catalogue is stored under STATUS_DATA in Prefs.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lanmeto.app.statushay.R;
import com.lanmeto.libs.libmoreutil.fragment.MoreAppFullBannerDialog;
import com.lanmeto.libs.libmoreutil.fragment.MoreGameSuggestDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import app.fonts.StoragePaths;
import app.init.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityNativeTest {

    /**
     * Polls until the shadow reports a started activity; the array carries the intent out of the
     * lambda. It returns null if none comes before waitFor gives up.
     */
    private static Intent nextStarted(MenuActivityNative menu) {
        final Intent[] next = new Intent[1];
        Ui.waitFor(() -> (next[0] = shadowOf(menu).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void menuLoadsTheCatalogueAndItsEntriesOpenTheirScreens() throws Exception {
        MenuActivityNative menu = Robolectric.buildActivity(MenuActivityNative.class).setup().get();
        // Waits until the catalogue JSON has been stored, because the entries below expect it in
        // their extras.
        assertTrue(Ui.waitFor(() -> !TextUtils.isEmpty(Prefs.getString("STATUS_DATA", ""))));

        Ui.tap(menu.findViewById(R.id.image_write_status));
        Intent make = nextStarted(menu);
        assertEquals(PickTextStatusActivity.class.getName(), make.getComponent().getClassName());
        // The write-status entry passes the category list as a serializable extra, which must not
        // be empty.
        assertFalse(((List<?>) make.getSerializableExtra("LIST_CATE")).isEmpty());

        Ui.tap(menu.findViewById(R.id.image_status_online));
        Intent online = nextStarted(menu);
        assertEquals(StatusOnlineActivity.class.getName(), online.getComponent().getClassName());
        // The online entry must carry a KEY_CATE_OTHER extra.
        assertNotNull(online.getSerializableExtra("KEY_CATE_OTHER"));

        // An empty Picture_1.png is made in the status image folder before the saved-photos entry
        // is tapped, so that the folder holds a picture.
        File saved = new File(StoragePaths.INSTANCE.getStatusImageDir(menu), "Picture_1.png");
        assertTrue(saved.createNewFile());
        Ui.tap(menu.findViewById(R.id.image_photo_saved));
        assertEquals(PhotoGalleryActivity.class.getName(), nextStarted(menu).getComponent().getClassName());
    }

    @Test
    public void drawerShowsTheServersAppsAndOpensTheirStorePages() {
        MenuActivityNative menu = Robolectric.buildActivity(MenuActivityNative.class).setup().get();
        View drawer = menu.findViewById(R.id.layoutMenuLeft);
        // The recommended grid is found by a tag string from the resources, not by an id.
        GridView recommended = drawer.findViewWithTag(menu.getString(R.string.tag_layout_grid_recommended));
        // The grid gets its adapter only once the server's app list has arrived.
        assertTrue(Ui.waitFor(() -> recommended.getAdapter() != null));
        assertTrue(recommended.getAdapter().getCount() > 0);
        // Apps past the sixth go to the amazing grid; the server has fewer, so that section hides.
        assertEquals(View.GONE, drawer.findViewWithTag(menu.getString(R.string.tag_layout_amazing)).getVisibility());

        // Clicks the first recommended app through the grid's item-click path.
        recommended.performItemClick(recommended, 0, 0);
        Intent store = nextStarted(menu);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data string doubles as the failure message, so a wrong URI shows in the report.
        assertTrue(store.getDataString(), store.getDataString().contains("id="));

        Ui.tap(menu.findViewById(R.id.btnHome));
        // The home button opens a page whose URI contains the developer name string.
        assertTrue(nextStarted(menu).getDataString().contains(menu.getString(R.string.dev_name)));
    }

    @Test
    public void fullBannerThenSuggestDialogWhoseCancelStaysAndExitCloses() {
        // IS_FIRST_SHOW set to true, together with the launch extra, makes the menu show the
        // full-banner dialog.
        Prefs.putBoolean("IS_FIRST_SHOW", true);
        Intent launch = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MenuActivityNative.class)
                .putExtra("IS_SHOW_FULL_DIALOG_MY_ADS", true);
        MenuActivityNative menu = Robolectric.buildActivity(MenuActivityNative.class, launch).setup().get();
        MoreAppFullBannerDialog banner = (MoreAppFullBannerDialog) find(menu, MoreAppFullBannerDialog.class);
        assertNotNull(banner);
        // The banner's content layout turns visible only after its data has loaded.
        assertTrue(Ui.waitFor(() -> banner.getView().findViewById(R.id.layoutContent).getVisibility() == View.VISIBLE));
        // Back inside the dialog closes it, and its fragment must be gone.
        banner.getDialog().onBackPressed();
        assertTrue(Ui.waitFor(() -> find(menu, MoreAppFullBannerDialog.class) == null));

        // Back on the menu shows the suggest dialog instead of leaving.
        menu.onBackPressed();
        assertTrue(Ui.waitFor(() -> find(menu, MoreGameSuggestDialog.class) != null));
        MoreGameSuggestDialog suggest = (MoreGameSuggestDialog) find(menu, MoreGameSuggestDialog.class);
        // Waits for the dialog's view and its pager adapter before tapping cancel.
        assertTrue(Ui.waitFor(() -> suggest.getView() != null && suggest.getViewPager().getAdapter() != null));
        suggest.getView().findViewById(R.id.text_view_cancel).performClick();
        assertTrue(Ui.waitFor(() -> find(menu, MoreGameSuggestDialog.class) == null));
        // Cancel closes the dialog and keeps the menu open.
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        // A second back press brings the dialog back, and exit from it finishes the menu.
        Ui.waitFor(() -> find(menu, MoreGameSuggestDialog.class) != null);
        find(menu, MoreGameSuggestDialog.class).getView().findViewById(R.id.text_view_exit).performClick();
        assertTrue(menu.isFinishing());
    }

    /**
     * Returns the first attached fragment that is an instance of type, cast to DialogFragment, or
     * null when there is none; type must be a DialogFragment class for the cast to hold.
     */
    private static DialogFragment find(MenuActivityNative menu, Class<?> type) {
        for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (DialogFragment) f;
        }
        return null;
    }
}
