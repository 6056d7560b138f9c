/*
 * Pairs a tab's section key with whether that tab counts as filled.
 */
package lt.telnolor.tasker.core.usecase.validation

import lt.telnolor.tasker.core.SectionKey

data class TabFilledResult(
        val tabType: SectionKey,
        val isFilled: Boolean
)
