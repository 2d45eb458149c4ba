/*
 * Parses text into numbers and rounds doubles, logging bad input through ErrorLogUtil instead of
 * throwing and using zero in its place.
 */
package com.belvito.christianiataxidriver.util

import android.widget.EditText
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.google.gson.Gson
import java.math.BigDecimal

object DataTypeConversionUtil {
    fun stringToDouble(str: String): Double {
        var num = 0.toDouble()
        try {
            if (str.length == 0) {
                return 0.0
            }
            // Accepts a decimal comma and a NOK suffix in any case, so "12,50 NOK" becomes 12.5.
            // "1.234,50" turns into "1.234.50", fails to parse and returns 0.0.
            num = str.replace(',', '.').replace("NOK", "", true).trim().toDouble()

        } catch (e: NumberFormatException) {
            ErrorLogUtil.logException(e)
        } catch (e: Exception) {
            ErrorLogUtil.logException(e)
        }

        return num
    }

    fun getDoubleValueFromEditable(et: EditText?): Double {
        return stringToDouble(et?.text?.toString() ?: "")
    }


    fun convertStringArrayToIntArray(sArray: String?): IntArray? {
        sArray?.let {
            // Trailing empty items are dropped, so "1,2," gives two entries and an empty string
            // gives an empty array. Items are not trimmed, so " 3" fails and, like any unparseable
            // item, leaves 0 in its slot.
            val items = it.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val results = IntArray(items.size)
            for (i in items.indices) {
                try {
                    results[i] = Integer.parseInt(items[i])
                } catch (nfe: NumberFormatException) {
                    ErrorLogUtil.logException(nfe)
                    ErrorLogUtil.logError(
                        "Integer couldn't be parsed to Int at " + i + " in " + Gson().toJson(sArray),
                        nfe.toString(),
                        nfe
                    );
                }
            }
            return results
        }
        return null
    }

    fun roundDoubleToNPlaces(value: Double, n: Int): Double {
        // BigDecimal(double) keeps the exact binary value, so written ties may not round up: 2.675
        // with n = 2 is stored just below 2.675 and gives 2.67.
        var bigDecimal = BigDecimal(value)
        // Round to n digits after the decimal point
        bigDecimal = bigDecimal.setScale(n, BigDecimal.ROUND_HALF_UP)
        return bigDecimal.toDouble()
    }
}
