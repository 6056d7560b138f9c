/*
 * Contract for per-task totals: calculate loads them and getValue reads one by key.
 */
package lt.telnolor.tasker.core.domain.totals;

public interface TotalsCalculator {
    void calculate();
    Integer getValue(String keyValue);
}
