/*
 * Base reply whose value key carries a DriverStatus.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class DriverStatusResponse extends BaseResponse {

    @SerializedName("value")
    public DriverStatus driverStatus;
}
