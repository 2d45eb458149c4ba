/*
 * Declares an empty class with no fields or methods.
 */
package com.belvito.christianiataxidriver.util;

public class ShiftReportTourDetail {
}
