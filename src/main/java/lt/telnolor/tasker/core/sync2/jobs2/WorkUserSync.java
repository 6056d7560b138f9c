/*
 * Syncs the work-user records of one task through the list sync base. createJobs always issues one
 * cursor query over all task work users, filtered by the task guid. setDependencyOutput takes a
 * list led by such a CursorQuery and stores its result as the inherited items.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.ArrayList;
import java.util.List;

import app.database.cursor.ModelListMapper;
import app.database.statement.CursorQuery;
import storage.query.api.QueryAction;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.models.core.AllTaskWorkUsers;
import lt.telnolor.tasker.core.models.core.WorkUserEntity;
import lt.telnolor.tasker.core.taskdays.WorkTaskSelection;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class WorkUserSync extends ListQuerySync {
    private final String taskGuid;
    private final DelegatingLogger logger5;

    public WorkUserSync(DelegatingLogger logger, TaskerDeletableUploadTranslator syncSource, String taskGuid) {
        // Java requires the super call first, so the selection is built from taskGuid before the
        // checks below run.
        super(logger, syncSource, WorkUserEntity.class, new WorkTaskSelection(taskGuid));
        Preconditions.checkNotEmpty(taskGuid, "taskGuid must be not empty");
        Preconditions.checkNotNull(logger, "logger is null");
        this.taskGuid = taskGuid;
        this.logger5 = logger;
    }

    @Override
    public String getName() {
        return WorkUserSync.class.getSimpleName();
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> processor, Object o) {
        // The first element of the list must be a CursorQuery, and anything else is rejected with
        // IllegalArgumentException. Its result replaces items.
        if (!(o instanceof List)) {
            throw new IllegalArgumentException("should be list of IDBStatement");
        }
        QueryAction s = (QueryAction) ((List) o).get(0);
        if (!(s instanceof CursorQuery)) {
            throw new IllegalArgumentException("should be statement of ListQueryStatement2");
        }
        CursorQuery statement = (CursorQuery) s;
        this.items = (List) statement.result();
    }

    /**
     * step and o are ignored; every call returns the same single query.
     */
    @Override
    public List<QueryAction> createJobs(int step, Object o) throws IllegalArgumentException {

        return new ArrayList<QueryAction>() {{
            add(new CursorQuery(AllTaskWorkUsers.URI, new WorkTaskSelection(taskGuid),
                    new ModelListMapper<>(WorkUserEntity.class)));
        }};
    }
}
