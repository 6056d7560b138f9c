/*
 * Wraps an EvaluationWhereClauseSecond built from the given evaluations behind QueryInfo.
 * getColumns returns the clause's argument values, getTableName returns its selection text, and
 * getSql and getArguments return null.
 */
package lt.telnolor.tasker.core.evaluations.query;

import java.util.List;

import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;

import storage.query.api.QueryInfo;

public class EvaluationSelectorSecond implements QueryInfo {
    private EvaluationWhereClauseSecond whereClause;

    /**
     * A null list fails here with IllegalArgumentException, before EvaluationWhereClauseSecond
     * runs its own null check.
     */
    public EvaluationSelectorSecond(List<EvaluationEntity> instances) {
        if (instances == null)
            throw new IllegalArgumentException("allEvaluations must not be null");
        whereClause = new EvaluationWhereClauseSecond(instances);
    }

    @Override
    public String[] getColumns() {
        return whereClause.getSelectionArgs();
    }

    @Override
    public String getTableName() {
        return whereClause.getSelection();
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
