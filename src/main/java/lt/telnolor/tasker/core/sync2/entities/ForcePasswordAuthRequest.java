/*
 * Password authentication body that also serializes force as true; validation is inherited
 * unchanged from PasswordAuthRequest.
 */
package lt.telnolor.tasker.core.sync2.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ForcePasswordAuthRequest extends PasswordAuthRequest {

    @JsonProperty("force")
    boolean force = true;

    public ForcePasswordAuthRequest(String imei, String username, String password) {
        super(imei, username, password);
    }
}
