package com.belvito.christianiataxidriver.database.entities.room_entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Only one row may exist per pair of DateCreated and IsTripCurrent. A second insert with the same
 * pair conflicts, so logs in the same trip state need different DateCreated values.
 */
@Entity(
    tableName = "PriceLogs",
    indices = [Index(value = ["DateCreated", "IsTripCurrent"], unique = true)]
)
/**
 * The secondary constructor leaves id null so Room generates it, and stores BreakPointPosition as
 * BreakPointId. It keeps IsTripCurrent true and leaves KmPriceCalculated and TimePriceCalculated
 * at 0.0.
 */
class PriceLog(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var TourId: Long? = null,
    var StartTime: String? = null,
    var EndTime: String? = null,
    var StartKm: Double = 0.0,
    var EndKm: Double = 0.0,
    var KmPrice: Double = 0.0,
    var TimePrice: Double = 0.0,
    var ActionPerformed: Int? = null,
    var BreakPointId: Int? = null,
    var PriceTypeId: Int? = null,
    var PriceCategoryId: Int? = null,
    var FareTypeId: Int? = null,
    var KmPriceCalculated: Double = 0.0,
    var TimePriceCalculated: Double = 0.0,
    var PriceCalculated: Double = 0.0,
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
        TourId = TourId,
        StartTime = startTime,
        EndTime = endTime,
        StartKm = StartKm,
        EndKm = EndKm,
        KmPrice = KmPrice,
        TimePrice = TimePrice,
        ActionPerformed = ActionPerformed,
        BreakPointId = BreakPointPosition,
        PriceTypeId = PriceTypeId,
        PriceCategoryId = PriceCategory,
        PriceCalculated = PriceCalculated,
        FareTypeId = FareTypeId,
        DateCreated = DateCreated,
        IsUpdateOnServer = false,
        VehicleSeatingCapacity = vehicleSeatingCapacity,
        FareType = fareType

    )

}
