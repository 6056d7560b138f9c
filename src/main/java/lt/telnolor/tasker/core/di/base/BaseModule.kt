package lt.telnolor.tasker.core.di.base

import dagger.Module

/**
 * Module of BaseComponent; it declares no providers.
 */
@Module
class BaseModule
