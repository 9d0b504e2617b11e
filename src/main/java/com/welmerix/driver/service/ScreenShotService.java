/*
 * onStartCommand must run in this order: notification channel, startForeground, then the
 * projection built from the consent result in the intent. Next come a virtual display that mirrors
 * the screen into an ImageReader and a listener for the first available frame. That listener crops
 * the frame, releases the display, reader and projection, calls save and stops the service. save
 * writes a PNG through MediaStore from SDK 29, and to the public Pictures folder below that.
 */
package com.welmerix.driver.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Holds the screen capture the driver consented to in ScreenShotActivity (Android runs it in a
 * foreground service from SDK 29): takes one frame of the screen, saves it to the phone's pictures,
 * tells the driver where, and stops.
 */
public class ScreenShotService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist from SDK 26, and there startForeground below needs the
        // "screenshot" channel.
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("screenshot", "保存二维码", NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(1, new NotificationCompat.Builder(this, "screenshot")
                .setSmallIcon(android.R.drawable.ic_menu_save).setContentTitle("正在保存二维码").build());
        // getMediaProjection comes after startForeground because from SDK 29 it requires the
        // foreground service to be running.
        final MediaProjection projection = ((MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE))
                .getMediaProjection(intent.getIntExtra("resultCode", 0), (Intent) intent.getParcelableExtra("data"));
        // An empty callback is registered before createVirtualDisplay, which newer Android
        // releases require.
        projection.registerCallback(new MediaProjection.Callback() { }, null);
        final DisplayMetrics m = getResources().getDisplayMetrics();
        // RGBA_8888 has 4 bytes per pixel like the ARGB_8888 bitmap, so the buffer can be copied
        // straight in; 2 is the most images the reader holds.
        final ImageReader reader = ImageReader.newInstance(m.widthPixels, m.heightPixels, PixelFormat.RGBA_8888, 2);
        final VirtualDisplay display = projection.createVirtualDisplay("screenshot", m.widthPixels, m.heightPixels,
                m.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, null);
        // With a null handler the listener runs on this thread's looper, the main one, so save can
        // show a Toast.
        reader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader r) {
                Image image = r.acquireLatestImage();
                Image.Plane plane = image.getPlanes()[0];
                // Rows may be padded, so the bitmap is rowStride / pixelStride wide. A 1080-pixel
                // screen with rowStride 4352 and pixelStride 4 gives 1088 pixels, which are later
                // cropped back to 1080.
                Bitmap frame = Bitmap.createBitmap(plane.getRowStride() / plane.getPixelStride(), m.heightPixels, Bitmap.Config.ARGB_8888);
                frame.copyPixelsFromBuffer(plane.getBuffer());
                image.close();
                // Display, reader and projection are closed right after one frame, so the listener
                // runs no further.
                display.release();
                reader.close();
                projection.stop();
                save(Bitmap.createBitmap(frame, 0, 0, m.widthPixels, m.heightPixels));
                stopSelf();
            }
        }, null);
        // The service is not restarted after being killed, since a restart would bring no consent
        // intent to read.
        return START_NOT_STICKY;
    }

    private void save(Bitmap picture) {
        String name = "qrcode_" + System.currentTimeMillis() + ".png";
        try {
            OutputStream out;
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                // From SDK 29 the image goes through MediaStore into the Pictures collection and
                // needs no file path.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                out = getContentResolver().openOutputStream(getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
            } else {
                out = new FileOutputStream(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name));
            }
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Toast.makeText(this, "二维码已保存到 " + Environment.DIRECTORY_PICTURES + "/" + name, Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "二维码保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
