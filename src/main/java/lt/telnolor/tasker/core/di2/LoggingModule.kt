/*
 * This Dagger module provides one DelegatingLogger around the core Logger, plus one SyncEventBus
 * that logs through that DelegatingLogger.
 */
package lt.telnolor.tasker.core.di2

import javax.inject.Singleton as AppScope
import dagger.Module
import dagger.Provides
import app.logging.Logger
import lt.telnolor.sync_abs.job.events.EventBus
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger
import app.sync.events.SyncEventBus

@Module(
    includes = [
        CoreModule::class
    ]
)
class LoggingModule {

    val TAG: String by lazy { LoggingModule::class.java.simpleName }

    @AppScope
    @Provides
    fun provideEventBus(logger: DelegatingLogger): EventBus {
        // The bus depends on provideDelegatingLogger below, so both share one scoped logger.
        return SyncEventBus(logger)
    }

    /**
     * Wraps the core logger, so the classes that ask for a DelegatingLogger log through it.
     */
    @AppScope
    @Provides
    fun provideDelegatingLogger(logger: Logger): DelegatingLogger {
        return DelegatingLogger(logger)
    }

}
