/*
 * Builds an in-memory cursor of price totals for one task. It finds the task matching the
 * selection and reads its guid. For works, materials and routes it checks whether rows that are
 * not deleted exist and sums their price and priceWithVat. Each category present gets a row of net
 * total, VAT as the difference, and gross total. A grand total row is added when more than one
 * category is present and the settings allow prices. When no task matches, the cursor stays empty
 * and nothing is injected.
 */
package lt.telnolor.tasker.core.report;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import javax.inject.Inject;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.demo.R;

public class TaskTotalsCursor {

    private static final String TAG = "i";
    private MatrixCursor cursor;
    @Inject
    SettingsSingleton settings;
    private boolean showPrices;

    public TaskTotalsCursor(Context context, String[] projection, String selection, String[] selectionArgs) {
        // Every row added has five values, so the projection must have five columns in the order
        // guid, title, without VAT, VAT, with VAT, as the totals section's projection does.
        // MatrixCursor rejects rows of any other length.
        cursor = new MatrixCursor(projection);

        Cursor taskCursor = context.getContentResolver().query(
                ProviderSchema.getContentUri(TaskEntity.class),
                new String[] {"guid"},
                selection, // where
                selectionArgs, // selection args
                null // sort order
        );

        // Only the first matching task is used.
        if(taskCursor.moveToFirst()) {

            // Injection must precede the settings read on the next line.
            AppComponentFactory.getComponent(context).inject(this);
            showPrices = settings.getTaskInfo().getShowPrices();

            String taskGuid = taskCursor.getString(taskCursor.getColumnIndex("guid"));

            boolean hasWork = hasRows(context, taskGuid, WorkEntity.class);
            boolean hasMaterials = hasRows(context, taskGuid, MaterialEntity.class);
            boolean hasRoads = hasRows(context, taskGuid, RouteHistoryEntity.class);

            int workTotal = sumField(context, taskGuid, WorkEntity.class, "price");
            int workTotalVat = sumField(context, taskGuid, WorkEntity.class, "priceWithVat");

            int matTotal = sumField(context, taskGuid, MaterialEntity.class, "price");
            int matTotalVat = sumField(context, taskGuid, MaterialEntity.class, "priceWithVat");

            int roadTotal = sumField(context, taskGuid, RouteHistoryEntity.class, "price");
            int roadTotalVat = sumField(context, taskGuid, RouteHistoryEntity.class, "priceWithVat");

            int count = 0;

            if(hasWork) {
                String work = context.getString(R.string.act_works);
                // Example: works priced 100 net and 121 with VAT give the row (1, works label,
                // 100, 21, 121).
                cursor.addRow(new Object[] {1, work,  workTotal, (workTotalVat - workTotal), workTotalVat});
                count++;
            }

            if(hasMaterials) {
                String materials = context.getString(R.string.act_materials);
                cursor.addRow(new Object[]{1, materials, matTotal, (matTotalVat - matTotal), matTotalVat});
                count++;
            }

            if(hasRoads) {
                String routes = context.getString(R.string.act_route);
                cursor.addRow(new Object[] {1, routes, roadTotal, (roadTotalVat - roadTotal), roadTotalVat});
                count++;
            }

            // Category rows are added whatever showPrices is; it gates only this total. Example:
            // works 100/121 and materials 50/60 give 150 and 181, so the VAT column shows 31.
            if(count > 1 && showPrices) {
                // add total
                workTotal += matTotal;
                workTotal += roadTotal;
                workTotalVat += matTotalVat;
                workTotalVat += roadTotalVat;

                String total = context.getString(R.string.lbl_total_all);
                cursor.addRow(new Object[]{1, total, workTotal, (workTotalVat - workTotal), workTotalVat});
            }
        }

        taskCursor.close();
    }

    /**
     * Queries the entity's rows for the task with the field wrapped as "sum(field) AS field", so
     * the result column keeps the field's name and getColumnIndex can find it. Returns 0 when no
     * row comes back.
     */
    private int sumField(Context context, String guid, Class<? extends BaseDbEntity> clazz, String field) {
        int result = 0;

        String[] proj = buildSumProjection(new String[] {"guid", field});

        Cursor workCursor = context.getContentResolver().query(
                ProviderSchema.getContentUri(clazz),
                proj,
                "taskGuid =?  AND deleted =0",
                new String[] {String.valueOf(guid)},
                null);

        if(workCursor.moveToFirst()) {
            result = workCursor.getInt(workCursor.getColumnIndex(field));
        }

        workCursor.close();
        return result;
    }

    private String[] buildSumProjection(String[] projection) {
        // Only the first two entries are used, e.g. {"guid", "price"} becomes {"guid", "sum(price)
        // AS price"}.
        String sumColumn = String.format("sum(%s) AS %s", projection[1], projection[1]);
        String[] proj = {projection[0], sumColumn};
        return proj;
    }

    /**
     * Counts rows of the entity type that belong to the task and are not deleted; COUNT(*) is the
     * only column, so it is read at index 0.
     */
    private boolean hasRows(Context context, String guid, Class<? extends BaseDbEntity> clazz) {
        Cursor countCursor = context.getContentResolver().query(
                ProviderSchema.getContentUri(clazz),
                new String[]{"COUNT(*)"},
                "taskGuid =?  AND deleted =0",
                new String[]{String.valueOf(guid)},
                null);

        countCursor.moveToFirst();
        int count = countCursor.getInt(0);
        countCursor.close();

        return count > 0;
    }

    public MatrixCursor getCursor() {
        return cursor;
    }

}
