package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class Phone {

    /**
     * The Number property.
     */
    @SerializedName("Number")
    public String Number;

    /**
     * Instantiates a new phone.
     */
    public Phone(final String number) {
        // Wraps one number under the JSON key Number; no formatting or validation happens here.
        Number = number;
    }

}
