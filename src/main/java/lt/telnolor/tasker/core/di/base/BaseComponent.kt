/*
 * An empty base interface carrying ActivityScope, which every component in these files extends.
 */
package lt.telnolor.tasker.core.di.base

import lt.telnolor.tasker.core.di.scope.ActivityScope

@ActivityScope
interface BaseComponent
