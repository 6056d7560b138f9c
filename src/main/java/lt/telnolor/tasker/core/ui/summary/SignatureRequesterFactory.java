package lt.telnolor.tasker.core.ui.summary;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;

/**
 * Despite its name, this factory produces a SignatureRequester built from a Logger, an EventBus
 * and an upload translator.
 */
public final class SignatureRequesterFactory implements Factory<SignatureRequester> {
    private final Provider<Logger> uiSchedulerProvider;
    private final Provider<EventBus> syncManagerProvider;
    private final Provider<TaskerDeletableUploadTranslator> syncSchedulerProvider;

    public SignatureRequesterFactory(Provider<Logger> uiSchedulerProvider, Provider<EventBus> syncManagerProvider, Provider<TaskerDeletableUploadTranslator> syncSchedulerProvider) {
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.syncSchedulerProvider = syncSchedulerProvider;
    }

    public static SignatureRequesterFactory create(Provider<Logger> uiSchedulerProvider, Provider<EventBus> syncManagerProvider, Provider<TaskerDeletableUploadTranslator> syncSchedulerProvider) {
        return new SignatureRequesterFactory(uiSchedulerProvider, syncManagerProvider, syncSchedulerProvider);
    }

    /**
     * Arguments are passed in the same order as the SignatureRequester constructor.
     */
    public static SignatureRequester newInstance(Logger uiSchedulerProvider, EventBus syncManagerProvider, TaskerDeletableUploadTranslator syncSchedulerProvider) {
        return new SignatureRequester(uiSchedulerProvider, syncManagerProvider, syncSchedulerProvider);
    }

    @Override
    public SignatureRequester get() {
        // Each get gives a new SignatureRequester built from the current provider values.
        return newInstance(this.uiSchedulerProvider.get(), this.syncManagerProvider.get(), this.syncSchedulerProvider.get());
    }
}
