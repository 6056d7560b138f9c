/*
 * Describes a set of evaluations as a query. getTableName yields an "evaluationGuid IN (?,...)"
 * clause with one placeholder per evaluation, and getColumns yields the matching guid strings in
 * list order. getSql and getArguments return null. The constructor rejects null and empty lists,
 * so the clause always has at least one placeholder.
 */
package lt.telnolor.tasker.core.evaluations;

import java.util.List;

import storage.query.api.QueryInfo;
import lt.telnolor.tasker.core.evaluations.view.EvaluationForm2;
import lt.telnolor.tasker.core.utils.Preconditions;

public class EvaluationDeleteSelection implements QueryInfo {

	private List<EvaluationForm2> evaluations;

	public EvaluationDeleteSelection(List<EvaluationForm2> evaluations) throws EvaluationDeleteException {
		Preconditions.checkNotNull(evaluations, "models is null");
		// An empty list would produce "IN ()", so it is refused here with a checked exception.
		if (evaluations.size() == 0) {
			throw new EvaluationDeleteException();
		}
		this.evaluations = evaluations;
	}

	/**
	 * For len 3 the builder starts with "?" and appends ",?" twice, giving "?,?,?". Its capacity
	 * 3*2-1 = 5 is exactly that length. Zero or negative lengths throw.
	 */
	private String makePlaceholders(int len) {
		if (len < 1) {
			throw new IllegalArgumentException("negative size");
		}
		StringBuilder sb = new StringBuilder(len * 2 - 1);
		sb.append("?");
		for (int i = 1; i < len; i++) {
			sb.append(",?");
		}
		return sb.toString();
	}

	@Override
	public String getSql() {
		return null;
	}

	@Override
	public String getTableName() {
		StringBuilder query = new StringBuilder();
		String where = "evaluationGuid" + " IN (" + makePlaceholders(evaluations.size()) + ")";
		query.append(where);
		return query.toString();
	}

	@Override
	public String[] getColumns() {
		// Guid i fills slot i, so the values line up with the placeholders built from the same
		// list size.
		String[] ids = new String[evaluations.size()];
		for (int i = 0; i < evaluations.size(); i++) {
			ids[i] = String.valueOf(evaluations.get(i)
					.getEvaluationGuid());
		}
		return ids;
	}

	@Override
	public String[] getArguments() {
		return null;
	}
}
