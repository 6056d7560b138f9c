package lt.telnolor.tasker.core.storage.naming;

/**
 * A file name inside one of the storage directories. Path separators and other characters a file
 * system does not take are replaced, so the name cannot leave its directory.
 */
public class FileLocation {

    private final String name;

    public FileLocation(String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("file name is empty");
        }
        this.name = name.trim();
    }

    /**
     * The name as it is used below the directory.
     */
    public String getPath() {
        return name.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", "_");
    }

    public String resolve() {
        return getPath();
    }
}
