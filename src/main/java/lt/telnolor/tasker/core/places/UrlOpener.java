package lt.telnolor.tasker.core.places;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web and market addresses in whatever app handles them. A market: address falls back to the
 * same listing on the Play Store web site when no store app is installed.
 */
public final class UrlOpener {

    private static final String MARKET_PREFIX = "market://";
    private static final String STORE_WEB_PREFIX = "https://play.google.com/store/apps/";

    private UrlOpener() {
    }

    public static void open(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        try {
            context.startActivity(viewIntent(url));
        } catch (ActivityNotFoundException e) {
            if (!url.startsWith(MARKET_PREFIX)) {
                throw e;
            }
            context.startActivity(viewIntent(STORE_WEB_PREFIX + url.substring(MARKET_PREFIX.length())));
        }
    }

    public static void openStorePage(Context context, String packageName) {
        open(context, MARKET_PREFIX + "details?id=" + packageName);
    }

    private static Intent viewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
