/*
 * Holds one stop of a tour for Gson, with each annotated property bound to a capitalized JSON key
 * such as Id or SequenceNumber, plus two unannotated fields, id and pFareEstimateId. Identity is
 * value based: equals and hashCode both cover all seventeen properties in the same order, so they
 * stay consistent in hash sets and maps, while toString prints a subset for logging.
 */
package com.belvito.christianiataxidriver.database.entities.room_entities

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var with a default, so an instance can be built with no arguments and filled
 * in place; id is kept apart from tripPointsId, which carries the Id key.
 */
data class TripPointsItem(

    var id: Long? = null,

    @SerializedName("Id")
    var tripPointsId: Long? = null,

    @SerializedName("IsReached")
    var isIsReached: Boolean = false,

    @SerializedName("IsDeleted")
    var isDeleted: Boolean = false,

    @SerializedName("ZoneId")
    var zoneId: Long = 0,

    @SerializedName("DateDeleted")
    var dateDeleted: String? = null,

    @SerializedName("FormattedAddress")
    var formattedAddress: String = "",

    @SerializedName("DateCreated")
    var dateCreated: String? = null,

    @SerializedName("Latitude")
    var latitude: Double = 0.0,

    @SerializedName("Longitude")
    var longitude: Double = 0.0,

    @SerializedName("DateReached")
    var dateReached: String? = null,

    @SerializedName("Type")
    var type: Int = 0,

    @SerializedName("SequenceNumber")
    var sequenceNumber: Int = 0,

    @SerializedName("TourId")
    var tourId: Long = 0,
    @SerializedName("ReachType")
    var reachType: Int = 0,
    @SerializedName("ReachDistance")
    var reachDistance: Long = 0,
    var pFareEstimateId: Long = 0
) {

    /**
     * The label id shows tripPointsId; the local id and pFareEstimateId are not printed, so items
     * differing only in those print the same.
     */
    override fun toString(): String {
        return "TripPointsItem{" +
                "isReached = '" + isIsReached + '\'' +
                ",isDeleted = '" + isDeleted + '\'' +
                ",zoneId = '" + zoneId + '\'' +
                ",dateDeleted = '" + dateDeleted + '\'' +
                ",formattedAddress = '" + formattedAddress + '\'' +
                ",dateCreated = '" + dateCreated + '\'' +
                ",latitude = '" + latitude + '\'' +
                ",longitude = '" + longitude + '\'' +
                ",dateReached = '" + dateReached + '\'' +
                ",type = '" + type + '\'' +
                ",sequenceNumber = '" + sequenceNumber + '\'' +
                ",tourId = '" + tourId + '\'' +
                ",id = '" + tripPointsId + '\'' +
                ",reachType = '" + reachType + '\'' +
                ",reachDistance = '" + reachDistance + '\'' +
                "}"
    }

    /**
     * Returns true on reference identity, otherwise compares fields in turn and returns false at
     * the first mismatch; null or any other type falls through to false. Since id is compared, two
     * items with the same tripPointsId but different local ids are unequal.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other)
            return true
        if (other is TripPointsItem) {
            if (this.id != other.id)
                return false
            if (this.tripPointsId != other.tripPointsId)
                return false
            if (this.isIsReached != other.isIsReached)
                return false
            if (this.isDeleted != other.isDeleted)
                return false
            if (this.zoneId != other.zoneId)
                return false
            if (this.dateDeleted != other.dateDeleted)
                return false
            if (this.formattedAddress != other.formattedAddress)
                return false
            if (this.dateCreated != other.dateCreated)
                return false
            // boxed Double equality semantics (NaN equals NaN, 0.0 differs from -0.0)
            if (this.latitude.compareTo(other.latitude) != 0)
                return false
            if (this.longitude.compareTo(other.longitude) != 0)
                return false
            if (this.dateReached != other.dateReached)
                return false
            if (this.type != other.type)
                return false
            if (this.sequenceNumber != other.sequenceNumber)
                return false
            if (this.tourId != other.tourId)
                return false
            if (this.reachType != other.reachType)
                return false
            // True is reached only when every property, including pFareEstimateId, matched.
            return if (this.reachDistance != other.reachDistance)
                false
            else if (this.pFareEstimateId != other.pFareEstimateId)
                false
            else
                true
        }
        return false
    }

    /**
     * Folds each property with the usual 31 multiplier, using 0 for null and 1 or 0 for booleans.
     * Example: with id null and tripPointsId 5, result is 0, then 31*0+5 = 5 before the booleans
     * are mixed in.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (tripPointsId?.hashCode() ?: 0)
        result = 31 * result + (if (isIsReached) 1 else 0)
        result = 31 * result + (if (isDeleted) 1 else 0)
        result = 31 * result + zoneId.hashCode()
        result = 31 * result + (dateDeleted?.hashCode() ?: 0)
        result = 31 * result + formattedAddress.hashCode()
        result = 31 * result + (dateCreated?.hashCode() ?: 0)
        // Double.hashCode works on the bit pattern, matching the compareTo test in equals: 0.0 and
        // -0.0 hash differently and all NaN values hash alike.
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (dateReached?.hashCode() ?: 0)
        result = 31 * result + type
        result = 31 * result + sequenceNumber
        result = 31 * result + tourId.hashCode()
        result = 31 * result + reachType
        result = 31 * result + reachDistance.hashCode()
        result = 31 * result + pFareEstimateId.hashCode()
        return result
    }


}
