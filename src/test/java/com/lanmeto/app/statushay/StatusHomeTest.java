/*
 * Drives the status home screen end to end under Robolectric. Each test builds a fresh VActivity
 * through start(), which sets it up and lets queued start-up work run. The test then works the
 * views or calls activity methods, and asserts on what is shown, what is stored or which intents
 * are started. currentList finds the fragment behind the current ViewPager page and lays out its
 * RecyclerView, and rowText reads one row's text from that list. Favourites and preferences live
 * in singletons (FavoritesStore, Pref), so what one activity stores is visible to the next one a
 * test starts. Tests that wait on the remote config or on the app list download poll in bounded
 * loops of up to 100 passes of 100 ms before asserting.
 */
package com.lanmeto.app.statushay;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanmeto.app.statushay.data.FavoritesStore;
import com.lanmeto.app.statushay.model.VLangStatus;
import com.lanmeto.libs.smalllib.activity.NeutralAgeScreen;
import com.lanmeto.libs.smalllib.component.HouseAds;
import com.lanmeto.libs.smalllib.component.NewAppVersionDialog;
import com.lanmeto.libs.smalllib.data.AppList;
import com.lanmeto.libs.smalllib.data.Pref;
import com.lanmeto.libs.smalllib.notification.MyService;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The status home, run from VActivity on the asset database src/main/assets/databases/aes.xml. */
@RunWith(RobolectricTestRunner.class)
public class StatusHomeTest {

    /**
     * The application under test, set before each test and used for service binding, clipboard
     * lookup and reading the activities started.
     */
    private Application app;

    /**
     * Runs before each test, so every VActivity built here gets a working binder when it binds
     * MyService instead of a failed bind.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // what Android does when VActivity binds MyService
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyService.class),
                Robolectric.setupService(MyService.class).onBind(new Intent()));
    }

    /**
     * Creates, starts, resumes and shows a VActivity, so that a test can inspect its views or
     * drive its lifecycle further through the returned controller.
     */
    private ActivityController<VActivity> start() {
        ActivityController<VActivity> c = Robolectric.buildActivity(VActivity.class).setup().visible();
        // Runs main-looper tasks due within the next 1500 ms, so work that start-up posts with a
        // delay has happened before a test reads the pager page or the lists.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return c;
    }

    /**
     * Returns the list of the page now shown, found by the tag that a FragmentPagerAdapter gives
     * its fragments ("android:switcher:" + pager id + ":" + position); the lookup depends on that
     * tag scheme.
     */
    private static RecyclerView currentList(VActivity a) {
        ViewPager pager = a.findViewById(R.id.mainViewPager);
        View page = a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mainViewPager + ":" + pager.getCurrentItem()).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Robolectric does not lay views out on its own, so the list is measured and laid out at
        // 1080 x 4000 px by hand; only then does it create row views that getChildAt can reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * i counts attached child views, which matches adapter positions only while the list is at its
     * top, as it is right after currentList.
     */
    private static String rowText(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.txtText)).getText().toString();
    }

    @Test
    public void browseShowsATabPerCategoryWithItsStatuses() {
        VActivity a = start().get();
        TabLayout tabs = a.findViewById(R.id.tabList);
        // There are four category tabs plus two more pages; the favourites test reaches the fifth
        // page as count minus two and the More test reaches the last page as count minus one.
        assertEquals(4 + 2, tabs.getTabCount());
        assertEquals("Cuộc sống", tabs.getTabAt(0).getText().toString());
        assertEquals("Yêu thích", tabs.getTabAt(4).getText().toString());
        // after a second VActivity goes to page 2: "Tình bạn", its title and its statuses
        assertEquals(2, ((ViewPager) a.findViewById(R.id.mainViewPager)).getCurrentItem());
        assertEquals("Status về tình bạn", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = currentList(a);
        // The category on page 2 holds three statuses in the asset database, and its first row
        // shows the expected text.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Bạn thân là người biết hết mà vẫn ở lại.", rowText(list, 0));
        // The row's typeface must equal the font that AdsActivity.Companion.loadFont returns.
        assertEquals(AdsActivity.Companion.loadFont(a), ((TextView) list.getChildAt(0).findViewById(R.id.txtText)).getTypeface());

        // the drawer lists the categories and opens their tab
        NavigationView nav = a.findViewById(R.id.navView);
        // The drawer item is found by its visible title, not by an id; if no title matches, love
        // stays null and null is passed on.
        MenuItem love = null;
        for (int i = 0; i < nav.getMenu().size(); i++)
            if ("Status về tình yêu".contentEquals(nav.getMenu().getItem(i).getTitle())) love = nav.getMenu().getItem(i);
        // The listener is called directly rather than through a click, and the pager must then
        // show page 1, where that category's tab sits.
        a.onNavigationItemSelected(love);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.mainViewPager)).getCurrentItem());
    }

    @Test
    public void searchFiltersTheCurrentTabAndClearingShowsAllAgain() {
        VActivity a = start().get();
        SearchView search = a.getSearchView();
        ((ViewPager) a.findViewById(R.id.mainViewPager)).setCurrentItem(3);
        // Lets the page switch and its fragment finish before a query is typed.
        ShadowLooper.idleMainLooper();
        // With submit false only the text-change callback fires, so the list filters as the user
        // types; this query has no accents yet must match one accented status.
        search.setQuery("tiet kiem", false);
        RecyclerView list = currentList(a);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Tôi không lười, tôi đang ở chế độ tiết kiệm năng lượng.", rowText(list, 0));
        // An empty query brings back all three statuses of that tab.
        search.setQuery("", false);
        assertEquals(3, currentList(a).getAdapter().getItemCount());
    }

    @Test
    public void favouritesAreListedAndKeptAcrossARestart() {
        ActivityController<VActivity> c = start();
        VActivity a = c.get();
        RecyclerView list = currentList(a);
        // Marks the second row of page 2, the page shown after start.
        list.getChildAt(1).findViewById(R.id.btnFavor).performClick();
        assertEquals(1, FavoritesStore.INSTANCE.getFavorites().size());
        // The favourites are kept as a Gson JSON array of VLangStatus under this preference key,
        // and the first stored entry must equal the first one in the store.
        String stored = Pref.INSTANCE.pref().getSetting(".settings.favorites_list", "");
        assertEquals(FavoritesStore.INSTANCE.getFavorites().get(0), new Gson().fromJson(stored, VLangStatus[].class)[0]);
        // Ends the first activity's lifecycle before starting a second, so the favourites tab has
        // to show what was kept.
        c.pause().stop().destroy();

        VActivity b = start().get();
        ViewPager pager = b.findViewById(R.id.mainViewPager);
        // Count minus two is the favourites page, the one before the last.
        pager.setCurrentItem(pager.getAdapter().getCount() - 2);
        ShadowLooper.idleMainLooper();
        RecyclerView favs = currentList(b);
        assertEquals(1, favs.getAdapter().getItemCount());
        assertEquals("Một ấm trà, hai người bạn, đủ ấm cả chiều đông.", rowText(favs, 0));
        // turning it off in the favourites list removes it
        favs.getChildAt(0).findViewById(R.id.btnFavor).performClick();
        // The list is read again: removing from the favourites page updates both that list and the
        // store.
        assertEquals(0, currentList(b).getAdapter().getItemCount());
        assertEquals(0, FavoritesStore.INSTANCE.getFavorites().size());
    }

    @Test
    public void copyPutsTheStatusOnTheClipboardAndShareSendsIt() {
        VActivity a = start().get();
        RecyclerView list = currentList(a);
        // Copies the third row of page 2.
        list.getChildAt(2).findViewById(R.id.btnCopy).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Checked with startsWith, so the clipboard text may carry more after the status itself.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().startsWith("Tình bạn không cần nhiều lời, chỉ cần có mặt."));
        list.getChildAt(2).findViewById(R.id.btnShare).performClick();
        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is checked for one fixed substring rather than for equality, so it may
        // hold more than the status.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Thu Trang"));
    }

    @Test
    public void morePageSharesRatesShowsCreditsAndItsBackBarClosesSettings() {
        VActivity a = start().get();
        ViewPager pager = a.findViewById(R.id.mainViewPager);
        // The last page is the More page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        View more = a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mainViewPager + ":" + pager.getCurrentItem()).getView();
        assertEquals("Phiên bản 1.0", ((TextView) more.findViewById(R.id.txtVersion)).getText().toString());
        more.findViewById(R.id.btnShareApp).performClick();
        // The app-share intent's text must contain the package name.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
        more.findViewById(R.id.btnVote).performClick();
        // Rating opens the store's details page for this package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        ((ViewGroup) more.findViewById(R.id.rowMoreApps)).getChildAt(0).performClick();
        // The more-apps row opens a store search.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://search?q="));
        ((ViewGroup) more.findViewById(R.id.rowCredit)).getChildAt(0).performClick();
        // Tapping the credit row makes the credit layout visible inside the More page.
        assertEquals(View.VISIBLE, more.findViewById(R.id.creditLayout).getVisibility());

        // Settings is opened first so that the back bar has something to close; the bar's first
        // child is tapped below as its back control.
        a.toggleSettingsLayout(true);
        ((ViewGroup) more.findViewById(R.id.navigationTopMoreFrag)).getChildAt(0).performClick();
        // Closing settings hides it and shows the swipeable main layout again.
        assertEquals(View.GONE, a.findViewById(R.id.settingsLayout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.swipableLayout).getVisibility());
    }

    @Test
    public void backTwiceShowsHouseAdsWithAnAppFromTheServerList() throws Exception {
        VActivity a = start().get();
        // Polls up to 100 times, 100 ms apart (about 10 s), until the app list download succeeds;
        // idling each pass runs what the download posts back to the main thread.
        for (int i = 0; i < 100 && !AppList.INSTANCE.isSuccessDownload(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // A HouseAds dialog is expected only after the second of two back presses.
        a.onBackPressed();
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof HouseAds);
        // The dialog shows an app from the downloaded list, here the one named "More One".
        assertEquals("More One", ((TextView) d.findViewById(R.id.appName)).getText().toString());
        // Install opens the store page for that app's bundle ID.
        d.findViewById(R.id.btnInstall).performClick();
        assertEquals("market://details?id=com.example.more.one", shadowOf(app).getNextStartedActivity().getDataString());
        // Exit starts a CATEGORY_HOME intent and closes the dialog.
        d.findViewById(R.id.houseAdsExitButton).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(d.isShowing());
    }

    @Test
    public void houseAdsListDownloadThatIsNotJsonKeepsTheSavedList() {
        // A saved list is put in the preferences first, so that the bad download below has
        // something to fall back on.
        Pref.INSTANCE.saveAppList("[{\"logoUrl\":\"\",\"name\":\"More One\",\"desc\":\"\",\"featureGraphicUrl\":\"\","
                + "\"bundleID\":\"com.example.more.one\",\"appUnit\":\"\",\"banner\":\"\",\"interstitial\":\"\",\"reward\":\"\"}]");
        // The first argument is the downloaded body, here an HTML error page; afterwards both the
        // in-memory list and the saved one must still hold "More One".
        AppList.INSTANCE.getListFromPref("<html>Service Unavailable</html>", app.getPackageName());
        assertEquals("More One", AppList.INSTANCE.getList().get(0).getName());
        assertTrue(Pref.INSTANCE.getAppList().contains("More One"));
    }

    @Test
    public void ageGateFromRemoteConfigStoresTheAgeOfThePickedBirthDate() throws Exception {
        ActivityController<VActivity> c = start();
        // the stand-in server's remote config has use_neutral_age_screen on
        for (int i = 0; i < 100 && !FirebaseRemoteConfig.getInstance().getBoolean("use_neutral_age_screen"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        // The gate intent is read only after a pause and resume that follow the flag turning on.
        c.pause().resume();
        Intent gate = shadowOf(app).getNextStartedActivity();
        assertEquals(NeutralAgeScreen.class.getName(), gate.getComponent().getClassName());

        // The age screen is built from the very intent that VActivity started.
        NeutralAgeScreen screen = Robolectric.buildActivity(NeutralAgeScreen.class, gate).setup().get();
        screen.findViewById(R.id.btnSelectAge).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The date picker is found by walking the dialog's view tree; month 0 is January.
        findDatePicker(picker.getWindow().getDecorView()).updateDate(2000, 0, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A birth date of 1 January is on or before every day of a year, so the year difference
        // alone is the exact age.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 2000;
        assertEquals(String.valueOf(age), ((TextView) screen.findViewById(R.id.textAgeDisplayed)).getText().toString());
        screen.findViewById(R.id.btnConfirmAge).performClick();
        assertEquals(age, Pref.User.INSTANCE.getAge());
        // Confirming stores the age, turns off the need to open the screen again and finishes it.
        assertFalse(Pref.INSTANCE.needToOpenNeutralAgeScreen());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void newVersionDialogWhenRemoteCurrentVersionIsAboveTheApps() throws Exception {
        // A system property points the remote config at another file, in which current_version is
        // 99; finally clears it so the other tests fetch their usual config.
        System.setProperty("firebase.remoteconfig.url", "https://content.example/assets/raw/14/remote_config_update.json");
        try {
            start();
            // Polls up to about 10 s until the fetched current_version reads 99.
            for (int i = 0; i < 100 && FirebaseRemoteConfig.getInstance().getLong("current_version") != 99; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            ShadowLooper.idleMainLooper();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            // With a remote version of 99 a NewAppVersionDialog must be showing.
            assertTrue(dialog instanceof com.lanmeto.libs.smalllib.component.NewAppVersionDialog && dialog.isShowing());
            dialog.findViewById(R.id.btnUpdateNow).performClick();
            // Update now starts an intent whose data names this app's package.
            assertTrue(shadowOf(app).getNextStartedActivity().getData().toString().contains(app.getPackageName()));
        } finally {
            System.clearProperty("firebase.remoteconfig.url");
        }
    }

    /**
     * Depth-first search of the view tree for the first DatePicker, checking a group's children in
     * order; returns null when the tree has none.
     */
    private static android.widget.DatePicker findDatePicker(View v) {
        if (v instanceof android.widget.DatePicker) return (android.widget.DatePicker) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.DatePicker p = findDatePicker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }
}
