/*
 * Mutable holder for an optional error code and an optional byte array.
 */
package com.belvito.christianiataxidriver.models

/**
 * A plain class, not a data class, so equals compares identity, not contents.
 */
class LoginLiveModel (
               var errorCode:Int?=null, var bytes:ByteArray?=null
)
