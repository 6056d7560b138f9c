// Stand-in for io.intercom.android.sdk.identity.Registration (Intercom SDK, not linked: see Intercom.java).
package io.intercom.android.sdk.identity;

import io.intercom.android.sdk.UserAttributes;

public class Registration {
    private String userId;
    private String email;
    private UserAttributes attributes;

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Registration withEmail(String email) {
        this.email = email;
        return this;
    }

    public Registration withUserAttributes(UserAttributes attributes) {
        this.attributes = attributes;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public UserAttributes getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return "Registration{userId='" + userId + "', email='" + email + "', attributes=" + attributes + '}';
    }
}
