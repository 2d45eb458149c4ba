package com.belvito.christianiataxidriver.managers;

import com.belvito.christianiataxidriver.models.Driver;
import com.belvito.christianiataxidriver.models.requestModels.CalculateFareRequestModel;
import com.belvito.christianiataxidriver.util.PrefsUtil;
import com.google.gson.Gson;

public class FareManager extends BaseManager {

    /**
     * This class represents all the of the Fare HTTP calls
     */

    public static String FAIR_TYPE_SERVICE = "Fare/FareType";
    public static String FAIR_BASE_PRICE_SERVICE = "Fare/FareBaseRates";
    public static String SPOT_PRICE_SERVICE = "SpotFareRate";
    public static String ALL_FARE_SERVICE = "AllFares";
    public static String CALCULATE_FARE_SERVICE = "FareEstimate";
    public static String PAYMENT_METHODS_SERVICE = "PaymentMethods";
    public static String SEATING_CAPICITY_SERVICE = "SeatingCapacity";


    /**
     * Requests the fare types for the given tenant and vehicle.
     *
     * @param tenantId
     * @param VehicleId
     */
    public void getFareType(int tenantId, int VehicleId, IRestResponse responseHandle) {
        get(FAIR_TYPE_SERVICE + "?TenantId=" + tenantId + "&VehicleId=" + VehicleId, null, responseHandle);
    }

    /**
     * Requests the base rates for the given fare type and the logged-in driver's vehicle.
     *
     * @param fareTypeId
     */
    public void getFareBasePrice(int fareTypeId, IRestResponse responseHandle) {

        // The vehicle id comes from the stored driver rather than a parameter, so a driver must
        // already be stored before this call.
        Driver sharedInstance = PrefsUtil.getDriverObject();

        get(FAIR_BASE_PRICE_SERVICE + "?FareTypeId=" + fareTypeId + "&VehicleId=" + sharedInstance.getVehicleId(), null, responseHandle);
    }

    /**
     * This API call doesn't need driver's dictionary
     *
     * @param VehicleId
     */
    public void getSpotPrice(int VehicleId, IRestResponse responseHandle) {
        get(SPOT_PRICE_SERVICE + "?VehicleId=" + VehicleId, null, responseHandle);
    }

    public void getPaymentMethods(IRestResponse responseHandle) {
        get(PAYMENT_METHODS_SERVICE, null, responseHandle);
    }

    public void getSeatingCapicity(IRestResponse responseHandle) {
        get(SEATING_CAPICITY_SERVICE, null, responseHandle);
    }

    /**
     * The model is turned into a JSON string here, so the posted body is exactly Gson's form of
     * CalculateFareRequestModel.
     */
    public void calulateFare(CalculateFareRequestModel allParams , IRestResponse responseHandle) {
        Gson gson = new Gson();
        String requestBody = gson.toJson(allParams);
        post(CALCULATE_FARE_SERVICE, requestBody, responseHandle);
    }

    public void getAllFares(IRestResponse responseHandle) {
        get(ALL_FARE_SERVICE, null, responseHandle);
    }

}
