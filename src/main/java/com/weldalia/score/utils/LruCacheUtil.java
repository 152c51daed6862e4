/*
 * Two-level bitmap cache shared through a lazily created singleton. putBitmap stores into an 8 MiB
 * LruCache measured in bytes. Whatever that cache drops or replaces is handed to a soft-reference
 * map that keeps at most one entry. getBitmap searches the hard cache first, then the soft map,
 * and prunes soft entries whose bitmap has been collected. clear empties only the soft map.
 */
package com.weldalia.score.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCacheUtil {

    private static LruCacheUtil mLruCacheUtil;

    /**
     * Lazy singleton created without locking. The instance owns the hard cache, while the soft map
     * is static.
     */
    public static LruCacheUtil getInstance() {
        if (mLruCacheUtil == null) {
            mLruCacheUtil = new LruCacheUtil();
        }
        return mLruCacheUtil;
    }

    private final int hardCachedSize = 1024 * 1024 * 8;// 硬引用缓存区间大小，这里是8M

    /**
     * Capacity counts bytes because sizeOf returns each bitmap's pixel memory. A 100×100 ARGB_8888
     * bitmap has 400 row bytes, so it costs 40,000 of the 8,388,608 available.
     */
    private final LruCache<String, Bitmap> sHardBitmapCache = new LruCache<String, Bitmap>(
            hardCachedSize) {

        @Override
        public int sizeOf(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }

        @Override
        protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            Log.v("tag", "hard cache is full , push to soft cache");
            sSoftBitmapCache.put(key, new SoftReference<Bitmap>(oldValue));
        }
    };

    private final static int SOFT_CACHE_CAPACITY = 1;// 软引用缓存区间大小

    /**
     * Access-ordered map. removeEldestEntry runs after each put and drops the least recently used
     * entry once size exceeds one, so only one soft entry survives.
     */
    private static final LinkedHashMap<String, SoftReference<Bitmap>> sSoftBitmapCache = new LinkedHashMap<String, SoftReference<Bitmap>>(
            SOFT_CACHE_CAPACITY, 0.75f, true) {
        @Override
        public SoftReference<Bitmap> put(String key, SoftReference<Bitmap> value) {
            return super.put(key, value);
        }

        @Override
        protected boolean removeEldestEntry(
                Map.Entry<String, SoftReference<Bitmap>> eldest) {
            if (this.size() > SOFT_CACHE_CAPACITY) {
                Log.v("tag", "Soft Reference limit , purge one");
                return true;
            }
            return false;
        }
    };

    /**
     * @param url:服务器上的图片地址
     * @param bitmap:Bitmap对象
     * @return 向LruCache放入缓存
     */
    public boolean putBitmap(String url, Bitmap bitmap) {
        boolean bitmapHadCache;
        if (bitmap != null) {
            bitmapHadCache = true;
            // 不可以有其他线程访问
            synchronized (sHardBitmapCache) {
                sHardBitmapCache.put(url, bitmap);
            }
        } else {
            bitmapHadCache = false;
        }
        return bitmapHadCache;
    }

    /**
     * @param url:服务器上的图片地址
     * @return 从LruCache和SoftReference中获得Bitmap对象
     */
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        // 首先从硬引用缓存中获取
        synchronized (sHardBitmapCache) {
            bitmap = sHardBitmapCache.get(url);
            if (bitmap != null) {
                return bitmap;
            }
        }
        // 如果硬引用缓存中找不到，到软引用缓存中找
        synchronized (sSoftBitmapCache) {
            SoftReference<Bitmap> bitmapReference = sSoftBitmapCache.get(url);
            if (bitmapReference != null) {
                bitmap = bitmapReference.get();
                if (bitmap != null) {
                    return bitmap;
                } else {
                    // 如果软引用为null，移除记录
                    Log.v("tag", "soft reference 已经被回收");
                    sSoftBitmapCache.remove(url);
                }
            }
        }
        return bitmap;
    }

    // 清空软引用缓存
    public void clear() {
        sSoftBitmapCache.clear();
    }
}
