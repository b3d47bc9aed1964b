/*
 * Sets up the process-wide image loader once in onCreate, before any screen runs. The lock is a
 * plain static object that any code can synchronise on.
 */
package com.dalranix.fleafinder;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Holds the process-wide image loader and the lock that serialises database access.
 */
public class FleaFinderApplication extends Application {
    /**
     * Null until onCreate runs; screens such as DealerInfo read it directly.
     */
    public static ImageLoader imageLoader;
    public static final Object databaseLock = new Object();

    @Override
    public void onCreate() {
        super.onCreate();
        imageLoader = ImageLoader.getInstance();
        // Ten worker threads and a weakly held memory cache keeping one size per image. It also
        // sets thread priority 5, MD5-based disk file names and first-in-first-out task order.
        imageLoader.init(new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(10)
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory().threadPriority(5)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .build());
    }
}
