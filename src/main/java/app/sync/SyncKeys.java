/*
 * Parameter keys; PAGE names the page number handed to request translators.
 */
package app.sync;

public class SyncKeys {
    public final static String PAGE = "page";
    public final static String VERSION  = "version";
    public final static String APP_VERSION = "app_version";
}
