/*
 * Stores the current sender's details and channel flags in a private SharedPreferences file and
 * reads them back by key. setSenderDetail writes all eight values together, and the typed getters
 * return the stored value or the caller's default.
 */
package com.solritra.finomoneytransfer;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvalia.BeansLib.CommonSettingGeSe;

public class FNSessionManager {

    /**
     * File and key names are prefixed with the app name from CommonSettingGeSe, so each app name
     * gets its own file and its own keys.
     */
    private static final String PREFS_NAME = CommonSettingGeSe.getAppName()+"_isSendToken";

    private static final String PREFS_Sender_No_KEY = CommonSettingGeSe.getAppName()+"_Sender_No_KEY";
    public static final String PREFS_Sender_Mob_No_KEY = CommonSettingGeSe.getAppName()+"_Sender_Mob_No_KEY";
    private static final String PREFS_Sender_Name_KEY = CommonSettingGeSe.getAppName()+"_Sender_Name_KEY";
    private static final String PREFS_Sender_Limit_KEY = CommonSettingGeSe.getAppName()+"_Sender_Limit_KEY";

    /**
     * These keys are package-visible so that other classes here can read the values through getInt
     * or getString.
     */
    static final String PREFS_Verify_Charge_KEY = CommonSettingGeSe.getAppName()+"_Verify_Charge_KEY";
    static final String PREFS_IMPS_Status_KEY = CommonSettingGeSe.getAppName()+"_IMPS_Status_KEY";
    static final String PREFS_NEFT_Status_KEY = CommonSettingGeSe.getAppName()+"_NEFT_Status_KEY";
    static final String PREFS_LOCATION_Enable_KEY = CommonSettingGeSe.getAppName()+"_LOCATION_Enable_KEY";

    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    /**
     * Only this constructor assigns settings, which every other method reads.
     */
    public FNSessionManager(Context context) {
        this.settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public FNSessionManager() {
    }

    public void setSenderDetail(int sender_no, String sender_mob_no, String sender_name, String sender_limit,
                                String verify_charge, int imps_status, int neft_status, int location_status) {
        // One editor batches all eight puts. apply() updates memory at once and writes to disk in
        // the background, so readers see all the new values together.
        this.editor = this.settings.edit();
        this.editor.putInt(PREFS_Sender_No_KEY, sender_no);
        this.editor.putString(PREFS_Sender_Mob_No_KEY, sender_mob_no);
        this.editor.putString(PREFS_Sender_Name_KEY, sender_name);
        this.editor.putString(PREFS_Sender_Limit_KEY,sender_limit);
        this.editor.putString(PREFS_Verify_Charge_KEY,verify_charge);
        this.editor.putInt(PREFS_IMPS_Status_KEY,imps_status);
        this.editor.putInt(PREFS_NEFT_Status_KEY,neft_status);
        this.editor.putInt(PREFS_LOCATION_Enable_KEY,location_status);
        this.editor.apply();
    }
    public boolean getBoolean(String key, boolean defValue) {
        return this.settings.getBoolean(key, defValue);
    }
    public String getString(String key, String defValue) {
        return this.settings.getString(key, defValue);
    }

    /**
     * Package-private, unlike the other getters. A missing key returns defValue.
     */
    int getInt(String key, int defValue) {
        return this.settings.getInt(key, defValue);
    }



}
