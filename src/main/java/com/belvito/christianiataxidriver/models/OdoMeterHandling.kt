/*
 * Gson-mapped pair of nullable flags read from the AskOdoMeterReadingOnLogin and
 * AskOdoMeterReadingOnLogout JSON keys.
 */
package com.belvito.christianiataxidriver.models

import com.google.gson.annotations.SerializedName

/**
 * Null means no value came from JSON.
 */
data class OdoMeterHandling(@SerializedName("AskOdoMeterReadingOnLogin") var askOdoMeterOnLogin:Boolean ? = null,
                            @SerializedName("AskOdoMeterReadingOnLogout") var askOdoMeterOnLogout :Boolean?=null)
