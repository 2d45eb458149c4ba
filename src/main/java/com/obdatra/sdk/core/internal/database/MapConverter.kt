/*
 * Lets Room store Map<String, String> fields as JSON text, using Gson in both directions. The
 * TypeToken keeps the full generic map type for Gson.
 */
package com.obdatra.sdk.core.internal.database

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object MapConverter {

    @TypeConverter
    @JvmStatic
    fun fromString(value: String): Map<String, String> {
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        return Gson().fromJson(value, mapType)
    }

    @TypeConverter
    @JvmStatic
    fun fromStringMap(map: Map<String, String>): String {
        return Gson().toJson(map)
    }
}
