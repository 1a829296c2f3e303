/*
 * Stores strings and ints in the private preferences file named "test" through a singleton that is
 * created lazily. Each write commits synchronously.
 */
package io.dcloud.youxue.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharePreferentionUtil {
    public static final String PREFS_NAME = "test";
    private static SharePreferentionUtil mSharePreferentionUtil;
    private static SharedPreferences mPreferences;
    private static SharedPreferences.Editor mEditor;

    /**
     * Every call replaces the static preferences and editor that all instances share.
     */
    public SharePreferentionUtil(Context mContext) {
        mPreferences = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }

    public static SharePreferentionUtil getInstance(Context mContext) {
        // The context from the first call is used to create the singleton; contexts passed in
        // later calls are ignored.
        if (null == mSharePreferentionUtil) {
            mSharePreferentionUtil = new SharePreferentionUtil(mContext);
        }
        return mSharePreferentionUtil;
    }

    public void putSP(String key, String value) {
        mEditor.putString(key, value);
        mEditor.commit();
    }

    public void putSP(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    public String getSP(String key) {
        // "is_stu" falls back to "1" when it is absent or stored as an empty string.
        if(key.equals("is_stu")){
            String val = mPreferences.getString(key, "");
            if(TextUtils.isEmpty(val)){
                return "1";
            }
            return val;
        }
        // Any other missing key reads as "", just as getIntSP reads a missing key as 0.
        return mPreferences.getString(key, "");
    }

    public int getIntSP(String key) {
        return mPreferences.getInt(key, 0);
    }

    public void removeSP(String key) {
        mEditor.remove(key);
        mEditor.commit();
    }

    public void clear() {
        // Removes every key in the "test" file, including the login token read in push handling.
        mEditor.clear();
        mEditor.commit();
    }
}
