/*
 * Base reply whose value key holds a DailyReport; the class is marked Serializable for Java object
 * serialization.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;
import com.lordevia.ezcorelib.eezee.model.DailyReport;

import java.io.Serializable;

public class DailyDriverReportResponse extends BaseResponse implements Serializable {

    @SerializedName("value")
    public DailyReport value;
}
