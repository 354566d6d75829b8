/*
 * Finds the app's storage folders, preferring external storage when it is mounted, and lays out
 * books as one folder per book id with one text file per chapter number. The rest are standalone
 * helpers: writing and copying files, guessing a text file's charset, deleting and sizing folder
 * trees recursively, and formatting byte counts. Most I/O failures are printed and turned into a
 * return value; only deleteFileOrDir throws.
 */
package com.lorrinor.read.utils;

import android.content.Context;

import com.lorrinor.read.AppPaths;
import com.x.mvp.util.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/** Where books and chapters are kept on disk, and plain file helpers. */
public class FileUtils {
    /** The app's own files folder, on external storage when mounted. */
    public static String getRootDir(Context context) {
        // getExternalFilesDir can return null even when storage is reported as mounted, so the
        // internal files folder is the fallback in both cases.
        File dir = isSdCardAvailable() ? context.getExternalFilesDir(null) : null;
        return (dir != null ? dir : context.getFilesDir()).getPath();
    }

    public static String getCachePath(Context context) {
        File dir = isSdCardAvailable() ? context.getExternalCacheDir() : null;
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }

    public static boolean isSdCardAvailable() {
        return StorageUtils.isExternalStorageMounted();
    }

    public static File getBookDir(String bookId) {
        // The book id is joined to the book path as plain text, with no separator added. The
        // folder is created on every call, so callers always get a folder that exists.
        File dir = new File(AppPaths.getBookPath() + bookId);
        dir.mkdirs();
        return dir;
    }

    public static File getChapterFile(String bookId, int chapter) {
        // For example, chapter 12 of a book is the file 12.txt in that book's folder.
        return new File(getBookDir(bookId), chapter + ".txt");
    }

    public static void writeFile(String path, String content, boolean append) {
        // With append true, the text is added to the end of the file; with false, the file is
        // overwritten. The text is always encoded as UTF-8.
        try (OutputStream out = new FileOutputStream(path, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean copyFile(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB blocks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** UTF-16 or UTF-8 by byte-order mark, UTF-8 when the bytes decode as such, else GBK. */
    public static String getCharset(String path) {
        try {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            // A leading FF FE byte-order mark means UTF-16 little-endian, and FE FF means
            // big-endian. At least two bytes are needed to check for either mark.
            if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE) {
                return "UTF-16LE";
            }
            if (bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF) {
                return "UTF-16BE";
            }
            // The strict decoder throws on any invalid byte sequence, and that exception is what
            // selects GBK. An empty file decodes cleanly and counts as UTF-8.
            StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes));
            return "UTF-8";
        } catch (CharacterCodingException e) {
            return "GBK";
        } catch (IOException e) {
            // A file that cannot be read is reported as UTF-8.
            return "UTF-8";
        }
    }

    /**
     * Deletes children before the folder itself because a folder must be empty to be deleted. The
     * first failure throws, and whatever is not yet deleted is left in place. A null or missing
     * file is a no-op.
     */
    public static void deleteFileOrDir(File file) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileOrDir(child);
            }
        }
        if (!file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }

    public static long getFolderSize(String path) {
        File file = new File(path);
        // listFiles is null for a plain file, so that file's own length is the base case. A
        // missing path has length 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child.getPath());
        }
        return size;
    }

    /** 512 -> "512B", 2048 -> "2.00KB", 3145728 -> "3.00MB". */
    public static String formatFileSize(long size) {
        // Scales by 1024 until the value is under 1024 or the unit reaches GB. For example, 1536
        // becomes 1.5 and prints as "1.50KB", while 2^40 stops at GB and prints as "1024.00GB".
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
