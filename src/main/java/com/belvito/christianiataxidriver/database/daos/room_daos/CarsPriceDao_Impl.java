/*
 * Stores and looks up per-car price rows in the CarsPrice table. A list is saved in one
 * transaction through an INSERT OR REPLACE adapter that returns a row id for each element. A
 * shared DELETE statement clears the whole table, and getCarPrice selects the rows that match a
 * fare type, car and price type. Every column is nullable on both write and read, so missing boxed
 * values become SQL NULL and come back as null. Rows are rebuilt through the model's all-field
 * constructor, so the column reads must follow its parameter order.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvito.christianiataxidriver.database.entities.room_entities.CarsPrice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CarsPriceDao_Impl implements CarsPriceDao {
  private final RoomDatabase __db;

  /**
   * Insertion adapter whose bind fills eleven placeholders from one CarsPrice.
   */
  private final EntityInsertionAdapter<CarsPrice> __insertionAdapterOfCarsPrice;

  /**
   * Shared table-wide DELETE; each use pairs acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPCarsPrice;

  public CarsPriceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCarsPrice = new EntityInsertionAdapter<CarsPrice>(__db) {
      @Override
      public String createQuery() {
        // These eleven columns, in this order, set the placeholder indexes 1 to 11 used in bind; a
        // conflicting row is replaced.
        return "INSERT OR REPLACE INTO `CarsPrice` (`id`,`cId`,`CarId`,`TenantId`,`SP`,`KM`,`MP`,`TP`,`WP`,`FareTypeId`,`PriceTypeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarsPrice value) {
        // Every field is boxed, so each is null-checked and a missing value binds SQL NULL instead
        // of throwing on unboxing.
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
        if (value.getSP() == null) {
          stmt.bindNull(5);
        } else {
          // SP, KM, MP, TP and WP are bound as doubles; the id and type columns are bound as
          // longs.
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
    };
    this.__preparedStmtOfDeleteAllPCarsPrice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CarsPrice";
        return _query;
      }
    };
  }

  @Override
  public List<Long> saveCarsPriceList(final List<CarsPrice> carsPrice) {
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction, so a failure partway through rolls back every
    // row in it.
    __db.beginTransaction();
    try {
      // Returns one row id per element, in list order; an empty list inserts nothing.
      List<Long> _result = __insertionAdapterOfCarsPrice.insertAndReturnIdsList(carsPrice);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPCarsPrice() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the finally block, so it can be reused even after a
    // failed delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPCarsPrice.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; clearing an already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPCarsPrice.release(_stmt);
    }
  }

  @Override
  public List<CarsPrice> getCarPrice(final int carId, final int fareTypeId,
      final int priceTypeId) {
    // The placeholder order is FareTypeId, CarId, PriceTypeId, which differs from the parameter
    // order carId, fareTypeId, priceTypeId; the binds below follow the SQL order.
    final String _sql = "SELECT * FROM CarsPrice where FareTypeId = ? and CarId = ? and PriceTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Example: getCarPrice(5, 2, 1) binds 2 to FareTypeId, 5 to CarId and 1 to PriceTypeId.
    _statement.bindLong(_argIndex, fareTypeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, carId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, priceTypeId);
    __db.assertNotSuspendingTransaction();
    // Uncopied cursor with no cancellation signal; it stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once by name; a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "cId");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "CarId");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "TenantId");
      final int _cursorIndexOfSP = CursorUtil.getColumnIndexOrThrow(_cursor, "SP");
      final int _cursorIndexOfKM = CursorUtil.getColumnIndexOrThrow(_cursor, "KM");
      final int _cursorIndexOfMP = CursorUtil.getColumnIndexOrThrow(_cursor, "MP");
      final int _cursorIndexOfTP = CursorUtil.getColumnIndexOrThrow(_cursor, "TP");
      final int _cursorIndexOfWP = CursorUtil.getColumnIndexOrThrow(_cursor, "WP");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "FareTypeId");
      final int _cursorIndexOfPriceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PriceTypeId");
      final List<CarsPrice> _result = new ArrayList<CarsPrice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CarsPrice _item;
        final Long _tmpId;
        // Each column is null-checked before reading, so a NULL stays null in the model instead of
        // becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpCId;
        if (_cursor.isNull(_cursorIndexOfCId)) {
          _tmpCId = null;
        } else {
          _tmpCId = _cursor.getLong(_cursorIndexOfCId);
        }
        final Integer _tmpCarId;
        if (_cursor.isNull(_cursorIndexOfCarId)) {
          _tmpCarId = null;
        } else {
          _tmpCarId = _cursor.getInt(_cursorIndexOfCarId);
        }
        final Integer _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getInt(_cursorIndexOfTenantId);
        }
        final Double _tmpSP;
        if (_cursor.isNull(_cursorIndexOfSP)) {
          _tmpSP = null;
        } else {
          _tmpSP = _cursor.getDouble(_cursorIndexOfSP);
        }
        final Double _tmpKM;
        if (_cursor.isNull(_cursorIndexOfKM)) {
          _tmpKM = null;
        } else {
          _tmpKM = _cursor.getDouble(_cursorIndexOfKM);
        }
        final Double _tmpMP;
        if (_cursor.isNull(_cursorIndexOfMP)) {
          _tmpMP = null;
        } else {
          _tmpMP = _cursor.getDouble(_cursorIndexOfMP);
        }
        final Double _tmpTP;
        if (_cursor.isNull(_cursorIndexOfTP)) {
          _tmpTP = null;
        } else {
          _tmpTP = _cursor.getDouble(_cursorIndexOfTP);
        }
        final Double _tmpWP;
        if (_cursor.isNull(_cursorIndexOfWP)) {
          _tmpWP = null;
        } else {
          _tmpWP = _cursor.getDouble(_cursorIndexOfWP);
        }
        final Integer _tmpFareTypeId;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId = null;
        } else {
          _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        final Integer _tmpPriceTypeId;
        if (_cursor.isNull(_cursorIndexOfPriceTypeId)) {
          _tmpPriceTypeId = null;
        } else {
          _tmpPriceTypeId = _cursor.getInt(_cursorIndexOfPriceTypeId);
        }
        // Values are passed by position, so their order must match the CarsPrice constructor;
        // swapping two columns of the same type would still compile.
        _item = new CarsPrice(_tmpId,_tmpCId,_tmpCarId,_tmpTenantId,_tmpSP,_tmpKM,_tmpMP,_tmpTP,_tmpWP,_tmpFareTypeId,_tmpPriceTypeId);
        _result.add(_item);
      }
      // If no rows match all three ids, the result is an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because all columns are numbers handled inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
