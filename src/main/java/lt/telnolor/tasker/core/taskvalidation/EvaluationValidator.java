/*
 * Decides whether a task's evaluations are answered, in one of two modes chosen by the required
 * flag. In required mode, validateByType reads the matching rows, splits evaluation identifiers by
 * their type column into types 0 and 1, and needs both groups to pass. In the other mode,
 * checkAllForms gathers the non-required forms and passes when each form that has evaluations has
 * at least one answer. Both modes share the base filter from buildWhereClause, and answer lookups
 * use the OR chain from buildInClause.
 */
package lt.telnolor.tasker.core.taskvalidation;

import android.content.ContentResolver;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.evaluations.models.AllEvalByForm;
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer;
import lt.telnolor.tasker.core.utils.Preconditions;

@Deprecated
public class EvaluationValidator extends BaseTaskValidator {


    private final boolean required;
    private final String taskTypeGuid;

    public EvaluationValidator(ContentResolver resolver, String taskGuid, boolean required, String taskTypeGuid) {
        super(resolver, taskGuid);
        this.required = required;
        this.taskTypeGuid = taskTypeGuid;
    }


    /**
     * Loads every answer row matching the given identifiers and then requires each identifier to
     * appear in at least one row. For example, {A, B} with answers only for A returns false.
     * Callers only pass a non-empty set.
     */
    private boolean hasAnswers(Set<String> evaluationGuids) {
        Cursor cursor = resolver.query(
                ProviderSchema.getContentUri(EvaluationAnswer.class),
                null,
                buildInClause("evaluationGuid", evaluationGuids),
                null,
                null);
        Preconditions.checkNotNull(cursor);
        List<EvaluationAnswer> answers = new ArrayList<>(cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                answers.add(new EvaluationAnswer(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        for (String eval : evaluationGuids) {
            boolean found = false;
            for (EvaluationAnswer answer : answers) {
                if (eval.equals(answer.getEvaluationGuid())) {
                    found = true;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passes when the number of answer rows equals the number of identifiers. For example, {A, B}
     * with one answer each gives 2 and passes, while an answer for only one of them gives 1 and
     * fails.
     */
    private boolean countMatches(Set<String> guids) {
        Cursor cursor = resolver.query(
                ProviderSchema.getContentUri(EvaluationAnswer.class),
                null,
                buildInClause("evaluationGuid", guids),
                null,
                null);
        Preconditions.checkNotNull(cursor);
        boolean matched = cursor.getCount() == guids.size();
        cursor.close();
        return matched;
    }

    /**
     * Rows whose type is neither 0 nor 1 are ignored. Type 1 identifiers go through hasAnswers and
     * type 0 identifiers through countMatches. When no rows match, the result stays true.
     */
    private boolean validateByType() {
        String whereClause = buildWhereClause();
        Cursor evaluationTypeCursor = queryForms(whereClause);
        boolean result = true;
        if (evaluationTypeCursor.moveToFirst()) {
            Set<String> type0 = new HashSet<>();
            Set<String> type1 = new HashSet<>();
            do {
                Integer evaluationType = evaluationTypeCursor.getInt(evaluationTypeCursor.getColumnIndex("type"));
                switch (evaluationType) {
                    case 0:
                        type0.add(evaluationTypeCursor.getString(evaluationTypeCursor.getColumnIndex("guid")));
                        break;
                    case 1:
                        type1.add(evaluationTypeCursor.getString(evaluationTypeCursor.getColumnIndex("guid")));
                        break;
                    default:
                        break;
                }
            } while (evaluationTypeCursor.moveToNext());
            result = checkCombined(type0, type1);
            evaluationTypeCursor.close();
        }
        // Closes the cursor on the path where moveToFirst found no rows; the non-empty path has
        // already closed it.
        if (!evaluationTypeCursor.isClosed()) evaluationTypeCursor.close();
        return result;
    }

    /**
     * Runs the query on AllEvalByForm with no selection arguments, because buildWhereClause
     * inlines the identifiers itself.
     */
    private Cursor queryForms(String where) {
        return resolver.query(
                AllEvalByForm.URI,
                AllEvalByForm.ALL_COLUMNS,
                where,
                null,
                null);
    }

    /**
     * The HashSet drops form identifiers that repeat across the joined rows.
     */
    private Set<String> collectFormGuids() {
        Set<String> formGuids = new HashSet<>();
        Cursor cursor = queryForms(buildWhereClause());
        if (cursor.moveToFirst()) {
            do {
                formGuids.add(cursor.getString(cursor.getColumnIndex("evaluationFormGuid")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return formGuids;
    }

    /**
     * Builds an OR chain of equality tests in set iteration order. For example, column c with
     * values {x, y} gives "c = 'x' or c = 'y'". An empty set gives no terms.
     */
    private String buildInClause(String columnName, Set<String> values) {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (String guid : values) {
            if (!first) {
                result.append(" or ");
            }
            result.append(String.format("%s = '%s'", columnName, escapeLiteral(guid)));
            first = false;
        }
        return result.toString();
    }

    // Doubles single quotes so the value can sit inside an SQL string literal
    private static String escapeLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Passes at once when no forms are found. Otherwise every form must pass checkForm, and the
     * loop stops at the first one that fails.
     */
    private boolean checkAllForms() {
        Set<String> formGuids = collectFormGuids();
        if (formGuids.size() == 0) {
            return true;
        }
        for (String formGuid : formGuids) {
            if (!checkForm(formGuid)) return false;
        }
        return true;
    }

    /**
     * An empty group counts as passing, so neither helper is ever queried with an empty set.
     */
    private boolean checkCombined(Set<String> type0, Set<String> type1) {
        boolean result1 = true;
        boolean result2 = true;
        if (type1.size() > 0) {
            result1 = hasAnswers(type1);
        }
        if (type0.size() > 0) {
            result2 = countMatches(type0);
        }
        return result1 && result2;
    }

    @Override
    public boolean isSatisfied() {
        if (required) {
            return validateByType();
        } else {
            return checkAllForms();
        }
    }

    String notRequiredFilter() {
        return "evaluationForm.required = 0";
    }

    String requiredFilter() {
        return "evaluationForm.required = 1"
                + " AND "
                + "evaluationQuestion.required = 1";
    }

    /**
     * Joins the mode filter with the task type, the task and undeleted evaluations, quoting both
     * identifiers inline after escapeLiteral. In required mode with type T and task G, the result
     * is "evaluationForm.required = 1 AND evaluationQuestion.required = 1 AND taskTypeGuid = 'T'
     * AND evaluation.taskGuid = 'G' AND evaluation.deleted = 0".
     */
    String buildWhereClause() {
        StringBuilder builder = new StringBuilder();
        if (required) {
            builder.append(requiredFilter());
        } else {
            builder.append(notRequiredFilter());
        }
        builder.append(" AND ");
        builder
                .append("taskTypeGuid")
                .append(" = '")
                .append(escapeLiteral(taskTypeGuid))
                .append("' AND ").append("evaluation.taskGuid")
                .append(" = '")
                .append(escapeLiteral(taskGuid))
                .append("'")
                .append(" AND ")
                .append("evaluation.deleted")
                .append(" = 0");
        return builder.toString();
    }

    /**
     * Collects the evaluations of one form under the base filter, with the form identifier bound
     * as a selection argument. A form with no evaluations passes. Otherwise a single answer for
     * any of its evaluations is enough, because hasAnswersFor counts across the whole set.
     */
    boolean checkForm(String formGuid) {
        Cursor evaluationCursor = resolver.query(
                AllEvalByForm.URI,
                new String[] {"evaluation.guid"},
                buildWhereClause() + " AND evaluationFormGuid = ? ",
                new String[] {formGuid},
                null
        );
        Preconditions.checkNotNull(evaluationCursor);
        try {
            Set<String> evaluationGuids = new HashSet<>();
            if (evaluationCursor.moveToFirst()) {
                do {
                    evaluationGuids.add(evaluationCursor.getString(0));
                } while (evaluationCursor.moveToNext());
            }
            if (evaluationGuids.size() == 0) return true;
            return hasAnswersFor(evaluationGuids);
        } finally {
            evaluationCursor.close();
        }
    }

    /**
     * Counts the answer rows for any of the identifiers in one COUNT(*) query. For example, {A, B}
     * with one answer for B gives 1 and returns true. The cursor is closed on every path,
     * including when reading the count throws.
     */
    boolean hasAnswersFor(Set<String> guids) {
        Cursor cursor = resolver.query(
                ProviderSchema.getContentUri(EvaluationAnswer.class),
                new String[] {"COUNT(*)"},
                buildInClause("evaluationGuid", guids),
                null,
                null
        );
        int count;
        try {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        } catch (Throwable e) {
            cursor.close();
            throw e;
        }
        if (count > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }
}
