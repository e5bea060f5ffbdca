/*
 * Robolectric tests of AppStoreHelper.saveBitmap. The first writes a small red bitmap into folders
 * that do not exist yet and decodes the file back. The second passes a path that is a folder and
 * expects false.
 */
package app.init;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStoreHelperTest {

    @Test
    public void saveBitmapWritesAPictureFileInNewFolders() {
        // Neither crop nor crop/out exists in the cache folder, so a true result shows that
        // saveBitmap creates the missing folders.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop/out");
        File out = new File(dir, "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        assertTrue(AppStoreHelper.saveBitmap(bitmap, out.getPath()));
        Bitmap read = BitmapFactory.decodeFile(out.getPath());
        assertEquals(4, read.getWidth());
        assertEquals(3, read.getHeight());
        // Checking a pixel as well as the size shows that the picture content was written, not
        // just a file of the right size.
        assertEquals(Color.RED, read.getPixel(1, 1));
    }

    @Test
    public void saveBitmapAnswersFalseWhenThePathIsAFolder() {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        assertFalse(AppStoreHelper.saveBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), dir.getPath()));
    }
}
