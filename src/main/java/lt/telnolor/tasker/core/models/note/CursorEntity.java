/*
 * Contract for a FileAttachment that also reports a change status and fills its own fields from
 * the current cursor row.
 */
package lt.telnolor.tasker.core.models.note;

import android.database.Cursor;

import lt.telnolor.tasker.core.models.FileAttachment;
import lt.telnolor.tasker.core.sync2.ChangeStatus;

public interface CursorEntity extends FileAttachment {

    ChangeStatus getDataStatus();

    void unpackCursor(Cursor cursor);
}
