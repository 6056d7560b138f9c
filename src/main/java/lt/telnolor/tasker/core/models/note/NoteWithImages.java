/*
 * Holds a note together with its image entities and two flags, isNew and isDirty. All fields are
 * final, but the list is stored by reference, so later changes made to the caller's list show
 * through.
 */
package lt.telnolor.tasker.core.models.note;

import java.util.List;

import lt.telnolor.tasker.core.models.ImageEntity;
import lt.telnolor.tasker.core.models.NoteEntity;

public class NoteWithImages {
    public final boolean isNew;
    public final boolean isDirty;
    public final NoteEntity note;
    public final List<ImageEntity> images;


    public NoteWithImages(boolean isNew, boolean isDirty, NoteEntity note, List<ImageEntity> images) {
        this.isNew = isNew;
        this.isDirty = isDirty;
        this.note = note;
        this.images = images;
    }
}
