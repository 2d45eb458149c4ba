/*
 * Gson-mapped device configuration holding cash, odometer, break and payment terminal settings.
 * Its helpers turn the integer meter flow and payment SDK codes into an enum or a display name.
 * Unknown codes fall back to the GPS meter flow and to Hips.
 */
package com.belvito.christianiataxidriver.models

import com.belvito.christianiataxidriver.enums.TaxiMeterFlowEnum
import com.belvito.christianiataxidriver.enums.VehiclePaymentSdkEnum
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Configuration constructor(
    @SerializedName("ForceUpdates")
    var forceUpdates: ArrayList<ForceUpdate>? = null,
    @SerializedName("TaxiNumber")
    var taxiNumber: String? = null,
    @SerializedName("CashHandling")
    var cashHandling: CashHandling,
    @SerializedName("OdoMeterHandling")
    var odoMeterHandling: OdoMeterHandling?,
    @SerializedName("BreakOptions")
    var breakOptions: ArrayList<BreakOption>? = null,
    @SerializedName("Config")
    val config: Config? = null,
    @SerializedName("VehiclePaymentSdk")
    val vehiclePaymentSdk: Int,
    @SerializedName("PaymentTerminalSerialNo")
    val paymentTerminalSerialNo: String = "",
    @SerializedName("MeterFlowType")
    val meterFlowType: Int,
    @SerializedName("MeterSerialNo")
    val meterSerialNo: String?,
    @SerializedName("PrinterSerialNo")
    val printerSerialNo: String?,
    @SerializedName("PrinterVersion")
    val printerVersion: String?,
    @SerializedName("TeamViewerId")
    val teamViewerId: String
) {

    /**
     * Only a meterFlowType of 1 selects the Alberen flow; 0, negatives and any other value give
     * the in-device GPS flow.
     */
    fun getTaxiMeterFlowEnum(): TaxiMeterFlowEnum {
        return when (meterFlowType) {
            0 -> TaxiMeterFlowEnum.SIMPLE_IN_DEVICE_GPS_METER_FLOW
            1 -> TaxiMeterFlowEnum.ALBEREN_METER_FLOW
            else -> TaxiMeterFlowEnum.SIMPLE_IN_DEVICE_GPS_METER_FLOW
        }
    }

    /**
     * Uses the same branches as getTaxiMeterFlowEnum, so the label always matches the chosen flow;
     * for example, a meterFlowType of 5 shows "GPS Based".
     */
    fun getTaxiMeterFlowTypeName(): String {
        return when (meterFlowType) {
            0 -> "GPS Based"
            1 -> "Alberen"
            else -> "GPS Based"
        }
    }

    /**
     * Compares the code with each enum entry's type; a code matching neither entry also yields
     * "Hips".
     */
    fun getSdkTypeName(): String {
        return when (vehiclePaymentSdk) {
            VehiclePaymentSdkEnum.PAYMENT_HOUSE.type -> "Payment House"
            VehiclePaymentSdkEnum.HIPS.type -> "Hips"
            else -> "Hips"
        }
    }
}
