/*
 * Normalizes phone numbers by removing the listed country-code prefixes wherever they appear, then
 * stripping spaces and hyphens.
 */
package com.belvito.christianiataxidriver.util.common_util

object PhoneUtil {

    /**
     * Matches anywhere in the string, not only at the start: "+47 123-45" becomes " 123-45" and
     * then "12345".
     */
    fun removePrefix(number: String): String {
        var phoneNumber = number
        if (phoneNumber.contains("+92"))
            phoneNumber = phoneNumber.replace("+92", "", true)

        if (phoneNumber.contains("+47"))
            phoneNumber = phoneNumber.replace("+47", "", true)

        if (phoneNumber.contains("+0092"))
            phoneNumber = phoneNumber.replace("+0092", "", true)

        if (phoneNumber.contains("+0047"))
            phoneNumber = phoneNumber.replace("+0047", "", true)

        return removeWhiteSpaces(phoneNumber)
    }

    fun removeWhiteSpaces(number: String): String {
        var phoneNumber = number
        if (phoneNumber.contains(" "))
            phoneNumber = phoneNumber.replace(" ", "", true)
        if (phoneNumber.contains("-"))
            phoneNumber = phoneNumber.replace("-", "", true)
        return phoneNumber
    }

}
