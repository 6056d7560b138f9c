/*
 * Fixed display order of task tabs; the presenter walks it to build tabs, so sections not listed
 * here are never shown.
 */
package lt.telnolor.tasker.client.ui.task_content

import lt.telnolor.tasker.core.SectionKey

val tabTypes = arrayOf(
        SectionKey.KEY_INFO,
        SectionKey.KEY_WORK,
        SectionKey.KEY_MATERIAL,
        SectionKey.KEY_NOTE,
        SectionKey.KEY_FILES,
        SectionKey.KEY_ROUTE,
        SectionKey.KEY_EVAL,
        SectionKey.KEY_PLACES,
        SectionKey.KEY_EQUIPMENTS,
        SectionKey.KEY_OBJECT_HISTORY
)
