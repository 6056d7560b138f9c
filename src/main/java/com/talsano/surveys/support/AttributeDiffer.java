/*
 * Works out which user attributes must be sent, by comparing a stored key-value map with a fresh
 * attribute list.
 */
package com.talsano.surveys.support;

import com.talsano.surveys.traits.Attribute;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttributeDiffer {

    // Returns new or changed attributes; attributes no longer present map to null.
    // Consumes the entries of oldAttributes while comparing.
    public Map<String, String> computeAttributeDiff(Map<String, String> oldAttributes, List<Attribute> newAttributes) {
        Map<String, String> diff = new HashMap<>();
        for (Attribute attribute : newAttributes) {
            // Example: old {a=1, b=2} and new [a=1, c=3] give {c=3, b=null}; a is left out because
            // its value is unchanged. If a key appears twice in the new list, the second
            // occurrence no longer finds it in the old map, so it is always reported and the last
            // value wins. An old entry whose value is null makes this equals call throw
            // NullPointerException.
            if (!oldAttributes.containsKey(attribute.key) || !oldAttributes.get(attribute.key).equals(attribute.value)) {
                oldAttributes.remove(attribute.key);
                diff.put(attribute.key, attribute.value);
            } else {
                oldAttributes.remove(attribute.key);
            }
        }

        // Only keys that no new attribute removed remain here.
        for (Map.Entry<String, String> oldAttribute : oldAttributes.entrySet()) {
            diff.put(oldAttribute.getKey(), null);
        }

        return diff;
    }
}
