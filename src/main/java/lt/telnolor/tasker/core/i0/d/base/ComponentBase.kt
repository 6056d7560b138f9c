/*
 * Activity-scoped interface that re-declares BaseComponent and adds no members.
 */
package lt.telnolor.tasker.core.i0.d.base

import lt.telnolor.tasker.core.di.base.BaseComponent
import lt.telnolor.tasker.core.di.scope.ActivityScope

@ActivityScope
interface ComponentBase : BaseComponent
