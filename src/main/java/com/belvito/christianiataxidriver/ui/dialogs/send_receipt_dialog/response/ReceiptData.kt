/*
 * Holds one receipt record that Gson builds from JSON, where each @SerializedName string picks the
 * JSON key that fills the property below it. The two list properties carry the nested
 * ListTaxGroups and ListTourPriceLog entries of the same payload. Being a data class, it gets
 * value-based equals, hashCode, toString and copy from all the constructor properties, so two
 * receipts compare equal only when every field matches.
 */
package com.belvito.christianiataxidriver.ui.dialogs.send_receipt_dialog.response

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys exactly as the annotation strings are written, including their casing and
 * spelling, so a Kotlin property can be renamed freely, but editing an annotation string changes
 * which JSON key is read. Gson fills fields by reflection and does not go through this constructor
 * when no no-argument constructor exists, so a key missing from the JSON leaves its property null,
 * zero or false regardless of the declared non-null type. The declared types decide how values
 * parse: a fractional number such as 1.5 under WithPassengerTime or TripWithoutPassengerTime
 * cannot be read into Int, and Gson reports a parse error rather than rounding it.
 */
data class ReceiptData(
    @SerializedName("Id")
    val id: Long,
    @SerializedName("ReceiptNo")
    val receiptNo: String,
    @SerializedName("TourId")
    val tourId: Long,
    @SerializedName("ShiftId")
    val shiftId: Long,
    @SerializedName("TripSource")
    val tripSource: Long,
    @SerializedName("CarTypeName")
    val carTypeName: String,
    @SerializedName("IsLastReceipt")
    val isLastReceipt: Boolean,
    @SerializedName("TripTime")
    val tripTime: Double,
    @SerializedName("TripWithPassengerTime")
    val tripWithPassengerTime: Double,
    @SerializedName("TripWithoutPassengerTime")
    val tripWithoutPassengerTime: Int,
    @SerializedName("Tripkm")
    val tripkm: Double,
    @SerializedName("TripWithPassengerKm")
    val tripWithPassengerKm: Double,
    @SerializedName("TripWithoutPassengerKm")
    val tripWithoutPassengerKm: Double,
    @SerializedName("TripStartDate")
    val tripStartDate: String,
    @SerializedName("TripEndDate")
    val tripEndDate: String,
    @SerializedName("TripPickZoneId")
    val tripPickZoneId: Double,
    @SerializedName("TripDropZoneId")
    val tripDropZoneId: Double,
    @SerializedName("TripPickAddress")
    val tripPickAddress: String,
    @SerializedName("TripDropAddress")
    val tripDropAddress: String,
    @SerializedName("TripPickZoneName")
    val tripPickZoneName: String,
    @SerializedName("TripDropZoneName")
    val tripDropZoneName: String,
    @SerializedName("TripFareAmountWithoutDiscount")
    val tripFareAmountWithoutDiscount: Double,
    @SerializedName("TripFareAmount")
    val tripFareAmount: Double,
    @SerializedName("TripTotalAmount")
    val tripTotalAmount: Double,
    @SerializedName("TripStartPrice")
    val tripStartPrice: Double,
    @SerializedName("TripMinimumPrice")
    val tripMinimumPrice: Double,
    @SerializedName("TripExtrasXml")
    val tripExtrasXml: String,
    @SerializedName("WithPassengerTime")
    val withPassengerTime: Int,
    @SerializedName("WithPassengerKm")
    val withPassengerKm: Double,
    @SerializedName("StartDate")
    val startDate: String,
    @SerializedName("EndDate")
    val endDate: String,
    @SerializedName("PickZoneId")
    val pickZoneId: Long,
    @SerializedName("DropZoneId")
    val dropZoneId: Long,
    @SerializedName("PickAddress")
    val pickAddress: String,
    @SerializedName("DropAddress")
    val dropAddress: String,
    @SerializedName("PickZoneName")
    val pickZoneName: String,
    @SerializedName("DropZoneName")
    val dropZoneName: String,
    @SerializedName("FareAmount")
    val fareAmount: Double,
    @SerializedName("TransactionAmount")
    val transactionAmount: Double,
    @SerializedName("TipAmuont")
    val tipAmuont: Double,
    @SerializedName("DiscountAmount")
    val discountAmount: Double,
    @SerializedName("DiscountPercentage")
    val discountPercentage: Boolean,
    @SerializedName("TaxAmount")
    val taxAmount: Double,
    @SerializedName("TaxInPercentage")
    val taxInPercentage: Double,
    @SerializedName("IsPartialPayment")
    val isPartialPayment: Boolean,
    @SerializedName("PromoCodeId")
    val promoCodeId: Long,
    @SerializedName("PromoTypeId")
    val promoTypeId: Long,
    @SerializedName("PromoCode")
    val promoCode: String,
    @SerializedName("PromoType")
    val promoType: String,
    @SerializedName("PaymentTypeName")
    val paymentTypeName: String,
    @SerializedName("PaymentTypeId")
    val paymentTypeId: Long,
    @SerializedName("CustomerId")
    val customerId: Long,
    @SerializedName("MultiTripCustomerId")
    val multiTripCustomerId: Long,
    @SerializedName("ReceiptNumber")
    val receiptNumber: String,
    @SerializedName("ExternalReferenceNumber")
    val externalReferenceNumber: String,
    @SerializedName("TrackingCode")
    val trackingCode: String,
    @SerializedName("ReceiptUrl")
    val receiptUrl: String,
    @SerializedName("ExtrasXml")
    val extrasXml: String,
    @SerializedName("CarNumber")
    val carNumber: String,
    @SerializedName("DriverPhoneNumber")
    val driverPhoneNumber: String,
    @SerializedName("RegistrationNumber")
    val registrationNumber: String,
    @SerializedName("OrganizaionNumber")
    val organizaionNumber: String,
    @SerializedName("DriverName")
    val driverName: String,
    @SerializedName("DriverId")
    val driverId: Long,
    @SerializedName("DriverDisplayId")
    val driverDisplayId: Long,
    @SerializedName("FareTypesXml")
    val fareTypesXml: String,
    @SerializedName("CardTransactionDetailXml")
    val cardTransactionDetailXml: String,
    @SerializedName("RemainingAmount")
    val remainingAmount: Double,
    @SerializedName("IsOffline")
    val isOffline: Boolean,
    @SerializedName("listTaxGroups")
    val listTaxGroups: List<ListTaxGroups>,
    @SerializedName("Extras")
    val extras: Double,
    @SerializedName("listTourPriceLog")
    val listTourPriceLog: List<ListTourPriceLog>,
    @SerializedName("EstimatedFareXML")
    val estimatedFareXML: String,
    @SerializedName("BusinessId")
    val businessId: Long,
    @SerializedName("BusinessNumber")
    val businessNumber: String,
    @SerializedName("BusinessName")
    val businessName: String,
    @SerializedName("WastedTripReason")
    val wastedTripReason: String,
    @SerializedName("Currency")
    val currency: String,
    @SerializedName("TenantId")
    val tenantId: Long,
    @SerializedName("NoShowCode")
    val noShowCode: String,
    @SerializedName("RequisitionNo")
    val requisitionNo: String,
    @SerializedName("WaitTime")
    val waitTime: Double,
    @SerializedName("VehicleBusinessName")
    val vehicleBusinessName: String
) {
}
