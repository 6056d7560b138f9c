package lt.telnolor.tasker.core.ui.summary;

import app.logging.Logger;

import g.l.g_2;

import app.annotations.c;

import lt.telnolor.sync_abs.events.bus.EventBus;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;

/**
 * Despite its name, this factory produces a SignatureRequester built from a Logger, an EventBus
 * and an upload translator.
 */
public final class TaskSummaryPresenterFactory implements g_2<SignatureRequester> {
    private final c<Logger> uiSchedulerProvider;
    private final c<EventBus> syncManagerProvider;
    private final c<TaskerDeletableUploadTranslator> syncSchedulerProvider;

    public TaskSummaryPresenterFactory(c<Logger> uiSchedulerProvider, c<EventBus> syncManagerProvider, c<TaskerDeletableUploadTranslator> syncSchedulerProvider) {
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.syncSchedulerProvider = syncSchedulerProvider;
    }

    public static TaskSummaryPresenterFactory create(c<Logger> uiSchedulerProvider, c<EventBus> syncManagerProvider, c<TaskerDeletableUploadTranslator> syncSchedulerProvider) {
        return new TaskSummaryPresenterFactory(uiSchedulerProvider, syncManagerProvider, syncSchedulerProvider);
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
