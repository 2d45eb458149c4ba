/*
 * Base reply whose value key carries the driver, the settings and the company.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class DriverSettingsResponse extends BaseResponse {

    @SerializedName("value")
    public DriverInfo driverInfo;
}
