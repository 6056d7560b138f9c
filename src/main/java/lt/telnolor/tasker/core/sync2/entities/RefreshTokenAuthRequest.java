/*
 * Authentication body that exchanges a refresh token, sent with grant_type refresh_token alongside
 * the inherited client and imei fields.
 */
package lt.telnolor.tasker.core.sync2.entities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Strings;

public class RefreshTokenAuthRequest extends AbstractAuthRequest {


    @JsonProperty("grant_type")
    final String grantType = "refresh_token";
    @JsonProperty("refresh_token")
    final String refreshToken;

    public RefreshTokenAuthRequest(String imei, String refreshToken) {
        super(imei);
        this.refreshToken = refreshToken;
    }

    /**
     * Valid when the token is non-null and non-empty; the imei is not checked, and JsonIgnore
     * keeps this out of the serialized body.
     */
    @Override
    @JsonIgnore
    public boolean isValid() {
        return !Strings.isNullOrEmpty(refreshToken);
    }
}
