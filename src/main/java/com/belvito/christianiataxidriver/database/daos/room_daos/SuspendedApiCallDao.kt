/*
 * Persists SuspendedApiCall rows. add overwrites a row with the same primary key, and
 * getAllSuspendedCalls reads the whole table. A single row can be found by request_id, and delete
 * removes the row matched by the entity's primary key.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.SuspendedApiCall

@Dao
interface SuspendedApiCallDao {


    /*CREATE OPERATION*/


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(suspendedApiCall: SuspendedApiCall)


    /*READ OPERATION*/

    @Query("SELECT * FROM SuspendedApiCall")
    fun getAllSuspendedCalls(): List<SuspendedApiCall>

    /**
     * The result is a single row. If several rows share request_id, only one of them comes back.
     */
    @Query("SELECT * FROM SuspendedApiCall WHERE request_id = :requestId")
    fun getSuspendedCallByRequestId(requestId: Long): SuspendedApiCall

    /*DELETE OPERATION*/

    @Delete()
    fun delete(suspendedApiCall: SuspendedApiCall)
}
