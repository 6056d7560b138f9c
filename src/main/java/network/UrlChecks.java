/*
 * Classifies OkHttp URLs by substring tests: one spots image paths on S3 hosts, the other the v2
 * pictures API path.
 */
package network;

import okhttp3.HttpUrl;

public class UrlChecks {
    public static boolean isImageUrl(HttpUrl url) {
        return url.host().contains("s3") && url.host().contains("amazonaws.com") && url
                .toString().contains("/images/");
    }

    public static boolean isPictureApiUrl(HttpUrl url) {
        return url.toString().contains("/api/v2/pictures/");
    }
}
