// Stands in for the payment-hub SDK's Buyer model (com.lordevia.ezcorelib), which is not in the sources.
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

/**
 * A buyer as the pay-hub's Buyer endpoints send and receive it. The field names are the JSON keys.
 */
public class Buyer {
    @SerializedName("PublicId")
    public String PublicId;

    @SerializedName("FirstName")
    public String FirstName;

    @SerializedName("LastName")
    public String LastName;

    @SerializedName("PhoneNumber")
    public String PhoneNumber;

    @SerializedName("DateOfBirth")
    public String DateOfBirth;
}
