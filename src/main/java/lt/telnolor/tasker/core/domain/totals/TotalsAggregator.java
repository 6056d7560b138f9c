/*
 * Combines the work, material and route calculators for one task. calculateAll runs every
 * calculator's query, and getTotal asks each calculator in turn for a key and returns the first
 * non-null value. The three calculators' key sets don't overlap, so the HashSet's iteration order
 * doesn't change the result.
 */
package lt.telnolor.tasker.core.domain.totals;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class TotalsAggregator {

    private Context context;
    private String taskGuid;
    private Set<TotalsCalculator> calculators;

    public TotalsAggregator(Context context, String taskGuid) {
        // Only null is checked here. An empty taskGuid is refused by the calculator constructors
        // called next.
        if (context == null || taskGuid == null) {
            throw new IllegalArgumentException("context and taskGuid must be not null");
        }
        this.context = context;
        this.taskGuid = taskGuid;
        calculators = createCalculators();
        if (calculators == null) {
            throw new IllegalArgumentException("calculators can not be null");
        }
    }

    public void calculateAll() {
        for (TotalsCalculator c : calculators) {
            c.calculate();
        }
    }

    public Integer getTotal(String keyValue) {
        Integer totalValue;
        for (TotalsCalculator c : calculators) {
            totalValue = c.getValue(keyValue);
            if (totalValue != null) {
                return totalValue;
            }
        }
        // Reached only when no calculator knows the key, for example a misspelled "workprice".
        throw new IllegalArgumentException("keyValue was not found");
    }

    /**
     * Being package-private and non-final, this can be overridden by a subclass in this package,
     * and the constructor rejects a null result.
     */
    Set<TotalsCalculator> createCalculators() {
        Set<TotalsCalculator> calculators = new HashSet<>();
        calculators.add(new WorkTotalsCalculator(context, taskGuid));
        calculators.add(new MaterialTotalsCalculator(context, taskGuid));
        calculators.add(new RouteTotalsCalculator(context, taskGuid));
        return calculators;
    }
}
