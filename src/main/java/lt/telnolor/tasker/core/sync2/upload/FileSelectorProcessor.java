/*
 * Runs a caller-supplied query over FileEntity and wraps each returned entity in a cleanup job.
 * createJobs builds one ListQuery from the selector given to the constructor. generate reads the
 * result of the first executed query, builds a file source for each entity with
 * FileSourceFactory.forTaskFile and wraps it in a WrapperCleanupTask. The selector is fixed at
 * construction, so every createJobs call repeats the same selection.
 */
package lt.telnolor.tasker.core.sync2.upload;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.database.cursor.ModelListMapper;
import app.database.statement.ListQuery;
import lt.telnolor.sync_abs.core.jobs.contract.GeneratorJob;
import app.sync.contracts.JobFactory;
import lt.telnolor.sync_abs.core.processors.EnqueueProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.media.FileSourceFactory;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.utils.Preconditions;
import n.a.i.jobs.JobProcessor;
import storage.query.api.QueryAction;
import storage.query.api.QueryInfo;

public class FileSelectorProcessor implements
        JobFactory<Object>,
        GeneratorJob<List<ListQuery<FileEntity>>> {

    private QueryInfo selector;

    private Storage storage;

    /**
     * Both arguments are required, and each failing check carries its own message.
     */
    public FileSelectorProcessor(Storage storage, QueryInfo selector) {
        Preconditions.checkNotNull(selector, "selector can not be null");
        Preconditions.checkNotNull(storage, "storage can not be null");
        this.selector = selector;
        this.storage = storage;
    }

    @Override
    public List<Job> generate(int number,
                              List<ListQuery<FileEntity>> result) {
        // The for loop below needs a non-null result list; an empty list yields no jobs, and an
        // empty query list makes get(0) throw.
        List<FileEntity> fileEntities = result.get(0).result();

        List<Job> arrayList = new ArrayList<>();
        for (FileEntity fileEntity : fileEntities) {
            // One job per entity, in the order the query returned them.
            arrayList.add(new WrapperCleanupTask(FileSourceFactory.forTaskFile(fileEntity)));
        }

        return arrayList;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {
            {
                add(JobProcessor.class);
                add(EnqueueProcessor.class);
            }
        };
    }


    @Override
    public List<QueryAction> createJobs(int number, Object jobResult) throws IllegalArgumentException {
        List<QueryAction> array = new LinkedList<>();

        array.add(new ListQuery(FileEntity.class,
                selector,
                new ModelListMapper<>(FileEntity.class)));

        return array;
    }

    @Override
    public void clearDependency(Class<? extends Processor> aClass) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> aClass, Object o) {

    }

    @Override
    public int getJobType() {
        return 0;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
