/*
 * Extends TransactionRequest with a creation time, sent as a String under the key Created.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class OfflineTransactionRequest extends TransactionRequest {

    @SerializedName("Created")
    public String created;

}
