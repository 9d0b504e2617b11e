/*
 * Queues the APK download, then listens for the completion broadcast for that download id and
 * opens the package installer on the downloaded file. The receiver is registered on the
 * application context and removes itself once its download completes.
 */
package com.welmerix.driver.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * Downloads the update APK with the system DownloadManager and opens the installer when it is done.
 */
public class AppInnerDownLoder {
    public static void downLoadApk(Context context, String downUrl, String appName) {
        // The application context keeps the receiver and the later installer start independent of
        // the calling screen.
        final Context app = context.getApplicationContext();
        final DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));
        request.setTitle(appName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved in the app's own external files directory under the Downloads
        // subfolder.
        request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        request.setMimeType("application/vnd.android.package-archive");
        final long downloadId = manager.enqueue(request);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Completions of other downloads are ignored; the receiver stays registered until
                // this id arrives.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
                app.unregisterReceiver(this);
                // A content URI of the download provider, readable by the installer.
                Uri uri = manager.getUriForDownloadedFile(downloadId);
                // The URI is null when the download failed or its file is gone, and the installer
                // is then not opened.
                if (uri == null) return;
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                app.startActivity(install);
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // API 33 added the exported flag. The broadcast comes from the download provider outside
        // this app, so the receiver is registered as exported.
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }
}
