/*
 * Fetches shift reports and their details: getShiftReports posts a filter map, and the other
 * methods issue a GET with one id appended as a query value, e.g. getShiftTours(12L) requests
 * "ShiftTours?ShiftId=12".
 */
package com.belvito.christianiataxidriver.managers;

import java.util.Map;

public class ShiftManager extends BaseManager {

    /**
     * URL path for shift-reports,
     */
    public static String SHIFT_REPORT_SERVICE = "ShiftReport";
    public static String SHIFT_TOURS_SERVICE = "ShiftTours";
    public static String SHIFT_TOURS_DETAIL_SERVICE = "TourDetail";
    public static String SHIFT_DETAIL_SERVICE = "ShiftDetail";
    public static String RECEIPT_DETAIL_SERVICE = "ReceiptDetail";


    public void getShiftReports(Map<String, Object> allParams, IRestResponse responseHandle) {

        post(SHIFT_REPORT_SERVICE, allParams, responseHandle);
    }

    public void getShiftTours(Long shiftId, IRestResponse responseHandle) {
        get(SHIFT_TOURS_SERVICE + "?ShiftId=" + shiftId, null, responseHandle);

    }

    /**
     * The tripId argument is sent under the TourId key. A null Integer or Long is concatenated as
     * the text "null" here and in the sibling getters.
     */
    public void getShiftTourDetail(Integer tripId, IRestResponse responseHandle) {
        get(SHIFT_TOURS_DETAIL_SERVICE + "?TourId=" + tripId, null, responseHandle);

    }

    public void getShiftDetail(Integer id, IRestResponse responseHandle) {
        get(SHIFT_DETAIL_SERVICE + "?ShiftId=" + id, null, responseHandle);

    }

    public void getReceiptDetail(int id, IRestResponse responseHandle) {
        get(RECEIPT_DETAIL_SERVICE + "?ReceiptId=" + id, null, responseHandle);

    }

}
