/*
 * Request body for a password reset, exposing the user name under the key username both to Jackson
 * and through getMap.
 */
package lt.telnolor.tasker.core.auth2.recoverypass;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import app.network.api.NetworkEntity;
import lt.telnolor.tasker.core.models.BaseEntity;

public class RememberPasswordEntity implements NetworkEntity, BaseEntity {

    private static final String USER_NAME = "username";

    private String mUserName;

    public RememberPasswordEntity(String mUserName) {
        this.mUserName = mUserName;
    }

    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> props = new HashMap<>();
        // String.valueOf turns a null user name into the text "null" in the map, while getUserName
        // returns null.
        props.put(USER_NAME, String.valueOf(mUserName));
        return props;
    }

    @JsonProperty(USER_NAME)
    public String getUserName() {
        return mUserName;
    }

    @JsonProperty(USER_NAME)
    public void setUserName(String userName) {
        this.mUserName = userName;
    }

}
