package lt.telnolor.database_cp.annotations;

/**
 * Database type of a {@link Column}. PRIMARY is the integer auto-increment key; BLOB holds raw
 * bytes.
 */
public enum FieldType {
    /**
     * The key is a type of its own, not a flag on INTEGER.
     */
    PRIMARY,
    TEXT,
    INTEGER,
    REAL,
    BLOB
}
