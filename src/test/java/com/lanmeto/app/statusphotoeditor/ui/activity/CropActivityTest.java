/*
 * Tests the image crop screen. start() writes a 200 x 100 solid blue PNG to the cache folder,
 * grants storage permission and launches CropActivity with that file path in the
 * BUNDLE_KEY_URI_CROP extra. cropOneToOne waits with Ui.waitUntil for the ratio list and the
 * loaded image, picks the first ratio, applies, and decodes the file whose path comes back in the
 * result intent. The tests cover a rectangular and an oval 1:1 crop, rotation followed by cancel,
 * and a storage permission denied for good.
 */
package com.lanmeto.app.statusphotoeditor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lanmeto.app.statusphotoeditor.ui.activity.Ui.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;

import com.lanmeto.app.statushay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.fonts.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /**
     * Each call builds a new activity and rewrites the same photo.png, so two calls in one test
     * share the file.
     */
    private CropActivity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so that applying a crop is not stopped by a permission request; the
        // denial test revokes it after launch.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File image = new File(app.getCacheDir(), "photo.png");
        // At 200 x 100 px the largest 1:1 crop is 100 x 100, the size both crop results must have.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, CropActivity.class).putExtra("BUNDLE_KEY_URI_CROP", image.getPath());
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    /** Picks 1:1 from the ratio list once the image is in, applies, and reads the returned file. */
    private Bitmap cropOneToOne(CropActivity activity) throws Exception {
        ViewGroup ratios = activity.findViewById(R.id.listRatio);
        // The ratio list holds one row container with 13 ratio items, the first of which is 1:1.
        waitUntil(() -> ratios.getChildCount() == 1 && ((ViewGroup) ratios.getChildAt(0)).getChildCount() == 13);
        // Apply has nothing to crop until the crop view has loaded the image, so the test waits
        // for a cropped image to exist.
        waitUntil(() -> activity.getCropFragment().getCropView() != null
                && activity.getCropFragment().getCropView().getCroppedImage() != null);
        Ui.tap(((ViewGroup) ratios.getChildAt(0)).getChildAt(0));
        // Waits until the tap has switched the view to a fixed aspect ratio before applying.
        waitUntil(() -> activity.getCropFragment().getCropView().isFixedAspectRatio());
        Ui.tap(activity.findViewById(R.id.cropApply));
        // Apply saves and finishes asynchronously, so the result is read only once the activity is
        // finishing.
        waitUntil(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("BUNDLE_KEY_PATH_FILE_CROP");
        // The result path must be the temp crop file from StoragePaths, which every crop
        // overwrites.
        assertEquals(StoragePaths.INSTANCE.getTempCropFile(activity).getPath(), path);
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void cropsTheImageAtOneToOneAsARectangleAndAsAnOval() throws Exception {
        Bitmap rect = cropOneToOne(start());
        assertEquals(100, rect.getWidth());
        assertEquals(100, rect.getHeight());
        // The rectangle keeps the image in its corner, so that pixel is still opaque blue.
        assertEquals(Color.BLUE, rect.getPixel(0, 0));

        CropActivity activity = start();
        // Oval mode is switched on before cropping; the result is still a 100 x 100 bitmap.
        Ui.tap(activity.findViewById(R.id.cropOval));
        Bitmap oval = cropOneToOne(activity);
        assertEquals(100, oval.getWidth());
        assertEquals(100, oval.getHeight());
        // Outside the oval the corner is cleared (the rectangle's corner keeps the image).
        assertEquals(0, Color.alpha(oval.getPixel(0, 0)));
    }

    @Test
    public void rotateTurnsTheImageAndCancelReturnsNothing() throws Exception {
        CropActivity activity = start();
        waitUntil(() -> activity.getCropFragment().getCropView() != null
                && activity.getCropFragment().getCropView().getCroppedImage() != null);
        Ui.tap(activity.findViewById(R.id.cropRotate));
        // After the rotation the image's 200 px side is the height of the cropped image.
        assertEquals(200, activity.getCropFragment().getCropView().getCroppedImage().getHeight());
        // Cancel finishes with RESULT_CANCELED and leaves no result intent.
        Ui.tap(activity.findViewById(R.id.cropCancel));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void deniedForGoodItsSettingsButtonOpensTheAppSettings() throws Exception {
        CropActivity activity = start();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permission is revoked after launch, so that only the apply step meets the check.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        waitUntil(() -> activity.getCropFragment().getCropView() != null
                && activity.getCropFragment().getCropView().getCroppedImage() != null);
        Ui.tap(activity.findViewById(R.id.cropApply));
        // Waits until apply has really asked for the permission before giving an answer.
        waitUntil(() -> shadowOf(activity).getLastRequestedPermission() != null);
        // Answers request code 1212 with a denial directly, as the system does once the user has
        // refused for good; Ui then checks that the settings button opens this app's settings.
        activity.onRequestPermissionsResult(1212, storage, new int[]{PackageManager.PERMISSION_DENIED});
        Ui.assertSettingsButtonOpensTheAppSettings(activity);
    }
}
