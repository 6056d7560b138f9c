/*
 * Dagger module providing one instance each of the versioned download translator and the deletable
 * upload translator, both built with no-argument constructors and needing no other bindings.
 */
package lt.telnolor.tasker.core.di2;

import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;

@Module
public class SyncModule {

    /**
     * Dagger binds by return type, so consumers see only the translator type.
     */
    @Provides
    @Singleton
    public TaskerVersionedDownloadTranslator provideTaskerVersionedDownloadTranslator() {
        return new TaskerVersionedDownloadTranslator();
    }

    /**
     * Scoped like the download translator, so each component builds this once.
     */
    @Provides
    @Singleton
    public TaskerDeletableUploadTranslator provideTaskerDeletableUploadTranslator() {
        return new TaskerDeletableUploadTranslator();
    }

}
