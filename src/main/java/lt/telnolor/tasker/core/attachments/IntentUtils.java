/*
 * Static helpers for the pick flow: building the get-content and chooser intents, reading URIs and
 * display names from results, checking copied file sizes and choosing a free file name in local
 * storage. createUniqueFile relies on baseName, newFileIfAbsent and appendIndex to find a name
 * that no existing file uses.
 */
package lt.telnolor.tasker.core.attachments;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.storage.files.StoredFileImpl;
import lt.telnolor.tasker.demo.R;

public class IntentUtils {
    /**
     * For each activity that resolves the intent, adds a copy limited to that activity's package.
     * It appends to the given list and returns that same list.
     */
    private static List<Intent> addPackageIntents(Context context, List<Intent> intents, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo res : resInfo) {
            String packageName = res.activityInfo.packageName;
            Intent intent2 = new Intent(intent);
            intent2.setPackage(packageName);
            intents.add(intent2);
        }

        return intents;
    }

    /**
     * Returns a file for the name inside the storage directory, or null when a file of that name
     * already exists.
     */
    private static StoredFile newFileIfAbsent(Storage storage, String name) {
        StoredFile file = new StoredFileImpl(storage.getDirectory(), name);

        if (!file.exists()) {
            return file;
        }

        return null;
    }

    /**
     * Keeps only the text after the last slash, so "a/b/c.txt" gives "c.txt". "." and ".." give an
     * empty string, and null stays null.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }

        String base = name.substring(name.lastIndexOf('/') + 1);

        if (".".equals(base) || "..".equals(base)) {
            return "";
        }

        return base;
    }

    public static StoredFile createUniqueFile(Storage storage, String name) {
        name = baseName(name);
        StoredFile file = newFileIfAbsent(storage, name);

        if (file != null) {
            return file;
        }

        // idx is pre-incremented, so the first numbered try uses 2. For example, if "report.pdf"
        // exists it tries "report(2).pdf", then "report(3).pdf". The loop has no upper bound and
        // ends only at a free name.
        int idx = 1;

        do {
            String candidate = appendIndex(++idx, name);
            file = newFileIfAbsent(storage, candidate);
        } while (file == null);

        return file;
    }

    public static Intent createAppChooser(Context context) {
        List<Intent> untargetedShareIntents = new ArrayList<Intent>();
        Intent chooserIntent = null;
        Intent intent = createGetContentIntent();
        addPackageIntents(context, untargetedShareIntents, intent);

        // The last package intent becomes the chooser's main target and the rest go in as initial
        // intents. If no app resolves, null is returned.
        if (untargetedShareIntents.size() > 0) {
            int lastIdx = untargetedShareIntents.size() - 1;
            Intent lastApp = untargetedShareIntents.remove(lastIdx);
            chooserIntent =
                    Intent.createChooser(lastApp, context.getString(R.string.lbl_select_application));
            Parcelable[] extraIntents = untargetedShareIntents.toArray(new Parcelable[0]);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        }

        return chooserIntent;
    }

    /**
     * Inserts the index before the last extension. "a.b.txt" splits into [a, b, txt], and index
     * len-2 turns it into "a.b(2).txt". The -1 limit keeps trailing empty parts, so "name."
     * becomes "name(2)." and ".rc" becomes "(2).rc".
     */
    static String appendIndex(int idx, String name) {
        if (TextUtils.isEmpty(name)) {
            return String.format("%s(%s)", "empty name", idx);
        }

        if (!name.contains(".")) {
            return String.format("%s(%s)", name, idx);
        }

        String[] parts = name.split("\\.", -1);
        int parts_len = parts.length;
        int fileNameIdx = parts_len - 2;
        parts[fileNameIdx] = String.format("%s(%s)",
                parts[fileNameIdx], idx);

        StringBuilder out = new StringBuilder();

        for (int i = 0; i < parts_len; i++) {
            out.append(parts[i]);
            if (i != parts_len - 1) {
                out.append(".");
            }
        }

        return out.toString();
    }

    /**
     * Asks for any MIME type from openable, local-only sources. It allows multiple selection on
     * API 18+ and persistable permission on API 19+.
     */
    public static Intent createGetContentIntent() {
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.addFlags(android.content.Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        }

        intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Only return URIs that can be opened with {@link ContentResolver#openFileDescriptor}.
        intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);

        intent.putExtra(android.content.Intent.EXTRA_LOCAL_ONLY, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(android.content.Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        return intent;
    }

    /**
     * If an activity resolves the custom PICK_DATA action, the chooser offers it and adds the
     * given intent as an extra option. Otherwise the chooser wraps only the given intent.
     */
    public static Intent createFilePickerChooser(Context context, Intent intent) {
        Intent myFilesIntent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
        myFilesIntent.addCategory(Intent.CATEGORY_DEFAULT);

        if (context.getPackageManager().resolveActivity(myFilesIntent, 0) == null) {
            return Intent.createChooser(intent, context.getString(R.string.lbl_add_file));
        }

        Intent chooserIntent = Intent.createChooser(myFilesIntent, context.getString(R.string.lbl_add_file));

        Intent[] initialIntents = new Intent[]{intent};
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);

        return chooserIntent;
    }

    /**
     * Accepts 1 to 10,000,000 bytes inclusive.
     */
    public static boolean isSizeAcceptable(StoredFile file) {
        return file.getContentLength() <= 10000000L &&
                file.getContentLength() > 0;
    }

    public static boolean isEmpty(StoredFile file) {
        return file.getContentLength() <= 0;
    }

    /**
     * Reads the DISPLAY_NAME column of the first row. It returns null when there is no cursor or
     * no row, and the finally block closes the cursor even after an early return.
     */
    public static String queryDisplayName(Context context, Uri uri) {
        final ContentResolver resolver = context.getContentResolver();
        final String column = OpenableColumns.DISPLAY_NAME;
        final Cursor cursor = resolver.query(uri, new String[]{column}, null, null, null);

        if (cursor == null) {
            return null;
        }

        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } finally {
            cursor.close();
        }

        return null;
    }

    /**
     * A null or empty queried name falls back to the URI's last path segment.
     */
    public static String getDisplayName(Context context, Uri uri) {
        String out = queryDisplayName(context, uri);

        if (!TextUtils.isEmpty(out)) {
            return out;
        }

        return uri.getLastPathSegment();
    }

    /**
     * Below API 18 only getData is read. From API 18, ClipData items take precedence and the data
     * URI is used only when there is no ClipData.
     */
    public static List<Uri> getIntentUris(Intent data) {
        List<Uri> out = new ArrayList<>();
        Uri dataUri = data.getData();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (dataUri != null) {
                out.add(dataUri);
            }

            return out;
        }

        ClipData clipData = data.getClipData();

        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                out.add(item.getUri());
            }
        } else if (dataUri != null) {
            out.add(dataUri);
        }

        return out;
    }
}
