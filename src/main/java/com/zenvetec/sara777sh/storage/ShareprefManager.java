/*
 * Static helpers store and read ints, strings and booleans by key in the app's default shared
 * preferences, and each write is committed before the method returns. A lazily created singleton
 * keeps a Context and is used only to clear a separate private preferences file.
 */
package com.zenvetec.sara777sh.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

/***
 * Description : Reads and writes app values in the default shared preferences.
 */
public class ShareprefManager {

    Gson gson = new Gson();

    private static final String SHARE_PREF_USER_DATA =
            "my_shared_preff";

    private static final String EXAM_DATA =
            "MY_EXAMDATA";



    private SharedPreferences sharedPreferences;
    private static ShareprefManager mInstance;
    private Context context;
    private static final String IMP_DATA = "MY_IMPDATA";

    private ShareprefManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. Later calls ignore the
     * context they pass and reuse the one given first.
     */
    public static synchronized ShareprefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ShareprefManager(context);
        }
        return mInstance;
    }

    public static void setDefaults(String key, int value, Context ctx) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(ctx)
                                 .edit();
        editor.putInt(key, value);
        // commit() writes synchronously, so a getDefaults call made right after sees the new
        // value.
        editor.commit();


    }
    public static void setExamData(String key, String value, Context ctx) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(ctx)
                        .edit();
        editor.putString(key, value);
        editor.commit();
    }
    public static String getExamData(String key, Context ctx) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(ctx);
        // Returns null when the key was never stored.
        return preferences.getString(key, null);
    }

    public static int getDefaults(String key, Context ctx) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(ctx);
        // A missing key yields -1, so a stored -1 cannot be told apart from an absent one.
        return preferences.getInt(key, -1);
    }

    public static void setBool(String key, Boolean value, Context ctx) {
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(ctx)
                        .edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static Boolean getBool(String key, Context ctx) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(ctx);
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    public void clear() {

        // Clears only the file named by SHARE_PREF_USER_DATA. Values written by the static setters
        // live in the default preferences and stay.
        SharedPreferences settings = context.getSharedPreferences(
                SHARE_PREF_USER_DATA,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        // apply() writes in the background, unlike the commit() used by the setters.
        editor.apply();
    }

}
