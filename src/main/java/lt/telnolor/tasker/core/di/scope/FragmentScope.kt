/*
 * A runtime-retained Dagger scope annotation for fragment-level components and bindings.
 */
package lt.telnolor.tasker.core.di.scope

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
