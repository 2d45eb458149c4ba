/*
 * Computes the running meter price for a tour. It combines the tour's logged price, the start
 * price and, once a customer is picked up, the km and time charges. It writes the km, time and
 * meter prices back into the stored PrefTourInfo.
 */
package com.belvito.christianiataxidriver.tour;

import com.belvito.christianiataxidriver.HomeActivity;
import com.belvito.christianiataxidriver.database.daos.custom_daos.CPriceLogDao;
import com.belvito.christianiataxidriver.database.entities.room_entities.CarsPrice;
import com.belvito.christianiataxidriver.legal.model.PartialPrice;
import com.belvito.christianiataxidriver.models.DistanceTime;
import com.belvito.christianiataxidriver.models.prefsModels.PrefTourInfo;
import com.belvito.christianiataxidriver.tour.newTour.TourUtils;
import com.belvito.christianiataxidriver.ui.ExtrasUtil;
import com.belvito.christianiataxidriver.util.PrefsUtil;

public class PriceUtil {

    /**
     * Requires stored tour info, which is read without a null check. The result's
     * priceWithoutExtras leaves extras out, while meterPrice adds ExtrasUtil's current extra
     * amount to it.
     */
    public static PartialPrice calculatePrice(HomeActivity homeActivity,
                                              int tourId,
                                              double startPrice,
                                              double minPrice,
                                              double kmPriceWithPassenger,
                                              double timePriceWithPassenger,
                                              CarsPrice priceLog,
                                              float totalMinWithPassenger, double totalDistance ) {

        PrefTourInfo pref = PrefsUtil.getPrefTourInfo();
        // The base price comes from CPriceLogDao for the tour, or is 0 for tour id 0. A
        // fixed-price street-pick tour uses the stored meter price instead.
        double price = (tourId !=0 ) ? CPriceLogDao.INSTANCE.getPrice(tourId) : 0;
        if ( TourUtils.INSTANCE.isTourFixedPriceWithStreetPick() ) {
            price = pref.getMETER_PRICE();
        }

        PartialPrice partialPrice = new PartialPrice();
        DistanceTime distanceTime = pref.getCustomerPicked();

        Boolean isTimingRunning = false;
        if(PrefsUtil.getPrefTourInfo() != null)
            isTimingRunning = PrefsUtil.getPrefTourInfo().isTripStarted();

        // After pickup the charges follow distance and minutes, and with a priceLog each unit
        // price is first multiplied by its getTP() or getKM() value. For example, getTP() 1.5,
        // time price 10 and 4 minutes give 60, and getKM() 2, km price 12 and 3 km give 72. The
        // calculated price is then 132, and priceWithoutExtras is base + start price + 132.
        if (distanceTime != null ) {
            if (priceLog != null) {

                double timePrice = priceLog.getTP() * timePriceWithPassenger;
                pref.setTIME_PRICE(totalMinWithPassenger * timePrice);

                double kmPrice = priceLog.getKM() * kmPriceWithPassenger;
                pref.setKM_PRICE(totalDistance * kmPrice);
                // pref is replaced by savePrefTourInfo's return value, so the totals are read back
                // from the saved record.
                pref = PrefsUtil.savePrefTourInfo(pref);
                partialPrice.setCalculatedPrice(pref.getKM_PRICE() + pref.getTIME_PRICE());

                partialPrice.setPriceWithoutExtras(price + startPrice + partialPrice.getCalculatedPrice());
            } else {
                pref.setTIME_PRICE(totalMinWithPassenger * timePriceWithPassenger);
                pref.setKM_PRICE(totalDistance * kmPriceWithPassenger);
                pref = PrefsUtil.savePrefTourInfo(pref);
                partialPrice.setCalculatedPrice(pref.getKM_PRICE() + pref.getTIME_PRICE());
                partialPrice.setPriceWithoutExtras(price + startPrice + partialPrice.getCalculatedPrice());
            }
        } else {
            if (priceLog != null) {
                // start price is only added while the trip has not started
                double value = !isTimingRunning? startPrice:0f;
                partialPrice.setPriceWithoutExtras(price + value);
            } else {
                double value = !isTimingRunning? startPrice:0f;
                partialPrice.setPriceWithoutExtras(price + value);
            }

            // Before pickup, a Nissy booking always includes the start price, whether or not
            // timing is running.
            if (TourUtils.INSTANCE.isNissyBooking()) {
                partialPrice.setPriceWithoutExtras(price + startPrice);
            }
        }

        // The meter price saved for the tour excludes extras, so the fixed-price street-pick
        // branch of the next call starts from this figure.
        pref.setMETER_PRICE(partialPrice.getPriceWithoutExtras());
        PrefsUtil.savePrefTourInfo(pref);
        partialPrice.setMeterPrice(partialPrice.getPriceWithoutExtras() + ExtrasUtil.INSTANCE.getExtraAmount());

        partialPrice.startPrice = startPrice;

        return partialPrice;
    }
}
