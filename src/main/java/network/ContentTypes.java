/*
 * Shared string constants for HTTP header names and MIME types: the Content-Type and Checksum
 * header names, and media types for binary, PDF, APK, gzip and image payloads.
 */
package network;

public class ContentTypes {
    public static final String CONTENT_TYPE_HEADER = "Content-Type";
    public static final String OCTET_STREAM = "application/octet-stream";
    public static final String PDF = "application/pdf";
    public static final String APK = "application/vnd.android.package-archive";
    public static final String GZIP = "application/x-gzip";
    public static final String CHECKSUM_HEADER = "Checksum";
    public static final String PNG = "image/png";
    public static final String JPEG = "image/jpeg";
    public static final String JPG = "image/jpg";
    public static final String IMAGE_ANY = "image/*";
}
