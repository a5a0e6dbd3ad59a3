/*
 * Saves a bitmap as a full-quality JPEG in a folder named after the app label at the root of
 * external storage. It then returns a FileProvider content Uri for the file and asks the media
 * scanner to index it. getApplicationLabel supplies the folder name, and triggerMediaScanner
 * broadcasts the scan request and shows the "Saved" toast.
 */
package com.bramerel.gridline;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaStoreHelper {
    public MediaStoreHelper() {
    }

    public static Uri saveBitmapToExternalStorage(Bitmap bitmap, String filename, Context context) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), getApplicationLabel(context));
        // The mkdir result is only logged; if the folder cannot be made, opening the stream below
        // throws IOException to the caller.
        if(!dir.exists()) {
            boolean doSave = dir.mkdir();
            Log.d("TAG", String.format("%s created %s", dir.getAbsolutePath(), doSave));
        }

        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);      //获取window系统服务
        Display display = windowManager.getDefaultDisplay();                                        //android API提供的获取屏幕尺寸的方法
        Point outSize = new Point();
        display.getSize(outSize);

        File libraryPhotoFile = new File(dir, filename);
        // An existing file with this name is kept, not overwritten; the new bitmap is discarded
        // and the Uri points at the older file.
        if(!libraryPhotoFile.exists()) {
            FileOutputStream stream = new FileOutputStream(libraryPhotoFile, false);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.close();
        }

        // Once the write step finishes, the bitmap is recycled, so callers must not draw or reuse
        // it after this call.
        bitmap.recycle();
        Uri requestedUri = Uri.fromFile(libraryPhotoFile);
        Uri contentUri = null;

        try {
            // If the provider lookup or the broadcast throws, a "Save Fail" toast is shown and
            // null is returned; a provider failure also skips the scan.
            contentUri = FileProvider.getUriForFile(context, "com.bramerel.gridline.fileprovider", libraryPhotoFile);
            triggerMediaScanner(context, requestedUri);
        } catch (Exception e) {
            Toast.makeText(context, "Save Fail", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        return contentUri;
    }

    public static String getApplicationLabel(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;

        try {
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The label falls back to "Unknown" when the package lookup fails.
        return (String)(applicationInfo != null?packageManager.getApplicationLabel(applicationInfo):"Unknown");
    }

    private static void triggerMediaScanner(Context context, Uri photoUri) {
        // The scan request carries the plain file Uri, not the content Uri returned to the caller.
        Intent scanFileIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", photoUri);
        context.sendBroadcast(scanFileIntent);
        Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
    }
}
