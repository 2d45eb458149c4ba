/*
 * Converts and formats distances with BigDecimal arithmetic. getDistanceTranslateToMetricSystem
 * turns a meter reading into a display string in the requested system, and switches to kilometers
 * or miles past a threshold. getDistance converts a number between meters, kilometers and miles.
 * getDefaultUnitForMeasureSystem maps a system name to its larger unit. Units and systems are
 * matched as the string constants declared here.
 */
package com.lordevia.ezcorelib.utils;

import java.math.BigDecimal;

public class DistanceUnitUtils {

	public static final String METERS = "m";
	public static final String KILOMETERS = "km";
	public static final String FEET = "ft";
	public static final String MILES = "mi";

	public static final String METRIC_SYSTEM = "metric";
	public static final String IMPERIAL_SYSTEM = "imperial";

	public static final String DEFAULT_SYSTEM = METRIC_SYSTEM;

	public static final String[] DISTANCE_MEASURE_SYSTEM = {METRIC_SYSTEM, IMPERIAL_SYSTEM};

	private static final BigDecimal FEET_PER_METER =  new BigDecimal(3.28084);
	private static final BigDecimal FEET_PER_MILE =  new BigDecimal(5280);
	private static final BigDecimal METERS_PER_KILOMETER =  new BigDecimal(1000);
	private static final BigDecimal KILOMETERS_PER_MILE =  new BigDecimal(1.609344);

	/**
	 * Only a meters base unit produces a value; any other base unit, or a system matching neither
	 * constant, yields zero with an empty unit. A null base unit or system throws
	 * NullPointerException from the switch or from equals. Below the threshold valueRounding is
	 * forced to 0 before formatting, so meters and feet get no decimals.
	 */
	public static String getDistanceTranslateToMetricSystem(String baseDistanceMeasureUnit, String neededDistanceMeasureSystem, BigDecimal distance, int valueRounding) {

		BigDecimal value = BigDecimal.ZERO;
		String unit = "";
		switch (baseDistanceMeasureUnit) {
			case METERS:
				if (neededDistanceMeasureSystem.equals(DistanceUnitUtils.METRIC_SYSTEM)) {
					unit = METERS;
					value = distance;
					// The comparison uses the truncated integer part, so 999.9 m stays in meters
					// while 1000 m switches; for example, 1500 m with a rounding of 2 divides to
					// 1.50 km.
					if (value.intValue() >= DistanceUnitUtils.METERS_PER_KILOMETER.intValue()) {
						value = value.divide(DistanceUnitUtils.METERS_PER_KILOMETER, valueRounding, BigDecimal.ROUND_HALF_UP);
						unit = KILOMETERS;
					} else {
						valueRounding = 0;
					}
				}
				if (neededDistanceMeasureSystem.equals(DistanceUnitUtils.IMPERIAL_SYSTEM)) {
					// Converts to feet first, and miles are used only strictly above 5280 ft, so
					// exactly one mile stays as 5280 ft. Example: 2000 m is about 6561.68 ft,
					// which with a rounding of 1 becomes 1.2 mi.
					BigDecimal tempFeetValue = value = distance.multiply(DistanceUnitUtils.FEET_PER_METER);
					unit = FEET;
					value = tempFeetValue;
					if (value.intValue() > DistanceUnitUtils.FEET_PER_MILE.intValue()) {
						value = tempFeetValue.divide(DistanceUnitUtils.FEET_PER_MILE, valueRounding, BigDecimal.ROUND_HALF_UP);
						unit = MILES;
					} else {
						valueRounding = 0;
					}
				}
		}
		return String.format("%s %s", AmountUtils.formatBigDecimalAsString(value, valueRounding), unit);
	}

	/**
	 * Returns the input object itself when both units are equal, and zero for any pair not handled
	 * below, including any pair with feet. Conversions that divide apply valueRounding with
	 * half-up rounding; those that multiply (km to m, mi to km, mi to m) return the full product
	 * without rounding.
	 */
	public static BigDecimal getDistance(String baseDistanceMeasureUnit, String neededDistanceMeasureUnit, BigDecimal distance, int valueRounding) {

		if (baseDistanceMeasureUnit.equals(neededDistanceMeasureUnit))
			return distance;

		if (baseDistanceMeasureUnit.equals(METERS)) {
			if (neededDistanceMeasureUnit.equals(KILOMETERS)) {
				return distance.divide(DistanceUnitUtils.METERS_PER_KILOMETER, valueRounding, BigDecimal.ROUND_HALF_UP);
			}
			// Passes through kilometers rounded to 3 decimals before dividing by 1.609344; 5000 m
			// becomes 5.000 km and then 3.107 mi with a rounding of 3.
			if (neededDistanceMeasureUnit.equals(MILES)) {
				return distance.divide(DistanceUnitUtils.METERS_PER_KILOMETER, 3, BigDecimal.ROUND_HALF_UP)
						.divide(DistanceUnitUtils.KILOMETERS_PER_MILE, valueRounding, BigDecimal.ROUND_HALF_UP);
			}
		} else if (baseDistanceMeasureUnit.equals(KILOMETERS)) {
			if (neededDistanceMeasureUnit.equals(METERS)) {
				return distance.multiply(DistanceUnitUtils.METERS_PER_KILOMETER);
			}
			if (neededDistanceMeasureUnit.equals(MILES)) {
				return distance.divide(DistanceUnitUtils.KILOMETERS_PER_MILE, valueRounding, BigDecimal.ROUND_HALF_UP);
			}
		} else if (baseDistanceMeasureUnit.equals(MILES)) {
			if (neededDistanceMeasureUnit.equals(KILOMETERS)) {
				return distance.multiply(DistanceUnitUtils.KILOMETERS_PER_MILE);
			}
			if (neededDistanceMeasureUnit.equals(METERS)) {
				return distance.multiply(DistanceUnitUtils.KILOMETERS_PER_MILE).multiply(DistanceUnitUtils.METERS_PER_KILOMETER);
			}
		}

		return BigDecimal.ZERO;
	}

	public static String getDefaultUnitForMeasureSystem(String measureSystem) {

		// Unknown system names fall back to kilometers; a null name throws NullPointerException.
		switch (measureSystem) {
			case METRIC_SYSTEM:
				return KILOMETERS;
			case IMPERIAL_SYSTEM:
				return MILES;
			default:
				return KILOMETERS;
		}
	}
}
