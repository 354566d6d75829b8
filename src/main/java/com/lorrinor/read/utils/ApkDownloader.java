package com.lorrinor.read.utils;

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
public class ApkDownloader {
    private static final ApkDownloader INSTANCE = new ApkDownloader();

    public static ApkDownloader getInstance() {
        return INSTANCE;
    }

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
    }
}
