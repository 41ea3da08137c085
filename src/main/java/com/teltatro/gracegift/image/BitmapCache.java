/*
 * Caches bitmaps by key in two tiers. getBitmap checks an LruCache sized in bytes, fetchBitmap
 * decodes a PNG file named from the key's hash, and putBitmap fills both. onStart must create the
 * folder first, or putBitmap keeps bitmaps in memory only. onDestroy empties memory but leaves the
 * files.
 */
package com.teltatro.gracegift.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentManager;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Two levels of bitmaps by key: memory, then PNG files in the context's folder.
 */
public class BitmapCache {

    private final ImageContext imageContext;
    private final LruCache<String, Bitmap> memory;

    private BitmapCache(ImageContext imageContext) {
        this.imageContext = imageContext;
        this.memory = new LruCache<String, Bitmap>(imageContext.memoryCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Charges each entry its pixel byte count, the same unit as memoryCacheSize, so
                // the budget counts bytes, not entries.
                return value.getByteCount();
            }
        };
    }

    public static BitmapCache create(FragmentManager fragmentManager, ImageContext imageContext) {
        return new BitmapCache(imageContext);
    }

    private File fileFor(String key) {
        // For example, key "a" has hashCode 97, so its file is 61.png; a negative hash gives eight
        // hex digits, never a minus sign.
        return new File(imageContext.cacheDir, Integer.toHexString(key.hashCode()) + ".png");
    }

    public void onStart() {
        imageContext.cacheDir.mkdirs();
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        memory.evictAll();
    }

    public Bitmap getBitmap(String key) {
        return memory.get(key);
    }

    /**
     * Reads the disk level; runs on a worker thread.
     */
    public Bitmap fetchBitmap(String key) {
        File file = fileFor(key);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public void putBitmap(String key, Bitmap bitmap) {
        memory.put(key, bitmap);
        File file = fileFor(key);
        // An existing file is left as it is, so a key is written to disk once even when its bitmap
        // is replaced in memory.
        if (!file.exists() && imageContext.cacheDir.isDirectory()) {
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                AsyncBitmapLoader.logger.warn("cache write failed: " + key, e);
            }
        }
    }
}
