/*
 * Replaces the whole local fare tariff in one Room transaction. First every fare table is emptied,
 * then each non-null list the caller passed is inserted. Room generates the abstract delete and
 * insert queries, and the open updateFaresUsingTransactions runs them in a fixed order. If any
 * insert throws, the transaction rolls back, the deletes are undone, and the previous tariff
 * stays. The same per-table queries also exist in CarsPriceDao, DateCategoryDao, PriceTypeDao and
 * the other single-table DAOs.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.belvito.christianiataxidriver.database.entities.room_entities.CarsPrice
import com.belvito.christianiataxidriver.database.entities.room_entities.DateCategory
import com.belvito.christianiataxidriver.database.entities.room_entities.FareType
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceCategory
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceCategoryRange
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceType
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceTypeBreakpoints
import com.belvito.christianiataxidriver.database.entities.room_entities.SeatingCapacity

/**
 * Room generates a subclass that implements the abstract queries. updateFaresUsingTransactions
 * must stay open so that subclass can override it and wrap the body in a transaction.
 */
@Dao
abstract class FareTransactionDao {
    /*UPDATE OPERATION*/
    @Transaction
    open fun updateFaresUsingTransactions(fareTypeList : List<FareType>?, priceTypeList: List<PriceType>?,
                                     dateCategoryList: List<DateCategory>?, priceCategoryList: List<PriceCategory>?,
                                     priceCategoryRangeList : List<PriceCategoryRange>?, carsPriceList : List<CarsPrice>?,
                                     priceTypeBreakpointsList : List<PriceTypeBreakpoints>?, seatingCapacityList : List<SeatingCapacity>?){
        // The deletes run first and always run, so a null list leaves its table empty rather than
        // keeping old rows. For example, carsPriceList = null clears CarsPrice and inserts nothing
        // into it.
        deleteAllFares()
        // An empty list passes this check; its insert simply writes no rows, with the same result
        // as null.
        if(fareTypeList != null)
            saveFareTypeList(fareTypeList)
        if(priceTypeList != null)
            savePriceTypeList(priceTypeList)
        if(dateCategoryList != null)
            saveDateCategoryList(dateCategoryList)
        if(priceCategoryList != null)
            savePriceCategoryList(priceCategoryList)
        if(priceCategoryRangeList != null)
            savePriceCategoryRangeList(priceCategoryRangeList)
        if(carsPriceList != null)
            saveCarsPriceList(carsPriceList)
        if(priceTypeBreakpointsList != null)
            savePriceTypeBreakpointList(priceTypeBreakpointsList)
        if(seatingCapacityList != null)
            saveSeatingCapacityList(seatingCapacityList)
    }
    /*DELETE OPERATION*/

    private fun deleteAllFares() {
        // Each call empties one whole table across all fare types. The helper is private, so in
        // the shown code it runs only inside the transaction of updateFaresUsingTransactions.
        deleteAllFareTypes()
        deleteAllPriceTypes()
        deleteAllDateCategory()
        deleteAllPriceCategory()
        deleteAllPriceCategoryRange()
        deleteAllPCarsPrice()
        deleteAllPriceTypeBreakpoint()
        deleteAllSeatingCapacity()
    }

    /**
     * These deletes are public too. Called directly, each one clears only its own table, outside
     * the combined transaction.
     */
    @Query("DELETE FROM FareType")
    abstract fun deleteAllFareTypes()

    @Query("DELETE FROM PriceType")
    abstract fun deleteAllPriceTypes()

    @Query("DELETE FROM DateCategory")
    abstract fun deleteAllDateCategory()

    @Query("DELETE FROM PriceCategory")
    abstract fun deleteAllPriceCategory()

    @Query("DELETE FROM PriceCategoryRange")
    abstract fun deleteAllPriceCategoryRange()

    @Query("DELETE FROM CarsPrice")
    abstract fun deleteAllPCarsPrice()

    @Query("DELETE FROM PriceTypeBreakpoints")
    abstract fun deleteAllPriceTypeBreakpoint()

    @Query("DELETE FROM SeatingCapacity")
    abstract fun deleteAllSeatingCapacity()

    /*Save OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveFareTypeList(fareTypes: List<FareType>) : List<Long>

    /**
     * With REPLACE, an item whose primary key already exists overwrites the stored row, and a
     * later item in the same list overwrites an earlier one with the same key. The returned list
     * holds one row id per item, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun savePriceTypeList(priceTypes: List<PriceType>) : List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveDateCategoryList(dateCategories: List<DateCategory>) : List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun savePriceCategoryList(priceCategory: List<PriceCategory>) : List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun savePriceCategoryRangeList(priceCategoryRange: List<PriceCategoryRange>) : List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveCarsPriceList(carsPrice: List<CarsPrice>) : List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun savePriceTypeBreakpointList(priceTypeBreakpoint: List<PriceTypeBreakpoints>) : List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveSeatingCapacityList(seatingCapacity: List<SeatingCapacity>) : List<Long>
}
