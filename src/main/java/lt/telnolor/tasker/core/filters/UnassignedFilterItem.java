/*
 * A filter entry whose count is read from the settings store instead of a task query.
 */
package lt.telnolor.tasker.core.filters;

import android.content.ContentResolver;
import android.content.Context;

import lt.telnolor.tasker.core.f0.search.Selection;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public class UnassignedFilterItem extends FilterEntry {

    public static String TAG = "g";
    private Context context;
    private SettingsSingleton store;

    public UnassignedFilterItem(Context context, SettingsSingleton store, String userGuid, String title, ItemType itemType, TaskFilters.Filter2 kind) {
        super(userGuid, title, itemType, kind);
        this.context = context;
        this.store = store;
    }

    @Override
    public void refreshCount(ContentResolver resolver, Selection filter) {
        // Ignores the resolver and the Selection, so search terms never change this count; the
        // value is whatever was last stored under key_unsigned.
        count = store.getInt("key_unsigned");
    }
}
