/*
 * Matches text case-insensitively as a substring across several optional fields; containsText
 * strips accents from the field text only, so matchesAny lowercases the constraint once.
 */
package lt.telnolor.tasker.core.ui.commons.search

import lt.telnolor.tasker.core.utils.AppUtils
import java.util.Locale

// A null field never counts as a match
fun matchesAny(constraint: String, arrayOfFields: Array<String?>): Boolean
{
	val lowerConstraint = constraint.lowercase(Locale.getDefault())

	for (field in arrayOfFields)
	{
		if (containsText(field?.lowercase(Locale.getDefault()) ?: "", lowerConstraint) && field != null) return true
	}

	return false
}

/**
 * The text is accent-stripped and lowercased, but the constraint is compared exactly as passed.
 */
fun containsText(text: String, constraint: String): Boolean
		= AppUtils.stripAccents(text).lowercase(Locale.getDefault()).contains(constraint)
