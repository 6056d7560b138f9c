/*
 * Wraps one private SharedPreferences file, whose name each subclass supplies through
 * getPreferencesName, with typed getters, batched writes and Java-serialization helpers for app
 * files. Every getter reopens the preferences by name and falls back to zero, false or null. The
 * OrSetDefault getters also store the default with a synchronous commit when the key is absent.
 * The put methods write into one shared editor field, so callers must call beginEdit, then the
 * puts, then commitEdit or applyEdit, which clear the field. The set...Commit and set...Apply
 * wrappers run that whole sequence for one key. Change listeners fire their callback only for
 * their own key.
 */
package lt.telnolor.tasker.core.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.OffsetDateTime;

import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.reports.CrashReporter;

public abstract class PreferenceStore {
    protected Context context;
    /**
     * This field is non-null only between beginEdit and commitEdit/applyEdit. Any put, commit or
     * apply outside that window throws NullPointerException.
     */
    private SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        // Every getter, editor and file helper reaches storage through this context, so
        // construction fails early instead.
        if (context == null) throw new IllegalArgumentException("Cannot function without context!");
        this.context = context;
    }

    protected abstract String getPreferencesName();

    public void beginEdit() {
        // Each call takes a fresh editor, so the puts held by an earlier editor that was never
        // committed or applied are dropped.
        editor = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
                .edit();
    }

    public void commitEdit() {
        // Writes synchronously on the calling thread; the boolean success result is discarded.
        editor.commit();
        editor = null;
    }

    public void applyEdit() {
        // Updates memory at once and writes to disk in the background, with no success result.
        editor.apply();
        editor = null;
    }

    // [region] getters

    public boolean getBoolean2(String key) {
        // A missing key reads as false.
        return context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    /**
     * Calling this while a beginEdit batch is open is unsafe when the key is absent. The default
     * is stored through setBooleanCommit, which replaces the shared editor, so the pending puts
     * are lost and the field ends up null.
     */
    public boolean getBooleanOrSetDefault(String key, boolean defValue) {
        if (!context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).contains(key)) {
            setBooleanCommit(key, defValue);
        } else {
            defValue = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).getBoolean(key, defValue);
        }
        return defValue;
    }

    public double getDouble(String key) {
        // Values are stored as float by putDouble, so only float precision survives. For example,
        // 0.1 reads back as 0.10000000149011612.
        return context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
                .getFloat(key, 0);
    }

    /**
     * Reads and stores the value as an int and only widens it to double on return.
     */
    public double getIntOrSetDefaultAsDouble(String key, int def) {
        if (!context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).contains(key)) {
            setIntCommit(key, def);
        } else {
            def = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).getInt(key, def);
        }
        return def;
    }

    public int getInt(String key) {
        return context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
                .getInt(key, 0);
    }

    /**
     * Same rule as the boolean version: an absent key commits through the shared editor, so this
     * must not run inside an open batch.
     */
    public int getIntOrSetDefault(String key, int def) {
        if (!context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).contains(key)) {
            setIntCommit(key, def);
        } else {
            def = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).getInt(key, def);
        }
        return def;
    }

    /**
     * A missing key reads as 0.
     */
    public long getLong2(String key) {
        return context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
                .getLong(key, 0);
    }

    public long getLongOrSetDefault(String key, long def) {
        if (!context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).contains(key)) {
            setLongCommit(key, def);
        } else {
            def = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).getLong(key, def);
        }
        return def;
    }

    /**
     * Returns null when the file does not exist (the FileNotFoundException is swallowed), when it
     * cannot be read, or when the stored class is unknown. The latter two cases print a stack
     * trace.
     */
    public Object readObjectFromFile(String filename) {

        ObjectInputStream input = null;
        Object resultObject = null;

        try {
            FileInputStream fileIn = context.getApplicationContext().openFileInput(filename);
            input = new ObjectInputStream(fileIn);
            resultObject = input.readObject();
        } catch (FileNotFoundException e) {
            // silently ignore
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // input stays null when the ObjectInputStream constructor fails, so only a fully
            // opened stream is closed here.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    // Silent close
                }
            }
        }

        return resultObject;
    }

    /**
     * Expects the ISO text written by putDateTime. A missing key returns null, and unparsable text
     * is reported to CrashReporter and also returns null.
     */
    public OffsetDateTime getDateTime(String key) {

        OffsetDateTime dateTime = null;
        String jodaDateTimeStr = getString(key);

        if (jodaDateTimeStr == null) return null;

        try {
            dateTime = OffsetDateTime.parse(jodaDateTimeStr, DateTimeFormats
                    .isoDateTimeFormatter());
        } catch (DateTimeParseException e) {
            CrashReporter.reportException(e);
        }

        return dateTime;
    }

    public String getString(String key) {
        // A missing key reads as null, which getDateTime relies on to tell absence apart from bad
        // text.
        return context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
                .getString(key, null);
    }

    /**
     * When the key is absent, the default is committed, and a null default still leaves the key
     * absent on the next call.
     */
    public String getStringOrSetDefault(String key, String def) {
        if (!context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).contains(key)) {
            setStringCommit(key, def);
        } else {
            def = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).getString(key, def);
        }
        return def;
    }

    public Set<String> getStringSet(String key) {

        // According to {@link
        // SharedPreferences#getStringSet(String,Set)}, the returned set should not be modified.
        return context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
                .getStringSet(key, new HashSet<>());

    }

    // [endregion]

    // [region] setters

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public void putDouble(String key, double value) {
        // Narrowed to float, matching getDouble's use of getFloat.
        editor.putFloat(key, (float) value);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    public void addChangeObserver(PreferenceChangeListener listener) {
        // The caller must keep its own reference to the listener, because SharedPreferences does
        // not hold a strong reference to registered listeners.
        context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(listener);
    }

    public void writeObjectToFile(String filename, Object value) {

        ObjectOutputStream output = null;

        try {
            // MODE_PRIVATE replaces any existing file of that name rather than appending to it.
            FileOutputStream fileOut = context.openFileOutput(filename, Context.MODE_PRIVATE);
            output = new ObjectOutputStream(fileOut);
            output.writeObject(value);

            // guarantee the file is written to disk.
            fileOut.getFD().sync();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void putDateTime(String key, OffsetDateTime value) {
        try {
            // Stores the value as ISO text that getDateTime can parse back. A null value throws
            // NullPointerException, which this catch does not handle.
            editor.putString(key, value.format(DateTimeFormats.isoDateTimeFormatter()));
        } catch (DateTimeException e) {
            CrashReporter.reportException(e);
        }

    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    public void putStringSet(String key, @org.jetbrains.annotations.NotNull Set<String> value) {
        editor.putStringSet(key, value);
    }

    /**
     * Opens and commits its own edit, so it must not run between another beginEdit and its commit.
     */
    public void remove(String name) {
        beginEdit();
        editor.remove(name);
        commitEdit();
    }

    public void deleteFile(String filename) {
        context.getApplicationContext().deleteFile(filename);
    }

    public void clear2() {
        // Uses its own editor instead of the shared field, so an open batch is untouched; the
        // clear is committed synchronously.
        context
                .getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit();
    }

    // [endregion]

    // [region] commit wrappers

    public void setBooleanCommit(String key, boolean value) {
        // The wrappers below each run the full begin, put and finish sequence for a single key.
        // The Commit variants block until the write finishes; setBooleanApply does not.
        beginEdit();
        putBoolean(key, value);
        commitEdit();
    }

    public void setBooleanApply(String key, boolean value) {
        beginEdit();
        putBoolean(key, value);
        applyEdit();
    }

    public void setIntCommit(String key, int value) {
        beginEdit();
        putInt(key, value);
        commitEdit();
    }

    public void setLongCommit(String key, long value) {
        beginEdit();
        putLong(key, value);
        commitEdit();
    }

    public void setStringCommit(String key, String value) {
        beginEdit();
        putString(key, value);
        commitEdit();
    }

    public void removeChangeObserver(PreferenceChangeListener listener) {
        context
                .getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Wraps a per-key callback so one registration reacts to a single preference out of the whole
     * file.
     */
    public static class PreferenceChangeListener
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        private String key;
        private PreferenceChangedCallback callback;

        public PreferenceChangeListener(String key, PreferenceChangedCallback callback) {
            this.callback = callback;
            this.key = key;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // The stored key is the receiver of equals, so a null key passed by the framework
            // simply fails to match.
            if (this.key.equals(key)) {
                callback.onChanged();
            }
        }
    }

    public interface PreferenceChangedCallback {
        void onChanged();
    }
    // [endregion]
}
