/*
 * A CursorRecord whose getters always return null, whatever unpack stored.
 */
package app.cache.model;

public class EmptyRecord extends CursorRecord {
    @Override
    public Long getRowId() {
        return null;
    }

    @Override
    public Long getId() {
        return null;
    }
}
