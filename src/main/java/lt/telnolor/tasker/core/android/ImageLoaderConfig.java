package lt.telnolor.tasker.core.android;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import lt.telnolor.tasker.demo.R;

@SuppressWarnings("all")
public class ImageLoaderConfig {
    public static String logTag = "f";

    /**
     * Does nothing if the loader was already initialised, so it is safe to call more than once.
     */
    public static void initImageLoader(Context context) {
        if (ImageLoader.getInstance().isInited()) return;

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .w(true)
                .z(true)
                .O(R.drawable.ic_baseline_broken_image_24)
                .u();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context
                .getApplicationContext())
                .R(1)
                .Q(1)
                .v()
                .J(new f.b.a.b.b.d.g_2(10 *
                        1024 * 1024)) // 10 MB in memory
                .B(new f.b.a.b.a.b.c(context.getCacheDir(), null, new f.b.a.b.a.c.c()))
                .u(options).S()
                .t();
        ImageLoader.getInstance().init(config);

    }

}
