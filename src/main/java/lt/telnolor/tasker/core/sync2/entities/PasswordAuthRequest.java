/*
 * Authentication body for username and password login. It adds a fixed grant_type and both
 * credentials to the inherited client and imei fields.
 */
package lt.telnolor.tasker.core.sync2.entities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Strings;

public class PasswordAuthRequest extends AbstractAuthRequest {


    @JsonProperty("grant_type")
    final String grantType = "http://auth.example";
    @JsonProperty("username")
    final String username;
    @JsonProperty("password")
    final String password;

    public PasswordAuthRequest(String imei, String username, String password) {
        super(imei);
        this.username = username;
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    /**
     * JsonIgnore keeps Jackson from writing this method as a "valid" property in the request body.
     * The request is valid only when both username and password are non-null and non-empty;
     * whitespace-only strings still pass.
     */
    @Override
    @JsonIgnore
    public boolean isValid() {
        if (Strings.isNullOrEmpty(username)) {
            return false;
        }
        return !Strings.isNullOrEmpty(password);
    }
}
