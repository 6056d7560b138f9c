/*
 * Base for authentication request bodies that Jackson serializes with client_id, client_secret and
 * imei fields. The two client fields are fixed, and subclasses pass the imei in at construction.
 */
package lt.telnolor.tasker.core.sync2.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lt.telnolor.network.entities.validation.Validatable;

public abstract class AbstractAuthRequest implements Validatable, Serializable {
    @JsonProperty("client_id")
    final String clientId = "YOUR_CLIENT_ID";
    @JsonProperty("client_secret")
    final String clientSecret = "YOUR_CLIENT_SECRET";
    @JsonProperty("imei")
    final String imei;

    public AbstractAuthRequest(String imei) {
        this.imei = imei;
    }
}
