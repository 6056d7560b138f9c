/*
 * Holds at most one key and value pair.
 */
package app.network.util;

public class SingleEntryCache<K, V> {

    K key;
    V value;


    public V getValue() {
        return value;
    }


    /**
     * Replaces both the key and the value.
     */
    public void putEntry(final K getOrganizationsJobTag, final V organizations) {
        this.key = getOrganizationsJobTag;
        this.value = organizations;
    }


    public void clear() {
        this.key = null;
        this.value = null;
    }


    /**
     * Returns false when either key is null; getValue ignores the key.
     */
    public boolean matchesKey(final K jobEnd) {
        if (jobEnd == null) return false;
        if (key == null) return false;

        return jobEnd.equals(key);
    }
}
