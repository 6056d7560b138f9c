/*
 * Callback through which a note row reports edit and delete taps to its host.
 */
package lt.telnolor.tasker.core.fragments;

import lt.telnolor.tasker.core.models.note.NoteWithImages;

interface ItemActionListener {
    void onEditClick(NoteWithImages noteWithImages);

    void onDeleteClick(NoteWithImages noteWithImages);
}
