/*
 * Lowercases text after AppUtils.stripAccents and checks that it contains constraint, which is
 * left unchanged.
 */
package lt.telnolor.tasker.client.ui.main.task_list.filter

import lt.telnolor.tasker.core.utils.AppUtils

fun matches(text: String, constraint: String): Boolean =
        AppUtils.stripAccents(text).lowercase().contains(constraint)
