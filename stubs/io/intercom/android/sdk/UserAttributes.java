// Stand-in for io.intercom.android.sdk.UserAttributes (Intercom SDK, not linked: see Intercom.java).
package io.intercom.android.sdk;

import java.util.HashMap;
import java.util.Map;

public class UserAttributes {
    private final Map<String, Object> attributes;

    private UserAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public Map<String, Object> toMap() {
        return new HashMap<>(attributes);
    }

    @Override
    public String toString() {
        return "UserAttributes" + attributes;
    }

    public static class Builder {
        private final Map<String, Object> attributes = new HashMap<>();
        private final Map<String, Object> custom = new HashMap<>();

        public Builder withUserId(String userId) {
            attributes.put("user_id", userId);
            return this;
        }

        public Builder withEmail(String email) {
            attributes.put("email", email);
            return this;
        }

        public Builder withName(String name) {
            attributes.put("name", name);
            return this;
        }

        public Builder withCustomAttribute(String key, Object value) {
            custom.put(key, value);
            return this;
        }

        public UserAttributes build() {
            Map<String, Object> all = new HashMap<>(attributes);
            all.put("custom_attributes", new HashMap<>(custom));
            return new UserAttributes(all);
        }
    }
}
