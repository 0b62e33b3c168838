/*
 * Stores the selected money-transfer sender's details in one private SharedPreferences file and
 * reads them back by key. setSenderDetail writes all eight values in one batch. The getters return
 * the stored value or the caller's default, and they need an instance built with the Context
 * constructor.
 */
package com.solritra.cfmoneytransfer;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvalia.BeansLib.CommonSettingGeSe;

public class CFSessionManager {
    /**
     * The file name and every key are prefixed with the app name from CommonSettingGeSe, read once
     * when the class loads.
     */
    private static final String PREFS_NAME =  CommonSettingGeSe.getAppName() + "_isSendToken";
    private static final String PREFS_Sender_No_KEY = CommonSettingGeSe.getAppName() + "_Sender_No_KEY";
    /**
     * Other classes can pass only the non-private keys to the getters; the private keys can be
     * named only inside this class.
     */
    public static final String PREFS_Sender_Mob_No_KEY = CommonSettingGeSe.getAppName() + "_Sender_Mob_No_KEY";
    private static final String PREFS_Sender_Name_KEY = CommonSettingGeSe.getAppName() + "_Sender_Name_KEY";
    private static final String PREFS_Sender_Limit_KEY = CommonSettingGeSe.getAppName() + "_Sender_Limit_KEY";
    static final String PREFS_Verify_Charge_KEY = CommonSettingGeSe.getAppName() + "_Verify_Charge_KEY";
    static final String PREFS_IMPS_Status_KEY = CommonSettingGeSe.getAppName() + "_IMPS_Status_KEY";
    static final String PREFS_NEFT_Status_KEY = CommonSettingGeSe.getAppName() + "_NEFT_Status_KEY";
    static final String PREFS_LOCATION_Enable_KEY = CommonSettingGeSe.getAppName() + "_LOCATION_Enable_KEY";

    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    /**
     * Leaves settings unset; only instances built with a Context can read or write.
     */
    public CFSessionManager(){

    }

    public CFSessionManager(Context context) {
        this.settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * tag and value go under the sender number and sender mobile keys. apply updates memory at
     * once and writes to disk in the background, so later getters on this file see the new values
     * immediately.
     */
    public void setSenderDetail(int tag, String value, String senderName,String senderLimit,String verifyCharge,int impsStatus,int neftStatus,int locationEnable) {
        this.editor = this.settings.edit();
        this.editor.putInt(PREFS_Sender_No_KEY, tag);
        this.editor.putString(PREFS_Sender_Mob_No_KEY,value);
        this.editor.putString(PREFS_Sender_Name_KEY,senderName);
        this.editor.putString(PREFS_Sender_Limit_KEY,senderLimit);
        this.editor.putString(PREFS_Verify_Charge_KEY,verifyCharge);
        this.editor.putInt(PREFS_IMPS_Status_KEY,impsStatus);
        this.editor.putInt(PREFS_NEFT_Status_KEY,neftStatus);
        this.editor.putInt(PREFS_LOCATION_Enable_KEY,locationEnable);

        // Commit edits
        this.editor.apply();
    }

    /**
     * Returns defaultValue when the key is absent. A key stored with another type throws
     * ClassCastException.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return this.settings.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return this.settings.getString(key, defaultValue);
    }
    int getInt(String key, int defaultValue) {
        return this.settings.getInt(key, defaultValue);
    }
}
