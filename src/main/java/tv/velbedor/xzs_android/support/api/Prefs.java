/*
 * Wraps one private SharedPreferences file, named by PREFS_NAME, with a typed getter and setter
 * for each key. Each method reopens the file through the Context it is given. Setters use apply,
 * so a write lands in memory at once and reaches disk in the background, and a getter called right
 * after sees the new value. The two unread counters are plain static fields held only in memory.
 * They are lost when the process ends, and getUnreadCount sums them.
 */
package tv.velbedor.xzs_android.support.api;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    public static final String PREFS_NAME = "default";

    //key
    public static final String KEY_TOKEN = "token";
    /**
     * These strings are the names stored in the file. Renaming one leaves any value saved under
     * the old name unreadable through these methods.
     */
    public static final String KEY_APP_OPENED = "app_opened";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_AVATAR_URL = "avatar_url";
    public static final String KEY_PROVINCE = "province";
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_USER_UNLOCKED_ALL = "user_unlocked_all";
    public static final String KEY_SCORE = "score";
    public static final String KEY_APP_VERSION = "app_version";

    /**
     * The counters are boxed Integers, so assigning null to either one makes getUnreadCount throw
     * a NullPointerException when it unboxes.
     */
    public static Integer unreadCommentCount = 0;
    public static Integer unreadSubscribeCount = 0;


    /**
     * Example: 3 unread comments and 2 unread subscriptions return 5.
     */
    public static Integer getUnreadCount() {
        return unreadCommentCount + unreadSubscribeCount;
    }

    public static String getToken(Context context) {
        // Returns null when no token has been saved.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
    }

    public static void setToken(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Per SharedPreferences, passing a null value removes the key, so a later getToken returns
        // null.
        editor.putString(KEY_TOKEN, value);
        editor.apply();
    }

    public static int getScore(Context context) {
        // Returns 0 when no score has been saved. A value stored under this key with another type
        // would make getInt throw ClassCastException.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_SCORE, 0);
    }

    public static void setScore(Context context, int score) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_SCORE, score);
        editor.apply();
    }

    /**
     * Returns false rather than null on first launch, because false is the supplied default.
     */
    public static Boolean isAppOpened(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_APP_OPENED, false);
    }

    /**
     * A null Boolean is unboxed for putBoolean and throws a NullPointerException.
     */
    public static void setAppOpened(Context context, Boolean opened) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_APP_OPENED, opened);
        editor.apply();
    }

    public static String getUsername(Context context) {
        // Returns null until a username has been saved.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_USERNAME, null);
    }

    public static void setUsername(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_USERNAME, value);
        editor.apply();
    }

    public static String getAvatarUrl(Context context) {
        // Returns null until an avatar URL has been saved.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_AVATAR_URL, null);
    }

    public static void setAvatarUrl(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_AVATAR_URL, value);
        editor.apply();
    }

    public static String getProvince(Context context) {
        // Returns null until a province has been saved.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_PROVINCE, null);
    }

    public static void setProvince(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_PROVINCE, value);
        editor.apply();
    }

    public static String getSubject(Context context) {
        // Returns null until a subject has been saved.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_SUBJECT, null);
    }

    public static void setSubject(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_SUBJECT, value);
        editor.apply();
    }

    public static boolean isUserUnlockedAll(Context context) {
        // Defaults to false, so a user counts as not unlocked until this is set.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_USER_UNLOCKED_ALL, false);
    }

    public static void setUserUnlockedAll(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_USER_UNLOCKED_ALL, value);
        editor.apply();
    }

    public static String getAppVersion(Context context) {
        // Defaults to the empty string rather than null, so callers can compare the result without
        // a null check.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_APP_VERSION, "");
    }

    public static void setAppVersion(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_APP_VERSION, value);
        editor.apply();
    }


}
