/*
 * Robolectric tests for the saved-photo gallery and its detail pager. The first test writes two
 * small JPEGs into the status image directory and waits for the gallery grid to list them. It then
 * taps the second cell and builds the detail screen from the intent that tap started. From the
 * detail screen it opens the editor, deletes the shown photo, and pauses and resumes the gallery
 * so the grid drops to one entry. The other tests check that an empty directory ends in a toast
 * and finish, and that ImageAdapter.setImages replaces its count.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import static com.lanmeto.app.statusphotoeditor.ui.activity.Ui.tap;
import static com.lanmeto.app.statusphotoeditor.ui.activity.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;

import com.lanmeto.app.statushay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.fonts.StoragePaths;
import app.gallery.adapter.ImageAdapter;
import app.gallery.model.Event;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryActivityTest {

    @Test
    public void gridShowsBothSavedPhotosAndDeleteInTheDetailPagerLeavesOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so the permission is already held when its
        // creation runs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File dir = StoragePaths.INSTANCE.getStatusImageDir(app);
        for (String name : new String[]{"StatusHay_01.jpg", "StatusHay_02.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // Each file holds an 8x8 bitmap compressed as JPEG at quality 90; the editor
                // assertion further down relies on that 8-pixel width.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }

        // As MenuActivityNative.openGallery starts it.
        ActivityController<PhotoGalleryActivity> controller =
                Robolectric.buildActivity(PhotoGalleryActivity.class, new Intent(app, PhotoGalleryActivity.class)).setup();
        PhotoGalleryActivity gallery = controller.get();
        GridView grid = gallery.findViewById(R.id.grid_gallery_photo);
        // Polled rather than read at once, because the adapter is only expected to hold both files
        // once loading has finished.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);

        // Kept as a File so its absolute path can be compared with the IMAGE_SELECTED extra on the
        // intent the click starts.
        File tapped = (File) grid.getAdapter().getItem(1);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        Intent detailIntent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(tapped.getAbsolutePath(), detailIntent.getStringExtra("IMAGE_SELECTED"));

        // Built from the exact intent the gallery started, so the detail screen gets the same
        // extras it would get in the app.
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, detailIntent).setup().get();
        List<File> pages = detail.getPhotoFiles();
        assertEquals(2, pages.size());
        // The pager must open on the tapped file, not merely on the first of the two pages.
        assertEquals(tapped, pages.get(detail.mPager.getCurrentItem()));

        // Taps need a laid-out view; a positive width shows layout has run.
        waitUntil(() -> detail.mImageDelete.getWidth() > 0);
        tap(detail.mImageEdit);
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        PhotoEditorNative editor = Robolectric.buildActivity(PhotoEditorNative.class, editIntent).setup().get();
        // An 8-pixel-wide bitmap shows the editor decoded the photo written above.
        assertEquals(8, ((android.graphics.drawable.BitmapDrawable) editor.photoMain.getDrawable()).getBitmap().getWidth());

        // A delete must remove the file from disk and its page from the pager, so 2 pages become
        // 1.
        tap(detail.mImageDelete);
        assertFalse(tapped.exists());
        assertEquals(1, detail.mPager.getAdapter().getCount());

        // Pausing and resuming the gallery and then waiting for a count of 1 shows the grid
        // re-reads the directory on return.
        controller.pause().resume();
        waitUntil(() -> grid.getAdapter().getCount() == 1);
    }

    @Test
    public void withNoSavedPhotoItSaysSoAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        // No file is written here, so the gallery is polled until it finishes, and only then is
        // the toast read.
        waitUntil(gallery::isFinishing);
        assertEquals(app.getString(R.string.message_no_photo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageGridCountFollowsTheImagesItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Event a = new Event("Camera", "/sdcard/DCIM", "/sdcard/DCIM/a.jpg");
        Event b = new Event("Camera", "/sdcard/DCIM", "/sdcard/DCIM/b.jpg");
        // The adapter starts with one event and is given two; a count of 2 shows setImages
        // replaced the list rather than keeping the first.
        ImageAdapter adapter = new ImageAdapter(activity, 0, new ArrayList<>(Arrays.asList(a)));
        adapter.setImages(new ArrayList<>(Arrays.asList(a, b)));
        assertEquals(2, adapter.getCount());
    }
}
