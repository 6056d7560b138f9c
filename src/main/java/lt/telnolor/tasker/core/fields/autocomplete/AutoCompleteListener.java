/*
 * Callbacks through which AutoCompleteField turns a chosen cursor row into an entity and reports
 * visibility, clearing and selection.
 */
package lt.telnolor.tasker.core.fields.autocomplete;

import android.database.Cursor;

import lt.telnolor.tasker.core.models.BaseDbEntity;

public interface AutoCompleteListener<T extends BaseDbEntity>
{
    T toEntity(Cursor cursor);
    void onListVisibilityChanged(int visibility);
    void onCleared();
    void onEntitySelected(T entity);
}
