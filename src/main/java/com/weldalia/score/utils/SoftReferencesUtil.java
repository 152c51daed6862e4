/*
 * Two-level bitmap cache behind a lazily created singleton, with both maps static. The hard map is
 * an access-ordered LinkedHashMap that keeps one bitmap. When a put makes it larger, the eldest
 * entry moves into an unbounded ConcurrentHashMap of soft references. getBitmap tries the hard map
 * and then the soft map, skipping recycled bitmaps and dropping collected references. remove and
 * clear act on both maps.
 */
package com.weldalia.score.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SoftReferencesUtil {
    private static SoftReferencesUtil mSoftReferencesUtil;

    public static SoftReferencesUtil getInstance() {
        if (mSoftReferencesUtil == null) {
            mSoftReferencesUtil = new SoftReferencesUtil();
        }
        return mSoftReferencesUtil;
    }

    private static final int HARD_CACHE_CAPACITY = 1;

    /**
     * HARD_CACHE_CAPACITY / 2 is integer division, so both maps start with an initial capacity of
     * 0 and grow on demand.
     */
    private static ConcurrentHashMap<String, SoftReference<Bitmap>> sSoftBitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(
            HARD_CACHE_CAPACITY / 2);

    private static HashMap<String, Bitmap> sHardBitmapCache = new LinkedHashMap<String, Bitmap>(
            HARD_CACHE_CAPACITY / 2, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            if (size() > HARD_CACHE_CAPACITY) {
                sSoftBitmapCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest.getValue()));
                return true;
            } else
                return false;
        }
    };

    /**
     * Returns null on a miss. A recycled bitmap in the hard map is not removed; the lookup falls
     * through to the soft map. The soft lookup runs without the lock and relies on
     * ConcurrentHashMap.
     */
    public Bitmap getBitmap(String path) {
        synchronized (sHardBitmapCache) {
            final Bitmap bitmap = sHardBitmapCache.get(path);
            if (bitmap != null && !bitmap.isRecycled()) {
                // Bitmap found in hard cache
                // Move element to the most recently used position, so that it is removed last
                sHardBitmapCache.remove(path);
                sHardBitmapCache.put(path, bitmap);
                return bitmap;
            }
        }

        // Then try the soft reference cache
        SoftReference<Bitmap> bitmapReference = sSoftBitmapCache.get(path);
        if (bitmapReference != null) {
            final Bitmap bitmap = bitmapReference.get();
            if (bitmap != null && !bitmap.isRecycled()) {
                // Bitmap found in soft cache
                return bitmap;
            } else {
                // Soft reference has been Garbage Collected
                sSoftBitmapCache.remove(path);
            }
        }

        return null;
    }

    /**
     * Putting a second path pushes the previous one to the soft map, while putting the same path
     * again replaces its bitmap in place.
     */
    public void putBitmap(String item, Bitmap bm) {

        synchronized (sHardBitmapCache) {
            if (sHardBitmapCache != null)
                sHardBitmapCache.put(item, bm);
        }

    }

    public void remove(String id) {
        synchronized (sSoftBitmapCache) {
            if (sSoftBitmapCache != null) {
                sSoftBitmapCache.remove(id);
            }

        }
        synchronized (sHardBitmapCache) {
            if (sHardBitmapCache != null)
                sHardBitmapCache.remove(id);
        }
    }

    /**
     * Unlike remove, this clears both maps without taking their locks.
     */
    public void clear() {
        if (sHardBitmapCache != null)
        {
            sHardBitmapCache.clear();
        }
            if (sSoftBitmapCache != null)
            {
                sSoftBitmapCache.clear();
            }
    }
}
