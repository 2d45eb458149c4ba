/*
 * The callback pair through which the magstripe service code check reports its result; failures
 * carry a DetectCardState.
 */
package io.mpos.magstripe.listener

import io.mpos.cardworkflow.DetectCardState

interface MagstripeVerificationListener {
    fun onVerificationSucceeded()
    fun onVerificationFailed(state: DetectCardState)
}
