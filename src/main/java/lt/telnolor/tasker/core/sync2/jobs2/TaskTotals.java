/*
 * Recomputes a task's price, duration and distance totals from its works, materials and route
 * history, and writes them back to the task row. Step 0 issues five summary queries in a fixed
 * order. adapt reads their results by position, fills the loaded task and keeps it in a field, and
 * step 2 upserts that task. adapt must therefore run between step 0 and step 2, and step 2 checks
 * that the task has been set.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.database.StatementFactory;
import app.database.cursor.SingleModelMapper;
import app.db.selection.GuidSelection;
import app.database.statement.MapQuery;
import app.database.statement.SingleQuery;
import storage.query.api.QueryAction;
import app.sync.contracts.JobFactory;
import n.a.i.jobs.JobProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.jobs.contract.AdapterJob;
import lt.telnolor.sync_abs.core.processors.AdapterProcessor;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.reports.summary.DurationSummaryQuery;
import lt.telnolor.tasker.core.reports.summary.FullSummaryQuery;
import lt.telnolor.tasker.core.reports.summary.PriceDistanceSummaryQuery;
import lt.telnolor.tasker.core.reports.summary.PriceSummaryQuery;
import lt.telnolor.tasker.core.utils.Preconditions;

@Deprecated
public class TaskTotals implements JobFactory<Object>, AdapterJob<List<QueryAction>, Object> {

    protected String taskGuid;
    /**
     * Set only by adapt; step 2 requires it to be non-null.
     */
    protected TaskEntity task;

    public TaskTotals(String taskGuid) {
        Preconditions.checkNotEmpty(taskGuid, "provided taskGuid must be valid. provided :" + taskGuid);
        this.taskGuid = taskGuid;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getJobType() {
        return 2002;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> processor, Object o) {

    }

    @Override
    public void clearDependency(Class<? extends Processor> processor) {

    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(JobProcessor.class);
            add(AdapterProcessor.class);
            add(JobProcessor.class);
        }};
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Step 1 has no statements of its own, and any step other than 0 and 2 returns null.
     */
    @Override
    public List<QueryAction> createJobs(int step, Object o) throws IllegalArgumentException {
        // The order is fixed: work summary, material summary, route summary, the task itself, then
        // the duration summary. adapt casts positions 0 to 4 to match, so any reordering breaks
        // it.
        if (step == 0) {
            return new LinkedList<QueryAction>() {{
                FullSummaryQuery selection = new FullSummaryQuery(taskGuid);
                String[] proj = new String[]{"price", "priceWithVat", "duration", "unit"};
                add(new MapQuery(WorkEntity.class, selection, proj));

                PriceSummaryQuery selectionMaterial = new PriceSummaryQuery(taskGuid);
                String[] projMaterial = new String[]{"price", "priceWithVat"};
                MapQuery materialStatement = new MapQuery(MaterialEntity.class, selectionMaterial, projMaterial);
                add(materialStatement);

                PriceDistanceSummaryQuery selectionTaskHistory = new PriceDistanceSummaryQuery(taskGuid);
                String[] projRouteHistory = new String[]{"price", "priceWithVat", "distance"};
                MapQuery routeHistoryStatement = new MapQuery(RouteHistoryEntity.class, selectionTaskHistory, projRouteHistory);
                add(routeHistoryStatement);

                Class tempClass = TaskEntity.class;
                GuidSelection guidSelection = new GuidSelection(taskGuid);
                SingleModelMapper tSingleModelMapper = new SingleModelMapper<>(TaskEntity.class);
                add(new SingleQuery(tempClass, guidSelection, tSingleModelMapper));


                DurationSummaryQuery selectionDuration = new DurationSummaryQuery(taskGuid);
                String[] summaryDuration = new String[]{"summaryDuration"};
                add(new MapQuery(WorkEntity.class, selectionDuration, summaryDuration));
            }};
        }
        if (step == 2) {
            // Fails if adapt has not yet stored a task.
            Preconditions.checkNotNull(task);

            return new ArrayList<QueryAction>() {{
                // The upsert writes the recomputed task whether or not its row already exists.
                add(StatementFactory.upsertStatement(TaskEntity.class, task));
            }};
        }
        return null;
    }

    @Override
    public Object adapt(int step, List<QueryAction> statements) {

        MapQuery workSummaryStatement = (MapQuery) statements.get(0);
        MapQuery materialSummaryStatement = (MapQuery) statements.get(1);
        MapQuery routeSummaryStatement = (MapQuery) statements.get(2);
        SingleQuery entityStatement = (SingleQuery) statements.get(3);
        MapQuery durationSummaryStatement = (MapQuery) statements.get(4);

        Map<String, Long> workSummary = (Map<String, Long>) workSummaryStatement.result();
        Map<String, Long> materialSummary = (Map<String, Long>) materialSummaryStatement.result();
        Map<String, Long> routeSummary = (Map<String, Long>) routeSummaryStatement.result();
        TaskEntity taskEntity = (TaskEntity) entityStatement.result();
        Map<String, Long> durationSummary = (Map<String, Long>) durationSummaryStatement.result();



        taskEntity.setWorkPrice(workSummary.get("price").intValue());
        taskEntity.setWorkPriceWithVat(workSummary.get("priceWithVat").intValue());
        taskEntity.setDurationFull(workSummary.get("duration").intValue());
        taskEntity.setTotalWorkUnits(workSummary.get("unit").intValue());


        taskEntity.setMaterialPrice(materialSummary.get("price").intValue());
        taskEntity.setSummaryDuration(durationSummary.get("summaryDuration").intValue());
        taskEntity.setMaterialPriceWithVat(materialSummary.get("priceWithVat").intValue());

        taskEntity.setRoutePrice(routeSummary.get("price").intValue());
        taskEntity.setRoutePriceWithVat(routeSummary.get("priceWithVat").intValue());
        taskEntity.setDistance(routeSummary.get("distance").intValue());

        // Final prices are plain sums of the three parts: work 1200, material 300 and route 150
        // give 1650. The with-VAT total is summed the same way from its own three parts.
        taskEntity.setFinalPrice(taskEntity.getWorkPrice()
                + taskEntity.getMaterialPrice()
                + taskEntity.getRoutePrice());

        taskEntity.setFinalPriceWithVat(taskEntity.getWorkPriceWithVat()
                + taskEntity.getMaterialPriceWithVat() + taskEntity.getRoutePriceWithVat());

        task = taskEntity;
        return new Object();
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }


}
