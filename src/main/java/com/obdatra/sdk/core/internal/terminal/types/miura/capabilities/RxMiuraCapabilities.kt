/*
 * Groups factory functions that each wrap the given MiuraManager in a matching observer object,
 * one per terminal query such as battery or system clock.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.capabilities

import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager

internal class RxMiuraCapabilities {
    companion object {
        /**
         * Builds a new observer on every call, so no instance is cached or shared between callers.
         */
        fun getBattery(instance: MiuraManager) = GetMiuraBatteryObserver(instance)

        fun getP2PEStatus(instance: MiuraManager) = GetMiuraP2PEStatusObserver(instance)

        fun getPEDConfig(instance: MiuraManager) = GetMiuraPEDConfigObserver(instance)

        fun getSoftwareInfo(instance: MiuraManager) = GetMiuraSoftwareInfoObserver(instance)

        fun getSystemClock(instance: MiuraManager) = GetMiuraSystemClockObserver(instance)
    }
}
