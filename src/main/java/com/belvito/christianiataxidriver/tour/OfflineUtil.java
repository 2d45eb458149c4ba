/*
 * Handles the device-side bookkeeping around a tour. It applies a completed payment, records the
 * pickup point, wipes in-memory and stored tour state when the tour ends, and deletes a tour's
 * rows from the Room database. State is shared through PrefsUtil (the PrefTourInfo record, the
 * tour id and the offered booking), static fields of other helpers and the HomeActivity companion.
 * Most changes reach the UI as EventBus posts. customerPicked reads and updatePayment updates the
 * PrefTourInfo that completeTour removes.
 */
package com.belvito.christianiataxidriver.tour;

import android.content.Context;

import com.belvito.christianiataxidriver.HomeActivity;
import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.database.MyRoomDatabase;
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripDao;
import com.belvito.christianiataxidriver.database.daos.room_daos.ExtraDao;
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop;
import com.belvito.christianiataxidriver.firebase.FirebaseVehicleLocationUtil;
import com.belvito.christianiataxidriver.log.ErrorLogUtil;
import com.belvito.christianiataxidriver.models.DistanceTime;
import com.belvito.christianiataxidriver.models.MeterModel;
import com.belvito.christianiataxidriver.models.prefsModels.PrefTourInfo;
import com.belvito.christianiataxidriver.taximeter.DataSubscriber;
import com.belvito.christianiataxidriver.tour.newTour.PartialPaymentDone;
import com.belvito.christianiataxidriver.tour.newTour.TourUtils;
import com.belvito.christianiataxidriver.tour.newTour.payment.PaymentProcessor;
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.RoundedPriceEventBusModel;
import com.belvito.christianiataxidriver.ui.ExtrasUtil;
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.CustomerActionOccurredEventBusModel;
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.CustomerStateEnum;
import com.belvito.christianiataxidriver.ui.left_menu_main.AvailableDateTimeEventBusModel;
import com.belvito.christianiataxidriver.ui.sub_menu.SubMenuEventEnum;
import com.belvito.christianiataxidriver.ui.trip_start.TourStartedFragment;
import com.belvito.christianiataxidriver.ui.widgets.InfoDialog;
import com.belvito.christianiataxidriver.ui.zones_and_maps.ZoneAndMapsActionsEventBusModel;
import com.belvito.christianiataxidriver.ui.zones_and_maps.ZonesAndMapsFragment;
import com.belvito.christianiataxidriver.util.CommonUtil;
import com.belvito.christianiataxidriver.util.ConfigUtil;
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil;
import com.belvito.christianiataxidriver.util.DialogUtil;
import com.belvito.christianiataxidriver.util.FareCalculatorUtil;
import com.belvito.christianiataxidriver.util.GeometryUtil;
import com.belvito.christianiataxidriver.util.PrefsUtil;
import com.belvito.christianiataxidriver.util.common_util.AppUtils;
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil;
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil;
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil;
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil;

import org.greenrobot.eventbus.EventBus;

public class OfflineUtil {
    /**
     * Applies one finished payment. The PaymentProcessor is told whether more receipts follow,
     * which is true when this is not the last one. A wasted trip stores the payment's reason id on
     * the current tour id from PrefsUtil; any other payment just shows a confirmation. Everything
     * runs inside one try block, so an exception is logged, the remaining steps are skipped, and
     * the steps already done stay applied.
     */
    public static void updatePayment(final Context context , Boolean isWasted , Boolean isCard, TripStop tripStop, Payment payment, double ttCardAmount ) {
        try{
            PaymentProcessor.INSTANCE.paymentSuccess(payment.isLastReceipt==false);

            if (isWasted) {
                Integer id = (int) PrefsUtil.getTourId();
                CTripDao.INSTANCE.updateWastedTripReason(id, payment.getReasonId());

                SnackbarUtil.displaySnackbar(context, HomeActivity.Companion.getView(), context.getString(R.string.bomtur_successfully));
            } else {
                SnackbarUtil.displaySnackbar(context, HomeActivity.Companion.getView(), context.getString(R.string.payment_done));
            }

            // A card payment is announced as a partial payment, and its amount is written onto the
            // trip stop.
            if (isCard) {
                EventBus.getDefault().post(new PartialPaymentDone(ttCardAmount));

                tripStop.setPartialPaymentAmount(ttCardAmount);
            }
            // The amount still to pay is the trip amount minus what was paid earlier, rounded to
            // two decimals by formatting and parsing back. For example, 250.456 - 100 = 150.456,
            // which is formatted as 150.46.
            double price = payment.getTripAmount()- payment.getPartialPaymentAmount();
            double finalPrice = DataTypeConversionUtil.INSTANCE.stringToDouble(String.format("%.2f", price));
            final RoundedPriceEventBusModel eventModel = new RoundedPriceEventBusModel(finalPrice, true);

                // While the app is in the background the event is posted sticky, so a subscriber
                // that registers later still receives the latest rounded price. In the foreground
                // a plain post reaches current subscribers only.
                if (AppUtils.INSTANCE.isAppInBackground()) {
                    EventBus.getDefault().postSticky(eventModel);
                } else {
                    EventBus.getDefault().post(eventModel);
                }

                PrefTourInfo prefTourInfo = PrefsUtil.getPrefTourInfo();
                if(prefTourInfo!=null) {
                    MeterModel meterState = prefTourInfo.getMeterState();
                    // When a meter state is saved, its price text is replaced with the rounded
                    // price and rebroadcast, but only while an activity is running.
                    if (meterState != null) {
                        meterState.setPrice(eventModel.getPrice() + "");
                        if(AppUtils.INSTANCE.getRunningActivity()!=null) {

                                CommonUtil.INSTANCE.sendMeterBroadcast(
                                        AppUtils.INSTANCE.getRunningActivity(),
                                        meterState.getTime(),
                                        meterState.getPrice(),
                                        meterState.getMinPrice());

                        }
                    } else {
                        // Without a saved meter state, the broadcast is built from the tour info
                        // itself. Time is shown as two-digit minutes and seconds, so 5 and 7 give
                        // 05:07, and prices are shown to two decimals.
                        CommonUtil.INSTANCE.sendMeterBroadcast(
                                AppUtils.INSTANCE.getRunningActivity(),
                                String.format("%02d", PrefsUtil.getPrefTourInfo().getMinutes()) + ":" + String.format("%02d", PrefsUtil.getPrefTourInfo().getSeconds()),
                                String.format("%.2f", PrefsUtil.getPrefTourInfo().getMETER_PRICE()),
                                "Min Price: " + String.format("%.2f", PrefsUtil.getPrefTourInfo().getMIN_PRICE()));

                    }
                }


            // Fixed-price and drop-off updates apply only to a payment that is neither the last
            // receipt nor made by card. A positive customerId then marks that customer DROPPED.
            if(!payment.isLastReceipt && !isCard) {
                /** start Fixed price work **/
                if (PrefsUtil.getPrefTourInfo() != null && PrefsUtil.getPrefTourInfo().getFixedPrice()> -1) {

                    // A stored fixed price above -1 counts as set. It is replaced by the remaining
                    // amount truncated to a whole number, so 150.46 is saved as 150. A Nissy
                    // booking with a fixed price instead gets the untruncated 150.46 on the object
                    // returned by getBookingOffered.
                    PrefTourInfo fixedPriceTourInfo = PrefsUtil.getPrefTourInfo();
                    fixedPriceTourInfo.setFixedPrice((long) price);
                    PrefsUtil.savePrefTourInfo(fixedPriceTourInfo);

                    if (TourUtils.INSTANCE.isNissyBooking()) {

                        if (TourUtils.INSTANCE.isTourFixedPrice()) {
                            PrefsUtil.getBookingOffered().setFixedPrice(price);
                        }
                    }
                }
                /** end Fixed price work **/
                if (payment.customerId > 0)
                    EventBus.getDefault().post(new CustomerActionOccurredEventBusModel(payment.customerId, true, CustomerStateEnum.DROPPED));
            }



            } catch (Exception e) {
                    ErrorLogUtil.Companion.logException(e);
            }

    }


    /**
     * The result depends only on ConfigUtil's offline setting.
     */
    public static boolean performOfflineOperation(boolean displayNoInternetDialog) {
        return ConfigUtil.Companion.isOfflineEnabled();
    }

    /**
     * Records the pickup on the stored tour info: the distance comes from TourStartedInfo's km
     * figure and the time from the argument. The tour info must exist, because it is dereferenced
     * without a null check. The home screen is then refreshed from the saved state.
     */
    public static void customerPicked(String distance, String time) {
        DistanceTime distanceTime = new DistanceTime();
        distanceTime.setDistance(TourStartedInfo.Companion.getDistanceInKm());
        distanceTime.setTime(time);
        PrefTourInfo pref = PrefsUtil.getPrefTourInfo();
        pref.setCustomerPicked(distanceTime);
        PrefsUtil.savePrefTourInfo(pref);
        AppUtils.INSTANCE.getHomeActivity().populateTourBeforeStop();
    }

    public static void completeTour() {
        completeTour(true);
    }

    /**
     * Resets the tour state held in prefs, static helper fields and the home screen so the app
     * returns to its idle map. This covers the end dialog and auto-ending flag, waypoint and Nissy
     * handler callbacks, stored tour info, price, timer, tour id, last location, extras, map
     * clusters, trip address and offered booking.
     */
    public static void completeTour( boolean showAlertToDriver  ) {

        DialogUtil.INSTANCE.dismissTourEndDialog();
        DataSubscriber.INSTANCE.setNotifiedAutoTourEnding(false);
        TourStartedInfo.Companion.tripCompleted();
        HomeActivity homeActivity=HomeActivity.Companion.getHomeActivity();
        if(homeActivity!=null && homeActivity.getWayPointsRunnable()!=null){
            homeActivity.getWayPointsHandler().removeCallbacks(homeActivity.getWayPointsRunnable());
        }

        if (TourUtils.INSTANCE.isTourFixedPriceWithStreetPick()) {
            EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.HIDE_NAVIGATION_BUTTON);
        }

        PrefsUtil.saveFCMinPrice(0);
        TourStartedFragment.Companion.setTimingAlreadyRunning(false);
        TourStartedFragment.Companion.setTripResumed(false);
        PrefsUtil.removePrefTourInfo();
        CommonUtil.INSTANCE.setPrice(null);
        CommonUtil.INSTANCE.stopTime();
        PrefsUtil.removeTourId();
        ZonesAndMapsFragment.Companion.setMyStartNavigationEventBusModel(null);
        EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.RESET_MAP);
        PrefsUtil.saveTTCardRemainingAmount(0);
        if(HomeActivity.Companion.getHomeActivity()!=null) {
            HomeActivity.Companion.getHomeActivity().tourBeforePicked();
            HomeActivity.Companion.getHomeActivity().redirectToZoneAndMaps(null);
        }
         EventBus.getDefault().post(SubMenuEventEnum.HIDE_MENU);
        PrefsUtil.removeLastLocation();
        ExtrasUtil.INSTANCE.setExtraAmount(0.0);
        GeometryUtil.mClusterUnattendedItems=null;
        GeometryUtil.mClusterUpcomingItems=null;

        FareCalculatorUtil.tripAddress = null;

        EventBus.getDefault().post(new AvailableDateTimeEventBusModel(DateTimeUtil.INSTANCE.getTime()));
        EventBus.getDefault().post(ZoneAndMapsActionsEventBusModel.RESET_DROP_MAP);

        // The tour id is removed above and then stored as -1, so readers after this point get -1.
        PrefsUtil.saveTourID(-1);
        FirebaseVehicleLocationUtil.INSTANCE.savePaymentMethods();
        PrefsUtil.removeBookingOffered();

        // The dialog appears only when requested, and the no-argument overload always requests it.
        if(showAlertToDriver) {
            InfoDialog.lightDialog(AppUtils.INSTANCE.getRunningActivity(), 1);
        }

        // An exception while unregistering the meter receiver is ignored. The reference is cleared
        // either way, so a later completeTour skips this block.
        if(HomeActivity.Companion.getMeterReceiver()!=null){
            try{
                PlacesUtil.unRegisterMeterReceiver(HomeActivity.Companion.getMeterReceiver());
            }catch (Exception ex){

            }

            HomeActivity.Companion.setMeterReceiver(null);
        }
        if ( HomeActivity.Companion.getHomeActivity()!=null && HomeActivity.Companion.getHomeActivity().getNissyRunnable() != null) {
            HomeActivity.Companion.getHomeActivity().getNissyHandler().removeCallbacks(HomeActivity.Companion.getHomeActivity().getNissyRunnable());

        }
        if (PlacesUtil.nissyMarkers != null && PlacesUtil.nissyMarkers.size() > 0) {
           PlacesUtil.nissyMarkers.clear();
        }
        TaxiMeterUtil.INSTANCE.isAlberenMeterFlow();
    }

    /**
     * Deletes the tour's rows, keyed by the id widened to long, from eight tables: extras,
     * payments, price logs, the trip, trip addresses, trip logs, trip points and fare
     * calculations. Each delete is a separate DAO call, so a failure partway leaves the earlier
     * deletions in place.
     */
    public static void clearTourDetailsFromDB(int tourId) {
        MyRoomDatabase myRoomDatabase = MyRoomDatabase.Companion.getInstance();
        long id = tourId;

        ExtraDao extraDao = myRoomDatabase.extraDao();
        extraDao.deleteExtrasByTourId(id);

        myRoomDatabase.paymentDao().deleteByTourId(id);
        myRoomDatabase.priceLogDao().deletePriceLogByTourId(id);
        myRoomDatabase.tripDao().deleteTrip(id);
        myRoomDatabase.tripAddressDao().deleteTripAddressByTourId(id);
        myRoomDatabase.tripLogDao().deleteByTourId(id);
        myRoomDatabase.tripsPointsItemDao().deleteTripPointsByTourId(id);
        myRoomDatabase.calculateFareDao().deleteFareCalculationsByTourId(id);
    }
}
