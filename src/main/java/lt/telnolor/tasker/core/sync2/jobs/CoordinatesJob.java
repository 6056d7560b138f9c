/*
 * Uploads pending coordinate changes by fanning them out into one job per row. createJobs queues a
 * single ListQuery for CoordinatesEntity rows matching
 * ChangeStatus.createdOrModifiedClauseFor("coordinates"). generate later receives that query back
 * as the first input element and wraps each row's guid in an EntityJob, which loads, uploads and
 * updates that single row. Every generated EntityJob shares the logger and translator passed to
 * this constructor.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.GeneratorJob;
import lt.telnolor.sync_abs.core.processors.EnqueueProcessor;
import lt.telnolor.tasker.core.models.core.CoordinatesEntity;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import app.database.cursor.ModelListMapper;
import app.db.selection.CompoundSelection;
import app.database.statement.ListQuery;
import storage.query.api.QueryAction;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;

public class CoordinatesJob implements JobFactory<Object>,
        GeneratorJob<List<QueryAction>> {

        private final TaskerDeletableUploadTranslator translator;
        private final DelegatingLogger database;

        public CoordinatesJob(DelegatingLogger database, TaskerDeletableUploadTranslator translator) {
        this.translator = translator;
        this.database = database;
    }

    @Override
    public List<Job> generate(int key, List<QueryAction> input){
        // Index 0 is the only query createJobs adds, so this cast matches what was queued.
        List<CoordinatesEntity> entities = ((ListQuery<CoordinatesEntity>)input.get(0)).result();
        // A null result yields null rather than an empty list; an empty result list gives an empty
        // job list, e.g. zero rows produce zero EntityJobs.
        if(entities == null) {return null;}
        ArrayList<Job> jobs = new ArrayList<>();
        for(CoordinatesEntity e : entities) {
                jobs.add(new EntityJob(this.database, this.translator, CoordinatesEntity.class, e.getGuid()));
        }
        return jobs;
    }


    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>(){
            {
                add(JobProcessor.class);
                add(EnqueueProcessor.class);
            }};
    }

    @Override
    public List<QueryAction> createJobs(int key, Object input) {
        return new ArrayList<QueryAction>(){{
            add(
                    new ListQuery<CoordinatesEntity>(
                            CoordinatesEntity.class,
                            new CompoundSelection(null, ChangeStatus.createdOrModifiedClauseFor("coordinates"), null, null),
                            new ModelListMapper<>(CoordinatesEntity.class)
                    )
            );
        }};
    }

    @Override
    public String getName() {
            return null;
            }

    @Override
    public void clearDependency(Class<? extends Processor> d) {

            }

    @Override
    public boolean isValid() {
            return true;
            }

    @Override
    public void setDependencyOutput(Class<? extends Processor> d, Object data) {

            }

    @Override
    public int getJobType() {
            return 8002;
            }

    @Override
    public List<Job> getFollowUpJobs() {
            return null;
            }
}
