/*
 * Sums the price and priceWithVat columns over a task's material rows whose deleted column is 0
 * and exposes the results under materialPrice and materialPriceWithVat. The constructor seeds both
 * keys with 0, so getValue returns 0 until calculate runs and keeps the old values if the query
 * gives no row. Any other key returns null.
 */
package lt.telnolor.tasker.core.domain.totals;

import android.content.Context;
import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.utils.Preconditions;

public class MaterialTotalsCalculator implements TotalsCalculator {

    private Context context;
    private String taskGuid;
    private Map<String, Integer> totals = new HashMap<>();

    public MaterialTotalsCalculator(Context context, String taskGuid) {
        Preconditions.checkNotEmpty(taskGuid, "taskGuid can not be null or empty");
        Preconditions.checkNotNull(context, "context can not be null");
        this.context = context;
        this.taskGuid = taskGuid;
        totals.put("materialPrice", 0);
        totals.put("materialPriceWithVat", 0);
    }

    @Override
    public void calculate() {
        // taskGuid is bound as a selection argument, so only the deleted test is fixed in the SQL
        // text.
        final String taskMateSelectionByTaskNotDeleted = String.format("%s=? and %s=0", "taskGuid", "deleted");
        String[] projection = {
                String.format("sum(%s) as %s", "price", "price"),
                String.format("sum(%s) as %s", "priceWithVat", "priceWithVat"),
        };
        Cursor cursor = context.getContentResolver().query(
                ProviderSchema.getContentUri(MaterialEntity.class),
                projection,
                taskMateSelectionByTaskNotDeleted,
                new String[]{ taskGuid },
                null);
        // Column indexes follow the projection order, and the sums are read with getInt. For
        // example, two live rows priced 120 and 80 give materialPrice 200.
        if (cursor.moveToFirst()) {
            totals.put("materialPrice", cursor.getInt(0));
            totals.put("materialPriceWithVat", cursor.getInt(1));
        }
        cursor.close();
    }

    @Override
    public Integer getValue(String keyValue) {
        return totals.get(keyValue);
    }
}
