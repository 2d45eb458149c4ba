/*
 * Holds firmware and mpi strings together with a list of Parameters entries.
 */
package com.obdatra.sdk.core.internal.model

data class ParamVersionsEntity(
    val firmware: String,
    val mpi: String,
    val parameters: List<Parameters>,
)
