/*
 * Network job that fetches pageable entities one page at a time. createCall asks the translator
 * for a request whose parameters carry the tracker's next page. NetworkResponseProcessor runs the
 * call and passes its result back through setDependencyOutput. That method keeps the response and
 * feeds the page tracker, and clearDependency moves the tracker on. After a successful response
 * whose entity is pageable, getFollowUpJobs returns a ChildUpsertJob over that page's items.
 */
package app.sync.jobs;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.network.api.ApiCallJob;
import app.network.api.NetworkResponse;
import app.network.api.Translator;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import app.sync.SyncKeys;
import n.a.i.paging.PageTracker;
import lt.telnolor.network.entities.generic.PageableEntity;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.job.Paging;
import lt.telnolor.sync_abs.core.job.Skippable;

import retrofit2.Call;

/**
 * The type parameter is named NetworkEntity and hides the imported interface, so the class body
 * spells the interface as app.network.api.NetworkEntity.
 */
public class PageableNetworkJob<NetworkEntity extends app.network.api.NetworkEntity>
        implements Skippable, ApiCallJob<ApiWrapper, PageableEntity<NetworkEntity>> {
    /**
     * Each job has its own tracker; its state carries across calls to this instance.
     */
    Paging pager = new PageTracker();

    Class entityClass;
    /**
     * Latest NetworkResponse received; null until the processor delivers one.
     */
    NetworkResponse status;

    Translator<ApiWrapper, Call> translator;

    /**
     * Rejects a null translator, a null class, or a class that is not a NetworkEntity subtype
     * (String.class, for example) with IllegalArgumentException.
     */
    public PageableNetworkJob(Translator<ApiWrapper, Call> translator, Class networkEntityClass) {
        if (translator == null) {
            throw new IllegalArgumentException("translatorEntityNetwork == null");
        }

        if (networkEntityClass == null) {
            throw new IllegalArgumentException("networkEntityClass == null");
        }

        if (!app.network.api.NetworkEntity.class.isAssignableFrom(networkEntityClass)) {
            throw new IllegalArgumentException("networkEntityClass !instanceOf INetworkEntity");
        }

        this.entityClass = networkEntityClass;
        this.translator = translator;
    }

    @Override
    public boolean shouldSkip() {
        // Reports skip whenever the tracker says another page exists.
        return pager.hasNextPage();
    }

    @Override
    public Call<PageableEntity<NetworkEntity>> createCall(ApiWrapper wrapper) {
        // Builds a new parameter map on each call, with the single PAGE entry set to the tracker's
        // next page.
        return translator.translate(wrapper, entityClass, new HashMap<String, Object>(){
            {
                put(SyncKeys.PAGE, pager.getNextPage());
            }
        });
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        // Returns a new single-entry list with NetworkResponseProcessor, the processor whose
        // output arrives below.
        return new LinkedList<Class<? extends Processor>>(){
            {
                add(NetworkResponseProcessor.class);
            }
        };
    }

    /**
     * Moves the page tracker on to the page that the last network result announced. The chain calls
     * this as it is about to run the processor (JobNode.markVisited), so the request asks for that
     * page.
     */
    @Override
    public void clearDependency(Class<? extends Processor> processorClass) {
        pager.advancePage(processorClass);
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> processorClass, Object input) {
        // Only a NetworkResponse replaces status; every input, of any type, still goes to the
        // tracker.
        if (input instanceof NetworkResponse) {
            status = (NetworkResponse) input;
        }

        pager.onResult(processorClass, input);
    }

    @Override
    public String toString() {
        return "GenericPageableNetworkEntityJob(" + entityClass + ")";
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // No response yet, so there are no follow-up jobs.
        if (status == null) {
            return null;
        }

        // Failed responses produce no database writes.
        if (!status.isSuccessful()) {
            return null;
        }

        // A successful response whose entity is not pageable also produces nothing.
        if (!(status.entity() instanceof PageableEntity)) {
            return null;
        }

        final PageableEntity pageable = (PageableEntity) status.entity();
        return new LinkedList<Job>(){
            {
                // The items of one page become one upsert action; null items make ChildUpsertJob
                // throw IllegalArgumentException.
                add(new ChildUpsertJob(entityClass, pageable.getItems()));
            }
        };
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public int getJobType() {
        // Job type -1, the same as the child jobs.
        return -1;
    }
}
