/*
 * Orders map keys by their mapped values, logging each comparison with a running counter; each
 * compared key must map to a non-null Comparable value.
 */
package lt.telnolor.tasker.core.utils;

import android.util.Log;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

public class ValueComparator implements Comparator, Serializable {
    int i = 0;
    Map map;

    public ValueComparator(final Map map) {
        this.map = map;
        i = 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(final Object a, final Object b) {

        // Keys absent from the map give null here, and the compareTo call below then throws.
        final Comparable valueA = (Comparable) map.get(a);
        final Comparable valueB = (Comparable) map.get(b);

        Log.d("ValueComparator", a.toString() + "value to compare to" + b.toString() + " i = " + (i++));
        return valueA.compareTo(valueB);
    }
}
