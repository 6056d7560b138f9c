/*
 * Wraps a list of entities so it can travel as a single NetworkEntity; getItems returns the stored
 * list itself, not a copy.
 */
package lt.telnolor.network.response_converter.entities;

import java.util.List;

import app.network.api.NetworkEntity;

public class NetworkList<T extends NetworkEntity> implements NetworkEntity {
    List<T> items;

    public NetworkList(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }
}
