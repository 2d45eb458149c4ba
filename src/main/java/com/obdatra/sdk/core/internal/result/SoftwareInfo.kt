/*
 * Pairs OS and MPI version strings with validity flags, plus type and serial number.
 */
package com.obdatra.sdk.core.internal.result

data class SoftwareInfo(
  val serialNumber: String,
  val osType: String,
  val osVersion: String,
  val mpiType: String,
  val mpiVersion: String,
  val isOsVersionValid: Boolean,
  val isMpiVersionValid: Boolean,
)
