package lt.telnolor.tasker.core.di.settings

import dagger.Module

/**
 * Module of SettingsComponent; it declares no providers.
 */
@Module
class SettingsModule
