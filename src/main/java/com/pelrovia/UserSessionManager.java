/*
 * Stores and reads one string under the "offer" key in the app's default shared preferences;
 * commit writes synchronously, and a value never set reads back as an empty string.
 */
package com.pelrovia;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UserSessionManager {
	// Shared Preferences reference
	private SharedPreferences prefs;

	// Constructor
	public UserSessionManager(Context cntx) {
		prefs = PreferenceManager.getDefaultSharedPreferences(cntx);
	}

	public void setAutoCheCkOffer(String setOffer){
		
		prefs.edit().putString("offer", setOffer).commit();
	}

	public String getAutoCheCkOffer(){

		return prefs.getString("offer", "");

	}
}
