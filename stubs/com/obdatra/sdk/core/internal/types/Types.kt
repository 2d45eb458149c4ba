// Stand-in for the Hips SDK's enums of core.internal.types (its own source is not bundled): the values its code names.
package com.obdatra.sdk.core.internal.types

enum class HipsDeclineErrorCode(val reason: String) {
    NOT_DECLINED("not_declined"), DECLINED("declined"), RESTRICTED("restricted"), CANCELLED_BY_USER("cancelled_by_user"),
    TECHNICAL_ERROR("technical_error"), UNEXPECTED_ERROR("unexpected_error"), TIMEOUT("timeout"),
    API_CONNECTION_ERROR("api_connection_error"), API_ERROR("api_error"), AUTHENTICATION_ERROR("authentication_error"),
    COMMUNICATION_ERROR("communication_error"), TERMINAL_COMMUNICATION_ERROR("terminal_connection_error"),
    BLUETOOTH_DISABLED("bluetooth_disabled"), DEFAULT_TERMINAL_NOT_FOUND_ERROR("default_terminal_not_found"),
    CURRENCY_NOT_SUPPORTED("currency_not_supported"), PARTIAL_REFUND_ERROR("partial_refund_error"), RKI_ERROR("rki_error"),
    SCA_STEP_UP_REQUIRED("sca_step_up_required"), SCA_SECOND_TAP_REQUIRED("sca_second_tap_required");

    companion object {
        /** The code whose reason the server (or a result) names; an unknown reason is a technical error. */
        fun getReason(reason: String?): HipsDeclineErrorCode =
            values().firstOrNull { it.reason.equals(reason, true) || it.name.equals(reason, true) } ?: TECHNICAL_ERROR
    }
}

enum class HipsEmvPaymentStatus(val status: String) {
    AUTHORIZED("authorized"), SUCCESSFULL("successful"), FAILED("failed"), PENDING("pending");

    companion object {
        fun getStatus(status: String?): HipsEmvPaymentStatus =
            values().firstOrNull { it.status.equals(status, true) || it.name.equals(status, true) } ?: FAILED
    }
}

enum class HipsResultResponder(val source: String) { HIPS("hips"), SDK("sdk") }

enum class HipsReversalReason(val reason: String) {
    CUSTOMER_CANCELLATION("customer_cancellation"), EMV_CARD_DECLINE("emv_card_decline"),
    SUSPECTED_MALFUNCTION("suspected_malfunction"), TIMEOUT_WAITING_RESP("timeout_waiting_response"), UNKNOWN("unknown")
}

enum class ParamFileType(val type: String) {
    TEMPLATE("template"), CONFIG("config"), FIRMWARE("firmware"), FIRMWARE_OS("firmware_os"),
    FIRMWARE_OS_SUPPORT("firmware_os_support"), FIRMWARE_KERNEL("firmware_kernel"),
    FIRMWARE_KERNEL_SUPPORT("firmware_kernel_support"), FIRMWARE_MPI("firmware_mpi"), FIRMWARE_MPI_SUPPORT("firmware_mpi_support");

    companion object {
        fun getType(type: String?): ParamFileType =
            values().firstOrNull { it.type.equals(type, true) || it.name.equals(type, true) } ?: CONFIG
    }
}

/** ISO 8583 POS entry modes, as sent in pos_entry_mode. */
enum class PosEntryMode(val type: String) {
    UNSPECIFIED("00"), MAGNETIC_STRIPE_READ("90"), INTEGRATED_CIRCUIT_CARD_READ("05"),
    PROXIMITY_PAYMENT_USING_ICC("07"), ICC_FALLBACK_TO_MAGNETIC_STRIPE("80")
}

enum class ChargingStatus {
    OnBattery, Charging, Charged, Unknown;

    companion object {
        /** The terminal's charging byte: 0 on battery, 1 charging, 2 charged. */
        fun map(status: Int): ChargingStatus = when (status) { 0 -> OnBattery; 1 -> Charging; 2 -> Charged; else -> Unknown }
    }
}

enum class DeviceType { PED, PED2 }
