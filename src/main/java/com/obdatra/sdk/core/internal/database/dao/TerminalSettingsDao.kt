/*
 * Room DAO for terminal_settings, where rows are matched by terminal_mac_address. It adds lookups
 * and a delete by address to the generic writes of BaseDao.
 */
package com.obdatra.sdk.core.internal.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.obdatra.sdk.core.internal.model.TerminalSettingsLocal

import io.reactivex.Observable

@Dao
internal abstract class TerminalSettingsDao : BaseDao<TerminalSettingsLocal>() {


    @Query("SELECT * FROM terminal_settings " +
            "WHERE terminal_mac_address = :terminalMacAddress")
    abstract fun getSettings(terminalMacAddress: String?): TerminalSettingsLocal?

    @Query("SELECT * FROM terminal_settings " +
            "WHERE terminal_mac_address = :terminalMacAddress")
    /**
     * Room runs this query again and emits a new value whenever terminal_settings changes.
     */
    abstract fun getSettingsObservable(terminalMacAddress: String?): Observable<TerminalSettingsLocal>

    /**
     * Loads the row first and deletes it; does nothing when no row matches.
     */
    fun deleteSettings(terminalMacAddress: String) {
        getSettings(terminalMacAddress)?.let {
            delete(it)
        }
    }

}
