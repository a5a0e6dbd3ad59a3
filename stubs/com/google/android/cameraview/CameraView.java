// Stand-in for the camera device and the cameraview library's view: while started, a picture is
// a solid gray frame of the view's current size, compressed to JPEG.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<Callback> callbacks = new ArrayList<>();
    private boolean started;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallback(Callback callback) {
        this.callbacks.add(callback);
    }

    public void start() {
        this.started = true;
    }

    public void stop() {
        this.started = false;
    }

    public void takePicture() {
        // A stopped view returns silently here, where the library throws IllegalStateException.
        if (!this.started) {
            return;
        }
        Bitmap frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        frame.recycle();
        byte[] data = jpeg.toByteArray();
        // Callbacks run here before takePicture returns, whereas the library delivers the picture
        // later.
        for (Callback callback : this.callbacks) {
            callback.onPictureTaken(this, data);
        }
    }

    public abstract static class Callback {
        public abstract void onPictureTaken(CameraView cameraView, byte[] data);
    }
}
