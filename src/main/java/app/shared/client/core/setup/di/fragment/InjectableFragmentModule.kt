/*
 * Carries the InjectableFragment instance but declares no provider methods.
 */
package app.shared.client.core.setup.di.fragment

import app.inject.activity.InjectableFragment
import dagger.Module

@Module
class InjectableFragmentModule(
    private val fragment: InjectableFragment
)
