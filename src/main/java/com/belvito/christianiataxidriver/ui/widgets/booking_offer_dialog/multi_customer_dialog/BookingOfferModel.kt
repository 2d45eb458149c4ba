/*
 * Holds a booking offer that Gson reads from JSON, together with its list of customers, and
 * applies customer changes to the offer saved in preferences. The companion handler loads the
 * saved offer and looks up each changed customer by requisition number. It then removes or adds
 * that customer, adjusts the saved fixed tour price for some tenants and saves the offer again.
 * Last, it posts EventBus events and plays the notification sound. Instance methods find customers
 * by index or id, post the offer itself on the EventBus and answer questions about trip source and
 * promotion.
 */
package com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog

import android.media.RingtoneManager
import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.RoundedPriceEventBusModel
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.CustomerStateEnum
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.TripSourceEnum
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.TenantUtil
import com.google.gson.annotations.SerializedName
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Gson fills each annotated field from the JSON key in its annotation. The customer list also
 * accepts the key "MultiCustomer". The trailing fields without annotations map to JSON keys equal
 * to their own names. discountedPrice defaults to -1.0 rather than null, so a missing value still
 * has a number.
 */
data class BookingOfferModel(
		@SerializedName("FromClone") val fromClone: Any? = null,
		@SerializedName("VehicleTypeId") val vehicleTypeId: Any? = null,
		@SerializedName("BusinessNo") val businessNo: String? = null,
		@SerializedName("PromoTypeId") val promoTypeId: Long? = null,
		@SerializedName("ScheduleDate") val scheduleDate: Any? = null,
		@SerializedName("ModifiedBy") val modifiedBy: Any? = null,
		@SerializedName(value = "CustomerDetails", alternate = ["MultiCustomer"]) private var customerDetailsList: ArrayList<CustomerDetailsItem>? = null,
		@SerializedName("IsFuture") val isFuture: Any? = null,
		@SerializedName("IsMultiCustomer") val isMultiCustomer: Boolean = false,
		@SerializedName("BookingId") val bookingId: Int? = null,
		@SerializedName("PromoCodeId") val promoCodeId: Long? = null,
		@SerializedName("FixedPrice") var fixedPrice: Double? = null,
		@SerializedName("PromoAmount") val promoAmount: Double? = null,
		@SerializedName("DriverFeatures") val driverFeatures: Any? = null,
		@SerializedName("CreatedBy") val createdBy: String? = null,
		@SerializedName("BusinessName") val businessName: String? = null,
		@SerializedName("FareTypeName") var fareTypeName: String? = null,
		@SerializedName("DestinationSpecialLocationId") val destinationSpecialLocationId: Any? = null,
		@SerializedName("FareType") var fareType: Int? = null,
		@SerializedName("CustomerId") val customerId: Any? = null,
		@SerializedName("OperatorMessage") val operatorMessage: Any? = null,
		@SerializedName("IsBroadCast") val isBroadCast: Boolean? = null,
		@SerializedName("NumOfPassenger") val numOfPassenger: Int? = null,
		@SerializedName("AllowedPaymentMethods") val allowedPaymentMethods: Any? = null,
		@SerializedName("IsFixedPrice") var isFixedPrice: Boolean? = null,
		@SerializedName("BookingAppCarTypeId") val bookingAppCarTypeId: Any? = null,
		@SerializedName("DriverId") val driverId: Any? = null,
		@SerializedName("ScheduleTime") val scheduleTime: Any? = null,
		@SerializedName("ExternalOrderId") val externalOrderId: String? = null,
		@SerializedName("CarType") val carType: Any? = null,
		@SerializedName("CreatedDate") val createdDate: Any? = null,
		@SerializedName("EstimatedTravelTime") val estimatedTravelTime: Double? = null,
		@SerializedName("BookingOfferId") val bookingOfferId: Int? = null,
		@SerializedName("VehicleSeatingValue") var vehicleSeatingValue: Int? = null,
		@SerializedName("EstimationType") val estimationType: Any? = null,
		@SerializedName("CarFeatures") val carFeatures: Any? = null,
		@SerializedName("ReferenceNo") val referenceNo: String? = null,
		@SerializedName("VehicleSeating") var vehicleSeating: Int? = null,
		@SerializedName("IdenticalCopies") val identicalCopies: Any? = null,
		@SerializedName("ProxyAddress") val proxyAddress: Any? = null,
		@SerializedName("IsActive") val isActive: Boolean? = null,
		@SerializedName("IsBroadcasted") val isBroadcasted: Boolean? = null,
		@SerializedName("Time") val time: Any? = null,
		@SerializedName("ModifiedDate") val modifiedDate: Any? = null,
		@SerializedName("EstimatedPrice") val estimatedPrice: Any? = null,
		@SerializedName("SpecialLocationId") val specialLocationId: Any? = null,
		@SerializedName("PrefferdPaymentMethod") val prefferdPaymentMethod: Int? = null,
		@SerializedName("TripSource") val tripSource: Int? = null,
		@SerializedName("BusinessId") val businessId: Int? = null,
		@SerializedName("IsPending") val isPending: Boolean? = null,
		@SerializedName("EstimatedKM") val estimatedKM: Double? = null,
		@SerializedName("DriverMessage") val driverMessage: Any? = null,
		@SerializedName("OperatorFollow") val operatorFollow: Boolean? = null,
		@SerializedName("DiscountedPrice") val discountedPrice: Double = -1.0,
		@SerializedName("VehicleId") val vehicleId: Int? = null,
		@SerializedName("Date") val date: String? = null,
		@SerializedName("AllocationTime") val allocationTime: String? = null,
		@SerializedName("TenantId") val tenantId: Int? = null,
		@SerializedName("IsRoundTrip") val isRoundTrip: Boolean? = null,
		@SerializedName("TripMessage") val tripMessage: String? = null,
		@SerializedName("UserId") val userId: Any? = null,
		@SerializedName("DeviceToken") val deviceToken: String? = null,
		@SerializedName("TripType") val tripType: Any? = null,
		@SerializedName("Isconfirmsms") val isconfirmsms: Boolean? = null,
		@SerializedName("ScheduleDateTime") val scheduleDateTime: String? = null,
		@SerializedName("DepartmentId") val departmentId: Any? = null,
		@SerializedName("IPAddress") val iPAddress: Any? = null,
		@SerializedName("ZoneId") val zoneId: Int? = null,
		@SerializedName("WaitFareType") val waitFareTypeId: Int? = null,
		@SerializedName("IsPrepaid") val isPrePaid: Boolean? = null,
		@SerializedName("IsReOpen") val isReOpen: Boolean? = null,
		@SerializedName("Guid") val guid: String? = null,
		@SerializedName("VehicleFeatures") val featuresList: ArrayList<String>? = null,
		@SerializedName("BookingDriverFeatures") val bookingDriverFeatures: ArrayList<String>? = null,
		var isOfferAccepted: Boolean? = false,
		var isTripInfoMessageShown : Boolean = false,
		var RequisitionNumber : String? = null,
		var Egenandel : Double? = null,
		var OutstandingAmount : Double? = null,
		var NoShowAmount : Double? = null
) {
	// Every read sorts the stored list in place, using the natural order of CustomerDetailsItem,
	// before returning it. Indexes taken from one read therefore match a later read as long as the
	// list is not changed in between.
	val customerDetails: ArrayList<CustomerDetailsItem> get() {
		customerDetailsList?.sort()
		// When the stored list is null, a new empty list is returned that is not kept, so anything
		// added to it is lost.
		return customerDetailsList ?: ArrayList<CustomerDetailsItem>()
	}

	// Returns the flag that callers set once the trip info message has been shown for this offer.
	fun isTripMessageOverivewShown(): Boolean {
		return isTripInfoMessageShown
	}

	companion object {
		/**
		 * New requisition has been added and/or removed to the existing booking.
		 */
		fun nissyTripChangeOccurred(changesModel: OfferChangesModel) {
			// Nothing happens when no offer is saved: no event is posted and no sound is played.
			val bookingOffered = PrefsUtil.getBookingOffered()
			if (bookingOffered != null) {
				var changesMade = false
				changesModel.listOfCustomers?.forEach { customerDetailsItem ->
					val customerIndexInBookingOfferModel = bookingOffered.getCustomerIndexOnId(customerDetailsItem.requisitionNo.toLong())
					val isCustomerDeleted = (customerDetailsItem.isDeleted == true)
					// The state is only needed for a deleted customer who is present in the offer.
					// A customer already marked PICKED is not removed.
					val customerStateEnum = when {
						isCustomerDeleted && customerIndexInBookingOfferModel >= 0 -> {
							bookingOffered.customerDetails?.get(customerIndexInBookingOfferModel)?.customerStateEnum
						}
						else -> {
							null
						}
					}

					val isMadeAnyChange = when {
						isCustomerDeleted && customerIndexInBookingOfferModel >= 0 -> {
							if (customerStateEnum != CustomerStateEnum.PICKED) {
								// For a fixed-price multi-customer tenant, the tour price is
								// reduced by the removed customer's deductible. The deductible is
								// cut to a whole number, so 500 minus 120.7 gives 380. The price
								// is only changed while the saved price is above zero.
								if ((customerDetailsItem.amountDeductible ?: 0.0) > 0 && TenantUtil.isFixedPriceMultiCustomerTourTenant()) {
									val prefTourInfo = PrefsUtil.getPrefTourInfo()
									if ((prefTourInfo?.fixedPrice ?: 0L) > 0 && prefTourInfo != null) {
										prefTourInfo.fixedPrice = (prefTourInfo.fixedPrice
												?: 0L) - (customerDetailsItem.amountDeductible
												?: 0.0).toLong()
									}

									// The offer's fixed price is kept equal to the tour price so
									// that both saved copies agree.
									bookingOffered.fixedPrice = prefTourInfo?.fixedPrice?.toDouble()
									PrefsUtil.saveBookingOffered(bookingOffered)
									PrefsUtil.savePrefTourInfo(prefTourInfo)
								}
								// This index comes from the same sorted order that
								// getCustomerIndexOnId searched, so the right customer is removed.
								bookingOffered.customerDetails?.removeAt(customerIndexInBookingOfferModel)
								true
							} else {
								false
							}
						}
						// A customer is only added when isDeleted is explicitly false. A null flag
						// for an unknown customer counts as no change.
						customerIndexInBookingOfferModel <= -1 && customerDetailsItem.isDeleted == false -> {
							// The getter returns a throwaway list when the stored list is null, so
							// the list is created first, otherwise the add below would be lost.
							if (bookingOffered.customerDetailsList == null) bookingOffered.customerDetailsList = ArrayList()
							bookingOffered.customerDetails?.add(customerDetailsItem)

							// Adding a customer raises the tour price by the truncated deductible,
							// under the same tenant and positive-price conditions used for
							// removal.
							if ((customerDetailsItem.amountDeductible ?: 0.0) > 0 && TenantUtil.isFixedPriceMultiCustomerTourTenant()) {
								val prefTourInfo = PrefsUtil.getPrefTourInfo()
								if ((prefTourInfo?.fixedPrice ?: 0L) > 0 && prefTourInfo != null) {
									prefTourInfo.fixedPrice = (prefTourInfo.fixedPrice
											?: 0L) + (customerDetailsItem.amountDeductible
											?: 0.0).toLong()
								}

								bookingOffered.fixedPrice = prefTourInfo?.fixedPrice?.toDouble()
								PrefsUtil.saveBookingOffered(bookingOffered)
								PrefsUtil.savePrefTourInfo(prefTourInfo)
							}
							true
						}
						else -> {
							false
						}
					}

					// changesMade only goes from false to true, so one added or removed customer
					// is enough to report a change.
					if (isMadeAnyChange) {
						changesMade = true
					}
				}

				// Saving once more after the loop keeps removals and additions that were made
				// outside the price branches.
				PrefsUtil.saveBookingOffered(bookingOffered)

				// Both constructor arguments carry the same flag. Subscribers learn whether any
				// customer was added or removed.
				EventBus.getDefault().post(BookingOfferChangedEventBusArgsModel(
						changesMade,
						changesMade))

				// The price posted here is read back from preferences after all changes, with 0
				// when no tour info is saved.
				EventBus.getDefault().post(RoundedPriceEventBusModel(
						price = (PrefsUtil.getPrefTourInfo()?.fixedPrice ?: 0L).toDouble()))

				/**
				 * Making notification sound.
				 */
				try {
					// The device's default notification sound plays whenever a saved offer exists,
					// even if no customer changed. Any failure to play it is logged and ignored.
					val alertSound = RingtoneManager
							.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
					val r = RingtoneManager.getRingtone(DriverApplication.getInstance(), alertSound)
					r.play()
				} catch (ex: Exception) {
					ex.printStackTrace()
					Timber.e("During Trip Changes Received but not able to play notification sound")
				}
			}
		}
	}

	/**
	 * Function to get the i/index of the customer inside the [BookingOfferModel.customerDetails] on the basis of
	 * Requisition no. ([CustomerDetailsItem.requisitionNo]) of the customer.
	 *
	 * @param customerId [Long]  => The customer Id.
	 */
	fun getCustomerIndexOnId(customerId: Long): Int {
		// The index counts positions in the sorted list that the getter returns. The first
		// customer whose requisition number matches wins.
		customerDetails?.forEachIndexed { index, customerDetailsItem ->
			if (customerDetailsItem.requisitionNo.toLong() == customerId) {
				return index
			}
		}

		return -1
	}

	/**
	 * Function to get the customer inside the [BookingOfferModel.customerDetails] on the basis of
	 * the customer's id ([CustomerDetailsItem.customerId]).
	 *
	 * @param customerId [Long]  => The customer Id.
	 */
	fun getCustomerOnId(customerId: Long): CustomerDetailsItem? {
		// Matches on customerId rather than requisition number and returns the first customer that
		// matches.
		customerDetails?.forEach {
			if (it.customerId == customerId) {
				return it
			}
		}

		// Returns null when no customer matches, including when the list is empty.
		return null
	}

	/**
	 * Function to broadcast the received new booking via [EventBus] to show the received tour dialog.
	 */
	fun broadCastToShowOfferDialog() {
		// The stack trace entry at index 2 is logged as the caller, so the log shows which code
		// asked for the dialog.
		val fullClassName = Thread.currentThread().stackTrace[2].className
		val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
		val methodName = Thread.currentThread().stackTrace[2].methodName
		val lineNumber = Thread.currentThread().stackTrace[2].lineNumber
		Timber.e("Sending EventBus broadcast from BookingOfferModel which is called from: FullClassName: $fullClassName, className: $className, Line Number: $lineNumber")
		// The offer object itself is the event, so any subscriber for BookingOfferModel receives
		// it.
		EventBus.getDefault().post(this)
	}

	fun isTripSourceMobile(): Boolean {
		// A null trip source matches neither booking-app value, so the result is false.
		return tripSource == TripSourceEnum.TRIP_SOURCE_ANDROID_BOOKING_APP.sourceValue ||
				tripSource == TripSourceEnum.TRIP_SOURCE_IOS_BOOKING_APP.sourceValue
	}

	fun isPromoApplied(): Boolean {
		// Either promotion id counts as a promotion, even when the amount is missing. Without ids,
		// a missing amount counts as 0, so only an amount above zero returns true.
		return if (promoCodeId != null || promoTypeId != null) {
			true
		} else if ((promoAmount ?: 0.0) > 0) {
			true
		} else {
			false
		}
	}
}
