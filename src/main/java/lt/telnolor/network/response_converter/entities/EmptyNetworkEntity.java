/*
 * Entity with no data, which the builder uses for a 204 reply without a body.
 */
package lt.telnolor.network.response_converter.entities;

import app.network.api.NetworkEntity;

public class EmptyNetworkEntity implements NetworkEntity {

    public EmptyNetworkEntity() { }
}
