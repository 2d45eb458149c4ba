/*
 * Numbers the two chat participant kinds: SupportTeam is 1 and Vehicle is 2.
 */
package com.belvito.christianiataxidriver.enums

enum class ChatUserType(val value: Int){
        SupportTeam(1),
        Vehicle(2)
}
