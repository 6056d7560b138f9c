/*
 * Callbacks from FileListAdapter: a row tap, with the row's holder, and a delete-button tap for a
 * file entity.
 */
package lt.telnolor.tasker.core.adapters;

import lt.telnolor.tasker.core.models.note.CursorEntity;

public interface FileActionListener<T extends CursorEntity> {
    void onItemSelected(FileListAdapter.FileViewHolder holder, T file);
    void onFileDeleteButtonClick(T file);
}
