/*
 * Captures the generic type List<TripPointsItem?>? so Gson can deserialize trip point lists.
 */
package com.belvito.christianiataxidriver.ui.trip_start

import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem
import com.google.gson.reflect.TypeToken

@Suppress("ConvertObjectToDataObject")
class TripPointsListType : TypeToken<List<TripPointsItem?>?>()
