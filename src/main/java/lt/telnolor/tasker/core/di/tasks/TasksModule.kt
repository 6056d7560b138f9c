package lt.telnolor.tasker.core.di.tasks

import dagger.Module

/**
 * Module of TasksComponent; it declares no providers.
 */
@Module
class TasksModule
