/*
 * Holds tap-event identifiers in a singleton object: screen-name getters and functions that return
 * Java simple class names, plus one nested enum per screen, dialog or list adapter whose constants
 * name the events raised there. Nothing here keeps state, and each getter and function reads the
 * name from the class object again on every call, so the strings follow any class rename.
 * Constants carry no payload, so only their name and ordinal identify them, and adding a constant
 * mid-list shifts the ordinals that follow it.
 */
package com.belvito.christianiataxidriver.enums

import com.belvito.christianiataxidriver.adapters.FairTypeAdapter
import com.belvito.christianiataxidriver.ui.Fare_Calculator.FareCalculatorFragment
import com.belvito.christianiataxidriver.ui.add_extras.ExtrasFragment
import com.belvito.christianiataxidriver.ui.assgined_tours.AssignedToursFragment
import com.belvito.christianiataxidriver.ui.broadcasted_tours.BroadCastedToursFragment
import com.belvito.christianiataxidriver.ui.dialogs.break_options.BreakOptionsDialog
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.MultiCustomerActionDialogFragment
import com.belvito.christianiataxidriver.ui.shift_reports.ToursFragment
import com.belvito.christianiataxidriver.ui.trip_start.TourStartedFragment

/**
 * Being an object, its members are reached as TapStreamEnums.X without an instance, and the first
 * getter files way-point list taps under the fare calculator fragment's name.
 */
object TapStreamEnums {

    // Screen names reported with the tap events
    val rvWayPointsRecyclerViewAdapter: String
        get() = FareCalculatorFragment::class.java.simpleName

    /**
     * No class named ShiftReportFragment is imported, so this resolves to the nested enum declared
     * further down, and its simple name is the returned string; renaming that enum changes this
     * value.
     */
    val screenNameShiftReportAdapter: String
        get() = ShiftReportFragment::class.java.simpleName

    /**
     * Shift report tour lists are named after ToursFragment from the shift_reports package.
     */
    val screenNameToursReportAdapter: String
        get() = ToursFragment::class.java.simpleName

    /**
     * Multi-customer tour info adapter events are named after the tour-started screen.
     */
    val multiCustomersTourInfoAdapterScreen: String
        get() = TourStartedFragment::class.java.simpleName

    /**
     * Customer action list events are named after the multi-customer action dialog.
     */
    val rvCustomersListAdapterActionModelMultiCustomerScreen: String
        get() = MultiCustomerActionDialogFragment::class.java.simpleName

    /**
     * The functions below work like the getters above, computing the name on each call, and only
     * the call syntax differs.
     */
    fun assignedToursAdapter(): String = AssignedToursFragment::class.java.simpleName

    fun breakOptionDialogScreenName(): String = BreakOptionsDialog::class.java.simpleName

    fun broadcastedToursScreenName(): String = BroadCastedToursFragment::class.java.simpleName

    fun extrasScreenName(): String = ExtrasFragment::class.java.simpleName

    /**
     * FairTypeAdapter is the imported adapter class, not the nested FareTypeAdapter enum, so this
     * returns the adapter's own simple name.
     */
    fun fareTypeAdapterScreenName(): String = FairTypeAdapter::class.java.simpleName

    /**
     * Like screenNameShiftReportAdapter, this resolves to the nested enum of that name below and
     * yields the string ZonesAndMapsFragment.
     */
    fun zoneAndMapsScreenName(): String = ZonesAndMapsFragment::class.java.simpleName

    /**
     * Events not tied to a single screen.
     */
    enum class GlobalEventsEnum{
        BACK_ARROW_CLICKED,
        LANGUAGE_CHANGED
    }

    /**
     * Action bar and drawer button taps on the home activity.
     */
    enum class HomeScreenEnum {  // Activity will be the screen
        BTN_DRAWER_CLICK,
        PROFILE_BTN_CLICK_ON_ACTION_BAR,
        CLOCK_ACTION_BAR_CLICK,
        MESSAGE_SCREEN_OPEN_BTN_ClICK
    }

    enum class TakePictureActivity {
        BTN_SWITCH_CAMERA_VIEW,
        BTN_TAKE_PICTURE
    }

    /**
     * Taps on drawer entries, including the break and pulse toggles, the profile avatar and
     * earnings.
     */
    enum class DrawerMenuClicks{
        SWITCH_BTN_FOR_BREAKS,
        SETTINGS_MENU_ITEM_FROM_DRAWER_CLICKED,
        LOGOUT_MENU_ITEM_CLICKED_FROM_DRAWER,
        SEND_MESSAGE_MENU_ITEM_CLICKED,
        FARE_CALCULATOR_DRAWER_MENU_ITEM,
        SEND_LAST_RECEIPT_DRAWER_MENU_ITEM_CLICKED,
        TOGGLE_BREAK_DRAWER_MENU_ITEM_CLICKED,
        TOGGLE_PULSE_DRAWER_MENU_ITEM_CLICKED,
        DRAWER_MENU_ITEM_TUTORIALS_CLICKED,
        DRAWER_MENU_PROFILE_AVATAR_CLICKED,
        DRAWER_MENU_MY_EARNINGS_CLICKED,
    }

    /**
     * Removing an already added extra is reported through AddedExtrasList, not here.
     */
    enum class ExtrasAddingScreen {
        ADD_EXTRA_BTN_CLICK,
        ADDED_EXTRA_CONFIRMED, // Dialog in Extras Adding Screen
        EXTRA_ITEM_SELECTED_FROM_LIST
        // Already added extra REMOVED_PRESSED, handled in Inner Class
    }

    /**
     * Screen-level events only, and per-item taps use RVAssignedtoursAdapter.
     */
    enum class AssignedToursScreen {
        SWIPE_TO_REFRESH_TOURS,
        CUSTOMER_PHONE_NUMBER_VIEWED
        // For Message in Adapter use MSG Inner Class below
    }

    enum class LoginFragment {
        YOUTUBE_LINK_CLICKED,
        LOGIN_BTN_CLICKED,
        RESET_PASSWORD_CLICKED
    }

    /**
     * Password reset steps reached from login, while the reset from settings uses
     * ResetPasswordFromSetting.
     */
    enum class ResetPasswordFlow {
        BTN_VERIFY_CODE,
        GET_VERIFICATION_CODE_BTN_CLICKED,
        BTN_RESET_PASSWORD_CLICKED
    }

    /**
     * SEATING_CAPACITY_SELECTION_CHANGED_ON_FARE_CALCULATOR_SCREEN is a separate constant from
     * DialogSeatingCapacity's SEATING_CAPACITY_SELECTION_CHANGED, so pick the one matching where
     * the change happens.
     */
    enum class FareCalculatorScreen { // Fragment
        BTN_ADD_WAY_POINT,
        BTN_CALCULATE_FARE,
        BTN_START_TOUR_ON_CALCULATED_PRICE,
        SEATING_CAPACITY_SELECTION_CHANGED_ON_FARE_CALCULATOR_SCREEN,
    }

    enum class GuideActivityScreen {
        GUIDE_WHATS_NEW_WATCHED
    }

    /**
     * FARE_CALCULATOR_CLICKED here is distinct from the drawer's FARE_CALCULATOR_DRAWER_MENU_ITEM.
     */
    enum class MainLeftMenuScreen {
        MY_ASSIGNED_TOURS_BTN,
        BTN_START_STREET_PICK_WITH_DYNAMIC_PRICE,
        BTN_BROADCASTED_TRIPS,
        BTN_SHIFT_REPORTS,
        BTN_TOTAL_TRIPS_OF_CURRENT_SHIFT,
        FARE_CALCULATOR_CLICKED,
    }

    /**
     * Buttons on the meter screen during a running tour, covering pick, reach, resume, stop, way
     * points and booking info.
     */
    enum class TourStartedScreen {
        TOUR_STOP_BTN_CLICKED,
        REACH_BTN_CLICK_ON_METER_SCREEN,
        PICK_BTN_CLICK_ON_METER_SCREEN,
        RESUME_TOUR_BTN_CLICKED,
        BTN_ADD_EDIT_WAY_POINT_ON_METER_SCREEN,
        ADD_DROP_ADDRESS_STREET_PICK_DYNAMIC_PRICE_METER_SCREEN,
        BTN_MULTI_CUSTOMER_ACTION_BTN_METER_SCREEN,
        BOOKING_MESSAGE_SHOW_BTN_METER_SCREEN,
        BOOKING_TRIP_INFO_SHOW_BTN_METER_SCREEN,
    }

    /**
     * Tab switches only, and item taps use MessageInboxRV and MessageSentRV.
     */
    enum class MessageHistoryScreen {
        BTN_INBOX, // Other Buttons handled by Inner Classes
        BTN_SENT
    }

    /**
     * The ET_ and GENERAL_ET_ constants name input fields, and the rest name buttons, dialogs and
     * selections on the payment screen.
     */
    enum class PaymentFragmentScreen {
        SHOW_NISSY_CARD_ENTRY_DIALOG,
        ADD_EXTRA_BUTTON_CLICKED,
        GENERAL_CREDIT_BUSINESS_SELECTED,
        BTN_PAY_CUSTOM_CARD_ACTIVATED,
        BTN_ADVANCE_CLICKED,
        CREDIT_CARD_PAY_BTN_ACTIVATED,
        BTN_WASTE_TRIP_ACTIVATED,
        BTN_FINISH_GENERAL_CREDIT_TOUR,
        GENERAL_ET_BUSINESS_NUMBER,
        GENERAL_ET_DISCOUNT,
        GENERAL_ET_REFERENCE_NUMBER,
        GENERAL_ET_AMOUNT_PAID,
        ET_PAYABLE_CASH,
        ET_PHONE_NUMBER,
        ET_FREE_CARD_NUMBER,
        ET_DISCOUNT,
        ET_TIP_AMOUNT,
        ET_WASTED_DESCRIPTION
    }

    enum class EarningScreen {
        DATE_RANGE_SELECTION_BTN_CLICKED,
        BTN_RETRY_EARNINGS_SCREEN
    }

    /**
     * Recipient toggles, picks from the central and template lists, and the send button.
     */
    enum class SendMessageFragment {
        TOGGLE_MSG_TO_DRIVER,
        TOGGLE_MSG_TO_CENTRAL,
        TOGGLE_MSG_TO_NEXT_DRIVER,
        SEND_MESSAGE_BTN_CLICKED,
        CENTRAL_CLICKED_FROM_LIST,
        DRIVER_MSG_TEMPLATE_SELECTED_FROM_LISTED,
    }

    enum class SettingFragment {
        CHANGE_PASSWORD_CLICKED,
        OPEN_TERMINAL_SETTINGS_CLICKED,
    }

    /**
     * Password change from settings, including the three visibility icon toggles.
     */
    enum class ResetPasswordFromSetting { // will look to merge it above
        RESET_BUTTON_CLICKED,
        BACK_ARROW_CLICKED,
        CURRENT_PASSWORD_VISIBILITY_ICON,
        REENTER_NEW_PASSWORD_VISIBILITY_ICON,
        NEW_PASSWORD_VISIBILITY_ICON,
    }

    /**
     * Besides its one constant, this enum supplies the string that screenNameShiftReportAdapter
     * returns.
     */
    enum class ShiftReportFragment {
        SHIFT_REPORT_FROM_TO_DATE_RANGE_CLICKED
    }

    enum class ChatMessageFragment {
        INPUT_LISTENER_CALLED,
        SENT_MESSAGE_LONG_CLICKED,
    }

    /**
     * This enum's simple name is the string zoneAndMapsScreenName returns; menu taps share the
     * MPAS_AND_ZONE_SCREEN_MENU_ prefix, and the last constant belongs to the forward tour dialog.
     */
    enum class ZonesAndMapsFragment{
        GOOGLE_NAVIGATION_BUTTON_CLICKED,
        TOGGLE_MAP_VIEW,
        ZONES_FILTER_SWITCHED,
        UPCOMING_FILTER_SWTICHED,
        BROADCASTED_FILTER_SWTICHED,
        MPAS_AND_ZONE_SCREEN_MENU_FORWARD_TOUR_CLICKED,
        MPAS_AND_ZONE_SCREEN_MENU_EXPLICIT_REACH_CLICKED,
        MPAS_AND_ZONE_SCREEN_MENU_WASTED_TOUR_CLICKED,
        MPAS_AND_ZONE_SCREEN_MENU_CHANGE_FARE_CLICKED,
        MPAS_AND_ZONE_SCREEN_MENU_EXTRAS_CLICKED,
        MPAS_AND_ZONE_SCREEN_MENU_END_TOUR_EXPLICIT_MULTI_CUSTOMER_CLICKED,
        MPAS_AND_ZONE_SCREEN_MENU_OPEN_BTN_CLICKED,
        MPAS_AND_ZONE_SCREEN_MENU_SEND_TRACK_LINK_CLICKED,

        //Dialog
        MPAS_AND_FORWARD_TOUR_DIALOG_FORWARD_CLICKED
    }

    enum class MultiCustomeractionDialogFragment {
        ;
    }

    /**
     * List adapter events start here, and each enum below is named for the adapter or list that
     * raises them.
     */
    enum class RVTourAddressesWayPointsRecyclerViewAdapter {
        ADD_DROP_ADDRESS_CLICKED_RV,
        MANUAL_REACH_WAY_POINT_RV
    }

    enum class MessageInboxRV {
        INBOX_MSG_CLICKED
    }

    enum class MessageSentRV {
        SENT_MSG_CLICKED
    }

    enum class PaymentMethodsRV {
        PAYMENT_METHOD_CLICKED
    }

    enum class WastedReasonsRV {
        WASTED_REASON_CLICKED
    }

    /**
     * Cancel taps on a row of the way-point list.
     */
    enum class RVWayPointsRecyclerViewAdapter {
        CANCEL_WAY_POINT_ITEM
    }

    /**
     * Shift report rows, which screenNameShiftReportAdapter, the getter of similar name above,
     * names.
     */
    enum class ShiftReportsAdapter {
        SHIFT_ITEM_CLICKED_RECEIPT_WILL_OPEN,
        SHIFT_REPORT_ADAPTER_TOURS_BTN_CLICKED
    }

    /**
     * Tour report rows, which screenNameToursReportAdapter names.
     */
    enum class ToursReportAdapter {
        TOUR_ITEM_CLICKED_RECEIPT_WILL_OPEN,
        SEND_RECEIPT_IN_TOURS_LIST_CLICKED
    }

    enum class MultiCustomerTourInfoAdapter {
        LONG_CLICK_CUSTOMER_INFO_INVOKE_REACH_EXPLICIT
    }

    /**
     * Per-customer actions in the multi-customer list: pick, drop, no-show, wait, call and info
     * views.
     */
    enum class RvCustomersListAdapterActionModelMultiCustomer {
        MULTI_CUSTOMER_ACTION_SHOW_CUSTOMER_INFO_PICK_BTN_CLICKED,
        MULTI_CUSTOMER_ACTION_SHOW_CUSTOMER_INFO_DROP_BTN_CLICKED,
        MULTI_CUSTOMER_ACTION_CALL_CUSTOMER_BTN_CLICKED,
        MULTI_CUSTOMER_ACTION_PICK_CUSTOMER,
        MULTI_CUSTOMER_ACTION_DROP_CUSTOMER,
        MULTI_CUSTOMER_ACTION_NO_SHOW_CUSTOMER,
        MULTI_CUSTOMER_ACTION_EXPLICIT_WAIT_FOR_CUSTOMER,
        MULTI_CUSTOMER_ACTION_CUSTOMER_NAME_CLICKED_FOR_FULL_VIEW,
    }

    enum class RVAssignedtoursAdapter {
        ASSIGNED_TOUR_ITEM_CLICKED,
        TAKE_TRIP_ASSIGNED_TOUR_SCREEN,
        MESSAGE_REDIRECT_ON_ASSIGNED_TOURS_LISTING_SCREEN
    }

    enum class BreakTypeAdapter {
        BREAK_TYPE_SELECTED
    }

    enum class BroadcastedToursAdapter {
        TAKE_TRIP_FROM_BROADCASTED_LIST_BTN_CLICKED
    }

    enum class AddedExtrasList {
        REMOVE_EXTRA_FROM_ALREADY_ADDED_LIST
    }

    /**
     * This enum is spelled FareTypeAdapter while fareTypeAdapterScreenName reads the imported
     * FairTypeAdapter class, so the two strings differ.
     */
    enum class FareTypeAdapter {
        FARE_TYPE_SELECTION_CHANGED_ON_FARE_DIALOG
    }

    enum class ZoneAdapter {
        BROADCASTED_TOURS_REDIRECTION_BTN_CLICKED_ON_ZONES_SCREEN,
        UPCOMING_TOURS_REDIRECTION_BTN_CLICKED_ON_ZONES_SCREEN
    }

    /**
     * Dialog events start here, with most enums prefixed Dialog and named for the dialog that
     * raises them.
     */
    enum class DialogManualReachDialogOfWayPoint {
        BTN_REACHED_CLICHED_DIALOG,
        BTN_CANCEL_CLICKED_DIALOG,
    }

    enum class DialogSelectDateShiftReport {
        SELECT_TO_DATE_IN_SHIFT_REPORT_DATE_RANGE,
        SELECT_FROM_DATE_IN_SHIFT_REPORT_DATE_RANGE,
        OK_BTN_FETCH_SHIFT_REPORT_AS_PER_SELECTED_DATE
    }

    enum class DialogSingleCustomerBookingOffer {
        BTN_DRIVER_CLICKED_REFUSE,
        BTN_DRIVER_CLICKED_ACCEPT
    }

    /**
     * The multi-customer offer dialog uses its own constants, suffixed _MULTI, separate from the
     * single-customer ones above.
     */
    enum class DialogMultipleCustomerBookingOffer {
        BTN_DRIVER_CLICKED_REFUSE_MULTI,
        BTN_DRIVER_CLICKED_ACCEPT_MULTI,
    }

    enum class DialogBreakOptions {
        BTN_OKAY_BREAK_OPTION_SELECTED,
        BTN_CANCEL_BREAK_OPTIONS_DIALOG
    }

    /**
     * Odometer and cash entry dialog: the submit button and the confirmation check box.
     */
    enum class DialogCashInfoLoginAndLogout {
        SUBMIT_ODOMETER_AND_OR_CASH_BTN_CLICKED,
        CHECK_BOX_TO_CONFIRM_DATA_ODOMETER_READING
    }

    enum class DialogDateRangePickerFragment {
        BTN_OKAY_DATE_RANGE_SELECTED,
        BTN_CANCEL_DIALOG_DATE_RANGE_PICKER,
    }

    enum class DialogSendReceiptDialog {
        BTN_SEND_RECEIPT_ON_DIALOG,
    }

    enum class DialogSendTrackLinkDialog {
        BTN_SEND_TRACK_ON_DIALOG
    }

    enum class DialogVehicleRegitrationOnLogin {
        BTN_RETRY_TO_CHECK_REGISTRATION_OF_VEHICLE
    }

    enum class DialogTenantTimeDidNotMatch {
        SET_TIME_ON_TENANT_TIME_MIS_MATCH_DIALOG
    }

    /**
     * Fare type dialog: confirm, dismiss, or switch to a fixed price during a tour.
     */
    enum class FareTypeDialog {
        FARE_TYPE_SELECTION_CONFIRMED_OK_BTN_CLICKED,
        FARE_TYPE_DIALOG_DISMISSED,
        ADD_FIXED_PRICE_CHANGE_FARE_TO_FIXED_PRICE_DURING_TOUR
    }

    /**
     * Seating capacity dialog: confirm, cancel or change the selection.
     */
    enum class DialogSeatingCapacity {
       SEATING_CAPACITY_SELECTED_OKAY_BTN_CLICKED,
       SEATING_CAPACITY_SELECTION_CANCELED, /* for changes made in Fare Calculator*/
       SEATING_CAPACITY_SELECTION_CHANGED,
    }

    /**
     * Choices offered on the Bluetooth connection dialog: log out, pair, open settings or retry
     * connecting.
     */
    enum class DialogBluetoothConnection{
        LOGOUT_BUTTON_CLICKED_ON_DIALOG,
        BLUETOOTH_IS_NOT_PAIRED_GO_TO_PAIR,
        BLUETOOTH_IS_NOT_TURNED_OFF_GO_TO_SETTINGS,
        BLUETOOTH_DISCONNECTED_RETRY_CONNECTING,
    }
}
