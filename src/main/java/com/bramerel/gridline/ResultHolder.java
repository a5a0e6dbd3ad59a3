/*
 * Keeps a captured image's bytes, its native capture size and a callback time in static fields
 * shared across the process. dispose clears all three; only the image can be read back.
 */
package com.bramerel.gridline;

import com.google.android.cameraview.Size;

public class ResultHolder {

    private static byte[] image;
    private static Size nativeCaptureSize;
    private static long timeToCallback;

    public static void setImage(byte[] image) {
        ResultHolder.image = image;
    }

    public static byte[] getImage() {
        return image;
    }

    public static void setNativeCaptureSize(Size nativeCaptureSize) {
        ResultHolder.nativeCaptureSize = nativeCaptureSize;
    }

    public static void setTimeToCallback(long timeToCallback) {
        ResultHolder.timeToCallback = timeToCallback;
    }

    /**
     * Resets the image and size to null and the time to 0, so getImage returns null afterwards.
     */
    public static void dispose() {
        ResultHolder.setImage(null);
        ResultHolder.setNativeCaptureSize(null);
        ResultHolder.setTimeToCallback(0);
    }
}
