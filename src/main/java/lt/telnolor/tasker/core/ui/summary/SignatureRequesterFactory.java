/*
 * Supplies SignatureRequester instances through a Dagger Factory. get() resolves the logger, event
 * bus and translator providers in that order and hands them to newInstance, which calls the
 * SignatureRequester constructor. Nothing is cached, so each request gets a fresh requester.
 */
package lt.telnolor.tasker.core.ui.summary;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;

/**
 * This factory produces a SignatureRequester built from a Logger, an EventBus
 * and an upload translator.
 */
public final class SignatureRequesterFactory implements Factory<SignatureRequester> {
    /**
     * The three providers are stored unresolved and read only inside get(), so creating the
     * factory builds none of the dependencies.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<TaskerDeletableUploadTranslator> translatorProvider;

    public SignatureRequesterFactory(Provider<Logger> loggerProvider, Provider<EventBus> eventBusProvider, Provider<TaskerDeletableUploadTranslator> translatorProvider) {
        this.loggerProvider = loggerProvider;
        this.eventBusProvider = eventBusProvider;
        this.translatorProvider = translatorProvider;
    }

    /**
     * Thin static wrapper around the constructor, taking the same three providers in the same
     * order.
     */
    public static SignatureRequesterFactory create(Provider<Logger> loggerProvider, Provider<EventBus> eventBusProvider, Provider<TaskerDeletableUploadTranslator> translatorProvider) {
        return new SignatureRequesterFactory(loggerProvider, eventBusProvider, translatorProvider);
    }

    /**
     * Arguments are passed in the same order as the SignatureRequester constructor.
     */
    public static SignatureRequester newInstance(Logger loggerProvider, EventBus eventBusProvider, TaskerDeletableUploadTranslator translatorProvider) {
        return new SignatureRequester(loggerProvider, eventBusProvider, translatorProvider);
    }

    @Override
    public SignatureRequester get() {
        // Each get gives a new SignatureRequester built from the current provider values.
        return newInstance(this.loggerProvider.get(), this.eventBusProvider.get(), this.translatorProvider.get());
    }
}
