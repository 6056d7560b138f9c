/*
 * Builds the same OR-joined "evaluationGuid =?" selection and parallel argument array as
 * EvaluationWhereClause. Each argument is the evaluation's index(), in list order.
 */
package lt.telnolor.tasker.core.evaluations.query;

import java.util.List;

import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;

public class EvaluationWhereClauseSecond {
    private String selection;
    private String[] selectionArgs;

    public EvaluationWhereClauseSecond(List<EvaluationEntity> allEvaluations) {
        if (allEvaluations == null)
            throw new IllegalArgumentException("allEvaluations == null");
        this.selectionArgs = new String[allEvaluations.size()];
        StringBuilder selectionBuilder = new StringBuilder();
        EvaluationEntity e = null;
        // Example: three evaluations give three placeholders separated by " OR ", plus three
        // arguments. An empty list leaves the selection empty and the argument array at length
        // zero.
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
