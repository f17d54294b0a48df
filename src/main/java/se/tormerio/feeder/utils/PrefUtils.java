/*
 * Reads and writes app-wide settings in the default SharedPreferences: the current user stored as
 * Gson JSON, sync timestamps, a push token, a token validation time and two flags. Each getter and
 * setter pair shares one key constant, and every call goes through getPrefs, so all methods see
 * the same preference file. The mark methods store System.currentTimeMillis(), which the matching
 * getters return, with 0 meaning nothing has been recorded yet. Writes made with commit finish on
 * the calling thread before returning; those made with apply return at once and reach disk in the
 * background.
 */
package se.tormerio.feeder.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import se.valrira.lroi.auth.model.DUser;

public class PrefUtils {

    private static final String TAG = "PrefUtils";

    private static final String PREF_CURRENT_USER = "pref_current_user";
    private static final String LAST_TOKEN_VALIDATION = "last_token_validation";
    private static final String PREF_SHOWN_BUFF_CHART_HELP = "pref_shown_buff_chart_help";
    /**
     * Public so that listeners added through registerOnSharedPreferenceChangeListener can compare
     * a changed key against these names.
     */
    public static final String PREF_LAST_SYNC_ATTEMPTED = "pref_last_sync_attempted";
    public static final String PREF_LAST_SYNC_SUCCEEDED = "pref_last_sync_succeeded";
    public static final String PREF_LAST_ALARM_SYNC_SUCCEEDED = "pref_last_alarm_sync_succeeded";
    public static final String PREF_NEED_ALARM_SYNC = "pref_need_alarm_sync";
    private static final String PREF_PUSH_TOKEN = "push_token";

    public static DUser getCurrentUser(Context context) {
        String userJson = getPrefs(context).getString(PREF_CURRENT_USER, "");
        // Reads back the JSON that setCurrentUser wrote; Gson rebuilds the DUser from its stored
        // fields.
        return new Gson().fromJson(userJson, DUser.class);
    }

    public static boolean getHasShownBuffChartHelp(Context context) {
        return getPrefs(context).getBoolean(PREF_SHOWN_BUFF_CHART_HELP,false);
    }
    public static long getLastAlarmSyncSucceededTime(Context context) {
        return getPrefs(context).getLong(PREF_LAST_ALARM_SYNC_SUCCEEDED, 0);
    }

    public static String getLastPushToken(Context context) {
        // Defaults to null, so callers can tell a token that was never saved apart from a stored
        // one.
        return getPrefs(context).getString(PREF_PUSH_TOKEN, null);
    }

    public static long getLastSyncAttemptedTime(Context context) {
        return getPrefs(context).getLong(PREF_LAST_SYNC_ATTEMPTED, 0);
    }

    public static long getLastSyncSucceededTime(Context context) {
        return getPrefs(context).getLong(PREF_LAST_SYNC_SUCCEEDED, 0);
    }

    public static long getLastTokenValidation(Context context) {
        return getPrefs(context).getLong(LAST_TOKEN_VALIDATION, 0);
    }

    public static boolean getNeedAlarmSync(Context context) {
        return getPrefs(context).getBoolean(PREF_NEED_ALARM_SYNC, false);
    }

    private static SharedPreferences getPrefs(Context context) {
        // Looks up the default preference file for the context's package, so any Context of the
        // app yields the same preferences.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void markAlarmSyncSucceededNow(Context context) {
        // commit writes to disk before returning, so the stored time survives even if the process
        // ends right after the call.
        getPrefs(context).edit().putLong(PREF_LAST_ALARM_SYNC_SUCCEEDED, System.currentTimeMillis()).commit();
    }

    public static void markSyncAttemptedNow(Context context) {
        getPrefs(context).edit().putLong(PREF_LAST_SYNC_ATTEMPTED, System.currentTimeMillis()).commit();
    }

    public static void markSyncSucceededNow(Context context) {
        getPrefs(context).edit().putLong(PREF_LAST_SYNC_SUCCEEDED, System.currentTimeMillis()).commit();
    }

    public static void registerOnSharedPreferenceChangeListener(
            Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // The listener is called for changes to any key in the default file; pair each
        // registration with unregisterOnSharedPreferenceChangeListener using the same listener
        // object.
        getPrefs(context).registerOnSharedPreferenceChangeListener(listener);
    }

    public static void setAlarmSyncNeeded(Context context, boolean needed) {
        getPrefs(context).edit().putBoolean(PREF_NEED_ALARM_SYNC, needed).commit();
    }

    public static void setCurrentUser(Context context, DUser currentUser) {
        Gson gsonObject = new Gson();
        // Serialized with a default Gson, matching the default Gson that getCurrentUser reads
        // with; apply updates the in-memory value at once and writes to disk in the background.
        String currentUserJson = gsonObject.toJson(currentUser);
        getPrefs(context).edit().putString(PREF_CURRENT_USER, currentUserJson).apply();
    }

    public static void setHasShownBuffChartHelp(Context context, boolean hasShownBuffChartHelp) {
        getPrefs(context).edit().putBoolean(PREF_SHOWN_BUFF_CHART_HELP, hasShownBuffChartHelp).commit();
    }

    public static void setLastPushToken(Context context, String token) {
        getPrefs(context).edit().putString(PREF_PUSH_TOKEN, token).apply();
    }

    public static void setLastTokenValidation(Context context, long lastTokenValidationTime) {
        getPrefs(context).edit().putLong(LAST_TOKEN_VALIDATION, lastTokenValidationTime).apply();
    }

    public static void unregisterOnSharedPreferenceChangeListener(
            Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getPrefs(context).unregisterOnSharedPreferenceChangeListener(listener);
    }
}
