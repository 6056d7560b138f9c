/*
 * Payload of the login success event. It holds the same email, password and credentials as the
 * command, plus an AccessToken. The fields are package-visible and not final.
 */
package app.sync.events.payload;

import lt.telnolor.network.entities.AccessToken;
import lt.telnolor.network.entities.validation.Validatable;

public class AuthSuccess {
    String email;
    String password;
    Validatable credentials;
    /**
     * The only field that AuthCommand does not have.
     */
    AccessToken accessToken;

    public AuthSuccess(String email, String password, Validatable credentials, AccessToken accessToken) {
        this.email = email;
        this.password = password;
        this.credentials = credentials;
        this.accessToken = accessToken;
    }

    public Validatable getCredentials() {
        return credentials;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
