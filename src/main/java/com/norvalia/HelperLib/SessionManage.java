/*
 * Wraps one private SharedPreferences file, named from the app name plus a suffix, as a key-value
 * store for token state, login fields and arbitrary string entries. The Context constructor must
 * be used before any getter or setter, because it is the only place the preferences are opened.
 * Every setter opens a fresh editor and applies it asynchronously, so a read right after a set is
 * served from the in-memory copy before the disk write ends. Getters fall back to false or empty
 * text when a key was never written.
 */
package com.norvalia.HelperLib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvalia.BeansLib.CommonSettingGeSe;

public class SessionManage extends AppCompatActivity {

    /**
     * Null until the Context constructor runs; every accessor dereferences it.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Key names are built from the app name, so apps using this class with different names keep
     * separate files and keys.
     */
    public static final String PREFS_NAME = CommonSettingGeSe.getAppName() + "_isSendToken";
    public static final String PREF_KEY_CURRENT_LOG = "PREF_KEY_CURRENT_LOG";
    public static final String PREFS_KEY = CommonSettingGeSe.getAppName() + "_TokenStatus";
    public static final String PREFS_TOKEN_KEY = CommonSettingGeSe.getAppName() + "_TokenKey";
    public static final String PREFS_CustomerNumber = CommonSettingGeSe.getAppName() + "_CustomerNumber";
    public static final String PREFS_AUTOCHECKOFFER = CommonSettingGeSe.getAppName() + "_AutoCheckOffer";
    public static final String PREFS_AllPermissions = CommonSettingGeSe.getAppName() + "_AllPermissions";
    public static final String PREFS_download = "";
    public static final String PREFS_imgedownload = "0";

    public static final String PREFS_UserName = CommonSettingGeSe.getAppName() + "_UserName";
    public static final String PREFS_Password = CommonSettingGeSe.getAppName() + "_Password";
    public static final String PREFS_Pin = CommonSettingGeSe.getAppName() + "_Pin";


    /**
     * Leaves settings unset, so any getter or setter on an instance made this way throws
     * NullPointerException.
     */
    public SessionManage() {
    }

    public SessionManage(Context Cxt) {
        settings = Cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    public void setTokenStatus(boolean ststus) {

        editor = settings.edit();
        editor.putBoolean(PREFS_KEY, ststus);
        editor.apply();
    }

    public boolean getTokenStatus() {
        return settings.getBoolean(PREFS_KEY, false);
    }

    public void setToken(String tokenNo) {

        editor = settings.edit();
        editor.putString(PREFS_TOKEN_KEY, tokenNo);
        editor.apply();
    }

    public String getToken() {
        return settings.getString(PREFS_TOKEN_KEY, "");
    }


    public void setUserName(String userName) {
        editor = settings.edit();
        editor.putString(PREFS_UserName, userName);
        editor.apply();
    }

    public void setPassword(String Password) {
        editor = settings.edit();
        editor.putString(PREFS_Password, Password);
        editor.apply();
    }

    public void setPin(String Pin) {
        editor = settings.edit();
        editor.putString(PREFS_Pin, Pin);
        editor.apply();
    }

    public String getUserName() {
        return settings.getString(PREFS_UserName, "");
    }

    public String getPassword() {
        return settings.getString(PREFS_Password, "");
    }

    public String getPin() {
        return settings.getString(PREFS_Pin, "");
    }

    /**
     * setString, setString1 and setbankstrinf all write the same way, so a value from any of them
     * reads back through getString, getStringper or getBankStrValue under the same key.
     */
    public void setString(String key, String mobileNo) {

        editor = settings.edit();
        editor.putString(key, mobileNo);
        editor.apply();
    }
    public void setString1(String key, String mobileNo) {

        editor = settings.edit();
        editor.putString(key, mobileNo);
        editor.apply();
    }

    public void setbankstrinf(String key, String mobileNo) {

        editor = settings.edit();
        editor.putString(key, mobileNo);
        editor.apply();
    }

    /**
     * Unlike the other string getters, lets the caller choose what a missing key returns.
     */
    public String getString(String key, String defValue) {
        return settings.getString(key, defValue);
    }

    public String getStringper(String key) {
        return settings.getString(key, "");
    }

    public String getBankStrValue(String key) {
        return settings.getString(key, "");
    }
}
