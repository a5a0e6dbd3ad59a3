/*
 * Runs MainActivity through setup(), which resumes it and so starts the stub camera. It then adds
 * a second callback and presses capture twice. It checks that two JPEG files land in the GridLine
 * folder and that ResultHolder keeps the very array the camera delivered.
 */
package com.bramerel.gridline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Environment;

import com.google.android.cameraview.CameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private byte[] lastPicture;

    @Test
    public void eachCaptureSavesAJpegInTheAppsFolder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CameraView) activity.findViewById(R.id.camera)).addCallback(new CameraView.Callback() {
            @Override
            public void onPictureTaken(CameraView cameraView, byte[] data) {
                lastPicture = data;
            }
        });

        activity.findViewById(R.id.capture).performClick();
        // The sleep keeps the two millisecond-stamped names apart. With one shared name, the
        // second save would keep the first file and leave only one file.
        Thread.sleep(5);
        activity.findViewById(R.id.capture).performClick();

        File[] files = new File(Environment.getExternalStorageDirectory(), "GridLine").listFiles();
        assertEquals(2, files.length);
        for (File file : files) {
            byte[] jpeg = Files.readAllBytes(file.toPath());
            // 0xFF 0xD8 is the JPEG start-of-image marker.
            assertEquals((byte) 0xFF, jpeg[0]);
            assertEquals((byte) 0xD8, jpeg[1]);
        }
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertSame(lastPicture, ResultHolder.getImage());
    }
}
