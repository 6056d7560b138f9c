/*
 * Wraps an EvaluationWhereClause built from the given evaluations behind QueryInfo. getColumns
 * returns the clause's argument values, getTableName returns its selection text, and getSql and
 * getArguments return null.
 */
package lt.telnolor.tasker.core.evaluations.query;

import java.util.List;

import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;

import storage.query.api.QueryInfo;

public class EvaluationSelectorFirst implements QueryInfo {
    private EvaluationWhereClause whereClause;

    /**
     * A null list fails here with IllegalArgumentException before the where clause's own check is
     * reached.
     */
    public EvaluationSelectorFirst(List<EvaluationEntity> instances) {
        if (instances == null)
            throw new IllegalArgumentException("allEvaluations must not be null");
        whereClause = new EvaluationWhereClause(instances);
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
