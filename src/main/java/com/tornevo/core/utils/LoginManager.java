/*
 * Reads and writes the signed-in user's fields in the app's private preferences, one key per
 * field, so every instance sees the same values. Setters use apply, which updates the in-memory
 * values at once and writes to disk in the background, so a get right after a set returns the new
 * value. getHeaders turns the stored id and token into the request headers that QuizRepository
 * sends.
 */
package com.tornevo.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tornevo.core.Appx;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's id, token and profile, kept in the app's preferences.
 */
public class LoginManager {

    /**
     * These are key names in the preferences file; renaming one orphans the value already stored
     * under the old name.
     */
    private static final String LOGIN_STATUS = "login_status";
    private static final String TOKEN = "token";
    private static final String USER_ID = "user_id";
    private static final String EMAIL_ID = "email_id";
    private static final String NAME = "name";
    private static final String NUMBER = "number";
    private static final String USER_NAME = "user_name";
    private static final String PHOTO = "photo";
    private static final String IS_TESTER = "is_tester";

    private final SharedPreferences preferences;

    public LoginManager(Context context) {
        preferences = AppUtil.getAppPreferences(context);
    }

    public boolean getLoginStatus() {
        return preferences.getBoolean(LOGIN_STATUS, false);
    }

    public void setLoginStatus(boolean status) {
        preferences.edit().putBoolean(LOGIN_STATUS, status).apply();
    }

    public String getToken() {
        // Returns an empty string when never set, so the headers then carry an empty Authorization
        // value rather than leaving it out.
        return preferences.getString(TOKEN, "");
    }

    public void setToken(String token) {
        preferences.edit().putString(TOKEN, token).apply();
    }

    public String getUserId() {
        return preferences.getString(USER_ID, "");
    }

    public void setUserId(String userId) {
        preferences.edit().putString(USER_ID, userId).apply();
    }

    public void setEmailId(String emailId) {
        preferences.edit().putString(EMAIL_ID, emailId).apply();
    }

    public String getName() {
        return preferences.getString(NAME, "");
    }

    public void setName(String name) {
        preferences.edit().putString(NAME, name).apply();
    }

    public String getNumber() {
        return preferences.getString(NUMBER, "");
    }

    public void setNumber(String number) {
        preferences.edit().putString(NUMBER, number).apply();
    }

    public void setUserName(String userName) {
        preferences.edit().putString(USER_NAME, userName).apply();
    }

    /**
     * Not a singleton: each call makes a new manager over the same preferences file.
     */
    public static LoginManager getInstance() {
        return new LoginManager(Appx.getInstance());
    }

    /** The two auth headers the app sends with its API calls. */
    public Map<String, String> getHeaders() {
        // A new mutable map on each call, so callers may add headers without affecting later
        // calls.
        Map<String, String> headers = new HashMap<>();
        headers.put("User-ID", getUserId());
        headers.put("Authorization", getToken());
        return headers;
    }

    public String getEmailId() {
        return preferences.getString(EMAIL_ID, "");
    }

    public String getPhoto() {
        return preferences.getString(PHOTO, "");
    }

    /** Testers get their downloads unencrypted. */
    public boolean getIsTester() {
        // Returns false when the key was never written.
        return preferences.getBoolean(IS_TESTER, false);
    }
}
