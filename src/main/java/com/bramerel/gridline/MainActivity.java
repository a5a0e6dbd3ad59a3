/*
 * Runs the camera preview while the activity is resumed and turns each capture press into one
 * saved JPEG. The click handler stamps captureStartTime and then asks the camera for a picture.
 * The registered callback stores the JPEG and its stats in ResultHolder, then saves the decoded
 * bitmap through MediaStoreHelper. captureStartTime is the only state shared between the click and
 * the callback.
 */
package com.bramerel.gridline;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.cameraview.CameraView;
import com.google.android.cameraview.Size;

import java.io.IOException;

/**
 * Shows the camera preview under the grid; each press of capture saves one JPEG.
 */
public class MainActivity extends Activity {
    private CameraView cameraView;
    private long captureStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        this.cameraView = this.findViewById(R.id.camera);
        this.cameraView.addCallback(new CameraView.Callback() {
            @Override
            public void onPictureTaken(CameraView cameraView, byte[] data) {
                MainActivity.this.onPictureTaken(data);
            }
        });
        this.findViewById(R.id.capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time is stamped before takePicture because the callback may fire before that
                // call returns, and the callback reads this value.
                MainActivity.this.captureStartTime = System.currentTimeMillis();
                MainActivity.this.cameraView.takePicture();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.cameraView.start();
    }

    @Override
    protected void onPause() {
        this.cameraView.stop();
        super.onPause();
    }

    private void onPictureTaken(byte[] jpeg) {
        ResultHolder.dispose();
        ResultHolder.setImage(jpeg);
        // Saving recycles the bitmap, so its size is read first.
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        ResultHolder.setNativeCaptureSize(new Size(bitmap.getWidth(), bitmap.getHeight()));
        ResultHolder.setTimeToCallback(System.currentTimeMillis() - this.captureStartTime);

        try {
            // The name carries the current millisecond, so two captures in the same millisecond
            // share one name. MediaStoreHelperTest shows that the later save then leaves the first
            // file in place.
            MediaStoreHelper.saveBitmapToExternalStorage(bitmap, "IMG_" + System.currentTimeMillis() + ".jpg", this);
        } catch (IOException e) {
            Toast.makeText(this, "Save Fail", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
