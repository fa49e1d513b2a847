/*
 * Keeps the signed-in user's phone number and OAuth token in a private SharedPreferences file and
 * mirrors them in fields that the constructor loads once. saveToken and setPhoneNumber write each
 * value to both its field and the preferences through one shared editor. clear empties the string
 * fields and removes every stored key. Callers check isLoggedIn before getAuthorization, which
 * throws when the token type or access token is empty.
 */
package com.lorrara.oyster.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrara.android.toolkit.util.StringUtils;
import com.lorrara.oyster.account.model.OAuthToken;

public final class Account {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public String phoneNumber;
    /** The signed-in user's key for per-user caches: the phone number, the only id stored. */
    public String userId;
    private String accessToken;
    public String refreshToken;
    private String tokenType;

    /**
     * Token lifetime as given by OAuthToken.getExpiresIn, stored under the key expiresIn; 0 when
     * none was saved.
     */
    private int expiresIn;
    /**
     * Seconds since the epoch at the last saveToken call; 0 when no token was ever saved.
     */
    private long timestamp;

    public Account(Context context) {
        prefs = context.getSharedPreferences("account_preferences", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // phoneNumber and userId start as the same stored value, and a missing key gives an empty
        // string.
        phoneNumber = userId = prefs.getString("account_phone_number", "");
        accessToken = prefs.getString("account_access_token", "");
        refreshToken = prefs.getString("account_refresh_token", "");
        tokenType = prefs.getString("account_token_type", "");
        expiresIn = prefs.getInt("expiresIn", 0);
        timestamp = prefs.getLong("timestamp", 0);
    }

    private void save(String key, String value) {
        // Each call applies its own single-key edit on the shared editor, and apply writes to disk
        // asynchronously.
        editor.putString(key, value).apply();
    }

    public final void saveToken(OAuthToken oauthToken) {
        save("account_access_token", this.accessToken = oauthToken.getAccessToken());
        save("account_refresh_token", this.refreshToken = oauthToken.getRefreshToken());
        save("account_token_type", this.tokenType = oauthToken.getTokenType());
        editor.putInt("expiresIn", this.expiresIn = oauthToken.getExpiresIn()).apply();
        // Stored in whole seconds, so 1,700,000,000,123 ms becomes 1,700,000,000.
        editor.putLong("timestamp", this.timestamp = System.currentTimeMillis() / 1000).apply();
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = this.userId = phoneNumber;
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

        // The header value is the type, a space, then the token, so type Bearer and token abc give
        // "Bearer abc".
        return tokenType + " " + accessToken;
    }

    public final String getAccessToken() {
        // Returns the full authorization string, not the raw access token field, so it throws in
        // the same cases.
        return getAuthorization();
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final String getMemberCacheKey() {
        return phoneNumber;
    }

    public final boolean isValid() {
        return isLoggedIn();
    }

    public final void logout() {
        clear();
    }

    public final void clearAccount() {
        clear();
    }

    public final void clear() {
        phoneNumber = userId = accessToken = refreshToken = tokenType = null;
        // editor.clear removes every key in account_preferences, including expiresIn and
        // timestamp.
        editor.clear().apply();
    }
}
