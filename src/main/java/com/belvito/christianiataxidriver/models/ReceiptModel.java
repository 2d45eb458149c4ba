/*
 * Receipt delivery details; Gson reads and writes receiptId under the key "ReceiptId" and the
 * other fields under their own names.
 */
package com.belvito.christianiataxidriver.models;

import com.google.gson.annotations.SerializedName;

public class ReceiptModel {
    @SerializedName("ReceiptId")
    public Integer receiptId;
    public String Email;
    public String MobileNumber;
    public int TourId;
    public int VehicleId;
}
