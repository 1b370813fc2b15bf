/*
 * Thin wrapper over one private SharedPreferences file; every getInstance call makes a new object,
 * but all of them read and write that same file.
 */
package com.lm.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceHelper {
	private static final String FILE_NAME = "lm_ad_sdk";
	private final SharedPreferences mPreferences;

	private SharePreferenceHelper(Context context) {
		mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static SharePreferenceHelper getInstance(Context context) {
		return new SharePreferenceHelper(context);
	}

	/** Gives "" for a name never saved. */
	public String getValueByStringName(String name) {
		return mPreferences.getString(name, "");
	}

	public void setValueByStringName(String name, String value) {
		// commit writes synchronously on the calling thread, so the value is stored when this
		// returns; its boolean result is ignored.
		mPreferences.edit().putString(name, value).commit();
	}
}
