/*
 * Holds a stored API call with its url, request id, parameters, response and applied flag, all
 * starting null.
 */
package com.belvito.christianiataxidriver.database.entities.room_entities

data class SuspendedApiCall(


    private var id: Long? = null,
    var url: String? = null,
    var requestId: Long? = null,
    var requestParams: String? = null,
    var response: String? = null,
    var isResponseApplied: Boolean? = null
) {
    fun getId(): Long? {
        return id
    }

    fun setId(id: Long?) {
        this.id = id
    }

    /**
     * Gives true for every instance, whatever its fields hold.
     */
    fun isPayment(): Boolean {
        return true
    }
}
