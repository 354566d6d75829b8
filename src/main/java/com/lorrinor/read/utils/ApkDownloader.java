package com.lorrinor.read.utils;

<<<<<<< HEAD
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.x.mvp.MVPApplication;

/** Downloads a new version of the app through the system download manager. */
=======
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.x.mvp.MVPApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an update package to the app's files and hands it to the package installer.
 */
>>>>>>> main
public class ApkDownloader {
    private static final ApkDownloader INSTANCE = new ApkDownloader();

    public static ApkDownloader getInstance() {
        return INSTANCE;
    }

<<<<<<< HEAD
    /** Returns the download's id, or -1 when the download manager is not there. */
    public long startDownload(String url, String name) {
        Context context = MVPApplication.getAppContext();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return -1;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name + ".apk");
        return manager.enqueue(request);
=======
    public void startDownload(final String url, final String name) {
        final Context context = MVPApplication.getAppContext();
        new Thread(() -> {
            File file = new File(context.getExternalFilesDir(null), name + ".apk");
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                timber.log.Timber.e(e, "apk download failed");
                return;
            }
            context.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }).start();
>>>>>>> main
    }
}
