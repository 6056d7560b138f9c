/*
 * Joins optional strings into one text and skips null or empty parts, so separators appear only
 * between values that are present. JvmName lets Java callers use these functions as static methods
 * of TextJoiner.
 */
@file:JvmName("TextJoiner")

package lt.telnolor.tasker.core.ui.commons.text2

import com.google.common.base.Strings

fun joinNonEmptyWithSpace(string1: String?, string2: String?): CharSequence {
    val sb = StringBuilder()

    if (!Strings.isNullOrEmpty(string1)) {
        sb.append(string1)
    }

    if (!Strings.isNullOrEmpty(string2)) {
        if (sb.isNotEmpty()) {
            sb.append(" ")
        }

        sb.append(string2)
    }

    // Returns the builder itself, which is empty when both inputs are null or empty.
    return sb
}

// The third value is placed between the first and the second one.
fun joinNonEmptyWithComma(string1: String?, string2: String?, string3: String?): CharSequence {
    val sb = StringBuilder()

    if (!Strings.isNullOrEmpty(string1)) {
        sb.append(string1)
    }

    if (!Strings.isNullOrEmpty(string3)) {
        if (sb.isNotEmpty()) {
            sb.append(", ")
        }

        sb.append(string3)
    }

    // For example, ("A", "B", "C") gives "A, C, B", and (null, "B", "C") gives "C, B".
    if (!Strings.isNullOrEmpty(string2)) {
        if (sb.isNotEmpty()) {
            sb.append(", ")
        }

        sb.append(string2)
    }

    return sb
}
