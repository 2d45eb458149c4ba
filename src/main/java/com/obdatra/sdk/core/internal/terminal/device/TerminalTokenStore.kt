/*
 * Keeps one terminal token per path in shared preferences, under a key made by formatting the
 * prefix with the path. Each saved or loaded token is also handed to the authentication
 * interceptor along with that path.
 */
package com.obdatra.sdk.core.internal.terminal.device

import android.content.SharedPreferences
import com.obdatra.sdk.core.internal.network.interceptor.AuthenticationInterceptor
import com.obdatra.sdk.core.internal.store.PreferenceHelper.KEY_STORED_TERMINAL_TOKEN_PREFIX
import com.obdatra.sdk.core.internal.store.PreferenceHelper.get
import com.obdatra.sdk.core.internal.store.PreferenceHelper.set

class TerminalTokenStore(
        private val authenticationInterceptor: AuthenticationInterceptor,
        private val preferences: SharedPreferences
) : Store<TerminalTokenStore.Load> {
    data class Load(
            val terminalToken: String
    )

    override fun save(value: String?, path: String?) {
        val key = String.format(KEY_STORED_TERMINAL_TOKEN_PREFIX, path)
        /**
         * The interceptor is updated before the token is persisted, with a null path or value
         * reduced to an empty string.
         */
        authenticationInterceptor.updateConfig(path = path.orEmpty(), terminalActivationKey = value.orEmpty())
        preferences.set(key, value)
    }

    override fun load(path: String?): Load {
        val key = String.format(KEY_STORED_TERMINAL_TOKEN_PREFIX, path)
        val terminalToken = preferences.get(key, "")
        // This is pushed even when nothing is stored, so the interceptor then gets an empty
        // activation key for this path.
        authenticationInterceptor.updateConfig(path = path.orEmpty(), terminalActivationKey = terminalToken.orEmpty())
        return Load(
                terminalToken = terminalToken.orEmpty()
        )
    }
}
