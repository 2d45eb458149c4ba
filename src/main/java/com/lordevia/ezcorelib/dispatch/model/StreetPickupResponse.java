/*
 * Base reply whose value key carries the new street pickup's ids.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class StreetPickupResponse extends BaseResponse {

    @SerializedName("value")
    public StreetPickupIds streetPickupIds;

}
