/*
 * Static input checks for text, positive amounts, email and phone, each of which handles null
 * without throwing.
 */
package com.lordevia.ezcorelib.utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.math.BigDecimal;

import timber.log.Timber;

public class ValidationUtils {

	public static boolean isNullOrEmpty(String param) {
		if (param == null)
			return true;
		// Trims first, so whitespace-only text counts as empty.
		return param.trim().length() == 0;
	}

	public static boolean validateTextParameter(String param) {
		// No trimming happens here, so a single space passes, unlike with isNullOrEmpty.
		if (param == null || param.length() <= 0)
			return false;

		return true;
	}
	
	public static boolean aboveZeroBigDecimalAmount(BigDecimal amount) {
		if (amount == null)
			return false;
		// compareTo ignores scale, so 0.00 is rejected just like 0.
		if (amount.compareTo(BigDecimal.ZERO) <= 0)
			return false;
		
		return true;
	}

	public static boolean isValidEmail(CharSequence target) {
		return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	public static boolean isValidPhone(CharSequence target) {
		return !TextUtils.isEmpty(target) && Patterns.PHONE.matcher(target).matches();
	}

	public static boolean aboveZeroStringAsDoubleAmount(String amount) {
		if (amount == null)
			return false;
		try{
			// Double.valueOf accepts surrounding whitespace and exponent forms such as "1e2";
			// "NaN" parses but fails the greater-than-zero test.
			Double value = Double.valueOf(amount);
			if (value > 0)
				return true;
		}catch (NumberFormatException ne){
			Timber.e(ne);
		}
		return false;
	}
}
