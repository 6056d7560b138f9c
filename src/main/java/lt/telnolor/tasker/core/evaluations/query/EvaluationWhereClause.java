/*
 * Turns a list of evaluations into a SQL selection of "evaluationGuid =?" placeholders joined by
 * OR. It also fills a parallel argument array with each evaluation's index(), in list order.
 */
package lt.telnolor.tasker.core.evaluations.query;

import java.util.List;

import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;

public class EvaluationWhereClause {
    private String selection;
    private String[] selectionArgs;

    public EvaluationWhereClause(List<EvaluationEntity> allEvaluations) {
        if (allEvaluations == null)
            throw new IllegalArgumentException("allEvaluations == null");
        this.selectionArgs = new String[allEvaluations.size()];
        StringBuilder selectionBuilder = new StringBuilder();
        EvaluationEntity e = null;
        // Example: two evaluations give "evaluationGuid =? OR evaluationGuid =? " (note the
        // trailing space) with arguments [first index, second index]. An empty list gives an empty
        // selection and a zero-length argument array.
        for (int i = 0; i < allEvaluations.size(); i++) {
            e = allEvaluations.get(i);
            if (i != 0)
                selectionBuilder.append(" OR ");
            selectionBuilder.append("evaluationGuid =? ");
            this.selectionArgs[i] = e.index();
        }
        this.selection = selectionBuilder.toString();
    }

    public String getSelection() {
        return selection;
    }

    public String[] getSelectionArgs() {
        return selectionArgs;
    }
}
