/*
 * Contract for detail rows: they announce the value keys they need, then display values from the
 * filled map.
 */
package lt.telnolor.tasker.core.fields.lookup;

import java.util.List;
import java.util.Map;

public interface LookupRow {
    void collectKeys(Map<String, String> values, List<String> keyList);
    void setRowValue(Map<String, String> values);
}
