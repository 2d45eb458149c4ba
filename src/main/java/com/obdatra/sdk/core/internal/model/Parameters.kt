/*
 * Pairs a parameter name with its version, both kept as plain strings.
 */
package com.obdatra.sdk.core.internal.model

data class Parameters(val name: String, val version: String)
