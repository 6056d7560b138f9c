/*
 * Totals a task's route history rows whose deleted column is 0, summing price, priceWithVat and
 * distance into routePrice, routePriceWithVat and distance. All three keys start at 0 in the
 * constructor, so reads made before calculate, or after a query that returns no row, give 0. An
 * unknown key gives null, and that null is what lets TotalsAggregator move on to the next
 * calculator.
 */
package lt.telnolor.tasker.core.domain.totals;

import android.content.Context;
import android.database.Cursor;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.utils.Preconditions;

public class RouteTotalsCalculator implements TotalsCalculator {
    private Context context;
    private String taskGuid;
    private Map<String, Integer> totals = new HashMap<>();

    public RouteTotalsCalculator(Context context, String taskGuid) {
        Preconditions.checkNotNull(context, "context can not be null");
        Preconditions.checkNotEmpty(taskGuid, "taskGuid can not be null or empty");
        this.context = context;
        this.taskGuid = taskGuid;
        totals.put("routePrice", 0);
        totals.put("routePriceWithVat", 0);
        totals.put("distance", 0);
    }

    @Override
    public void calculate() {
        // Locale.US keeps the formatted selection text the same whatever the device's locale.
        final String taskMateSelectionByTaskNotDeleted = String.format(Locale.US, "%s=? and %s=0", "taskGuid", "deleted");
        String[] projection = {
                String.format("sum(%s) as %s", "price", "price"),
                String.format("sum(%s) as %s", "priceWithVat", "priceWithVat"),
                String.format("sum(%s) as %s", "distance", "distance")
        };

        Cursor cursor = context.getContentResolver().query(
                ProviderSchema.getContentUri(RouteHistoryEntity.class),
                projection,
                taskMateSelectionByTaskNotDeleted,
                new String[]{ taskGuid },
                null);
        // Indexes follow the projection: 0 is price, 1 is priceWithVat, 2 is distance. For
        // example, two live rows with distances 5 and 7 give distance 12.
        if (cursor.moveToFirst()) {
            totals.put("routePrice", cursor.getInt(0));
            totals.put("routePriceWithVat", cursor.getInt(1));
            totals.put("distance", cursor.getInt(2));
        }
        cursor.close();
    }

    @Override
    public Integer getValue(String keyValue) {
        return totals.get(keyValue);
    }
}
