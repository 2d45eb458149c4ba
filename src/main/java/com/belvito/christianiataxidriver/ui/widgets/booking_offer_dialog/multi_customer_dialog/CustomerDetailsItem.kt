/*
 * Models one customer stop in a multi-customer booking as Gson maps it from JSON, holding pickup
 * and drop-off places, dates, times, passenger counts and contact data. Fields without a
 * SerializedName carry local progress for the stop, such as its CustomerStateEnum, wait time and
 * dialog index, starting from the defaults shown. Items order themselves by parsed pickup time
 * through compareTo, so a list of them can be sorted into pickup order.
 */
package com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog

import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.CustomerStateEnum
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.google.gson.annotations.SerializedName

/**
 * Address fields also accept the alternate keys "PickUP_Address" and "DropOFF_Address"; if JSON
 * holds both spellings, Gson keeps whichever it reads last.
 */
data class CustomerDetailsItem(
    @SerializedName("PickDate")
    val pickDate: String? = null,
    @SerializedName("PickTime")
    val pickTime: String? = null,
    @SerializedName("DropDate")
    val dropDate: String? = null,
    @SerializedName("DropTime")
    val dropTime: String? = null,
    @SerializedName("IsDeleted")
    val isDeleted: Boolean? = null,
    @SerializedName("PickUpDate")
    val pickUpDate: String? = null,
    @SerializedName("DropOffStreet")
    val dropOffStreet: String? = null,
    @SerializedName("ZoneId")
    val zoneId: Int? = null,
    @SerializedName("DropOffLat")
    val dropOffLat: Double? = null,
    @SerializedName("DropOffLng")
    val dropOffLng: Double? = null,
    @SerializedName(value = "PickUpAddress", alternate = ["PickUP_Address"])
    val pickUpAddress: String? = null,
    @SerializedName("DropOffRoute")
    val dropOffRoute: String? = null,
    @SerializedName("DropoffCity")
    val dropoffCity: String? = null,
    @SerializedName("CustomerId")
    val customerId: Long? = null,
    @SerializedName("PickUpCity")
    val pickUpCity: String? = null,
    @SerializedName("IsDisntinctPickUp")
    var isDisntinctPickUp: Boolean? = null,
    @SerializedName("IsDisntinctDropOff")
    var isDisntinctDropOff: Boolean? = null,
    @SerializedName("PickUpLat")
    val pickUpLat: Double? = null,
    @SerializedName("PickUpLng")
    val pickUpLng: Double? = null,
    @SerializedName("DropOffState")
    val dropOffState: String? = null,
    @SerializedName("CustomerPhone")
    val customerPhone: String = "",
    @SerializedName("PickUpState")
    val pickUpState: String? = null,
    @SerializedName("PickUpStreet")
    val pickUpStreet: String? = null,
    @SerializedName("DropOffDate")
    val dropOffDate: String? = null,
    @SerializedName("PickUpZipcode")
    val pickUpZipcode: String? = null,
    @SerializedName("PickUpTime")
    val pickUpTime: String? = null,
    @SerializedName("PickUpRoute")
    val pickUpRoute: String? = null,
    @SerializedName(value = "DropOffAddress", alternate = ["DropOFF_Address"])
    var dropOffAddress: String? = null,
    @SerializedName("DropOffZipcode")
    val dropOffZipcode: String? = null,
    @SerializedName("CustomerName")
    val customerName: String? = null,
    @SerializedName("NumberOfCustomers")
    var numberOfCustomers: Int = 1,
    @SerializedName("NumberOfCustomersAtDropOff")
    var numberOfCustomersAtDropOff: Int = 0,
    @SerializedName("PickupDescription")
    var pickupDescription: String = "",
    @SerializedName("DropDescription")
    var dropDescription: String = "",
    @SerializedName("AmountDeductible")
    var amountDeductible: Double? = null,
    @SerializedName("RequisitionNo")
    var requisitionNo: String = "",
    @SerializedName("ZoneName")
    var zoneName: String = "",
    var isReachedTime: Long = 0,
    var waitTimeAfterNissyCall: Long = 0L,
    var customerStateEnum: CustomerStateEnum = CustomerStateEnum.NOT_REACHED,
    var waitTime: String = "00:00",
    var actionDialogIndex: Int = -1,
    var freeCardNumber: String = "",
    var checkForDistinctPickUp: Boolean = false,
    var checkForDistinctDropOff: Boolean = false

) : Comparable<CustomerDetailsItem> {
    // Returns zero, meaning equal, unless both items have a pickDate. A sort therefore gives no
    // order among items missing one.
    override fun compareTo(other: CustomerDetailsItem): Int {
        var result = 0

        // The presence check is on pickDate, but the values compared below are pickTime.
        if (pickDate != null && other.pickDate != null) {

            try {
                // A null pickTime is passed to the parser as an empty string, not skipped.
                val time1 = DateTimeUtil.parseTime(pickTime ?: "")
                val time2 = DateTimeUtil.parseTime(other.pickTime ?: "")
                // The sign follows the ordering of the parsed values, so in an ascending sort an
                // item with an earlier parsed pickup time comes before one with a later time.
                result = time1.compareTo(time2)
            } catch (exception: Exception) {
                // times that cannot be parsed compare as equal
            }

            return result
        }
        // Reached when either pickDate is null, with result still zero.
        return result
    }


}
