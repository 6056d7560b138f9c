/*
 * Sums price, priceWithVat and duration over a task's work rows whose deleted column is 0 and
 * exposes the results as workPrice, workPriceWithVat and durationFull. The three keys are seeded
 * with 0, so values read before calculate, or after a query with no row, stay 0. Any other key
 * returns null.
 */
package lt.telnolor.tasker.core.domain.totals;

import android.content.Context;
import android.database.Cursor;

import com.google.common.base.Strings;

import java.util.HashMap;
import java.util.Map;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.WorkEntity;

public class WorkTotalsCalculator implements TotalsCalculator {
    private Context context;
    private Map<String, Integer> totals = new HashMap<>();
    private String taskGuid;

    public WorkTotalsCalculator(Context context, String taskGuid) {
        if (context == null) {
            throw new IllegalArgumentException("context must be not null");
        }
        // An empty guid is rejected the same way as a null one, because Strings.isNullOrEmpty
        // treats both alike.
        if (Strings.isNullOrEmpty(taskGuid)) {
            throw new IllegalArgumentException("taskGuid must be not null or empty");
        }
        this.context = context;
        this.taskGuid = taskGuid;
        totals.put("workPrice", 0);
        totals.put("workPriceWithVat", 0);
        totals.put("durationFull", 0);
    }

    @Override
    public void calculate() {
        final String selection = String.format("%s=? and %s=0", "taskGuid", "deleted");
        String[] projection = {
                String.format("sum(%s) as %s", "price", "price"),
                String.format("sum(%s) as %s", "priceWithVat", "priceWithVat"),
                String.format("sum(%s) as %s", "duration", "duration")
        };
        Cursor cursor = context.getContentResolver().query(
                ProviderSchema.getContentUri(WorkEntity.class),
                projection,
                selection,
                new String[]{ taskGuid },
                null);

        // The summed duration column is stored under durationFull, not under duration. For
        // example, live rows lasting 30 and 45 give durationFull 75.
        if (cursor.moveToFirst()) {
            totals.put("workPrice", cursor.getInt(0));
            totals.put("workPriceWithVat", cursor.getInt(1));
            totals.put("durationFull", cursor.getInt(2));
        }
        cursor.close();
    }

    @Override
    public Integer getValue(String keyValue) {
        return totals.get(keyValue);
    }
}
