/*
 * Wraps a single registration id for sending over the network. The same "registrationId" key is
 * used by the JSON accessors and by the map that getMap returns.
 */
package lt.telnolor.tasker.core.models.core;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import lt.telnolor.tasker.core.models.BaseEntity;

import app.network.api.NetworkEntity;

public class RegistrationIdEntity implements NetworkEntity, BaseEntity {

    private final static String REGISTRATIONID = "registrationId";
    private String mRegistrationId;

    public RegistrationIdEntity(String registrationIs) {
        mRegistrationId = registrationIs;
    }

    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        // The map always holds exactly this one entry, and its value may be null because HashMap
        // accepts null values.
        map.put(REGISTRATIONID, mRegistrationId);
        return map;
    }

    @JsonProperty(REGISTRATIONID)
    public String getRegistrationId() {
        return mRegistrationId;
    }

    @JsonProperty(REGISTRATIONID)
    public void setRegistrationId(String registrationId) {
        mRegistrationId = registrationId;
    }

    /**
     * The no-argument constructor leaves the id null until setRegistrationId is called, for
     * example by Jackson.
     */
    public RegistrationIdEntity() {

    }
}
