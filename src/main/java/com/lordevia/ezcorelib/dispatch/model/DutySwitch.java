/*
 * Body that toggles the on-duty state, sent together with the driver's current position.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class DutySwitch {

    @SerializedName("OnDuty")
    public boolean onDuty;

    @SerializedName("Location")
    public DriverLocation driverLocation;
}
