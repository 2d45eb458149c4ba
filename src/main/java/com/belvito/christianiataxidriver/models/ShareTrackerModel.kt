/*
 * Mutable pair of a nullable mobile number string and a nullable Int TourId.
 */
package com.belvito.christianiataxidriver.models

class ShareTrackerModel(
         var MobileNumber:String? = null,
         var TourId: Int? = null){
}
