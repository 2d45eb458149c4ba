/*
 * String helpers that truncate to a maximum length and convert HTML to plain text, choosing the
 * Html.fromHtml variant by SDK level.
 */
package com.lordevia.ezcorelib.utils;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

public class StringUtils {

	/**
	 * Keeps the first maxLenght characters, so "abcdef" with 3 gives "abc"; null stays null.
	 */
	public static String maxSubstring(String text, int maxLenght){
		if (text == null) return null;
		if (text.length() <= maxLenght){
			return text;
		}else {
			return text.substring(0,maxLenght);
		}			
	}

	public static String stripHtml(String html) {
		if (TextUtils.isEmpty(html)) return "";
		String text;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
		}else{
			text = Html.fromHtml(html).toString();
		}
		return text;
	}
}
