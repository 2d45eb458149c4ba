/*
 * Stores price log rows per tour and reads them back as recent entries, the latest entry, counts,
 * or the maximum distance_km or time_diff. Several reads see only rows with is_updated_on_server =
 * 1. The lookups by id, getPriceLogByTourAndTempId and the MAX queries take every row regardless
 * of that flag.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceLog

@Dao
interface PriceLogDao {
    /*READ OPERATION*/

    @Query("SELECT * FROM PriceLog WHERE id = :id")
    fun findPriceLogById(id: Long): PriceLog

    /**
     * Returns at most 20 rows, highest lap_no first, and skips rows not flagged
     * is_updated_on_server = 1.
     */
    @Query("SELECT * FROM PriceLog WHERE tour_id = :tourId AND is_updated_on_server = 1 ORDER BY lap_no DESC LIMIT 20")
    fun getPriceLogsByTourId(tourId: Long): List<PriceLog>


    /**
     * The latest row here is the one with the highest id, not the highest lap_no. The result is
     * null when the tour has no flagged row.
     */
    @Query("SELECT * FROM PriceLog WHERE tour_id= :tourId AND is_updated_on_server = 1 ORDER BY id DESC LIMIT 1")
    fun getLastPriceLog(tourId: Long): PriceLog?

    @Query("SELECT * FROM PriceLog WHERE is_updated_on_server =1")
    fun getPriceLogByIsUpdatedOnServer(): List<PriceLog>

    /**
     * A row matches on either its tour id or its temporary id. Results are sorted by distance_km
     * ascending, not by lap or id.
     */
    @Query("SELECT * FROM PriceLog where tour_id = :tourId OR temp_tour_id = :tempId Order By distance_km ASC")
    fun getPriceLogByTourAndTempId(tourId: Long, tempId: Long): List<PriceLog>

    /**
     * This count and getPriceLogCountByTourId give the same number. COUNT returns a single row, so
     * the LIMIT 20 on the other query does not cap the count.
     */
    @Query("SELECT COUNT(id) FROM PriceLog WHERE tour_id= :tourId AND is_updated_on_server = 1")
    fun countPriceLogsByTourId(tourId: Long): Long

    @Query("SELECT id FROM PriceLog WHERE tour_id= :tourId AND is_updated_on_server =1 ORDER BY id DESC LIMIT 1")
    fun getLastPriceLogIdByTourId(tourId: Long): Long

    /**
     * The conditions lap_no <= 20 here and lap_no >= 20 in the next query overlap, so a row with
     * lap_no 20 counts toward both maxima. Each MAX returns null when no row matches.
     */
    @Query("SELECT MAX(distance_km) FROM PriceLog WHERE lap_no <=20 AND tour_id= :tourId")
    fun getPriceByTourId(tourId : Long):Double?

    @Query("SELECT MAX(distance_km) FROM PriceLog WHERE lap_no >=20 AND tour_id= :tourId")
    fun getKMPriceByTourId(tourId : Long):Double?

    @Query("SELECT MAX(time_diff) FROM PriceLog WHERE tour_id= :tourId")
    fun getTimePriceByTourId(tourId : Long):Double?

    @Query("SELECT created_at FROM PriceLog WHERE id = :id AND tour_Id= :tourId")
    fun getEndTime(tourId : Long, id : Long):String?

    @Query("SELECT distance_km FROM PriceLog WHERE id = :id AND tour_Id= :tourId")
    fun getEndDistance(tourId : Long, id : Long):Double?

    @Query("SELECT COUNT(id) FROM PriceLog WHERE tour_id= :tourId AND is_updated_on_server = 1 Limit 20")
    fun getPriceLogCountByTourId(tourId: Long): Int

    /*DELETE OPERATION*/

    @Delete()
    fun deletePriceLog(priceLog: PriceLog)

    /**
     * This deletes by tour_id only, so rows linked only through temp_tour_id stay.
     */
    @Query("DELETE FROM PriceLog WHERE tour_id = :tourId ")
    fun deletePriceLogByTourId(tourId: Long)

    /*INSERTION OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPriceLogObject(priceLog: PriceLog): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPriceLogsList(priceLogs: List<PriceLog>): List<Long>

}
