/*
 * Null-tolerant readers for Android text widgets and org.json objects. The widget readers return
 * an empty string for a null view. The JSON readers return null, or 0.00 for decimals, when a key
 * is absent or its value cannot be read, and log the exception through Timber.
 */
package com.lordevia.ezcorelib.utils;

import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class Shortcuts {

	public static String getValue(EditText editText){
		if(editText == null) return "";
		return editText.getText().toString();
	}

	public static String getValue(TextView textView){
		if(textView == null) return "";
		return textView.getText().toString();
	}

	/**
	 * The JSONObject itself must be non-null, because only JSONException is caught.
	 */
	public static JSONObject getJSON(JSONObject json, String key){
		try {
			if (json.has(key))
				return json.getJSONObject(key);
		} catch (JSONException e) {
			Timber.e(e);
		}
		
		return null;
	}
	
	public static String getString(JSONObject json, String key){
		try {
			if (json.has(key))
				return json.getString(key);
		} catch (JSONException e) {
			Timber.e(e);
		}
		
		return null;
	}
	
	public static Integer getInteger(JSONObject json, String key){
		try {
			if (json.has(key))
				return json.getInt(key);
		} catch (JSONException e) {
			Timber.e(e);
		}
		
		return null;
	}
	
	public static BigDecimal getBigDecimal(JSONObject json, String key){
		try {
			if (json.has(key))
				try{
					return new BigDecimal(json.getString(key));
				}catch (NumberFormatException ne){
					Timber.e(ne);
				}
		} catch (JSONException e) {
			Timber.e(e);
		}
		
		// Reached for a missing key, a non-numeric string or a read error; the fallback has a
		// scale of 2.
		return new BigDecimal("0.00");
	}
	
}
