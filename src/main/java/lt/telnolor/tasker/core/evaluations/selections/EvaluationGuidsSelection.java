package lt.telnolor.tasker.core.evaluations.selections;

import java.util.List;

import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.utils.Preconditions;

/**
 * Rows of one evaluation child table whose evaluationGuid is one of the given evaluations' guids.
 * Like the other selections, the clause is returned from getTableName and its values from
 * getColumns. No evaluations select no rows.
 */
abstract class EvaluationGuidsSelection implements QueryInfo {

	private final List<EvaluationEntity> evaluations;
	private final String column;

	EvaluationGuidsSelection(List<EvaluationEntity> evaluations, String column) {
		Preconditions.checkNotNull(evaluations, "evaluations is null");
		this.evaluations = evaluations;
		this.column = column;
	}

	@Override
	public String getSql() {
		return null;
	}

	@Override
	public String getTableName() {
		if (evaluations.isEmpty()) {
			// "IN ()" is not valid SQL, so an always-false clause stands in and no rows come back.
			return "1=0";
		}
		// One placeholder per evaluation, so three evaluations give "column IN (?,?,?)".
		// getColumns fills them in the same order.
		StringBuilder where = new StringBuilder(column).append(" IN (?");
		for (int i = 1; i < evaluations.size(); i++) {
			where.append(",?");
		}
		return where.append(")").toString();
	}

	@Override
	public String[] getColumns() {
		// Empty when there are no evaluations, matching the placeholder-free "1=0".
		String[] guids = new String[evaluations.size()];
		for (int i = 0; i < evaluations.size(); i++) {
			guids[i] = evaluations.get(i).getGuid();
		}
		return guids;
	}

	@Override
	public String[] getArguments() {
		return null;
	}
}
