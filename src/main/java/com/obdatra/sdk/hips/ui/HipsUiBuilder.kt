/*
 * Builds a HipsUi from a caller-supplied application context. build() bundles the context with its
 * default shared preferences, a config and a scheduler provider into Params and passes them to
 * HipsUiImpl.
 */
package com.obdatra.sdk.hips.ui

import android.content.Context

import com.obdatra.sdk.core.internal.Config
import com.obdatra.sdk.core.internal.model.Params
import com.obdatra.sdk.core.internal.scheduler.HipsSchedulerProvider
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.store.PreferenceHelper
import com.obdatra.sdk.hips.ui.internal.HipsUiImpl

import unnamed.HipsConfig

class HipsUiBuilder {
    /**
     * Must be set through appContext() before build() is called.
     */
    private lateinit var appContext: Context
    /**
     * Created once per builder, so several build() calls share the same config and scheduler
     * provider.
     */
    private val config: Config = HipsConfig()
    private val schedulerProvider: SchedulerProvider = HipsSchedulerProvider()

    fun appContext(appContext: Context): HipsUiBuilder {
        this.appContext = appContext
        return this
    }

    /**
     * Builds the HipsUi instance with the provided appContext.
     */
    fun build(): HipsUi {
        require(appContext != null) { "`appContext` cannot be null" }
        val prefs = PreferenceHelper.defaultPrefs(appContext)
        val sdkParams = Params(
                appContext = appContext,
                schedulerProvider = schedulerProvider,
                hipsConfig = config,
                sharedPreferences = prefs
        )

        return HipsUiImpl(sdkParams)
    }
}
