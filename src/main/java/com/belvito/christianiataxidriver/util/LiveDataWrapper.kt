/*
 * Bundles an optional value of type T with an optional Header array and failure flag.
 */
package com.belvito.christianiataxidriver.util

import cz.msebera.android.httpclient.Header

class LiveDataWrapper<T>(var isOnFailure: Boolean?= null, var data: T?= null, var headers: Array<Header>?= null)
