/*
 * Static factories that wire the sync pipeline: a QueryRunner over the app's content provider, a
 * JobPusher, a JobQueue and two ProcessorChain layouts. Each chain links the account session, the
 * network runner, the query runner and the storage and database steps into one ordered list of
 * processors. The queued layout adds processors that share one JobQueue. Every call returns new
 * instances; nothing is cached between calls.
 */
package lt.telnolor.tasker.core.sync2.api;

import android.content.Context;

import app.logging.Logger;
import app.network.processor.NetworkResponseProcessor;

import lt.telnolor.sync_abs.core.listeners.CompletionListener;
import lt.telnolor.sync_abs.core.processors.AdapterProcessor;
import lt.telnolor.sync_abs.core.processors.CallbackProcessor;
import lt.telnolor.sync_abs.core.processors.ClearQueueProcessor;
import lt.telnolor.sync_abs.core.processors.ConverterProcessor;
import lt.telnolor.sync_abs.core.processors.EnqueueProcessor;
import lt.telnolor.sync_abs.core.processors.NullProcessor;
import lt.telnolor.sync_abs.job.JobPusher;
import lt.telnolor.sync_abs.job.JobQueue;
import lt.telnolor.sync_abs.job.ProcessorChain;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.job.api.JobBatchConsumer;
import lt.telnolor.sync_abs.job.api.JobSink;
import lt.telnolor.sync_abs.job.api.JobSource;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.data.TaskerContentProvider;
import lt.telnolor.tasker.core.dao.DaoProvider;
import lt.telnolor.tasker.core.gcm.GcmSyncInitiator;
import lt.telnolor.tasker.core.stream.ProgressListener;
import lt.telnolor.tasker.core.sync2.upsert.AccountantJobProcessor;
import lt.telnolor.tasker.core.sync2.upsert.DbUpsertJobHandler;
import lt.telnolor.tasker.core.sync2.upsert.EventDataProcessor;
import lt.telnolor.tasker.core.sync2.upsert.FreeSpaceCheckProcessor;
import lt.telnolor.tasker.core.sync2.upsert.OwnerEntityProcessor;
import lt.telnolor.tasker.core.sync2.upsert.RemotePathSettingsProcessor;
import lt.telnolor.tasker.core.sync2.upsert.StorageJobProcessor;
import lt.telnolor.tasker.core.utils.settings.AppSettings;

import n.a.i.jobs.JobProcessor;

import network.NetworkJobRunner;

import storage.query.QueryRunner;

public final class SyncComponents {

    public static QueryRunner createQueryRunner(Logger logger) {
        // Each call creates a new TaskerContentProvider; the QueryRunner's type arguments are
        // inferred, and the method returns it as a raw type.
        return new QueryRunner<>(logger, new TaskerContentProvider());
    }

    public static JobBatchConsumer createJobBatchConsumer(Logger logger, JobSource jobSource) {
        // jobSource must also implement JobSink; otherwise the cast throws ClassCastException
        // here.
        return new JobPusher(logger, (JobSink) jobSource);
    }

    /**
     * Only context, accountant, executor and network are null-checked, each with an
     * IllegalArgumentException naming the argument; logger, listeners, eventBus, gcmSyncInitiator
     * and daoProvider pass through unchecked.
     */
    public static ProcessorChain createProcessorChain(Logger logger, Context context, AccountSession accountant, QueryRunner executor, NetworkJobRunner network,
                                   ProgressListener eventListener, CompletionListener completionListener, EventBus eventBus,
                                   GcmSyncInitiator gcmSyncInitiator, DaoProvider daoProvider) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }

        if (accountant == null) {
            throw new IllegalArgumentException("accountant == null");
        }

        if (executor == null) {
            throw new IllegalArgumentException("executor == null");
        }

        if (network == null) {
            throw new IllegalArgumentException("network == null");
        }

        // Processors go to the chain in this order, from remote path settings through network
        // response, job, callback and conversion steps to the final database upsert;
        // accountant.getUsername() is read once here for RemotePathSettingsProcessor.
        ProcessorChain chain = new ProcessorChain(
            logger,
            new RemotePathSettingsProcessor(context, accountant.getUsername()),
            new OwnerEntityProcessor(accountant),
            new NetworkResponseProcessor(logger, network),
            new JobProcessor(logger, executor),
            new CallbackProcessor(eventBus),
            new FreeSpaceCheckProcessor(logger, eventListener),
            new AdapterProcessor(logger),
            new NullProcessor(),
            new ConverterProcessor(),
            new AccountantJobProcessor(accountant),
            new EventDataProcessor(gcmSyncInitiator),
            new DbUpsertJobHandler(daoProvider)
        );
        // The listener is attached after construction and is not null-checked.
        chain.setListener(completionListener);
        return chain;
    }

    public static JobQueue createJobQueue(Logger logger) {
        return new JobQueue(logger);
    }

    /**
     * Same checks as createProcessorChain plus queue, whose exception message reads jobQueue;
     * appSettings is not checked.
     */
    public static ProcessorChain createQueuedProcessorChain(Logger logger, Context context, AppSettings appSettings, AccountSession accountant, QueryRunner executor, NetworkJobRunner network,
                                   JobQueue queue, ProgressListener progressListener, CompletionListener completionListener,
                                   EventBus eventBus, GcmSyncInitiator gcmSyncInitiator, DaoProvider daoProvider) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }

        if (accountant == null) {
            throw new IllegalArgumentException("accountant == null");
        }

        if (executor == null) {
            throw new IllegalArgumentException("executor == null");
        }

        if (network == null) {
            throw new IllegalArgumentException("network == null");
        }

        if (queue == null) {
            throw new IllegalArgumentException("jobQueue == null");
        }

        // Differs from createProcessorChain by three insertions: EnqueueProcessor after
        // CallbackProcessor, ClearQueueProcessor after ConverterProcessor and StorageJobProcessor
        // after AccountantJobProcessor. Both queue processors receive the same JobQueue instance.
        ProcessorChain chain = new ProcessorChain(
            logger,
            new RemotePathSettingsProcessor(context, accountant.getUsername()),
            new OwnerEntityProcessor(accountant),
            new NetworkResponseProcessor(logger, network),
            new JobProcessor(logger, executor),
            new CallbackProcessor(eventBus),
            new EnqueueProcessor(queue),
            new FreeSpaceCheckProcessor(logger, progressListener),
            new AdapterProcessor(logger),
            new NullProcessor(),
            new ConverterProcessor(),
            new ClearQueueProcessor(queue),
            new AccountantJobProcessor(accountant),
            new StorageJobProcessor(appSettings),
            new EventDataProcessor(gcmSyncInitiator),
            new DbUpsertJobHandler(daoProvider)
        );
        chain.setListener(completionListener);
        return chain;
    }

}
