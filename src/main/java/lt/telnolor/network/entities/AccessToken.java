package lt.telnolor.network.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.network.api.NetworkEntity;

/**
 * OAuth2 token response of the login and refresh calls.
 * <code>
 * {
 * "access_token": "...",
 * "refresh_token": "...",
 * "token_type": "bearer",
 * "expires_in": 3600
 * }
 * </code>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessToken implements NetworkEntity {
    /**
     * Fields follow the JSON names; unknown keys are ignored, so extra server fields do not break
     * parsing.
     */
    @JsonProperty("access_token")
    String accessToken;

    @JsonProperty("refresh_token")
    String refreshToken;

    @JsonProperty("token_type")
    String tokenType;

    /**
     * Lifetime of the access token in seconds.
     */
    @JsonProperty("expires_in")
    long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    /**
     * Seconds, e.g. 3600 is one hour; a missing key leaves 0.
     */
    public long getExpiresIn() {
        return expiresIn;
    }
}
