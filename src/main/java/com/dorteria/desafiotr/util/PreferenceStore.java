/*
 * Static helpers over the app's default SharedPreferences, which every getter and setter reaches
 * through getPrefs using the caller's Context. Getters take a key plus an optional default, which
 * is false for booleans and 0 for ints. Setters write a single value and commit it. Named
 * accessors resolve their keys from string resources: auto-next (default false), sound (default
 * true) and the don't-show-popup flag, which shouldShowPopup inverts.
 */
package com.dorteria.desafiotr.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorteria.desafiotr.R;

public class PreferenceStore {
	public static String TAG = PreferenceStore.class.getSimpleName();

	public static Boolean getAutoNextEnabled(final Context context) {
		return getBooleanPref(context, context.getResources().getString(R.string.KEY_AUTO_NEXT));
	}

	public static Boolean getBooleanPref(final Context context, final String key) {
		return getBooleanPref(context, key, false);
	}

	public static Boolean getBooleanPref(final Context context, final String key, final Boolean defaultTf) {
		return getPrefs(context).getBoolean(key, defaultTf);
	}

	private static SharedPreferences.Editor getEditor(final Context context) {
		return getPrefs(context).edit();
	}

	public static Integer getIntPref(final Context context, final String key) {
		return getIntPref(context, key, 0);
	}

	public static Integer getIntPref(final Context context, final String key, final Integer defaultValue) {
		return getPrefs(context).getInt(key, defaultValue);
	}

	private static SharedPreferences getPrefs(final Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getStringPref(final Context context, final String key, final String defaultStr) {
		return getPrefs(context).getString(key, defaultStr);
	}

	public static Boolean getSoundEnabled(final Context context) {
		return getBooleanPref(context, context.getResources().getString(R.string.KEY_SOUND), true);
	}

	public static void setBooleanPref(final Context context, final String key, final Boolean tf) {
		final SharedPreferences.Editor editor = getEditor(context);
		editor.putBoolean(key, tf);
		// commit writes synchronously before returning, so the next get on any Context already
		// sees the new value.
		editor.commit();
	}

	public static void setIntPref(final Context context, final String key, final Integer value) {
		final SharedPreferences.Editor editor = getEditor(context);
		editor.putInt(key, value);
		editor.commit();
	}

	public static void setStringPref(final Context context, final String key, final String value) {
		final SharedPreferences.Editor editor = getEditor(context);
		editor.putString(key, value);
		editor.commit();
	}

	public static Boolean shouldShowPopup(final Context context) {
		// The stored flag means "don't show", so an unset key reads as false and this returns
		// true.
		return !getBooleanPref(context, context.getResources().getString(R.string.KEY_DONT_SHOW_POPUP_ON_PLAY));
	}

	public static boolean toggleSound(final Context context) {
		// Reads with sound's default of true, so on a fresh install the first toggle stores false
		// and returns false.
		final boolean isSoundOn = !getSoundEnabled(context);
		setBooleanPref(context, context.getResources().getString(R.string.KEY_SOUND), isSoundOn);
		return isSoundOn;
	}
}
