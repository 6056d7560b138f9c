/*
 * Matches rows whose evaluationGuid equals one evaluation's index(): getTableName gives the
 * condition with a single placeholder, and getColumns gives the value for it.
 */
package lt.telnolor.tasker.core.taskdays;

import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;

public class EvaluationGuidSelection implements QueryInfo {

    private EvaluationEntity evaluation;

    public EvaluationGuidSelection(EvaluationEntity evaluation) {
        if (evaluation == null) {
            throw new IllegalArgumentException("evaluation can not be null");
        }
        this.evaluation = evaluation;
    }

    @Override
    public String[] getColumns() {
        // index() is read from the held evaluation on every call; it is not stored when the object
        // is built.
        return new String[]{ evaluation.index() };
    }

    @Override
    public String getTableName() {
        return "evaluationGuid =?";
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
