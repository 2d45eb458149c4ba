/*
 * Room entity for the PriceLogs table. Each row records one pricing step of a tour: start and end
 * time, start and end kilometres, unit km and time prices, and the computed prices. Flags mark
 * whether the row belongs to the current trip and whether it has been sent to the server. Gson
 * names map the fields to and from JSON keys.
 */
package com.belvito.christianiataxidriver.database.entities.room_entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * No two rows may share both DateCreated and IsTripCurrent, so two current logs with the same
 * DateCreated string break the constraint on insert.
 */
@Entity(
    tableName = "PriceLogs",
    indices = [Index(value = ["DateCreated", "IsTripCurrent"], unique = true)]
)
/**
 * Numeric fields default to 0.0, and by default a log is current and not yet sent. The secondary
 * constructor passes id null so Room generates the key. It maps BreakPointPosition to breakPointId
 * and PriceCategory to priceCategoryId, and forces IsUpdateOnServer to false. It leaves
 * kmPriceCalculated and timePriceCalculated at 0.0 and IsTripCurrent at true, so only
 * PriceCalculated comes from the caller.
 */
class PriceLog(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    @SerializedName("TourId") var tourId: Long? = null,
    @SerializedName("StartTime") var startTime: String? = null,
    @SerializedName("EndTime") var endTime: String? = null,
    @SerializedName("StartKm") var startKm: Double = 0.0,
    @SerializedName("EndKm") var endKm: Double = 0.0,
    @SerializedName("KmPrice") var kmPrice: Double = 0.0,
    @SerializedName("TimePrice") var timePrice: Double = 0.0,
    @SerializedName("ActionPerformed") var actionPerformed: Int? = null,
    @SerializedName("BreakPointId") var breakPointId: Int? = null,
    @SerializedName("PriceTypeId") var priceTypeId: Int? = null,
    @SerializedName("PriceCategoryId") var priceCategoryId: Int? = null,
    @SerializedName("FareTypeId") var fareTypeId: Int? = null,
    @SerializedName("KmPriceCalculated") var kmPriceCalculated: Double = 0.0,
    @SerializedName("TimePriceCalculated") var timePriceCalculated: Double = 0.0,
    @SerializedName("PriceCalculated") var priceCalculated: Double = 0.0,
    var DateCreated: String? = null,
    var IsTripCurrent: Boolean = true,
    var IsUpdateOnServer: Boolean = false,
    var VehicleSeatingCapacity: Int? = null,
    var FareType: Int? = null

) {
    //Constructor for creating PriceLog
    constructor(
        TourId: Long?,
        startTime: String,
        endTime: String,
        StartKm: Double,
        EndKm: Double,
        KmPrice: Double,
        TimePrice: Double,
        ActionPerformed: Int?,
        BreakPointPosition: Int?,
        PriceTypeId: Int?,
        PriceCategory: Int?,
        PriceCalculated: Double,
        FareTypeId: Int?,
        DateCreated: String,
        vehicleSeatingCapacity: Int,
        fareType: Int?
    ) : this(
        id = null,
        tourId = TourId,
        startTime = startTime,
        endTime = endTime,
        startKm = StartKm,
        endKm = EndKm,
        kmPrice = KmPrice,
        timePrice = TimePrice,
        actionPerformed = ActionPerformed,
        breakPointId = BreakPointPosition,
        priceTypeId = PriceTypeId,
        priceCategoryId = PriceCategory,
        priceCalculated = PriceCalculated,
        fareTypeId = FareTypeId,
        DateCreated = DateCreated,
        IsUpdateOnServer = false,
        VehicleSeatingCapacity = vehicleSeatingCapacity,
        FareType = fareType

    )

}
