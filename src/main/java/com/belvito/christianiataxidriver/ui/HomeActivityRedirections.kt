/*
 * Declares the navigation the home activity must provide: profile, messaging, zones and maps,
 * password reset, earnings, tours and shift reports, payment, assigned tours, fare calculator, web
 * view, extras, broadcasted and upcoming tours, multi-customer actions and settings. Many
 * destinations have a paired method for leaving them, such as returnBackFromWebView after
 * redirectToWebView. Screen arguments travel in dedicated args model objects. How navigation
 * happens is left to the implementing class.
 */
package com.belvito.christianiataxidriver.ui

import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem
import com.belvito.christianiataxidriver.models.AssignedToursModel
import com.belvito.christianiataxidriver.ui.broadcasted_tours.BroadCastedToursFragmentArgsModel
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.MultiCustomerActionsCallbacks
import com.belvito.christianiataxidriver.ui.payment.payment_overview_dialog.end_trip_dialog.EndTripDialogArgsModel
import com.belvito.christianiataxidriver.ui.shift_reports.DetailWebViewFragmentArgsModel
import com.belvito.christianiataxidriver.ui.shift_reports.TourFragmentArgsModel
import com.belvito.christianiataxidriver.ui.up_coming_tours.UpComingToursFragmentArgsModel
import com.belvito.christianiataxidriver.ui.zones_and_maps.ZonesAndMapsFragmnetArgsModel

interface HomeActivityRedirections {

    fun redirectToProfileScreen()
    fun returnBackFromProfileScreen()
    /**
     * prePopulateMsg is nullable.
     */
    fun redirectToMessagingScreen(prePopulateMsg: String?)
    fun redirectBackFromChatFragment()
    fun redirectToZoneAndMaps(zonesAndMapsFragmentArgsModel: ZonesAndMapsFragmnetArgsModel?)
    fun redirectToResetPassword()
    fun returnBackFromResetPassword()
    fun redirectToMyEarningsScreen()
    fun redirectToTours(toursArgsModel: TourFragmentArgsModel)
    fun redirectToShiftReports()
    fun returnBackFromShiftReports()
    fun returnBackFromTours()
    fun redirectToPaymentScreen(endTripDialogArgsModel: EndTripDialogArgsModel)
    /**
     * This overload also passes a multi-customer actions callback, which may be null.
     */
    fun redirectToPaymentScreen(endTripDialogArgsModel: EndTripDialogArgsModel, multiCustomerActionsCallbacks: MultiCustomerActionsCallbacks?)

    fun redirectToAssignedTours()
    fun redirectToAssignedTourDetail(assignedToursModel: AssignedToursModel)

    /**
     * tripPoints is nullable.
     */
    fun redirectToFareCalculatorScreen(isFromMainMenu: Boolean, tripPoints: ArrayList<TripPointsItem>?)

    fun redirectBackFromMyAssignedTours()
    fun returnBackFromAssignedTourDetail()

    fun redirectToWebView(detailWebViewArgsModel: DetailWebViewFragmentArgsModel)
    fun returnBackFromWebView()

    fun redirectToExtraScreen()

    fun redirectToBroadcastedTours(broadCastedToursFragmentArgsModel: BroadCastedToursFragmentArgsModel)
    fun redirectBackFromBroadCastedTours()

    fun redirectToUpcomingTours(upComingToursFragmentArgsModel: UpComingToursFragmentArgsModel)
    fun redirectBackFromUpComingTours()

    fun redirectToMultiCustomerActionsScreen()

    fun redirectToSettingsScreen()
}
