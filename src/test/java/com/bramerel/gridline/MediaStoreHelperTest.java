/*
 * Saves two bitmaps under one name and checks that the second save leaves the first file
 * untouched. The second save still returns a content Uri with the app's file provider authority.
 */
package com.bramerel.gridline;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreHelperTest {
    @Test
    public void aSecondSaveUnderTheSameNameKeepsTheFirstFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("GridLine", MediaStoreHelper.getApplicationLabel(context));

        MediaStoreHelper.saveBitmapToExternalStorage(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), "a.jpg", context);
        // The folder under external storage takes its name from the application label checked
        // above.
        File file = new File(Environment.getExternalStorageDirectory(), "GridLine/a.jpg");
        long firstSize = file.length();
        Uri uri = MediaStoreHelper.saveBitmapToExternalStorage(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), "a.jpg", context);

        // The 400×300 bitmap would compress to a different size, so an equal length shows the
        // first file was kept.
        assertEquals(firstSize, file.length());
        assertEquals("content", uri.getScheme());
        assertEquals("com.bramerel.gridline.fileprovider", uri.getAuthority());
    }
}
