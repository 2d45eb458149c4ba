/*
 * Writes fare configuration into eight SQLite tables through the Room library: FareType,
 * PriceType, DateCategory, PriceCategory, PriceCategoryRange, CarsPrice, PriceTypeBreakpoints and
 * SeatingCapacity. The constructor builds all helpers on one shared RoomDatabase: per entity, an
 * insertion adapter whose bind method copies getter values into an INSERT OR REPLACE statement,
 * and per table, one reusable DELETE statement. Each save method runs its adapter over a whole
 * list inside a transaction and returns the row ids. Each delete method empties one table inside a
 * transaction. updateFaresUsingTransactions wraps the base class's version in one outer
 * transaction, so its writes commit or roll back together.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvito.christianiataxidriver.database.entities.room_entities.CarsPrice;
import com.belvito.christianiataxidriver.database.entities.room_entities.DateCategory;
import com.belvito.christianiataxidriver.database.entities.room_entities.FareType;
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceCategory;
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceCategoryRange;
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceType;
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceTypeBreakpoints;
import com.belvito.christianiataxidriver.database.entities.room_entities.SeatingCapacity;

import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO that supplies the SQL and binding for the abstract FareTransactionDao, with one
 * insert path and one delete path per table.
 */
public final class FareTransactionDao_Impl extends FareTransactionDao {
  /**
   * The single database handle that every adapter, every shared statement and every transaction in
   * this class runs against. Because of this, a save or delete called inside an outer transaction
   * on the same database joins that transaction.
   */
  private final RoomDatabase __db;

  /**
   * Each insertion adapter pairs a fixed SQL string from createQuery with a bind method that fills
   * its placeholders for one entity. The adapter compiles the SQL once and reuses the statement
   * for every element of a list.
   */
  private final EntityInsertionAdapter<FareType> __insertionAdapterOfFareType;

  private final EntityInsertionAdapter<PriceType> __insertionAdapterOfPriceType;

  private final EntityInsertionAdapter<DateCategory> __insertionAdapterOfDateCategory;

  private final EntityInsertionAdapter<PriceCategory> __insertionAdapterOfPriceCategory;

  private final EntityInsertionAdapter<PriceCategoryRange> __insertionAdapterOfPriceCategoryRange;

  private final EntityInsertionAdapter<CarsPrice> __insertionAdapterOfCarsPrice;

  private final EntityInsertionAdapter<PriceTypeBreakpoints> __insertionAdapterOfPriceTypeBreakpoints;

  private final EntityInsertionAdapter<SeatingCapacity> __insertionAdapterOfSeatingCapacity;

  /**
   * Each shared statement holds one parameterless DELETE for a whole table. It is acquired before
   * use and released afterwards, so the compiled statement can be reused by later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFareTypes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPriceTypes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDateCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPriceCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPriceCategoryRange;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPCarsPrice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPriceTypeBreakpoint;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSeatingCapacity;

  public FareTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder indexes are 1-based and must follow the column order in createQuery below. For
    // example, index 3 is `Name`, so reordering either side without the other writes values into
    // the wrong columns.
    this.__insertionAdapterOfFareType = new EntityInsertionAdapter<FareType>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, FareType value) {
        // Every nullable wrapper value is checked before binding, because unboxing a null Long or
        // Double for bindLong or bindDouble would throw. A null is stored as SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getFareTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFareTypeId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTenantId());
        }
        // A nullable Boolean becomes a nullable Integer first, so all three states survive. For
        // example, true gives bindLong(6, 1), false gives bindLong(6, 0), and null gives
        // bindNull(6).
        final Integer _tmp;
        if (value.getIsSpotFare() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsSpotFare() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // Unlike IsSpotFare, this flag has no null branch: the getter's result is used directly in
        // the conditional, so column 7 always receives 0 or 1.
        final int _tmp_1 = value.getIsFixedPrice() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }

      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that a row which collides with an existing unique or primary key
        // replaces the old row rather than failing. Saving the same list twice therefore
        // overwrites instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `FareType` (`Id`,`FareTypeId`,`Name`,`Description`,`TenantId`,`IsSpotFare`,`IsFixedPrice`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfPriceType = new EntityInsertionAdapter<PriceType>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, PriceType value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPriceTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPriceTypeId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // The four price fields go through bindDouble, so they are stored as REAL values. A null
        // price is stored as NULL, not as 0.
        if (value.getStartPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getStartPrice());
        }
        if (value.getKmPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getKmPrice());
        }
        if (value.getTimePrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getTimePrice());
        }
        if (value.getMinimumPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getMinimumPrice());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTenantId());
        }
        if (value.getFareTypeId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getFareTypeId());
        }
      }

      @Override
      public String createQuery() {
        // Nine placeholders, bound in bind above in this order: `id` at index 1 through
        // `FareTypeId` at index 9.
        return "INSERT OR REPLACE INTO `PriceType` (`id`,`PriceTypeId`,`Name`,`StartPrice`,`KmPrice`,`TimePrice`,`MinimumPrice`,`TenantId`,`FareTypeId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfDateCategory = new EntityInsertionAdapter<DateCategory>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, DateCategory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDId());
        }
        if (value.getPriceCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPriceCategoryId());
        }
        // The apply and creation dates are bound as the strings the entity holds, with no parsing
        // or format conversion here. Any format rules therefore belong to whoever builds the
        // DateCategory.
        if (value.getApplyDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApplyDate());
        }
        if (value.getCreationDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreationDate());
        }
        if (value.getFareTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getFareTypeId());
        }
      }

      @Override
      public String createQuery() {
        // The six columns match bind indexes 1 to 6. Index 2 takes getDId and index 3 takes
        // getPriceCategoryId.
        return "INSERT OR REPLACE INTO `DateCategory` (`id`,`dId`,`PriceCategoryId`,`applyDate`,`CreationDate`,`FareTypeId`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfPriceCategory = new EntityInsertionAdapter<PriceCategory>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, PriceCategory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPriceCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPriceCategoryId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTenantId());
        }
        if (value.getFareTypeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getFareTypeId());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PriceCategory` (`id`,`PriceCategoryId`,`Name`,`TenantId`,`FareTypeId`) VALUES (?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfPriceCategoryRange = new EntityInsertionAdapter<PriceCategoryRange>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, PriceCategoryRange value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPId());
        }
        // Start and end hours are stored as text exactly as given. Nothing here checks that the
        // start comes before the end or that the values parse as times.
        if (value.getStartHour() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartHour());
        }
        if (value.getEndHour() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndHour());
        }
        if (value.getPriceCategoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPriceCategoryId());
        }
        if (value.getPriceTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPriceTypeId());
        }
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PriceCategoryRange` (`id`,`pId`,`StartHour`,`EndHour`,`PriceCategoryId`,`PriceTypeId`) VALUES (?,?,?,?,?,?)";
      }
    };
    // CarsPrice has the widest row, with eleven columns. The five Double getters from index 5 to
    // index 9 go to `SP`, `KM`, `MP`, `TP` and `WP` respectively.
    this.__insertionAdapterOfCarsPrice = new EntityInsertionAdapter<CarsPrice>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, CarsPrice value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getCId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCId());
        }
        if (value.getCarId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCarId());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTenantId());
        }
        // Each of these five values is bound with bindDouble when present, and as NULL when
        // absent.
        if (value.getSP() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getSP());
        }
        if (value.getKM() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getKM());
        }
        if (value.getMP() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getMP());
        }
        if (value.getTP() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getTP());
        }
        if (value.getWP() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getWP());
        }
        if (value.getFareTypeId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getFareTypeId());
        }
        if (value.getPriceTypeId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPriceTypeId());
        }
      }

      @Override
      public String createQuery() {
        // The eleven column names must stay aligned with bind indexes 1 to 11. For example, index
        // 10 is `FareTypeId` and index 11 is `PriceTypeId`.
        return "INSERT OR REPLACE INTO `CarsPrice` (`id`,`cId`,`CarId`,`TenantId`,`SP`,`KM`,`MP`,`TP`,`WP`,`FareTypeId`,`PriceTypeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfPriceTypeBreakpoints = new EntityInsertionAdapter<PriceTypeBreakpoints>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, PriceTypeBreakpoints value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getBreakPointId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBreakPointId());
        }
        if (value.getPriceTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPriceTypeId());
        }
        // AfterKm is numeric and bound as a double. AfterTime, the next value, is bound as a
        // string, so the two thresholds are stored with different SQL types.
        if (value.getAfterKm() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getAfterKm());
        }
        if (value.getAfterTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAfterTime());
        }
        if (value.getKmPrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getKmPrice());
        }
        if (value.getTimePrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getTimePrice());
        }
        if (value.getCarSeatingId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCarSeatingId());
        }
        // IsBreakpointApplied has no null branch, so column 9 always receives 0 or 1 from the
        // getter's value.
        final int _tmp = value.getIsBreakpointApplied() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PriceTypeBreakpoints` (`id`,`BreakPointId`,`PriceTypeId`,`AfterKm`,`AfterTime`,`KmPrice`,`TimePrice`,`CarSeatingId`,`IsBreakpointApplied`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfSeatingCapacity = new EntityInsertionAdapter<SeatingCapacity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, SeatingCapacity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getVId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getVId());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getValue());
        }
        // Status uses the same three-state mapping as IsSpotFare: true is stored as 1, false as 0,
        // and null as NULL in column 4.
        final Integer _tmp;
        if (value.getStatus() == null) {
          _tmp = null;
        } else {
          _tmp = value.getStatus() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTenantId());
        }
      }

      @Override
      public String createQuery() {
        // Five placeholders. Index 3 carries getValue as an integer and index 4 carries the
        // converted Status.
        return "INSERT OR REPLACE INTO `SeatingCapacity` (`id`,`vId`,`Value`,`Status`,`TenantId`) VALUES (?,?,?,?,?)";
      }
    };
    // The DELETE statements have no WHERE clause and no placeholders, so each run removes every
    // row of its table.
    this.__preparedStmtOfDeleteAllFareTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FareType";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPriceTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PriceType";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDateCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DateCategory";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPriceCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PriceCategory";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPriceCategoryRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PriceCategoryRange";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPCarsPrice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CarsPrice";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPriceTypeBreakpoint = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PriceTypeBreakpoints";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSeatingCapacity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SeatingCapacity";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction and returns the row ids one per element, in the
   * list's order. If any insert throws, setTransactionSuccessful is skipped and the rows already
   * written from this list roll back.
   */
  @Override
  public List<Long> saveFareTypeList(final List<FareType> fareTypes) {
    // Before touching the database, checks that the call is not being made from inside a
    // suspending transaction, which this blocking method could not take part in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element. An empty list performs no
      // inserts.
      List<Long> _result = __insertionAdapterOfFareType.insertAndReturnIdsList(fareTypes);
      // Marks the transaction for commit only after every insert has succeeded. endTransaction in
      // the finally block then commits, or rolls back if this line was never reached.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern as saveFareTypeList, applied to PriceType rows: one transaction, with the row ids
   * returned in list order.
   */
  @Override
  public List<Long> savePriceTypeList(final List<PriceType> priceTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfPriceType.insertAndReturnIdsList(priceTypes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern, applied to DateCategory rows. A failure on any element undoes the whole list.
   */
  @Override
  public List<Long> saveDateCategoryList(final List<DateCategory> dateCategories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDateCategory.insertAndReturnIdsList(dateCategories);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern, applied to PriceCategory rows.
   */
  @Override
  public List<Long> savePriceCategoryList(final List<PriceCategory> priceCategory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfPriceCategory.insertAndReturnIdsList(priceCategory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern, applied to PriceCategoryRange rows.
   */
  @Override
  public List<Long> savePriceCategoryRangeList(final List<PriceCategoryRange> priceCategoryRange) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfPriceCategoryRange.insertAndReturnIdsList(priceCategoryRange);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern, applied to CarsPrice rows. Each element fills all eleven columns.
   */
  @Override
  public List<Long> saveCarsPriceList(final List<CarsPrice> carsPrice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCarsPrice.insertAndReturnIdsList(carsPrice);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern, applied to PriceTypeBreakpoints rows.
   */
  @Override
  public List<Long> savePriceTypeBreakpointList(final List<PriceTypeBreakpoints> priceTypeBreakpoint) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfPriceTypeBreakpoints.insertAndReturnIdsList(priceTypeBreakpoint);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern, applied to SeatingCapacity rows.
   */
  @Override
  public List<Long> saveSeatingCapacityList(final List<SeatingCapacity> seatingCapacity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSeatingCapacity.insertAndReturnIdsList(seatingCapacity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the base class's implementation inside one outer transaction on __db. Any save or delete
   * method of this class that it calls nests inside this transaction instead of committing on its
   * own.
   */
  @Override
  public void updateFaresUsingTransactions(final List<FareType> fareTypeList,
      final List<PriceType> priceTypeList, final List<DateCategory> dateCategoryList,
      final List<PriceCategory> priceCategoryList,
      final List<PriceCategoryRange> priceCategoryRangeList, final List<CarsPrice> carsPriceList,
      final List<PriceTypeBreakpoints> priceTypeBreakpointsList,
      final List<SeatingCapacity> seatingCapacityList) {
    __db.beginTransaction();
    try {
      super.updateFaresUsingTransactions(fareTypeList, priceTypeList, dateCategoryList, priceCategoryList, priceCategoryRangeList, carsPriceList, priceTypeBreakpointsList, seatingCapacityList);
      __db.setTransactionSuccessful();
    } finally {
      // Always closes the outer transaction, whether the base call returned normally or threw.
      __db.endTransaction();
    }
  }

  /**
   * Empties the FareType table in its own transaction, or in the caller's transaction when one is
   * already open on this thread.
   */
  @Override
  public void deleteAllFareTypes() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins, and it is given back in the finally
    // block below on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFareTypes.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count that executeUpdateDelete returns is discarded, so callers cannot
      // tell how many rows were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released. The release happens even if the
      // delete threw, so the shared statement is not left held.
      __db.endTransaction();
      __preparedStmtOfDeleteAllFareTypes.release(_stmt);
    }
  }

  /**
   * Same pattern as deleteAllFareTypes, applied to the PriceType table.
   */
  @Override
  public void deleteAllPriceTypes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPriceTypes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPriceTypes.release(_stmt);
    }
  }

  /**
   * Same pattern, applied to the DateCategory table.
   */
  @Override
  public void deleteAllDateCategory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDateCategory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDateCategory.release(_stmt);
    }
  }

  /**
   * Same pattern, applied to the PriceCategory table.
   */
  @Override
  public void deleteAllPriceCategory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPriceCategory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPriceCategory.release(_stmt);
    }
  }

  /**
   * Same pattern, applied to the PriceCategoryRange table.
   */
  @Override
  public void deleteAllPriceCategoryRange() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPriceCategoryRange.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPriceCategoryRange.release(_stmt);
    }
  }

  /**
   * Same pattern, applied to the CarsPrice table, despite the extra P in the method name.
   */
  @Override
  public void deleteAllPCarsPrice() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPCarsPrice.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPCarsPrice.release(_stmt);
    }
  }

  /**
   * Same pattern, applied to the PriceTypeBreakpoints table.
   */
  @Override
  public void deleteAllPriceTypeBreakpoint() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPriceTypeBreakpoint.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPriceTypeBreakpoint.release(_stmt);
    }
  }

  /**
   * Same pattern, applied to the SeatingCapacity table.
   */
  @Override
  public void deleteAllSeatingCapacity() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSeatingCapacity.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSeatingCapacity.release(_stmt);
    }
  }

  /**
   * Returns an empty list because no type converters are involved: every Boolean is turned into 0,
   * 1 or NULL inline in the bind methods above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
