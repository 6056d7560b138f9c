/*
 * Static helpers shared across the app: formatting of durations and distances, launching external
 * activities (files, URLs, maps, phone calls, email) with fallbacks when no activity can handle
 * the intent, persisting a route list with Java serialization, and version-dependent wrappers
 * around platform APIs. The save, load and delete route methods all use the same file,
 * filesDir/route_model_dir/route_model, built by getRouteModelDir. md5Of produces the hex digest
 * that verifyMd5 compares. Most methods keep no state and may be called in any order.
 */
package lt.telnolor.tasker.core.utils;

import android.Manifest;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.common.base.Strings;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import lt.telnolor.tasker.core.ui.base.BaseActivity;
import lt.telnolor.tasker.core.android.permission.PermissionHelper;
import lt.telnolor.tasker.core.database.routes.RouteEndpoints;
import lt.telnolor.tasker.core.models.ServerTaskEntity;
import lt.telnolor.tasker.core.models.route.ExtendedRouteModel;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.ui.commons.scan.Navigator;
import lt.telnolor.tasker.core.utils.files.FileOwnerType;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.utils.units.UnitLabels;
import lt.telnolor.tasker.demo.R;

import app.logging.Logger;

public class AppUtils {

    public static final String ROUTE_MODEL = "route_model";
    private static final String ROUTE_MODEL_DIR = "route_model_dir";
    private static final long MAX_FILE_BYTES = 10_000_000;
    private static final long MIN_FREE_SPACE_BYTES = 500_000_000;
    private static final String TAG = "c0";

    /**
     * Joins the distance, formatted by the preference's distance unit, and the unit label with one
     * space; Locale.US keeps the format independent of the device locale.
     */
    public static String formatTaskLabel(final Context context, final SettingsSingleton preferences, final int statistic) {
        return String.format(Locale.US, "%s %s", preferences.getDistanceUnit().formatDistance(statistic), UnitLabels.getUnitLabel(context, preferences));
    }

    /**
     * Splits a minute count into whole hours and remaining minutes, e.g. 135 gives floor(2.25)=2
     * hours and 135 % 60 = 15 minutes, printed as "2 <hours label>, 15 <minutes label>".
     */
    public static String formatMinutes(final Context context, final int minutes) {
        final double hours = Math.floor(minutes / 60.0F);
        final double mins = minutes % 60;
        return String.format(Locale.US, "%.0f %s, %.0f %s", hours, context.getString(R.string.lbl_hours), mins, context.getString(R.string.lbl_minutes));
    }

    /**
     * The input is divided by 60 twice for hours, so it is handled as a count of seconds: 7380
     * gives floor(123/60)=2 hours and 123 % 60 = 3 minutes; a fractional remainder such as 3.5 is
     * rounded by %.0f.
     */
    public static String formatMinutesPrecise(final Context context, final int minutes) {
        final double hours = Math.floor((minutes / 60.0) / 60);
        final double mins = (minutes / 60.0) % 60;
        return String.format(Locale.US, "%.0f %s, %.0f %s", hours, context.getString(R.string.lbl_hours), mins, context.getString(R.string.lbl_minutes));
    }

    /**
     * Integer division truncates, so 119 gives 1.
     */
    public static int minutesToHours(final int minutes) {
        return minutes / 60;
    }

    /**
     * Returns the remainder after whole hours, e.g. 125 gives 5.
     */
    public static int secondsOfMinute(final int minutes) {
        return minutes % 60;
    }

    /**
     * Zero counts as not positive.
     */
    public static boolean isPositive(final long val) {
        return val > 0L;
    }

    /**
     * Produces the same name as makePdfFileName: "x" gives "PDF_x.pdf".
     */
    @Deprecated
    public static String pdfFileName(final String fileName) {
        return "PDF_" + fileName + ".pdf";
    }

    /**
     * Calls toString on the argument, so it must not be null.
     */
    public static CharSequence fromHtmlSequence(final CharSequence html) {
        return fromHtml(html.toString());
    }

    /**
     * Null or empty input is returned unchanged; FROM_HTML_MODE_LEGACY on API 24+ keeps the same
     * parsing as the single-argument call used on older versions.
     */
    public static CharSequence fromHtml(final String html) {
        if (Strings.isNullOrEmpty(html)) {
            return html;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static String qualifyDemoName(final String s) {
        return "lt.telnolor.tasker.demo." + s;
    }

    public static String getDemoAppId() {
        // Strips the common prefix from the literal, so this always returns "demo".
        return "lt.telnolor.tasker.demo".replace("lt.telnolor.tasker.", "");
    }

    public static void openPdfFile(final Context c, final File file) {
        Uri uri = Uri.fromFile(file);
        openPdfUri(c, uri);
    }

    /**
     * Starts a PDF viewer for the URI; the read-permission grant lets the viewer open content URIs
     * owned by this app.
     */
    public static void openPdfUri(final Context c, final Uri uri) {
        try {
            final Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(uri, "application/pdf");
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            c.startActivity(i);
        } catch (final ActivityNotFoundException e) {
            //Use handler to show toast on UI thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                // Posting to the main looper lets the toast be shown even when this method runs on
                // a background thread.
                @Override
                public void run() {
                    Toast.makeText(c, R.string.err_no_pdf_app, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Picks a MIME type from substrings of the file name, checked in order, so the first match
     * wins: "a.docx" matches ".doc" and "song.mp3" is sent as audio/x-wav.
     */
    public static void openFile(final Context c, final Uri uri, final String fileName) throws IOException {
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (fileName.contains(".doc") || fileName.contains(".docx")) {
            // Word document
            i.setDataAndType(uri, "application/msword");
        } else if (fileName.contains(".pdf")) {
            // PDF file
            i.setDataAndType(uri, "application/pdf");
        } else if (fileName.contains(".ppt") || fileName.contains(".pptx")) {
            // Powerpoint file
            i.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else if (fileName.contains(".xls") || fileName.contains(".xlsx")) {
            // Excel file
            i.setDataAndType(uri, "application/vnd.ms-excel");
        } else if (fileName.contains(".zip") || fileName.contains(".rar")) {
            // Archive file
            i.setDataAndType(uri, "application/zip");
        } else if (fileName.contains(".rtf")) {
            // RTF file
            i.setDataAndType(uri, "application/rtf");
        } else if (fileName.contains(".wav") || fileName.contains(".mp3")) {
            // WAV audio file
            i.setDataAndType(uri, "audio/x-wav");
        } else if (fileName.contains(".gif")) {
            // GIF file
            i.setDataAndType(uri, "image/gif");
        } else if (fileName.contains(".jpg") || fileName.contains(".jpeg") || fileName.contains(".png")) {
            // JPG file
            i.setDataAndType(uri, "image/jpeg");
        } else if (fileName.contains(".txt")) {
            // Text file
            i.setDataAndType(uri, "text/plain");
        } else if (fileName.contains(".3gp") || fileName.contains(".mpg") || fileName.contains(".mpeg") || fileName.contains(".mpe") || fileName.contains(".mp4") || fileName.contains(".avi") || fileName.contains(".mov") || fileName.contains(".mkv")) {
            // Video files
            i.setDataAndType(uri, "video/*");
        } else {
            // Names with no recognised extension are opened as any type.
            i.setDataAndType(uri, "*/*");
        }
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            c.startActivity(i);
        } catch (ActivityNotFoundException ex) {
            i.setDataAndType(uri, "*/*");
            c.startActivity(i);
        }
    }

    public static void openStoredFile(final Context c, final FileOwnerType ownerType, final String fileName, final String uid) throws IOException {
        String authority = c.getResources().getString(R.string.content_provider_authority);
        final Uri uri = Uri.parse("content://" + authority + File.separator + ownerType + File.separator + String.format(Locale.US, "?%s=%s", "fileGuid", uid));
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (fileName.contains(".doc") || fileName.contains(".docx")) {
            // Word document
            i.setDataAndType(uri, "application/msword");
        } else if (fileName.contains(".pdf")) {
            // PDF file
            i.setDataAndType(uri, "application/pdf");
        } else if (fileName.contains(".ppt") || fileName.contains(".pptx")) {
            // Powerpoint file
            i.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else if (fileName.contains(".xls") || fileName.contains(".xlsx")) {
            // Excel file
            i.setDataAndType(uri, "application/vnd.ms-excel");
        } else if (fileName.contains(".zip") || fileName.contains(".rar")) {
            // Archive file
            i.setDataAndType(uri, "application/zip");
        } else if (fileName.contains(".rtf")) {
            // RTF file
            i.setDataAndType(uri, "application/rtf");
        } else if (fileName.contains(".wav") || fileName.contains(".mp3")) {
            // WAV audio file
            i.setDataAndType(uri, "audio/x-wav");
        } else if (fileName.contains(".gif")) {
            // GIF file
            i.setDataAndType(uri, "image/gif");
        } else if (fileName.contains(".jpg") || fileName.contains(".jpeg") || fileName.contains(".png")) {
            // JPG file
            i.setDataAndType(uri, "image/jpeg");
        } else if (fileName.contains(".txt")) {
            // Text file
            i.setDataAndType(uri, "text/plain");
        } else if (fileName.contains(".3gp") || fileName.contains(".mpg") || fileName.contains(".mpeg") || fileName.contains(".mpe") || fileName.contains(".mp4") || fileName.contains(".avi") || fileName.contains(".mov") || fileName.contains(".mkv")) {
            // Video files
            i.setDataAndType(uri, "video/*");
        } else {
            i.setDataAndType(uri, "*/*");
        }
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            c.startActivity(i);
        } catch (ActivityNotFoundException ex) {
            i.setDataAndType(uri, "*/*");
            c.startActivity(i);
        }
    }

    /**
     * Opens the system document picker limited to openable documents of any MIME type.
     */
    public static void openDocumentPicker(final Context c, final String state) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        c.startActivity(intent);
    }

    public static void openUrl(final Context c, final String uri) {
        String url = uri;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        try {
            c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (final ActivityNotFoundException e) {
            // With no browser installed the page is shown in the app's own web view and a toast is
            // displayed as well.
            Navigator.INSTANCE.openWebView(c, url);
            final String text = "No application can handle this request."
                    + " Please install a webbrowser";
            Toast.makeText(c, text, Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * The registration URL comes from a string resource; when no browser exists the caller's
     * SnackBarShower displays the error.
     */
    public static void openRegistrationPage(final View v, final SnackBarShower activity) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(v.getResources().getString(R.string.url_taskertools_register)));
        try {
            v.getContext().startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            activity.showSnackBar(R.string.err_browser_no_found, null);
        }
    }

    /**
     * Creates the fragment by reflection, so the class needs an accessible no-argument
     * constructor; reflection failures are rethrown unchecked.
     */
    public static <T extends Fragment> T newFragment(final Class<T> class1, final Bundle arguments) {
        T result;

        try {
            result = class1.newInstance();
        } catch (final InstantiationException e) {
            throw new RuntimeException(e);
        } catch (final IllegalAccessException e) {
            throw new RuntimeException(e);
        }

        result.setArguments(arguments);
        return result;
    }

    /**
     * Builds a maps directions URL from the current and target coordinates; Locale.ENGLISH keeps a
     * dot as decimal separator, e.g. 54.68 rather than 54,68.
     */
    public static void openDirections(final Context c, final RouteEndpoints endpoints) {

        final String urlAddress = String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s&dirflg=d", endpoints.getMyLocation().latitude, endpoints.getMyLocation().longitude, endpoints.getTargetLocation().latitude, endpoints.getTargetLocation().longitude);
        final Uri gmmIntentUri = Uri.parse(urlAddress);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        c.startActivity(mapIntent);
    }

    /**
     * Writes the whole list with Java serialization, replacing any previous file; a null list
     * writes nothing and I/O errors, including unserializable elements, are only printed.
     */
    public static void saveRouteModel(final Context context, final ArrayList<ExtendedRouteModel> model) {
        if (model == null) {
            return;
        }
        try {
            final File file = new File(getRouteModelDir(context, ROUTE_MODEL_DIR) + "/" + ROUTE_MODEL);
            //Create your FileOutputStream here
            final FileOutputStream fos = new FileOutputStream(file);
            //Create ObjectData Output Stream
            final ObjectOutputStream oos = new ObjectOutputStream(fos);
            //Write your ArrayList data here
            oos.writeObject(model);
            //When done with writing to file, make sure you close the ObjectStream
            oos.close();
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the saved route file; a missing file is ignored.
     */
    public static void deleteRouteModel(final Context context) {
        try {
            final File file = new File(getRouteModelDir(context, ROUTE_MODEL_DIR) + "/" + ROUTE_MODEL);
            file.delete();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back the list written by saveRouteModel; returns null when the file is missing,
     * unreadable or contains an unknown class.
     */
    public static ArrayList<ExtendedRouteModel> loadRouteModel(final Context context) {
        try {
            final File file = new File(getRouteModelDir(context, ROUTE_MODEL_DIR) + "/" + ROUTE_MODEL);
            final FileInputStream fis = new FileInputStream(file);
            final ObjectInputStream ois = new ObjectInputStream(fis);
            final ArrayList<ExtendedRouteModel> model = (ArrayList<ExtendedRouteModel>) ois.readObject();
            ois.close();
            return model;
        } catch (final IOException e) {
        } catch (final ClassNotFoundException e) {
        }
        return null;
    }

    /**
     * Serializes the object into memory only to log its byte count; any failure is logged instead
     * of thrown.
     */
    public static void logSerializedSize(final Logger log, final String tag, final Serializable object) {
        try {
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();

            final ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();

            final int len = bos.toByteArray().length;
            log.debug(tag, "length: " + len);
        } catch (final Exception e) {
            log.debugWithThrowable(tag, "exception:", e);
        }
    }

    /**
     * Creates the subdirectory under internal storage on each call if it is missing, then returns
     * its absolute path.
     */
    private static String getRouteModelDir(final Context context, final String directoryPath) {
        //Get the app's internal directory
        final File routeModelDirectory = context.getFilesDir();

        //Create the internal storage sub-directory
        final File binDir = new File(routeModelDirectory.getPath() + File.separator + directoryPath + File.separator);
        binDir.mkdirs();

        return binDir.getAbsolutePath();
    }

    /**
     * StatFs.getAvailableBytes exists from API 18; older versions fall back to File.getFreeSpace.
     */
    private static long getAvailableSpace(final Context ctx) {
        final File baseDir = ctx.getFilesDir();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            return new StatFs(baseDir.getPath()).getAvailableBytes();
        else
            return baseDir.getFreeSpace();
    }

    /**
     * Requires strictly more than 500,000,000 available bytes.
     */
    public static boolean hasEnoughFreeSpace(final Context ctx) {
        return getAvailableSpace(ctx) > MIN_FREE_SPACE_BYTES;
    }

    /**
     * File.length returns 0 for a file that does not exist, so a missing file counts as small; the
     * limit is 10,000,000 bytes inclusive.
     */
    public static boolean isSmallFile(final File file) throws IllegalArgumentException {
        if (file == null) {
            throw new IllegalArgumentException("file must be not null");
        }
        return file.length() <= MAX_FILE_BYTES;
    }

    /**
     * Returns false both when the file is absent and when deletion fails.
     */
    public static boolean deleteFile(final String fileWithPath) throws IOException {
        final File file = new File(fileWithPath);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Before API 21 the platform cannot inflate vector drawables, so the resource is loaded
     * through VectorDrawableCompat.
     */
    public static void setBackgroundCompat(final Context context, final View view, int res) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setBackgroundResource(res);
        } else {
            view.setBackgroundDrawable(VectorDrawableCompat.create(context.getResources(), res, null));
        }
    }

    /**
     * Same pre-API 21 vector fallback as setBackgroundCompat, applied to a menu icon.
     */
    public static void setMenuIconCompat(final Context context, final MenuItem item, int res) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            item.setIcon(res);
        } else {
            Drawable icon = VectorDrawableCompat.create(context.getResources(), res, null);
            item.setIcon(icon);
        }
    }

    /**
     * The context-free setTextAppearance exists only from API 23.
     */
    public static void setTextAppearanceCompat(final TextView view, final Context context, @StyleRes int res) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setTextAppearance(res);
        } else {
            view.setTextAppearance(context, res);
        }
    }

    /**
     * Colours the standard toast message view when it is available; if getView returns null or has
     * no message view, the toast is shown uncoloured.
     */
    public static void showColoredToast(final Context context, int messageResource, int toastLength, int colorResource) {
        Toast toast = Toast.makeText(context, messageResource, toastLength);
        if (toast.getView() != null) {
            TextView textView = toast.getView().findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextColor(context.getResources().getColor(colorResource));
            }
        }
        toast.show();
    }

    /**
     * Returns HTML text in which both anchors point to link + "/apk"; the second anchor's visible
     * text is that same address.
     */
    public static String buildInstallErrorMessage(final Context context, final String link) {
        return context.getString(R.string.err_installing_file) + " " + buildApkLink(link, context.getString(R.string.err_installing_file_part2)) + "\n" + context.getString(R.string.err_installing_file_part3,
                buildApkLink(link, link + "/apk"));
    }

    /**
     * For link "L" and text "T" this yields " <a href=\"L/apk\"> T</a>".
     */
    public static String buildApkLink(final String link, final String text) {
        return String.format(" <a href=\"%s/apk\"> %s</a>", link, text);
    }

    public static String makePdfFileName(final String fileName) {
        return "PDF_" + fileName + ".pdf";
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, and the regex removes
     * the marks, so "café" becomes "cafe"; null passes through.
     */
    public static String stripAccents(final String input) {
        return input == null ? null :
                Normalizer.normalize(input, Normalizer.Form.NFD)
                        .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * A blank address shows a toast; otherwise an email chooser opens with the address as the only
     * recipient.
     */
    @Deprecated
    public static void sendEmail(final Context context, final String url) {
        if (StringUtils.isBlank(url)) {
            Toast.makeText(context, context.getString(R.string.err_cannot_write_empty_email), Toast.LENGTH_SHORT).show();
        } else {
            Intent email = new Intent(Intent.ACTION_SEND);
            String[] recipients = {url};
            email.putExtra(Intent.EXTRA_EMAIL, recipients);
            email.setType("message/rfc822");
            String title = context.getString(R.string.lbl_choose_an_Email_client);

            try {
                context.startActivity(Intent
                        .createChooser(email, title));
            } catch (ActivityNotFoundException e) {
                String text = context.getString(R.string.err_not_able_to_send_mail);
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void showToastResource(final Context c, @StringRes int stringRes) {
        Toast.makeText(c, stringRes, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(final Context c, final String text) {
        Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest, e.g. 3 dp at density 1.5 gives 4.5 + 0.5 =
     * 5 px.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses scaledDensity so the user's font scale is included, with the same round-to-nearest step
     * as dpToPx.
     */
    public static int spToPx(Resources res, int sp) {
        return (int) (sp * res.getDisplayMetrics().scaledDensity + 0.5);
    }

    /**
     * Streams the file through MD5 in 8 KB chunks; returns null if MD5 is unavailable or the file
     * cannot be opened, and throws unchecked on read errors.
     */
    public static String md5Of(final File file) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        InputStream is;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }

        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = is.read(buffer)) > 0) {
                md.update(buffer, 0, read);
            }
            byte[] digest = md.digest();
            // BigInteger drops leading zeros, so a digest whose hex form has 31 digits is padded
            // with a space to 32 characters and the space becomes '0', giving a fixed-width
            // lowercase string.
            return String.format("%32s", new BigInteger(1, digest).toString(16)).replace(' ', '0');
        } catch (IOException e) {

            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * Context.getColor exists from API 23; older versions use the Resources lookup.
     */
    @ColorInt
    public static int getColorCompat(final Context context, @ColorRes final int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * Returns null without READ_PHONE_STATE or when the telephony service is absent; API 26+ uses
     * getImei, older versions getDeviceId.
     */
    @Deprecated
    public static String getDeviceImei(final Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        if (telephonyManager == null) {
            return null;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return telephonyManager.getImei();
        } else {
            return telephonyManager.getDeviceId();
        }
    }

    /**
     * Null or empty numbers only show a toast; the number is trimmed before building the tel: URI.
     */
    public static void callPhone(final Context context, final String phoneNumber) {
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            final Intent callIntent =
                    new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                            + phoneNumber.trim()));
            try {
                boolean hasPermission = PermissionHelper.hasPermission(context, Manifest.permission.CALL_PHONE);
                // Without CALL_PHONE permission a toast is shown and the app's settings screen
                // opens so the user can grant it.
                if (!hasPermission) {
                    Toast.makeText(context, context.getString(R.string.err_no_call_permission),
                            Toast.LENGTH_SHORT).show();
                    // Send the user to the app settings to grant the permission
                    final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                } else {
                    try {
                        context.startActivity(callIntent);
                    } catch (final SecurityException e) {
                        Toast.makeText(context, context.getString(R.string.err_no_call_permission),
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        // Fully qualified because the imported CrashReporter is a different class
                        // from this package.
                        lt.telnolor.tasker.core.utils.CrashReporter.logException(e);
                    }
                }
            } catch (final ActivityNotFoundException e) {
                Toast.makeText(context, context.getString(R.string.err_not_able_to_call),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.err_cannot_call_empty_number,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null when the view's context chain contains no BaseActivity.
     */
    public static BaseActivity findActivity(final View v) {
        return findBaseActivity(v.getContext());
    }

    /**
     * Unwraps ContextWrapper layers recursively, since views can hold a wrapper around their
     * activity rather than the activity itself.
     */
    private static BaseActivity findBaseActivity(final Context context) {
        if (context instanceof BaseActivity) return (BaseActivity) context;
        if (context instanceof ContextWrapper)
            return findBaseActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    /**
     * ContentProviderClient.close exists from API 24; older versions use release.
     */
    public static void closeProvider(@Nullable final ContentProviderClient client) {

        if (client == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            client.close();
        } else {
            client.release();
        }
    }

    /**
     * Any Throwable thrown by close is swallowed.
     */
    public static void closeQuietly(@Nullable final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (final Throwable e) {
            }
        }
    }

    public static void closeCursor(@Nullable final Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (final Throwable e) {
            }
        }
    }

    public static void cancelSubscription(final org.reactivestreams.Subscription subscription) {
        if (subscription != null) {
            subscription.cancel();
        }
    }

    /**
     * Skips null entries and ones already disposed, so callers may pass fields that were never
     * assigned.
     */
    public static void disposeAll(final Disposable... subscriptions) {
        for (final Disposable subscription : subscriptions) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }

    /**
     * Reports a task whose status is completed but whose end time is null, both to the task log
     * and as a crash-report message.
     */
    public static void logUnfinishedTask(final ServerTaskEntity taskDefinition, final String title) {
        if (taskDefinition.getStatus().isCompleted() && taskDefinition.getEnded() == null) {
            String message = title + ": \n" + taskDefinition.index();
            TaskLog.infoTagged(TAG, message);
            CrashReporter.sendMessage(message);
        }
    }

    /**
     * Blank digests, a null file or an unreadable file give false; the comparison ignores case
     * because md5Of always returns lowercase hex.
     */
    public static boolean verifyMd5(final String md5, final File file) {
        final long start = System.currentTimeMillis();
        if (StringUtils.isBlank(md5) || file == null) {
            return false;
        }
        final String digestStr = AppUtils.md5Of(file);

        if (digestStr == null) {
            return false;
        }

        TaskLog.debugTagged(TAG, "Calculated digest: " + digestStr);
        TaskLog.debugTagged(TAG, "Provided digest: " + md5);

        TaskLog.debugTagged(TAG, "Total time: " + (System.currentTimeMillis() - start));
        return digestStr.equalsIgnoreCase(md5);
    }

    /**
     * The component type fixes the runtime array type; lengths 2 and 3 give a 5-element array with
     * the second array copied from index 2.
     */
    public static <T> T[] concatArrays(final Class<T> componentType, final T[] first, final T[] second) {
        if (first == null) {
            throw new IllegalArgumentException("first array is null");
        }
        if (second == null) {
            throw new IllegalArgumentException("second array is null");
        }
        int firstLen = first.length;
        int secondLen = second.length;
        T[] result = (T[]) Array.newInstance(componentType, firstLen + secondLen);
        System.arraycopy(first, 0, result, 0, firstLen);
        System.arraycopy(second, 0, result, firstLen, secondLen);
        return result;
    }

    /**
     * Takes the component type from first's runtime class, so elements of second must be
     * assignable to it or arraycopy throws ArrayStoreException.
     */
    public static <T> T[] concatArraysInferred(T[] first, T[] second) {
        //noinspection unchecked
        return concatArrays((Class<T>) first.getClass().getComponentType(), first, second);
    }
}
