package com.lorrinor.read.utils;

import android.content.Context;
import android.os.Environment;

import com.lorrinor.read.AppPaths;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

/**
 * File helpers: the app's storage root, book and chapter files, sizes and deletion.
 */
public class FileUtils {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The external cache folder when storage is mounted, else the internal one. */
    public static String getCachePath(Context context) {
        File dir = isSdCardAvailable() ? context.getExternalCacheDir() : null;
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }

    public static String getRootDir(Context context) {
        return getCachePath(context);
    }

    public static File getBookDir(String bookId) {
        File dir = new File(AppPaths.getBookPath() + bookId);
        dir.mkdirs();
        return dir;
    }

    public static File getChapterFile(String bookId, int chapter) {
        return new File(getBookDir(bookId), chapter + ".txt");
    }

    public static File getBookFile(String bookName) {
        return new File(getBookDir(bookName), "1.txt");
    }

    public static void writeFile(String path, String content, boolean append) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            out.write(content == null ? "" : content);
        } catch (IOException e) {
            timber.log.Timber.e(e, "writeFile %s", path);
        }
    }

    public static void copyFile(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException e) {
            timber.log.Timber.e(e, "copyFile %s", from);
        }
    }

    public static void deleteFileOrDir(File file) throws IOException {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteFileOrDir(child);
        if (!file.delete()) throw new IOException("cannot delete " + file);
    }

    public static long getFolderSize(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += getFolderSize(child.getPath());
        return size;
    }

    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return df.format(size / 1024.0) + "KB";
        if (size < 1024L * 1024 * 1024) return df.format(size / 1048576.0) + "MB";
        return df.format(size / 1073741824.0) + "GB";
    }

    /** "UTF-8" unless the file starts with a UTF-16 byte-order mark; text without one is read as GBK when not valid UTF-8. */
    public static String getCharset(String path) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            byte[] head = new byte[4096];
            int n = in.read(head);
            if (n >= 2 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xfe) return "UTF-16LE";
            if (n >= 2 && (head[0] & 0xff) == 0xfe && (head[1] & 0xff) == 0xff) return "UTF-16BE";
            if (n > 0 && !isUtf8(head, n)) return "GBK";
        } catch (IOException e) {
            timber.log.Timber.e(e, "getCharset %s", path);
        }
        return "UTF-8";
    }

    private static boolean isUtf8(byte[] b, int n) {
        for (int i = 0; i < n; ) {
            int c = b[i] & 0xff, extra = c < 0x80 ? 0 : c >= 0xf0 ? 3 : c >= 0xe0 ? 2 : c >= 0xc0 ? 1 : -1;
            if (extra < 0) return false;
            for (int k = 1; k <= extra; k++) {
                if (i + k >= n) return true;
                if ((b[i + k] & 0xc0) != 0x80) return false;
            }
            i += extra + 1;
        }
        return true;
    }
}
