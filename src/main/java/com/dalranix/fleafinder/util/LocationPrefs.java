/*
 * Keeps location values as strings in the app's default shared preferences and reads them back as
 * doubles.
 */
package com.dalranix.fleafinder.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LocationPrefs
{
	public static String LATITUDE_KEY = "CUREENT_LATTITUDE";
	public static String LONGITUDE_KEY = "CUREENT_LONGITUDE";
	
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	public LocationPrefs(Context context)
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();
	}
	
	public double getDouble(String key, double defaultValue)
	{
		// The default is turned into a string and parsed back, so 0.0 becomes "0.0" and then 0.0
		// again. A stored value that is not numeric throws NumberFormatException.
		return Double.parseDouble(this.prefs.getString(key, defaultValue + ""));
	}
		
	public void putString(String key, String value)
	{
		this.editor.putString(key, value);
		// commit writes synchronously on the calling thread, and the single editor made in the
		// constructor is reused for every put.
		this.editor.commit();
	}
}
