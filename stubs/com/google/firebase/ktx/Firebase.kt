// Stand-in for the Firebase Kotlin extensions' entry object (not served by Maven Central).
package com.google.firebase.ktx

object Firebase
