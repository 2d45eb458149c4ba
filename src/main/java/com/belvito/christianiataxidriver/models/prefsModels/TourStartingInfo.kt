package com.belvito.christianiataxidriver.models.prefsModels

import com.belvito.christianiataxidriver.database.entities.room_entities.CalculateFareResponseModel
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStart
import com.belvito.christianiataxidriver.tour.newTour.TourType
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel

/*This is saved in shared preference.*/
data class TourStartingInfo(
	var booking: BookingOfferModel?,
	var tripRequestModel: TripStart?,
	var isAccepted: Boolean,
	var tripApiRequestId: Long?,
	var acceptApiRequestId: Long?,
	var tourType: TourType? = null,
	var tourId: Int? = null,
	var fareEstimateModel: CalculateFareResponseModel?
)
