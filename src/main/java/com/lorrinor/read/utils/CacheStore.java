/*
 * Keeps Java-serialized objects on disk, one file per key, inside a folder that each get call
 * creates if needed (by default a CacheStore folder under the app cache directory). A key maps to
 * a file named by its hash code: put writes the file, getAsObject reads it back, and contains,
 * remove and clear act on the files without reading them.
 */
package com.lorrinor.read.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Serializable objects kept one file per key in a folder. */
public class CacheStore {
    private final File dir;

    private CacheStore(File dir) {
        this.dir = dir;
        // Each get builds a new instance, so the folder is created here on first use.
        dir.mkdirs();
    }

    public static CacheStore get(Context context) {
        return get(new File(context.getCacheDir(), "CacheStore"));
    }

    public static CacheStore get(File dir) {
        return new CacheStore(dir);
    }

    private File file(String key) {
        // The file name is the key's hash code in decimal, for example "a" maps to a file named
        // 97.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            // Write failures are only printed, so the caller cannot tell whether the value was
            // stored.
            e.printStackTrace();
        }
    }

    /** The stored object, or null when there is none or it cannot be read. */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public boolean contains(String key) {
        return file(key).exists();
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    public void clear() {
        // listFiles gives null when the folder is missing or unreadable, and clear then does
        // nothing.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
