/*
 * Entity with no data, which ImageNotFoundResponse returns as its entity.
 */
package lt.telnolor.network.response_converter.entities;

import app.network.api.NetworkEntity;

public class ImageNotFoundNetworkEntity implements NetworkEntity {

    public ImageNotFoundNetworkEntity() { }
}
