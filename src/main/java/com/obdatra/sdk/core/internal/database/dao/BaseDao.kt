package com.obdatra.sdk.core.internal.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

@Dao
internal abstract class BaseDao<in T> {
    /**
     * This function will attempt to insert the given object.
     * If this fails the upsert will fall back to updating the object.
     */
    @Transaction
    open fun upsert(obj: T) {
        // With IGNORE, a conflicting insert returns -1 instead of throwing, which marks the row as
        // existing and routes it to update inside the same transaction.
        val id = insert(obj)
        if (id == -1L) {
            update(obj)
        }
    }
    /**
     * This function will attempt to insert the given list of objects.
     * If this fails the upsert will fall back to updating the list of objects.
     */
    @Transaction
    open fun upsert(objList: List<T>) {
        // Returned ids line up with objList by index, so each -1 selects the matching object for
        // the update pass.
        val insertResult = insert(objList)
        val updateList = ArrayList<T>()
        for (i in insertResult.indices) {
            if (insertResult[i] == -1L) {
                updateList.add(objList[i])
            }
        }
        // Skips the update call when every object was newly inserted.
        if (updateList.isNotEmpty()) {
            update(updateList)
        }
    }
    /**
     * Insert an object in the database.
     * @param obj the object to be inserted.
     * @return The SQLite row id or -1 if insertion failed.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(obj: T): Long
    /**
     * Insert an array of objects in the database.
     * @param obj the objects to be inserted.
     * @return The SQLite row ids or -1 if insertion failed.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(obj: List<T>): List<Long>
    /**
     * Update an object from the database.
     * @param obj the object to be updated
     */
    @Update
    abstract fun update(obj: T)
    /**
     * Update an array of objects from the database.
     * @param obj the object to be updated
     */
    @Update
    abstract fun update(obj: List<T>)
    /**
     * Delete an object from the database
     * @param obj the object to be deleted
     */
    @Delete
    abstract fun delete(obj: T)
}
