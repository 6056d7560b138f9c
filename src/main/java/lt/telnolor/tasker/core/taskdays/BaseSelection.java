/*
 * Abstract QueryInfo base that returns null for both the SQL text and the arguments, and gives
 * subclasses a helper that builds placeholder lists.
 */
package lt.telnolor.tasker.core.taskdays;

import storage.query.api.QueryInfo;

public abstract class BaseSelection implements QueryInfo {

    // builds "?,?,...,?" with the given number of placeholders
    protected String makePlaceholders(final int size) {
        // Sizes below one are rejected, so the result always holds at least one placeholder.
        if (size < 1) {
            throw new IllegalArgumentException("negative size");
        }
        // The capacity is the exact result length: a size of 4 gives four marks and three commas,
        // which is 7 characters.
        final StringBuilder out = new StringBuilder(size * 2 - 1);
        out.append("?");
        for (int i = 1; i < size; i++) {
            out.append(",?");
        }
        return out.toString();
    }

    @Override
    public String getSql() {
        return null;
    }

    @Override
    public String[] getArguments() {
        return null;
    }

}
