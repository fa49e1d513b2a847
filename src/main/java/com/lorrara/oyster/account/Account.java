package com.lorrara.oyster.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrara.android.toolkit.util.StringUtils;
import com.lorrara.oyster.account.AuthInfo;

public final class Account {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public String phoneNumber;
    private String accessToken;
    public String refreshToken;
    private String tokenType;

    private int expiresIn;
    private long timestamp;

    public Account(Context context) {
        prefs = context.getSharedPreferences("account_preferences", Context.MODE_PRIVATE);
        editor = prefs.edit();
        phoneNumber = prefs.getString("account_phone_number", "");
        accessToken = prefs.getString("account_access_token", "");
        refreshToken = prefs.getString("account_refresh_token", "");
        tokenType = prefs.getString("account_token_type", "");
        expiresIn = prefs.getInt("expiresIn", 0);
        timestamp = prefs.getLong("timestamp", 0);
    }

    private void save(String key, String value) {
        editor.putString(key, value).apply();
    }

    public final void saveToken(AuthInfo oauthToken) {
        save("account_access_token", this.accessToken = oauthToken.getAccessToken());
        save("account_refresh_token", this.refreshToken = oauthToken.getRefreshToken());
        save("account_token_type", this.tokenType = oauthToken.getTokenType());
        editor.putInt("expiresIn", this.expiresIn = oauthToken.getExpiresIn()).apply();
        editor.putLong("timestamp", this.timestamp = System.currentTimeMillis() / 1000).apply();
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        save("account_phone_number", phoneNumber);
    }

    public final boolean isLoggedIn() {
        return !StringUtils.isEmpty(accessToken);
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final String getAuthorization() {
        if (StringUtils.isEmpty(tokenType)) {
            throw new IllegalStateException(
                    "The token type is empty, did you forget to save? thread=" + Thread.currentThread());
        }

        if (StringUtils.isEmpty(accessToken)) {
            throw new IllegalStateException("The access token is empty, you should check it first.");
        }

        return tokenType + " " + accessToken;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final void clear() {
        phoneNumber = accessToken = refreshToken = tokenType = null;
        editor.clear().apply();
    }
}
