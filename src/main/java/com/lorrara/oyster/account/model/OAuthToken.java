/*
 * Holds the access token, refresh token, token type and expiry of one token answer as plain
 * fields. Each field changes only through its setter, which stores the value as given with no
 * check.
 */
package com.lorrara.oyster.account.model;

import com.lorrara.oyster.common.entity.BaseEntity;

/**
 * The token pair that v1/oauth/token and v1/oauth/token/refresh answer; Account.saveToken stores it.
 */
public final class OAuthToken extends BaseEntity {
    /**
     * null until it is set, and the setter also accepts null.
     */
    private String accessToken;
    private String refreshToken;
    private String tokenType;
    /**
     * Stays 0 if it is never set; the class says nothing about its unit.
     */
    private int expiresIn;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final String getTokenType() {
        return this.tokenType;
    }

    public final int getExpiresIn() {
        return this.expiresIn;
    }

    public final void setAccessToken(String str) {
        this.accessToken = str;
    }

    public final void setRefreshToken(String str) {
        this.refreshToken = str;
    }

    public final void setTokenType(String str) {
        this.tokenType = str;
    }

    public final void setExpiresIn(int i) {
        this.expiresIn = i;
    }
}
