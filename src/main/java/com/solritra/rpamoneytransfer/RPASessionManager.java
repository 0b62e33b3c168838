/*
 * Stores one RPA money-transfer sender's details in a private SharedPreferences file and reads
 * them back. setSenderDetail writes all seven values in one batch, and getString and getInt read
 * any single key with a caller-given default. Keys and file name are computed once, at class load,
 * from the app name.
 */
package com.solritra.rpamoneytransfer;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvalia.BeansLib.CommonSettingGeSe;

/**
 * Keeps the current RPA sender's details in SharedPreferences. The keys carry an "_RPA" part so
 * they do not overwrite the Fino and CashFree sender kept in the same file.
 */
public class RPASessionManager {

    /**
     * Being static final, this name is fixed when the class loads, so a later change to the app
     * name does not move the data to another file.
     */
    private static final String PREFS_NAME = CommonSettingGeSe.getAppName() + "_RPA_isSendToken";

    private static final String PREFS_Sender_No_KEY = CommonSettingGeSe.getAppName() + "_RPA_Sender_No_KEY";
    /**
     * Public, unlike the other keys, so code outside this package can pass it to getString to read
     * the sender's mobile number.
     */
    public static final String PREFS_Sender_Mob_No_KEY = CommonSettingGeSe.getAppName() + "_RPA_Sender_Mob_No_KEY";
    private static final String PREFS_Sender_Name_KEY = CommonSettingGeSe.getAppName() + "_RPA_Sender_Name_KEY";
    private static final String PREFS_Sender_Limit_KEY = CommonSettingGeSe.getAppName() + "_RPA_Sender_Limit_KEY";
    static final String PREFS_Verify_Charge_KEY = CommonSettingGeSe.getAppName() + "_RPA_Verify_Charge_KEY";
    static final String PREFS_IMPS_Status_KEY = CommonSettingGeSe.getAppName() + "_RPA_IMPS_Status_KEY";
    static final String PREFS_NEFT_Status_KEY = CommonSettingGeSe.getAppName() + "_RPA_NEFT_Status_KEY";

    private SharedPreferences settings;

    public RPASessionManager(Context context) {
        this.settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setSenderDetail(int sender_no, String sender_mob_no, String sender_name, String sender_limit,
                                String verify_charge, int imps_status, int neft_status) {
        SharedPreferences.Editor editor = this.settings.edit();
        editor.putInt(PREFS_Sender_No_KEY, sender_no);
        editor.putString(PREFS_Sender_Mob_No_KEY, sender_mob_no);
        editor.putString(PREFS_Sender_Name_KEY, sender_name);
        editor.putString(PREFS_Sender_Limit_KEY, sender_limit);
        editor.putString(PREFS_Verify_Charge_KEY, verify_charge);
        editor.putInt(PREFS_IMPS_Status_KEY, imps_status);
        editor.putInt(PREFS_NEFT_Status_KEY, neft_status);
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return this.settings.getString(key, defValue);
    }

    /**
     * Package-private. It returns defValue when the key is absent.
     */
    int getInt(String key, int defValue) {
        return this.settings.getInt(key, defValue);
    }
}
