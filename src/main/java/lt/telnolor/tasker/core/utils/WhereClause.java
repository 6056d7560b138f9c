/*
 * An immutable SQL WHERE fragment paired with its positional arguments, for query APIs that bind
 * "?" placeholders. Factory methods build single predicates, and combine folds a list through
 * join. join merges the selection text and concatenates arguments left then right, so each
 * argument stays aligned with its placeholder. Empty selections are skipped when joining, so
 * empty() acts as a neutral element.
 */
package lt.telnolor.tasker.core.utils;

import androidx.annotation.NonNull;

import com.google.common.base.Strings;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class WhereClause implements Serializable {

    private final String selection;
    private final Object[] args;

    public WhereClause(String selection, Object... args) {

        this.selection = selection;
        this.args = args;
    }

    public static WhereClause and(WhereClause... clauses) {
        // combine returns a lone clause without passing through join's null checks, so a single
        // null is rejected here.
        if (clauses.length == 1) Objects.requireNonNull(clauses[0]);
        return combine("AND", clauses);
    }

    public static WhereClause empty() {
        // Has the selection "" and no arguments.
        return new WhereClause("");
    }

    public static WhereClause equalTo(Object column, Object arg) {
        // The column is inlined into the SQL and only arg is bound; for example, equalTo("status",
        // 3) gives "status=?" with [3].
        return new WhereClause(column + "=?", arg);
    }

    @NonNull
    public static WhereClause greaterThan(@NonNull Object column, @NonNull Object arg) {
        return new WhereClause(column + ">?", arg);
    }

    /**
     * Builds a {@code column IN (...)} clause
     * @param columnName the column name
     * @param args the arguments
     * @return an {@link WhereClause}
     */
    public static WhereClause inList(String columnName, String[] args) {

        Preconditions.checkNotNull(columnName);
        Preconditions.checkNotNull(args);
        // For example, inList("id", {"a", "b", "c"}) gives " id IN (?,?,?)" with three arguments;
        // an empty array fails in placeholders with IllegalArgumentException.
        String selection = String.format(" %s IN ", columnName) + "("
                + placeholders(args.length) + ")";

        return new WhereClause(selection, (Object[]) args);
    }

    public static WhereClause isNotNull(String columnName) {
        return new WhereClause(columnName + " IS NOT NULL");
    }

    public static WhereClause isNull(String columnName) {
        return new WhereClause(columnName + " IS NULL");
    }

    @NotNull
    public static WhereClause lessThan(@NotNull Object column, @NotNull Object arg) {
        return new WhereClause(column + "<?", arg);
    }

    public static WhereClause like(@NonNull Object columnName, @NonNull Object subString) {
        // Wraps the value in % for a contains match; any % or _ inside subString still acts as a
        // wildcard.
        return new WhereClause(columnName + " LIKE ?", "%" + subString + "%");
    }

    /**
     * Returns a comma-separated list of {@code ?} of length {@code size}
     */
    private static String placeholders(int size) {
        // Size must be at least 1; the builder's capacity of 2n-1 matches the output length
        // exactly, so 3 gives "?,?,?".
        Preconditions.checkPositive(size, "bad size: " + size);
        StringBuilder result = new StringBuilder(size * 2 - 1);
        result.append("?");
        for (int i = 1; i < size; i++) {
            result.append(",?");
        }
        return result.toString();
    }

    public static WhereClause notEqualTo(Object column, Object arg) {
        return new WhereClause(column + "!=?", arg);
    }

    /**
     * Builds a {@code column NOT IN (...)} clause
     * @param columnName the column name
     * @param args the arguments
     * @return an {@link WhereClause}
     */
    public static WhereClause notInList(String columnName, String[] args) {

        Preconditions.checkNotNull(columnName);
        Preconditions.checkNotNull(args);
        // Has the same shape as inList; for example, " id NOT IN (?,?)".
        String selection = String.format(" %s NOT IN ", columnName) + "("
                + placeholders(args.length) + ")";

        return new WhereClause(selection, (Object[]) args);
    }

    public static WhereClause combine(String joiner, WhereClause... clauses) {
        // No clauses gives the empty clause.
        if (clauses.length == 0) {
            return WhereClause.empty();
        }
        WhereClause result = clauses[0];
        if (clauses.length == 1) {
            return result;
        }
        // Folds from the left: and(a, b, c) yields "((a AND b) AND c)", with the arguments of a,
        // then b, then c.
        for (int i = 1; i < clauses.length; i++) {
            result = join(result, joiner, clauses[i]);
        }
        return result;
    }

    public static WhereClause join(WhereClause left, String joiner, WhereClause right) {

        Preconditions.checkNotNull(left, "left is null");
        Preconditions.checkNotNull(right, "right is null");

        String selection = joinSelections(left, joiner, right);

        // getArgs returns copies, so the new clause shares no array with its inputs.
        Object[] args = AppUtils.concatArrays(Object.class, left.getArgs(), right.getArgs());

        return new WhereClause(selection, args);
    }

    public static WhereClause or(WhereClause... clauses) {
        return combine("OR", clauses);
    }

    public static String joinSelections(WhereClause left, String joiner, WhereClause right) {

        StringBuilder s = new StringBuilder();
        // Null and "" are both treated as absent.
        if (!(left.selection == null
                || Strings.isNullOrEmpty(left.selection))
        ) {
            s.append(left.selection);
        }

        if (!(right.selection == null
                || Strings.isNullOrEmpty(right.selection))
        ) {
            // The joiner goes in only between two non-empty sides; with an empty left side, the
            // result is just "(right)".
            if (s.length() > 0) {
                s.append(" ");
                s.append(joiner);
                s.append(" ");
            }
            s.append(right.selection);
        }

        // Non-empty results get parentheses so precedence holds when nested in further joins; two
        // empty sides give "".
        if (s.length() > 0) {
            s.insert(0, "(");
            s.append(")");
        }

        return s.toString();
    }

    /**
     * Returns a defensive copy of this {@code WhereClause}'s arguments.
     */
    public Object[] getArgs() {
        // Callers can change the returned array without affecting this clause.
        return Arrays.copyOf(args, args.length);
    }

    public String getSelection() {
        return selection;
    }
}
