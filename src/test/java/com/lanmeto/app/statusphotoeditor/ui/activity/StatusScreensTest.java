/*
 * Robolectric tests for the text-status picker, status search, online-status grid and the image
 * pager that downloads and shares online images. Native graphics mode gives decoded bitmaps real
 * pixels. Before each test the catalogue is fetched through RestClient's StatusService, and
 * menuIntent puts its fonts and font group into the extras each screen is started with. Helpers
 * find the shown pager page by its fragment tag, open the pager from a tapped grid cell, and
 * compare a saved file's centre pixel with the image fetched from its URL. The tests cover taps,
 * rotation, written-text checks, search filtering, failed loads and permission results.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lanmeto.app.statusphotoeditor.ui.activity.Ui.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lanmeto.app.statushay.R;
import com.lanmeto.libs.networklibs.core.network.NetResponse;
import com.lanmeto.libs.networklibs.core.network.RestClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import app.shared.main.core.StatusService;
import app.ui.model.Category;
import app.ui.model.StatusCatalog;

/** The text-status and online-status screens, started as MenuActivityNative starts them, on the stand-in catalogue. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusScreensTest {
    private StatusCatalog catalogue;

    @Before
    public void fetchCatalogue() throws Exception {
        // execute() runs the call synchronously, so the catalogue is set before any test body
        // runs; getData unwraps the NetResponse payload.
        StatusService service = (StatusService) RestClient.getInstance(StatusService.class).getCustomService();
        NetResponse<StatusCatalog> response = service.list().execute().body();
        catalogue = response.getData();
    }

    /** The extras MenuActivityNative puts for PickTextStatusActivity and StatusOnlineActivity. */
    private Intent menuIntent(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Copied into an ArrayList, which is Serializable, so the list goes in as a single extra
        // whatever type getFonts returns.
        intent.putExtra("LIST_CATE", new ArrayList<>(catalogue.getFonts()));
        intent.putExtra("KEY_CATE_OTHER", catalogue.getFontGroup());
        return intent;
    }

    private static void assertEditorIntent(Intent intent, String text, String folder, int totalBg) {
        assertNotNull(intent);
        assertEquals(PhotoEditorNative.class.getName(), intent.getComponent().getClassName());
        assertEquals(text, intent.getStringExtra("STATUS_TEXT"));
        assertEquals(folder, intent.getStringExtra("STATUS_FOLDER"));
        // A default of -1 makes a missing extra fail against any real background count.
        assertEquals(totalBg, intent.getIntExtra("STATUS_TOTAL_BG", -1));
    }

    /** The shown page of a FragmentPagerAdapter, found by the tag that adapter gives it. */
    private static View pageOf(FragmentActivity activity, ViewPager pager) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the
        // position. A page that was never created gives a null fragment, and getView then throws.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()).getView();
    }

    @Test
    public void pickingATextOpensTheEditorWithItsCategory() {
        PickTextStatusActivity activity = Robolectric.buildActivity(PickTextStatusActivity.class, menuIntent(PickTextStatusActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Idling the main looper lets the pager's fragment transaction commit, so the second
        // page's views exist before they are looked up.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = pageOf(activity, pager).findViewById(R.id.grid_status);
        // The second category is expected to hold three statuses; item 1 must carry its text, the
        // folder "life" and a background count of 2.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEditorIntent(shadowOf(activity).getNextStartedActivity(), "Every day is a second chance.", "life", 2);
    }

    @Test
    public void theListsComeBackAfterRotation() {
        ActivityController<PickTextStatusActivity> pick =
                Robolectric.buildActivity(PickTextStatusActivity.class, menuIntent(PickTextStatusActivity.class)).setup();
        // recreate() runs the same destroy and create cycle as a rotation; afterwards the error
        // image must stay hidden and the grid must have an adapter again.
        pick.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = pick.get().findViewById(R.id.pager);
        View page = pageOf(pick.get(), pager);
        assertEquals(View.GONE, page.findViewById(R.id.image_load_error).getVisibility());
        assertNotNull(((GridView) page.findViewById(R.id.grid_status)).getAdapter());

        ActivityController<StatusOnlineActivity> online =
                Robolectric.buildActivity(StatusOnlineActivity.class, menuIntent(StatusOnlineActivity.class)).setup();
        online.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        page = pageOf(online.get(), online.get().findViewById(R.id.pager));
        assertEquals(View.GONE, page.findViewById(R.id.image_load_error).getVisibility());
        assertNotNull(((GridView) page.findViewById(R.id.grid_status)).getAdapter());
    }

    @Test
    public void writtenTextIsCheckedThenGoesToTheChosenCategory() {
        PickTextStatusActivity activity = Robolectric.buildActivity(PickTextStatusActivity.class, menuIntent(PickTextStatusActivity.class)).setup().get();
        activity.findViewById(R.id.image_write_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog write = ShadowDialog.getLatestDialog();
        EditText edit = write.findViewById(R.id.ed_status);
        Button ok = write.findViewById(R.id.btn_dialog_ok);
        // Three inputs are tried in turn: blanks only give the empty message, and one character
        // gives the minimum-length message. Text with surrounding spaces passes, and it arrives
        // trimmed as "My own words".
        edit.setText("   ");
        ok.performClick();
        assertEquals(activity.getString(R.string.msg_status_empty), ShadowToast.getTextOfLatestToast());
        edit.setText("a");
        ok.performClick();
        assertEquals(activity.getString(R.string.msg_min_status_text), ShadowToast.getTextOfLatestToast());
        edit.setText(" My own words ");
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog categories = ShadowDialog.getLatestDialog();
        // Valid text must close the writing dialog and open the category dialog in its place.
        assertTrue(categories.isShowing() && !write.isShowing());
        ListView list = categories.findViewById(R.id.listCate);
        assertEquals(4, list.getAdapter().getCount());
        // The row view at position 2 is clicked directly, and its category sends folder "friends"
        // to the editor.
        list.getAdapter().getView(2, null, list).performClick();
        assertEditorIntent(shadowOf(activity).getNextStartedActivity(), "My own words", "friends", 2);
    }

    @Test
    public void searchFiltersAfterThePauseAndOpensTheEditor() throws Exception {
        PickTextStatusActivity pick = Robolectric.buildActivity(PickTextStatusActivity.class, menuIntent(PickTextStatusActivity.class)).setup().get();
        // A raw down and up touch pair, 10 ms apart, is dispatched so the view's touch handling
        // runs instead of performClick.
        pick.findViewById(R.id.image_search).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        pick.findViewById(R.id.image_search).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        Intent searchIntent = shadowOf(pick).getNextStartedActivity();
        assertEquals(SearchStatusActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchStatusActivity activity = Robolectric.buildActivity(SearchStatusActivity.class, searchIntent).setup().get();
        ListView list = activity.findViewById(R.id.list_view_status);
        // All 7 statuses are listed before any filter text is typed.
        assertEquals(7, list.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.edt_search_status)).setText("SOMEONE");
        // The sleep lets the search pause pass before polling. One match for the upper-case
        // "SOMEONE" shows the filter ignores case.
        Thread.sleep(800);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEditorIntent(shadowOf(activity).getNextStartedActivity(),
                "A friend is someone who knows all about you and still loves you.", "friends", 2);
        // Picking a search result also finishes the search screen.
        assertTrue(activity.isFinishing());
    }

    private ShareStatusActivity openTappedImage(int position) throws Exception {
        StatusOnlineActivity online = Robolectric.buildActivity(StatusOnlineActivity.class, menuIntent(StatusOnlineActivity.class)).setup().get();
        ViewPager pager = online.findViewById(R.id.pager);
        GridView grid = pageOf(online, pager).findViewById(R.id.grid_status);
        assertEquals(2, grid.getAdapter().getCount());
        // Grid items are URL strings; this grid URL's host differs from the one the pager page
        // reports later.
        assertEquals("https://content.example/atadgmi/raw/14/sutats/love/image_1.jpg", grid.getAdapter().getItem(1));
        android.widget.ImageView thumb = grid.getChildAt(0).findViewById(R.id.image_status);
        // Waiting for the first thumbnail means the grid has drawn and loaded before the tap.
        waitUntil(() -> thumb.getDrawable() != null);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(online).getNextStartedActivity();
        assertEquals(ShareStatusActivity.class.getName(), share.getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        // Write permission is granted before the share screen is built, so no permission result is
        // needed in these tests.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareStatusActivity activity = Robolectric.buildActivity(ShareStatusActivity.class, share).setup().get();
        ViewPager photos = activity.findViewById(R.id.pager_status_photo);
        assertEquals(position, photos.getCurrentItem());
        // Download and share act on the page's bitmap, so the helper returns only once it is
        // loaded.
        waitUntil(() -> activity.getImageFragments().get(position).getBitmap() != null);
        return activity;
    }

    private static Bitmap served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static void assertSamePixels(Bitmap expected, File file) {
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // Widths must match exactly; colours are compared with a tolerance below.
        assertEquals(expected.getWidth(), saved.getWidth());
        int e = expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2);
        int s = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        for (int shift = 0; shift < 32; shift += 8) {
            // Each of the four 8-bit channels of the ARGB ints may differ by at most 8, which
            // leaves room for JPEG re-encoding. For example, a green of 0x20 against 0x2A differs
            // by 10 and fails.
            assertTrue(Math.abs((e >>> shift & 0xff) - (s >>> shift & 0xff)) <= 8);
        }
    }

    @Test
    public void onlineGridOpensThePagerAtTheTappedImageAndDownloadSavesIt() throws Exception {
        ShareStatusActivity activity = openTappedImage(1);
        assertEquals("https://status-images.example/atadgmi/raw/14/sutats/love/image_1.jpg", activity.getImageFragments().get(1).getImageUrl());
        activity.findViewById(R.id.image_download).performClick();
        String toast = ShadowToast.getTextOfLatestToast().toString();
        // The toast is text_path_save_photo followed by the path, so cutting the prefix's length
        // leaves the saved file's path.
        File saved = new File(toast.substring(activity.getString(R.string.text_path_save_photo).length()));
        assertTrue(saved.isFile());
        assertSamePixels(served(activity.getImageFragments().get(1).getImageUrl()), saved);
    }

    @Test
    public void shareSendsTheShownImage() throws Exception {
        ShareStatusActivity activity = openTappedImage(0);
        activity.findViewById(R.id.image_share_photo).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Accepts the send intent either inside a chooser or started directly.
        Intent send = Intent.ACTION_CHOOSER.equals(chooser.getAction()) ? chooser.getParcelableExtra(Intent.EXTRA_INTENT) : chooser;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Sharing writes the shown image to the temp file, whose pixels must match the served
        // image.
        assertSamePixels(served(activity.getImageFragments().get(0).getImageUrl()), app.fonts.StoragePaths.INSTANCE.getTempFile(activity));
    }

    @Test
    public void downloadAndShareOnAPageWhoseImageFailedWriteNothing() {
        // The category counts one image more than the server holds: the third page fails to load.
        Category love = new com.google.gson.Gson().fromJson("{\"name\":\"Love\",\"count\":3,\"folder\":\"love\"}", Category.class);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(application, ShareStatusActivity.class)
                .putExtra("INDEX_STATUS_ONLINE_SELECTED", 2).putExtra("LIST_STATUS_ONLINE", love);
        ShareStatusActivity activity = Robolectric.buildActivity(ShareStatusActivity.class, intent).setup().get();
        View page = activity.getImageFragments().get(2).getView();
        // The loading view going away marks the end of the load, which fails on this page.
        waitUntil(() -> page.findViewById(R.id.linear_root_loading).getVisibility() == View.GONE);
        activity.findViewById(R.id.image_download).performClick();
        assertEquals(activity.getString(R.string.error_save_image), ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion sees the share toast, not the one left by download.
        ShadowToast.reset();
        activity.findViewById(R.id.image_share_photo).performClick();
        assertEquals(activity.getString(R.string.error_save_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed page must not leave a temp file behind.
        assertFalse(app.fonts.StoragePaths.INSTANCE.getTempFile(activity).exists());
    }

    @Test
    public void searchStartedWithoutTheListOpensEmpty() {
        SearchStatusActivity activity = Robolectric.buildActivity(SearchStatusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchStatusActivity.class)).setup().get();
        // Without the list extra no adapter is set, and the screen stays open rather than
        // finishing.
        assertNull(((ListView) activity.findViewById(R.id.list_view_status)).getAdapter());
        assertFalse(activity.isFinishing());
    }

    /** The second of the two love images, as StatusOnlineActivity opens it. */
    private static Intent secondLoveImage() {
        // A count of 2 gives a two-page pager, and index 1 selects its last page.
        Category love = new com.google.gson.Gson().fromJson("{\"name\":\"Love\",\"count\":2,\"folder\":\"love\"}", Category.class);
        return new Intent(RuntimeEnvironment.getApplication(), ShareStatusActivity.class)
                .putExtra("INDEX_STATUS_ONLINE_SELECTED", 1).putExtra("LIST_STATUS_ONLINE", love);
    }

    /** Taps download and checks the file the toast names against the served image. */
    private static void downloadSaves(ShareStatusActivity activity, String url) throws Exception {
        activity.findViewById(R.id.image_download).performClick();
        String toast = ShadowToast.getTextOfLatestToast().toString();
        File saved = new File(toast.substring(activity.getString(R.string.text_path_save_photo).length()));
        assertSamePixels(served(url), saved);
    }

    @Test
    public void afterARotationThePageShowsItsImageAndShareSendsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ShareStatusActivity> controller = Robolectric.buildActivity(ShareStatusActivity.class, secondLoveImage()).setup();
        controller.recreate();
        ShareStatusActivity activity = controller.get();
        ShareStatusActivity.ImageFragment shown = null;
        // After recreate the restored fragments come back from the manager; the resumed
        // ImageFragment is the shown page, and shown stays null if none is resumed.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareStatusActivity.ImageFragment && f.isResumed()) shown = (ShareStatusActivity.ImageFragment) f;
        }
        String url = "https://status-images.example/atadgmi/raw/14/sutats/love/image_1.jpg";
        assertEquals(url, shown.getImageUrl());
        // Copied into a local the lambda can capture, since shown is reassigned in the loop.
        ShareStatusActivity.ImageFragment page = shown;
        waitUntil(() -> page.getBitmap() != null);
        activity.findViewById(R.id.image_share_photo).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertSamePixels(served(url), app.fonts.StoragePaths.INSTANCE.getTempFile(activity));
    }

    @Test
    public void aDeniedStartOffersTheAppSettingsAndAGrantOnDownloadShowsThePager() throws Exception {
        ShareStatusActivity activity = Robolectric.buildActivity(ShareStatusActivity.class, secondLoveImage()).setup().get();
        String[] storage = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 1111 with a denial is the start-up request case; the Ui helper then checks
        // the settings button.
        activity.onRequestPermissionsResult(1111, storage, new int[]{PackageManager.PERMISSION_DENIED});
        Ui.assertSettingsButtonOpensTheAppSettings(activity);

        activity.findViewById(R.id.image_download).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // The grant arrives under code 1313, after the download tap; the pager must still show
        // page 1 before the download is checked.
        activity.onRequestPermissionsResult(1313, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager_status_photo)).getCurrentItem());
        waitUntil(() -> activity.getImageFragments().get(1).getBitmap() != null);
        downloadSaves(activity, activity.getImageFragments().get(1).getImageUrl());
    }
}
