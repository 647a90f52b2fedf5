/*
 * Wraps the app's default SharedPreferences so the host, version, IMEI, access and refresh tokens,
 * location, restrictUniversal flag, sync worker tag and options password are read and written
 * through typed getters and setters. Each instance loads the preferences and one editor when it is
 * constructed. Each setter puts its key on that editor and calls apply(), which updates the
 * in-memory values at once and saves to disk in the background. Getters fall back to a fixed
 * default when a key has never been stored.
 */
package ie.dallatix.hhstocktrack.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GlobalVariables
{
    /**
     * Preference keys; a getter and its setter must use the same constant, and renaming one leaves
     * values saved under the old key unreadable.
     */
    private final String HOST_TAG = "host";
    private final String VERSION_TAG = "version";
    private final String IMEI_TAG = "imei";
    private final String ACCESS_TOKEN_TAG = "accessToken";
    private final String REFRESH_TOKEN_TAG = "refreshToken";
    private final String LOCATION_TAG = "locationID";
    private final String UNIVERSAL_TAG = "restrictUniversal";
    private final String SYNC_WORKER_TAG = "sync_worker";
    private final String OPTIONS_PASSWORD_TAG = "optionsPassword";

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public GlobalVariables(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    public String getHost() {
        return preferences.getString(HOST_TAG, "api.inventory-service.example");
    }

    public void setHost(String host) {
        editor.putString(HOST_TAG, host);
        editor.apply();
    }

    public String getVersion()
    {
        return preferences.getString(VERSION_TAG, "1");
    }

    public void setVersion(String version)
    {
        editor.putString(VERSION_TAG, version);
        editor.apply();
    }

    public String getIMEI() {
        // Returns an empty string, not null, when nothing has been stored.
        return preferences.getString(IMEI_TAG, "");
    }

    public void setIMEI(String imei) {
        editor.putString(IMEI_TAG, imei);
        editor.apply();
    }

    public String getRefreshToken() {
        return preferences.getString(REFRESH_TOKEN_TAG, "");
    }

    public void setRefreshToken(String refreshToken) {
        editor.putString(REFRESH_TOKEN_TAG, refreshToken);
        editor.apply();
    }

    public String getAccessToken() {
        return preferences.getString(ACCESS_TOKEN_TAG, "");
    }

    public void setAccessToken(String accessToken) {
        editor.putString(ACCESS_TOKEN_TAG, accessToken);
        editor.apply();
    }

    public long getLocation() {
        // Returns -1 when no location has been stored.
        return preferences.getLong(LOCATION_TAG, -1);
    }

    public void setLocation(long locationID) {
        editor.putLong(LOCATION_TAG, locationID);
        editor.apply();
    }

    public boolean isRestrictUniversal() {
        return preferences.getBoolean(UNIVERSAL_TAG, false);
    }

    public void setRestrictUniversal(boolean restrictUniversal) {
        editor.putBoolean(UNIVERSAL_TAG, restrictUniversal);
        editor.apply();
    }

    public String getSyncWorkerTag() {
        // Until a tag is stored, the key name itself, sync_worker, is returned as the tag.
        return preferences.getString(SYNC_WORKER_TAG, SYNC_WORKER_TAG);
    }

    public void setSyncWorkerTag(String syncWorkerTag) {
        editor.putString(SYNC_WORKER_TAG, syncWorkerTag);
        editor.apply();
    }

    /**
     * The password of the options screen; the built-in one until another is stored.
     */
    public String getOptionsPassword() {
        return preferences.getString(OPTIONS_PASSWORD_TAG, "handheld123");
    }
}
