/*
 * Mutable record of the delivered, read and seen stages, each kept as a user id, user name and
 * timestamp string, plus LoyverNumber.
 */
package com.belvito.christianiataxidriver.models

/**
 * Not a data class, so equality and toString fall back to the Object defaults.
 */
class MessageDetail (
        var LoyverNumber:String?=null,
        var deliveredToUserId:String?=null,
        var deliveredToUserName:String?=null,
        var deliveryTimeStamp:String?=null,
        var readByUserId:String?=null,
        var readByUserName:String?=null,
        var readTimeStamp:String?=null,
        var seenByUserId:String?=null,
        var seenByUserName:String?=null,
        var seenTimeStamp:String?=null
        )
