// Stand-in for the cameraview library's Size, which no registry here serves: it only keeps the
// two values that ResultHolder's callers hand it.
package com.google.android.cameraview;

/**
 * No getters here, unlike the library.
 */
public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
