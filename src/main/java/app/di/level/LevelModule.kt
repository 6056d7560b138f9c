package app.di.level

import dagger.Module

/**
 * Module of LevelComponent; it declares no providers.
 */
@Module
class LevelModule
