/*
 * Payload for the auth and recovery commands: email, password and a Validatable credentials
 * object. The fields are package-visible and not final.
 */
package app.sync.events.payload;

import lt.telnolor.network.entities.validation.Validatable;

public class AuthCommand {
    String email;
    String password;
    Validatable credentials;

    public AuthCommand(String email, String password, Validatable credentials) {
        this.email = email;
        this.password = password;
        this.credentials = credentials;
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
}
