/*
 * Callback through which BrushView reports its undo and redo stack sizes after changes.
 */
package lt.telnolor.tasker.core.utils.painting;

public interface PaintListener {

    void setUndoCount(int count);

    void setRedoCount(int count);
}
