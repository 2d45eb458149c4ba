/*
 * Stores the driver app's state in one private SharedPreferences file named by the build, behind
 * static getters, setters and removers. Primitives are stored directly, and model objects are
 * stored as Gson JSON strings that are parsed again on every read. The offered booking and the
 * tour info are also kept in memory, and reads prefer the in-memory copy. Each write opens a new
 * editor and commits it at once. Tap stream events are queued in preferences and sent in batches,
 * and clearPreferences wipes the file but writes a few values back.
 */
package com.belvito.christianiataxidriver.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.belvito.christianiataxidriver.DriverApplication;
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceTypeBreakpoints;
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation;
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil;
import com.belvito.christianiataxidriver.firebase.analytics.TapStreamRequestModel;
import com.belvito.christianiataxidriver.managers.ConfigManager;
import com.belvito.christianiataxidriver.managers.IRestResponse;
import com.belvito.christianiataxidriver.models.AlarmModel;
import com.belvito.christianiataxidriver.models.BreakDetails;
import com.belvito.christianiataxidriver.models.Configuration;
import com.belvito.christianiataxidriver.models.DiscountRemoveReason;
import com.belvito.christianiataxidriver.models.Driver;
import com.belvito.christianiataxidriver.models.GCReceipt;
import com.belvito.christianiataxidriver.models.MapFilters;
import com.belvito.christianiataxidriver.models.OdoMeterHandling;
import com.belvito.christianiataxidriver.models.PaymentMethod;
import com.belvito.christianiataxidriver.models.TapStreamModel;
import com.belvito.christianiataxidriver.models.prefsModels.PrefTourInfo;
import com.belvito.christianiataxidriver.models.prefsModels.TourStartingInfo;
import com.belvito.christianiataxidriver.taximeter.models.MeterConfigModel;
import com.belvito.christianiataxidriver.taximeter.models.MeterStatsModel;
import com.belvito.christianiataxidriver.ui.payment.payment_overview_dialog.end_trip_dialog.EndTripDialogArgsModel;
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel;
import com.belvito.christianiataxidriver.util.driver_app_utils.TourInfoUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Util class for the Shared preferenced configurations
 */
public class PrefsUtil {

    /**
     * Set once taximeter configs carrying both version strings have been reported for a saved
     * driver. Nothing in this class sets it back to false, so it lasts only as long as the
     * process.
     */
    public static boolean isVersionCodeReported = false;

    public static void setMaxPriceAdditionalRemovedAmount(DiscountRemoveReason discountRemoveReason) {
        addObject(MAX_PRICE_ADDITIONAL_REMOVED_AMOUNT, discountRemoveReason);
    }

    public static DiscountRemoveReason getMaxPriceAdditionalRemovedAmount(){
        // Gson parses the stored JSON into a new object on each call, so changing the returned
        // object does not change what is stored.
        return new Gson().fromJson(getString(MAX_PRICE_ADDITIONAL_REMOVED_AMOUNT, ""), DiscountRemoveReason.class);
    }

    public static void removeMaxPriceAdditionalRemovedAmount() {
        remove(MAX_PRICE_ADDITIONAL_REMOVED_AMOUNT);
    }

    public static void setTaximeterConfigs(MeterConfigModel config) {
        // The config is stored before any checks, even when it is null or incomplete. The server
        // call below only decides whether the config is also reported.
        addObject(TAXIMETER_CONFIGS, config);
        Driver driver = getDriverObject();
        // A report needs both a non-empty version and a non-empty printer version, so a config
        // that has only one of them is saved but not reported.
        if (config != null && config.getVersion() != null && !config.getVersion().isEmpty()
                && config.getPrinterVersion() != null && !config.getPrinterVersion().isEmpty()) {
            if (driver != null) {
                // Because of the flag, the config fetch below runs at most once per process,
                // however often new configs are saved.
                if (!isVersionCodeReported) {
                    ConfigManager manager = new ConfigManager();
                    // The vehicle id is turned into a string by joining it to an empty string, and
                    // no response handler is passed.
                    manager.getConfigAfterLogin("" + driver.getVehicleId(), null);
                    isVersionCodeReported = true;
                }
            }
        }
    }

    /*
     * Gets Taximeter configs
     */
    @Nullable
    public static MeterConfigModel getTaximeterConfigs() {
        // Nullable because Gson yields null for a key that was never set.
        return new Gson().fromJson(getString(TAXIMETER_CONFIGS, ""), MeterConfigModel.class);
    }

    /**
     * Sets Taximeter Data, removes it when null
     */
    public static void setTaxiMeterStatsData(MeterStatsModel taxiMeterModel) {
        // A null model removes the key instead of storing the JSON text null, so
        // containTaxiMeterStatsData reports false afterwards.
        if (taxiMeterModel == null) {
            remove(TAXI_METER_STATS_DATA);
            return;
        }
        addObject(TAXI_METER_STATS_DATA, taxiMeterModel);

    }

    /**
     * returns true if its set.
     */
    public static boolean containTaxiMeterStatsData() {
        return containKey(TAXI_METER_STATS_DATA);
    }

    /**
     * saves if login odometer dialog already shown.
     */
    public static void saveLoginOdometerDialogShown(boolean shown) {
        addBoolean(LOGIN_ODOMETER_DIALOG_SHOWN, shown);
    }

    /**
     * gets value if odometer dialog has been shown
     */
    public static boolean getLoginOdometerDialogShown() {
        return getBoolean(LOGIN_ODOMETER_DIALOG_SHOWN, false);
    }

    /**
     * Gets Taximeter Data
     */
    public static MeterStatsModel getTaxiMeterStatsData() {
        return new Gson().fromJson(getString(TAXI_METER_STATS_DATA, ""), MeterStatsModel.class);
    }

    /**
     * Get dark mode stats if on
     */
    public static boolean getDarkModeState() {
        return getBoolean(DARK_MODE, false);
    }

    /**
     * Sets dark mode state
     */
    public static void setDarkModeState(boolean state) {
        addBoolean(DARK_MODE, state);
    }

    /**
     * Works as a flag to check if Data has been cleared or not.
     */
    public static boolean getIsDataCleared() {
        // Defaults to true, so a fresh install counts as already cleared until something stores
        // false.
        return getBoolean(IS_DATA_CLEARED, true);
    }

    /**
     * Sets flag if data has been cleared
     */
    public static void setIsDataCleared(boolean dataCleared) {
        addBoolean(IS_DATA_CLEARED, dataCleared);
    }

    public static boolean getIsTaxiMeterIdChecked() {
        return getBoolean(TAXI_METER_TOUR_ID_CHECKED, false);
    }


    public static void setIsTaxiMeterIdChecked(boolean state) {
        addBoolean(TAXI_METER_TOUR_ID_CHECKED, state);
    }

    public static void removeTaxiMeterChecked() {
        remove(TAXI_METER_TOUR_ID_CHECKED);
    }


    /**
     * Gets starting tour info
     */
    public static TourStartingInfo getTourStartingInfo() {
        return new Gson().fromJson(getString(TOUR_STARTING_INFO, ""), TourStartingInfo.class);
    }


    /**
     * saves tour starting info
     */
    public static void saveTourStartingInfo(TourStartingInfo info) {
        addString(TOUR_STARTING_INFO, new Gson().toJson(info));
    }


    /**
     * Saves meter's transaction Id
     */
    public static void saveTPHTransactionId(String transactionId) {
        addString(TPH_TRANSACTION_ID, transactionId);
    }

    /**
     * Gets meter's transaction Id
     */
    public static String getTphTransactionId() {
        return getString(TPH_TRANSACTION_ID, "");
    }

    /**
     * saves taxi meter tour id
     */
    public static void saveTaxiMeterTourId(String id) {
        addString(TAXI_METER_TOUR_ID, id);
    }

    /**
     * returns saved taxi meter tour id
     */
    public static String getTaxiMeterTourId() {
        return getString(TAXI_METER_TOUR_ID, "");
    }

    public static void removeTaxiMeterTourId() {
        remove(TAXI_METER_TOUR_ID);
    }

    public static boolean containsTaxiMeterTourId(){
        return containKey(TAXI_METER_TOUR_ID);
    }

    /**
     * gets block resume status saved
     */
    public static boolean getBlockTourResume() {
        return getBoolean(BLOCK_TOUR_RESUME, false);
    }

    /**
     * sets block resume status
     */
    public static void setBlockTourResume(boolean status) {
        addBoolean(BLOCK_TOUR_RESUME, status);
    }

    public static void removeBlockTourResume() {
        remove(BLOCK_TOUR_RESUME);
    }

    /**
     * Gets tour info, from memory if available, else from preferences
     */
    @Nullable
    public static PrefTourInfo getPrefTourInfo() {
        if (TourInfoUtils.INSTANCE.getTourInfo() == null) {
            // The stored copy is used only when the in-memory copy is null. After a process
            // restart, the first read comes from preferences.
            return new Gson().fromJson(getString(PREF_TOUR_INFO, ""), PrefTourInfo.class);
        } else {
            return TourInfoUtils.INSTANCE.getTourInfo();
        }

    }

    /**
     * saves tour info in memory and in preferences
     */
    public static PrefTourInfo savePrefTourInfo(PrefTourInfo info) {
        // The check only logs. When the new fixed price exceeds the current one, the stack
        // trace is logged to find the caller, and the save still goes ahead.
        PrefTourInfo current = getPrefTourInfo();
        if (current != null) {
            if (current.getFixedPrice() != null && info.getFixedPrice() != null && (info.getFixedPrice() > current.getFixedPrice())) {
                Timber.e("Wrong Entry: " + new Gson().toJson(Thread.currentThread().getStackTrace()));
            }
        }
        // Memory is updated first, so getPrefTourInfo sees the new value even before the
        // preferences write has finished.
        TourInfoUtils.INSTANCE.setTourInfo(info);
        addString(PREF_TOUR_INFO, new Gson().toJson(info));
        // Returns the in-memory copy that was just set, which is the same object that was passed
        // in.
        return TourInfoUtils.INSTANCE.getTourInfo();
    }

    public static void removePrefTourInfo() {
        // Both copies must be cleared. If only the key were removed, getPrefTourInfo would keep
        // returning the in-memory copy.
        TourInfoUtils.INSTANCE.setTourInfo(null);
        remove(PREF_TOUR_INFO);
    }

    public static void removeTourStartingInfo() {
        remove(TOUR_STARTING_INFO);
    }

    /**
     * Appends a raw request (event and data) to the locally saved list.
     */
    public static void saveRawRequest(String event, String data) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", event);
            jsonObject.put("data", data);

            // The list is read, extended and written back as a whole. Each stored entry is a JSON
            // object string with event and data fields, for example
            // {"event":"start","data":"..."}.
            ArrayList<String> list = getRawRequestList();
            list.add(jsonObject.toString());
            // The list of strings is serialised again, so the stored value is a JSON array of JSON
            // strings.
            addString(RAW_REQUEST_DATA, new Gson().toJson(list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<String> getRawRequestList() {
        ArrayList<String> list = new ArrayList<>();
        String json = getString(RAW_REQUEST_DATA, "");
        // An unset key returns an empty, mutable list rather than null, so callers can add to it
        // directly.
        if (json != null && !json.equals("")) {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            list.addAll(new Gson().fromJson(json, type));
        }
        return list;
    }

    public static void removeRawRequest() {
        remove(RAW_REQUEST_DATA);
    }


    /**
     * Saves a tap stream event, syncs the list once five or more are pending and connected
     */
    public static void saveTapStreamData(TapStreamModel data) {
        ArrayList<TapStreamModel> tapStreamList = getTapStreamList();
        // getTapStreamList returns null when nothing has been queued yet, so a new list is
        // started.
        if (tapStreamList == null) {
            tapStreamList = new ArrayList<>();
        }
        tapStreamList.add(data);
        // The event is written to storage before any send is tried, so it is not lost if the
        // process ends first.
        addString(TAP_STREAM_DATA, new Gson().toJson(tapStreamList));

        // Sending starts at five pending events. For example, the fourth save only stores, and the
        // fifth sends all five. If the device is offline, the list keeps growing, and the next
        // save made while connected sends everything.
        if (tapStreamList.size() >= 5) {
            if (ConnectivityUtil.Companion.isConnected()) {
                syncTapStreamData(tapStreamList);
            }
        }
    }

    public static void syncTapStreamData(ArrayList<TapStreamModel> tapStreamList) {
        final TapStreamRequestModel requestModel = new TapStreamRequestModel();
        requestModel.setEventLog(tapStreamList);
        // The stored queue is removed before the request is sent. From then on, the batch lives
        // only in the request model, and new events start a fresh list.
        removeTapStreamData();
        // The reply is not checked here; callApi decides what happens on failure.
        callApi(requestModel);
    }

    private static void callApi(TapStreamRequestModel requestModel) {
        FirebaseAnalyticsUtil.INSTANCE.logOnServer("TapStream", requestModel, new IRestResponse() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A Handler built with no arguments uses the Looper of the thread running the
                // failure callback.
                Handler mainHandler = new Handler();

                // retry after two seconds
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PrefsUtil.callApi(requestModel);
                    }
                };
                // Each failure schedules another attempt with the same request model two seconds
                // later. A success schedules nothing.
                mainHandler.postDelayed(myRunnable, 2000);

            }
        });
    }

    public static ArrayList<TapStreamModel> getTapStreamList() {
        return new Gson().fromJson(getString(TAP_STREAM_DATA, ""), new TypeToken<ArrayList<TapStreamModel>>() {
        }.getType());
    }

    public static void removeTapStreamData() {
        remove(TAP_STREAM_DATA);
    }



    /*
     * returns null when not set
     */
    public static Long getOnlineTimeSeconds() {
        // -1 marks an unset key. Any negative stored value also reads as null, while a stored 0
        // reads as 0.
        long value = getLong(ONLINE_TIME_LONG_SECONDS, -1);
        if (value < 0) {
            return null;
        }
        return value;
    }

    /*
     * removes the value when null is passed
     */
    public static void setOnlineTimeSeconds(Long val) {
        // Passing null removes the key, so the next read returns null through the negative
        // default.
        if (val != null) {
            putLong(ONLINE_TIME_LONG_SECONDS, val);
        } else {
            remove(ONLINE_TIME_LONG_SECONDS);
        }
    }


    /**
     * Gets Last Gps accuracy dialog time in milliseconds
     *
     * @return time in milliseconds
     */
    public static Long getGPSDialogTime() {
        return getLong(GPS_ACCURACY_DIALOG, 0);
    }

    /**
     * Save Last Gps accuracy dialog time in milliseconds
     */
    public static void setGpsDialogTime(Long milliSec) {
        // milliSec is unboxed for putLong, so it must not be null.
        putLong(GPS_ACCURACY_DIALOG, milliSec);
    }

    /**
     * Gets log file create time in milliseconds
     *
     * @return time in milliseconds
     */
    public static Long getFileCreateTime() {
        return getLong(FILE_CREATE_TIME, 0);
    }

    /**
     * Save log file create time in milliseconds
     */
    public static void setFileCreateTime(Long milliSec) {
        putLong(FILE_CREATE_TIME, milliSec);
    }

    /**
     * saves boolean for gps accuracy
     */
    public static void saveGpsAccAccept(boolean value) {
        addBoolean(GPS_ACCURACY, value);
    }

    /**
     * returns boolean for gps accuracy
     */
    public static boolean isGpsAccAccept() {
        return getBoolean(GPS_ACCURACY, false);
    }


    /**
     * Saves default Amount of cash
     */
    public static void saveDefaultCash(String dCash) {
        addString(DEFAULT_CASH, dCash);
    }

    /**
     * returns default amount of cash
     */
    public static String getDefaultCash() {
        // Returns the text "0" rather than an empty string when no default cash has been saved.
        return getString(DEFAULT_CASH, "0");
    }

    public static void removeDefaultCash(){
        remove(DEFAULT_CASH);
    }

    /**
     * Saves the version code the guide was shown for
     */
    public static void saveShowGuide(int value) {
        // The key is a literal here rather than a constant, so saveShowGuide and getIfShowGuide
        // must keep the same spelling.
        putInt("GUIDE_KEY_SHOWN_FOR_VERSION_CODE", value);
    }

    /**
     * returns the version code the guide was shown for
     */
    public static int getIfShowGuide() {
        return getInt("GUIDE_KEY_SHOWN_FOR_VERSION_CODE", 0);
    }

    /**
     * Saves End trip Dialog's args
     */
    public static void saveEndTripDialogArgs(EndTripDialogArgsModel customerDetailsItem) {
        addString(CUSTOMER_DROPPING_IN_MULTI_CUSTOMER, new Gson().toJson(customerDetailsItem));
    }

    /**
     * returns End trip Dialog's args
     */
    public static EndTripDialogArgsModel getEndTripDialogArgs() {
        return new Gson().fromJson(getString(CUSTOMER_DROPPING_IN_MULTI_CUSTOMER, ""), EndTripDialogArgsModel.class);
    }

    /**
     * clears the end trip dialog
     */
    public static void removeEndTripDialogArgs() {
        // Stores the JSON text null instead of removing the key. Later reads parse to null, but
        // the key still exists in the file.
        saveEndTripDialogArgs(null);
    }

    /**
     * saves gc receipt for later use
     */
    public static void saveGCReceipt(GCReceipt gcReceipt) {
        addString(GC_RECEIPT_DATA, new Gson().toJson(gcReceipt));
    }

    /**
     * returns saved gc receipt
     */
    public static GCReceipt getGCReceipt() {
        // The default is null rather than an empty string. Gson returns null for null input, so an
        // unset key gives a null receipt.
        return new Gson().fromJson(getString(GC_RECEIPT_DATA, null), GCReceipt.class);
    }

    /**
     * removes saved gc receipt
     */
    public static void removeGCReceipt() {
        // Like removeEndTripDialogArgs, this writes the JSON text null instead of removing the
        // key.
        saveGCReceipt(null);
    }

    /**
     * Saves Driver data
     */
    public static void saveDriverObject(Driver driver) {
        addObject(DRIVER_KEY, driver);
    }

    /**
     * returns true if break id is saved
     */
    public static boolean containsBreakId(){
        return containKey(BREAK_ID_KEY);
    }

    /**
     * Clears all preferences except language, guide, dark mode, data cleared flag,
     * next driver sms and taximeter stats
     */
    public static void clearPreferences() {
        try {
            // The current stack trace is sent to the server to record which code cleared the data.
            // Any exception is swallowed so the clearing always goes ahead.
            FirebaseAnalyticsUtil.INSTANCE.logOnServer("ClearPreferences", new Gson().toJson(Thread.currentThread().getStackTrace()), new IRestResponse() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                }
            });
        } catch (Exception ignored) {
        }
        // These values must be read before the clear below wipes the file, because they are
        // written back afterwards.
        String smsContent = getNextDriverSms();
        int showLanguage = getLanguage();
        int shouldShowGuide = getIfShowGuide();
        MeterStatsModel data = getTaxiMeterStatsData();
        boolean isDataCleared = getIsDataCleared();
        boolean darkModeState = getDarkModeState();
        // Everything in the file is cleared, including the tour, driver and booking keys.
        getSharedPrefsEditor().clear().commit();
        // Language, guide, dark mode and the data-cleared flag are written back even if they were
        // never set, so their defaults become stored values.
        setIsDataCleared(isDataCleared);
        saveLanguage(showLanguage);
        // An empty SMS is not written back, so the key stays absent.
        if (smsContent != null && !smsContent.isEmpty()) {
            saveNextDriverSms(smsContent);
        }
        saveShowGuide(shouldShowGuide);
        setDarkModeState(darkModeState);
        // Null stats remove the key, so stats that were absent before the clear stay absent.
        setTaxiMeterStatsData(data);
    }

    /**
     * saves map filters
     */
    public static void saveMapFilters(MapFilters mapFilters) {
        addString(MAP_FILTER_KEY, new Gson().toJson(mapFilters));
    }

    /**
     * Saves app configuration, with default odometer handling when missing.
     */
    public static void saveAppConfig(Configuration configurations) {
        // The passed object is changed in place and must not be null. A missing odometer handling
        // is replaced by one built from two true values.
        if (configurations.getOdoMeterHandling() == null) {
            configurations.setOdoMeterHandling(new OdoMeterHandling(true, true));
        }
        addObject(APP_CONFIG, configurations);
    }


    /**
     * Returns saved app configuration.
     */
    public static Configuration getAppConfig() {
        return new Gson().fromJson(getString(APP_CONFIG, ""), Configuration.class);

    }

    /**
     * Saves app language
     */
    public static void saveLanguage(int value) {
        putInt(APP_LANGUAGE, value);
    }

    /**
     * Returns app language, 1 by default
     */
    public static int getLanguage() {
        return getInt(APP_LANGUAGE, 1);
    }


    /**
     * saves tour id
     */
    public static void saveTourID(int id) {
        putInt(TOUR_ID_KEY, id);
    }

    /**
     * returns tour id
     */
    public static long getTourId() {
        // The value is stored as an int and widened to long on return; the default is 0.
        return getInt(TOUR_ID_KEY, 0);
    }


    public static int getBreakId() {
        // getBreakDetails never returns a null id, so this returns 0 when no break is saved.
        return getBreakDetails().getBreakId().intValue();
    }

    public static void saveBreakDetails(BreakDetails details) {
        addObject(BREAK_ID_KEY, details);
    }

    public static BreakDetails getBreakDetails() {
        BreakDetails details = new Gson().fromJson(getString(BREAK_ID_KEY, ""), BreakDetails.class);
        // With no saved JSON, the result is a default BreakDetails built from 0L and false, so
        // callers never get null.
        if (details == null) {
            details = new BreakDetails(0L, false);
        }
        // Saved JSON without a break id gets 0, which keeps getBreakId from unboxing null.
        if (details.getBreakId() == null) {
            details.setBreakId(0L);
        }

        return details;
    }

    /**
     * removes break id
     */
    public static void removeBreakId() {
        remove(BREAK_ID_KEY);
    }

    /**
     * removes fixed price
     */
    public static void removeFixedPrice() {
        remove(FIXED_PRICE_KEY);
    }

    /**
     * removes tour id
     */
    public static void removeTourId() {
        remove(TOUR_ID_KEY);
    }


    /**
     * Saves next driver sms message
     */
    public static void saveNextDriverSms(String content) {
        addString(NEXT_DRIVER_SMS, content);
    }

    /**
     * returns next driver sms message
     */
    public static String getNextDriverSms() {
        return getString(NEXT_DRIVER_SMS, "");
    }

    /**
     * removes next driver sms message
     */
    public static void removeNextDriverSms() {
        remove(NEXT_DRIVER_SMS);
    }

    /**
     * Removes offered booking details, logging the caller
     */
    public static void removeBookingOffered() {
        Timber.e("Offer: removing old booking");
        // Frame 3 of the current stack trace is logged as the code that asked for the removal.
        String clazz = Thread.currentThread().getStackTrace()[3].getClassName();
        String method = Thread.currentThread().getStackTrace()[3].getMethodName();
        Thread.currentThread().getStackTrace()[2].getFileName();
        Timber.e("Offer: Class-> " + clazz + ", Method: " + method + ", lineNumber: " + Thread.currentThread().getStackTrace()[3].getLineNumber());
        // The in-memory offer must be cleared as well. Otherwise getBookingOffered would keep
        // returning it after the key is gone.
        offer = null;
        remove(BOOKING_OFFERED_KEY);
    }

    /**
     * Saves updated Vehicle Location
     */
    public static void saveVehicleLocation(VehicleLocation location) {
        addString(VEHICLE_LOCATION_KEY, new Gson().toJson(location));
    }

    /**
     * Returns saved map filters
     */
    public static MapFilters getMapFilters() {
        return new Gson().fromJson(getString(MAP_FILTER_KEY, ""), MapFilters.class);
    }

    /**
     * Returns saved Vehicle Location
     */
    public static VehicleLocation getVehicleLocation() {
        return new Gson().fromJson(getString(VEHICLE_LOCATION_KEY, ""), VehicleLocation.class);
    }

    /**
     * Saves last Vehicle Location
     */
    public static void saveLastLocation(LatLng location) {
        addString(VEHICLE_LAST_LOCATION_KEY, new Gson().toJson(location));
    }

    /**
     * removes Vehicle Last Valid Location during tour
     */
    public static void removeLastValidVehicleLocationTour() {
        remove(VEHICLE_LAST_LOCATION_DURING_TOUR);
    }

    /**
     * Deletes last Vehicle Location
     */
    public static void removeLastLocation() {
        remove(VEHICLE_LAST_LOCATION_KEY);
    }

    /**
     * Returns last Vehicle Location
     */
    public static LatLng getLastVehicleLocation() {
        return new Gson().fromJson(getString(VEHICLE_LAST_LOCATION_KEY, ""), LatLng.class);
    }

    /**
     * Returns Driver object saved in PrefsUtil
     */
    public static Driver getDriverObject() {
        return new Gson().fromJson(getString(DRIVER_KEY, ""), Driver.class);
    }

    /**
     * Saves json of offered booking and keeps it in memory
     */
    public static void saveBookingOffered(BookingOfferModel booking) {
        // The memory copy is set first, so getBookingOffered returns this object without parsing
        // the JSON.
        offer = booking;
        addString(BOOKING_OFFERED_KEY, new Gson().toJson(booking));
    }

    public static BookingOfferModel getBookingOffered() {
        // Preferences are read only when the memory copy is null, for example after a process
        // restart or a removal.
        return offer != null ? offer : new Gson().fromJson(getString(BOOKING_OFFERED_KEY, ""), BookingOfferModel.class);
    }

    /**
     * saves meter reading of taxi meter
     */
    public static void saveMeterReading(double reading) {
        // The reading is stored as its decimal text, so a double is saved without losing
        // precision.
        addString(METER_READING, Double.toString(reading));
    }

    /**
     * returns last saved meter reading of taxi meter
     */
    public static double getMeterReading() {
        return DataTypeConversionUtil.INSTANCE.stringToDouble(getString(METER_READING, ""));
    }

    /**
     * saves available break time
     */
    public static void saveAvailableBreakTime(String breakTime) {
        addString(AVAILABLE_BREAK_KEY, breakTime);
    }

    /**
     * returns last saved break time
     */
    public static String getAvailableBreakTime() {
        return getString(AVAILABLE_BREAK_KEY, "");
    }

    /**
     * Saves last remaining amount of ttcard
     */
    public static void saveTTCardRemainingAmount(float amount) {
        putFloat(TT_CARD_REMANING_PRICE_PREFS_KEY, amount);
    }

    /**
     * Returns last remaining amount of ttcard
     */
    public static float getTTCardRemainingAmount() {
        return getFloat(TT_CARD_REMANING_PRICE_PREFS_KEY, 0f);
    }

    /**
     * Save list of available payment methods.
     */
    public static void savePaymentMethods(ArrayList<PaymentMethod> paymentMethods) {
        addString(PAYMENT_METHODS_KEY, new Gson().toJson(paymentMethods));
    }

    /**
     * Get list of available payment methods.
     */
    public static ArrayList<PaymentMethod> getPaymentMethods() {
        return new Gson().fromJson(getString(PAYMENT_METHODS_KEY, ""), new TypeToken<ArrayList<PaymentMethod>>() {
        }.getType());
    }

    /**
     * Get fixed cost minimum price
     */
    public static double getFCMinPrice() {
        // The value is stored as a float and widened on read. For example, saving 12.3 gives back
        // 12.300000190734863.
        return getFloat(FC_MINPRICE_KEY, 0.0f);
    }

    /**
     * Save fixed cost minimum price.
     */
    public static void saveFCMinPrice(double fcMinPrice) {
        // The cast to float drops precision, as traced in getFCMinPrice.
        putFloat(FC_MINPRICE_KEY, (float) fcMinPrice);
    }

    /**
     * Save if half fare was paid for this trip
     */
    public static void saveIfHalfPaymentDone(boolean isHalfPaid) {
        addBoolean(IS_HALF_PAID, isHalfPaid);
    }

    /**
     * returns if half fare paid for this trip
     */
    public static boolean getIfHalfPaymentDone() {
        return getSharedPrefs().getBoolean(IS_HALF_PAID, false);
    }

    public static void saveVideos(ArrayList<AlarmModel> path) {
        addObject(VIDEO_NAME, path);
    }

    public static ArrayList<AlarmModel> getAllVideos() {
        return new Gson().fromJson(getString(VIDEO_NAME, ""), new TypeToken<ArrayList<AlarmModel>>() {
        }.getType());
    }

    public static void addBreakPoint(PriceTypeBreakpoints breakPoint) {
        // The passed breakpoint is marked as applied before it is stored, so the caller's object
        // is changed too.
        breakPoint.setIsBreakpointApplied(true);
        ArrayList<PriceTypeBreakpoints> list = getBreakPoints();
        list.add(breakPoint);
        // The list is not checked for duplicates, so adding the same breakpoint twice stores two
        // entries. isBreakPointApplied still reports true for it.
        addString(Applied_BreakPoints, new Gson().toJson(list));
    }

    public static ArrayList<PriceTypeBreakpoints> getBreakPoints() {
        ArrayList<PriceTypeBreakpoints> list = new ArrayList<>();
        String json = getString(Applied_BreakPoints, "");
        // The value is trimmed before the empty check, so a stored value of only spaces reads as
        // an empty list.
        if (json != null && !json.trim().equals("")) {
            Type type = new TypeToken<ArrayList<PriceTypeBreakpoints>>() {
            }.getType();
            list.addAll(new Gson().fromJson(json, type));
        }
        return list;
    }

    public static Boolean isBreakPointApplied(PriceTypeBreakpoints breakPoint) {
        ArrayList<PriceTypeBreakpoints> list = getBreakPoints();
        if (list.size() > 0) {
            for (PriceTypeBreakpoints item : list) {
                // Breakpoints are matched only by id, so any stored entry with the same id counts
                // as applied.
                if (item.getBreakPointId().equals(breakPoint.getBreakPointId()))
                    return true;
            }
        }
        return false;
    }

    public static void removeBreakPoints() {
        remove(Applied_BreakPoints);
    }

    /**
     * These strings are the keys in the preferences file. Changing one means data saved under the
     * old string can no longer be read.
     */
    private static final String APP_LANGUAGE = "language";
    private static final String LAST_FARE_TYPE = "LAST_FARE_TYPE";
    private static final String MAX_PRICE_ADDITIONAL_REMOVED_AMOUNT = "MAX_PRICE_ADDITIONAL_REMOVED_AMOUNT";
    private static final String DRIVER_KEY = "driver";
    private static final String BOOKING_MODEL_KEY = "bookingmodel";
    private static final String PAYMENT_METHODS_KEY = "paymentmethods";
    private static final String CASH_ON_LOGIN = "isCashOnLogin";
    private static final String CASH_ON_LOGOUT = "isCashOnLogout";
    private static final String NEXT_DRIVER_SMS = "nextDriverSms";
    private static final String SEATING_CAPACITY_OF_CURRENT_TRIP = "SEATING_CAPACITY_OF_CURRENT_TRIP";
    private static final String SEATING_CAPACITY_ID_OF_CURRENT_TRIP = "SEATING_CAPACITY_ID_OF_CURRENT_TRIP";
    private static final String BREAK_ID_KEY = "breakid";
    private static final String FIXED_PRICE_KEY = "FixedPrice";
    private static final String FC_MINPRICE_KEY = "FCMinPrice";
    private static final String TOUR_ID_KEY = "tourId";
    private static final String CUSTOMER_PICKED_KEY = "customerpicked";
    private static final String IS_HALF_PAID = "IS_HALF_PAID_FOR_THIS_TRIP";
    private static final String BOOKING_OFFERED_KEY = "bookingoffered";
    private static final String PICK_UP_LOCATION_KEY = "pickUpLocation";
    private static final String MAP_FILTER_KEY = "filters";
    private static final String VEHICLE_LOCATION_KEY = "vehiclelocation";
    private static final String VEHICLE_LAST_LOCATION_KEY = "vehicleLastlocation";
    private static final String VEHICLE_LAST_LOCATION_DURING_TOUR = "VEHICLE_LAST_LOCATION_DURING_TOUR";
    private static final String FARE_BASE_RATE_KEY = "fairbaserate";
    private static final String UNSAFE_EXIT = "unsafeexit";
    private static final String TRIP_KEY = "trip";
    private static final String METER_KEY = "meter";
    private static final String APP_CONFIG = "APP_CONFIG";
    private static final String METER_READING = "meaterReading";
    private static final String AVAILABLE_BREAK_KEY = "availablebreaktime";
    private static final String BREAK_TYPES = "breakTypes";
    private static final String VIDEO_NAME = "VIDEO_PATH";
    private static final String LOGIN_TIME = "LoginTime";
    private static final String PAUSE_TIME = "pauseTime";
    private static final String TRIP_TIME = "TRIP_TIME";
    private static final String TOUR_START_PRICE = "TOUR_START_PRICE";
    private static final String ZONES_KEY = "zones";
    private static final String TT_CARD_REMANING_PRICE_PREFS_KEY = "TT_CARD_REMANING_PRICE_PREFS_KEY";
    private static final String IS_DATA_CLEARED = "IS_DATA_CLEARED";
    private static final String Applied_BreakPoints = "Applied_BreakPoints";
    private static final String TAXI_METER_TOUR_ID = "TAXI_METER_TOUR_ID";
    private static final String TAXI_METER_TOUR_ID_CHECKED = "TAXI_METER_TOUR_ID_CHECKED";
    private static final String TAXI_METER_STATS_DATA = "TAXI_METER_STATS_DATA";
    private static final String TOUR_STARTING_INFO = "TOUR_STATING_INFO";
    private static final String TOUR_INFO_MODEL = "TOUR_INFO_MODEL";
    private static final String TOUR_TYPE_MODEL = "TOUR_TYPE_MODEL";
    private static final String CUSTOMER_DROPPING_IN_MULTI_CUSTOMER = "CUSTOMER_DROPPING_IN_MULTI_CUSTOMER";
    private static final String TPH_TRANSACTION_ID = "TPH_TRANSACTION_ID";
    private static final String DEFAULT_CASH = "defaultCash";
    private static final String RAW_REQUEST_DATA = "RAW_REQUEST";
    private static final String TAP_STREAM_DATA = "TAP_STREAM_DATA";
    /**
     * The file name comes from the build, so each build variant keeps its own preferences file.
     */
    private static final String PREFS_NAME = BuildUtils.INSTANCE.getSharedPrefsName();
    /**
     * This key alone is prefixed with the file name, so its stored name depends on the build.
     */
    private static final String ONLINE_TIME_LONG_SECONDS = PREFS_NAME + "ONLINE_TIME_LONG_SECONDS";
    private static final String GPS_ACCURACY = "GPS_ACCURACY";
    private static final String GPS_ACCURACY_DIALOG = "GPS_ACCURACY_DIALOG";
    private static final String FILE_CREATE_TIME = "log_file_create_time";
    private static final String PREF_TOUR_INFO = "PREF_TOUR_INFO";
    private static final String GC_RECEIPT_DATA = "GC_RECEIPT_DATA";
    private static final String TAXIMETER_CONFIGS = "TAXIMETER_CONFIGS";
    private static final String DARK_MODE = "DARK_MODE";
    private static final String LOGIN_ODOMETER_DIALOG_SHOWN = "LOGIN_ODOMETER_DIALOG_SHOWN";
    private static final String SHOW_EXTRAS = "SHOW_EXTRAS";
    private static final String BLOCK_TOUR_RESUME = "BLOCK_TOUR_RESUME";

    /**
     * In-memory copy of the last offered booking. saveBookingOffered and removeBookingOffered keep
     * it matched with the stored key.
     */
    private static BookingOfferModel offer = null;


    private static boolean containKey(String key) {
        // True for any stored value, including the JSON text null written by the remove methods
        // that save null.
        return getSharedPrefs().contains(key);
    }

    /**
     * Adds to boolean to storage
     */
    private static void addBoolean(String key, boolean value) {
        // commit writes the value synchronously and blocks the calling thread until it is saved.
        // Its success result is ignored, as in the other write helpers.
        getSharedPrefsEditor().putBoolean(key, value).commit();
    }

    /**
     * Retrieves boolean from storage
     *
     * @return result
     */
    private static boolean getBoolean(String key, boolean defaultValue) {
        return getSharedPrefs().getBoolean(key, defaultValue);
    }

    /**
     * Adds generic object to storage as json
     */
    private static void addObject(String key, Object object) {
        // Gson turns a null object into the text null, which parses back to null on read.
        addString(key, new Gson().toJson(object));
    }

    /**
     * saves long value to storage
     */
    private static void putLong(String key, long value) {
        getSharedPrefsEditor().putLong(key, value).commit();
    }

    /**
     * retrieves long value from storage
     */
    private static long getLong(String key, long defaultValue) {
        return getSharedPrefs().getLong(key, defaultValue);
    }

    /**
     * Adds string to storage
     */
    private static void addString(String key, String value) {
        // Every string and JSON value in this class is written through this helper, each time with
        // a new editor.
        getSharedPrefsEditor().putString(key, value).commit();
    }

    /**
     * Retrieves String from storage
     *
     * @return result
     */
    private static String getString(String key, String defaultValue) {
        return getSharedPrefs().getString(key, defaultValue);
    }

    /**
     * Adds integer to storage
     */
    private static void putInt(String key, int value) {
        getSharedPrefsEditor().putInt(key, value).commit();
    }

    /**
     * saves float value inside prefs
     */
    private static void putFloat(String key, float value) {
        getSharedPrefsEditor().putFloat(key, value).commit();
    }

    /**
     * retrieves float value inside prefs
     */
    private static float getFloat(String key, float defaultValue) {
        return getSharedPrefs().getFloat(key, defaultValue);
    }

    /**
     * Retrieves integer from storage
     *
     * @return result
     */
    private static int getInt(String key, int defaultValue) {
        return getSharedPrefs().getInt(key, defaultValue);
    }

    /**
     * remove item from preferences
     */
    private static void remove(String key) {
        // Removes only this key and commits at once; the rest of the file is kept.
        getSharedPrefsEditor().remove(key).commit();
    }

    private static SharedPreferences getSharedPrefs() {
        // The preferences are looked up from the application instance on each call, which requires
        // that instance to exist. Android caches the object per name, so repeated lookups share
        // one instance.
        return DriverApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getSharedPrefsEditor() {
        return getSharedPrefs().edit();
    }
}
