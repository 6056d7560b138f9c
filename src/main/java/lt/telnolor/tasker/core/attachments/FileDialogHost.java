/*
 * Owner that FileAddingHelper asks to put its error dialog on screen.
 */
package lt.telnolor.tasker.core.attachments;

@Deprecated
public interface FileDialogHost {
    void showDialog(FileErrorDialog dialog);
}
