package lt.telnolor.tasker.core.evaluations.jobs;

import android.database.DatabaseUtils;

import java.util.List;

public class QuestionFilter
{
	/**
	 * Builds string filter, that can be used in selections
	 */
	public static String buildQuestionGuidFilter(List<String> questionGuidsToIgnore)
	{
		// For an empty list this returns "", which callers treat as no filter.
		StringBuilder filter = new StringBuilder();

		boolean firstEntry = true;
		for (String guid : questionGuidsToIgnore)
		{
			if (!firstEntry)
			{
				filter.append(" and ");
			}

			//filter for existing questions
			firstEntry = false;
			// The conditions are joined with "and" so that a question is excluded if it matches
			// any listed GUID; for example, guids a and b produce guid != 'a' and guid != 'b'.
			filter.append(
					"evaluationQuestion.guid != " + DatabaseUtils.sqlEscapeString(guid)
			);
		}
		return filter.toString();
	}
}
