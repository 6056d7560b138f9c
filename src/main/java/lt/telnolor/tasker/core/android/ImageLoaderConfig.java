/*
 * Sets up the shared image loader singleton once per process. Images are cached in memory and on
 * disk, and a broken-image drawable is shown when loading fails.
 */
package lt.telnolor.tasker.core.android;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import lt.telnolor.tasker.demo.R;

@SuppressWarnings("all")
public class ImageLoaderConfig {
    public static String logTag = "f";

    public static void initImageLoader(Context context) {
        // Returns early if the loader is already initialised, so repeated calls keep the first
        // configuration.
        if (ImageLoader.getInstance().isInited()) return;

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.ic_baseline_broken_image_24)
                .build();

        // Loads on a single low-priority thread and keeps one size per image in a 10 MB LRU memory
        // cache (10 × 1024 × 1024 = 10485760 bytes). Files are stored without a size limit in the
        // app cache directory under MD5-derived names.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context
                .getApplicationContext())
                .threadPoolSize(1)
                .threadPriority(Thread.MIN_PRIORITY)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(10 *
                        1024 * 1024)) // 10 MB in memory
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(context.getCacheDir(), null, new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()))
                .defaultDisplayImageOptions(options).writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);

    }

}
