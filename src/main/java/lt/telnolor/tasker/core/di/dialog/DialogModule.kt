package lt.telnolor.tasker.core.di.dialog

import dagger.Module

/**
 * Module of DialogSubcomponent; it declares no providers.
 */
@Module
class DialogModule
