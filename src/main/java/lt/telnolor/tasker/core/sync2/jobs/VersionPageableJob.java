/*
 * Downloads pages of entities of one class, tagged with a version read from the local database,
 * and turns each response into follow-up upsert jobs. createJobs queues a RowIdJob reading the
 * "version" value for entityClass until one is known, and adapt stores it. createCall sends the
 * translator the next page number from pager together with that version. setDependencyOutput keeps
 * the latest NetworkResponse and feeds every output to the pager, and clearDependency advances it.
 * getFollowUpJobs builds a ChildUpsertJob for the response items plus a CustomFieldsUpsertJob for
 * their custom values.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.network.entities.generic.PageableEntity;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Paging;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.job.Skippable;
import lt.telnolor.sync_abs.core.jobs.contract.AdapterJob;
import lt.telnolor.sync_abs.core.processors.AdapterProcessor;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.customfields.CustomFieldsOwner;
import app.database.statement.RowIdJob;
import app.network.api.ApiCallJob;
import app.network.api.NetworkEntity;
import app.network.api.NetworkResponse;
import app.network.api.Translator;
import app.network.processor.NetworkResponseProcessor;
import app.network.wrap.ApiWrapper;
import storage.query.api.QueryAction;

import app.sync.contracts.JobFactory;
import app.sync.jobs.ChildUpsertJob;
import n.a.i.paging.PageTracker;
import n.a.i.jobs.JobProcessor;
import retrofit2.Call;

public class VersionPageableJob<networkEntity extends NetworkEntity>
        implements
        Skippable,
        ApiCallJob<ApiWrapper, PageableEntity<networkEntity>>,
        JobFactory<Object>,
        AdapterJob<Object, Job> {

    /**
     * Tracks which page to request next; shared by createCall, shouldSkip and the dependency
     * callbacks.
     */
    Paging pager = new PageTracker();
    /**
     * -1 means not yet read; createJobs keeps queuing the version query while it stays -1.
     */
    long version = -1;
    Translator<ApiWrapper, Call> translator;
    /**
     * Latest network response seen; getFollowUpJobs reads only this one.
     */
    NetworkResponse response;

    Class entityClass;

    /**
     * Creates a new Job
     *
     * @param translatorEntityNetwork - translator class that is used to perform the request
     * @param networkEntityClass      - entity class that corresponds to the translator
     */
    public VersionPageableJob(Translator<ApiWrapper, Call> translatorEntityNetwork, Class networkEntityClass) {
        if (translatorEntityNetwork == null) {
            throw new IllegalArgumentException("translatorEntityNetwork == null");
        }
        if (networkEntityClass == null) {
            throw new IllegalArgumentException("networkEntityClass == null");
        }
        if (NetworkEntity.class.isAssignableFrom(networkEntityClass)) {
            entityClass = networkEntityClass;
        } else {
            throw new IllegalArgumentException("networkEntityClass !instanceOf INetworkEntity");
        }
        this.translator = translatorEntityNetwork;
    }

    @Override
    public boolean shouldSkip() {
        return pager.hasNextPage();
    }

    @Override
    public Call<PageableEntity<networkEntity>> createCall(ApiWrapper service) {
        // The translator gets the page and version under the keys "page" and "version"; before
        // adapt has run, the version sent is -1.
        return translator.translate(service, entityClass, new HashMap<String, Object>(){{
            put("page", pager.getNextPage());
            put("version", version);
        }});
    }

    @Override
    public Job adapt(int key, Object b) {
        List<RowIdJob> dataSelection = (List<RowIdJob>) b;
        // No row leaves version at -1, so the next createJobs queries again.
        if(dataSelection.size()==0) {
            return this;
        }
        // Example: a stored version of 42 sets version to 42, after which createJobs returns an
        // empty list and each request carries 42.
        version = (long) dataSelection.get(0).result();
        return this;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {
            {
                add(JobProcessor.class);
                add(AdapterProcessor.class);
                add(NetworkResponseProcessor.class);
            }
        };
    }

    @Override
    public void clearDependency(Class<? extends Processor> d) {
        pager.advancePage(d);
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> d, Object data) {
        if(data instanceof NetworkResponse) {
            response = (NetworkResponse) data;
        }
        pager.onResult(d, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<QueryAction> createJobs(int state, Object input) throws IllegalArgumentException {
        // Once a version is known the database step has nothing to do, so the query stops being
        // queued after the first row is found.
        if(version > -1) {
            return new LinkedList<>();
        }
        return new LinkedList<QueryAction>() {
            {
                add(new RowIdJob(entityClass, "version"));
            }
        };
    }

    @Override
    public String toString() {
        return "GenericVersionPageableNetworkEntityJob(" +entityClass + ")";
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // No response yet, a failed one, or a body that is not a PageableEntity gives no follow-up
        // jobs.
        if(response == null) {return null;}
        if(!response.isSuccessful()) {return null;}
        if(!(response.entity() instanceof PageableEntity)) {return null;}
        List responseEntities = ((PageableEntity) response.entity()).getItems();
        LinkedList<Job> l = new LinkedList<>();
        // All items of the page are upserted together by one ChildUpsertJob.
        l.add(
                new ChildUpsertJob(entityClass, responseEntities)
        );
        List<BaseDbEntity> customValues = new ArrayList<>();
        Class customFieldsClass = null;
        // Custom values of every owner are pooled; the class used is the one reported by the last
        // owner seen.
        for (NetworkEntity e : (List<NetworkEntity>) responseEntities) {
            if (e instanceof CustomFieldsOwner) {
                CustomFieldsOwner entity = ((CustomFieldsOwner)e);
                customValues.addAll(entity.getCustomValues());
                customFieldsClass = entity.getCustomFieldClass();
            }
        }
            // A second job is added only when at least one owner supplied values, e.g. a page with
            // no custom fields yields just the ChildUpsertJob.
            if(customValues.size()!=0 && customFieldsClass != null){
                l.add(
                        new CustomFieldsUpsertJob(customFieldsClass,
                                customValues.toArray(new BaseDbEntity[]{})));
            }
        return l;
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
        return -1;
    }


}
