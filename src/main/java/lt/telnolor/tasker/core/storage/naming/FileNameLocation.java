package lt.telnolor.tasker.core.storage.naming;

/**
 * The location of an attachment kept under its original name (with its extension), so the same
 * original name always maps to the same file.
 */
public class FileNameLocation extends FileLocation {

    public FileNameLocation(String originalName) {
        super(originalName);
    }
}
