/*
 * Stores and reads fare-calculation rows in the calculate_fare table, using the Room database
 * handle passed to the constructor. Inserts use a prepared INSERT OR REPLACE adapter. Its bind
 * step maps each model property to a numbered placeholder, writes SQL NULL for missing boxed
 * values and writes 1 or 0 for the fixed-fare flag. Deletion by tour reuses one shared prepared
 * statement, which each call acquires and then releases. The two readers run a SELECT, look up
 * each column index by name once, then copy every cursor row into a new model through its setters,
 * undoing the same null and boolean mapping.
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

import com.belvito.christianiataxidriver.database.entities.room_entities.CalculateFareResponseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CalculateFareResponseModelRoomDao_Impl implements CalculateFareResponseModelRoomDao {
  /**
   * Database handle used by all four DAO operations, for transactions and for the cursors queried
   * below.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO instance; its statement text comes from createQuery, and each insert fills
   * the nine placeholders through bind.
   */
  private final EntityInsertionAdapter<CalculateFareResponseModel> __insertionAdapterOfCalculateFareResponseModel;

  /**
   * Shared DELETE statement: acquire hands out the same compiled statement each time, and every
   * use must be followed by release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFareCalculationsByTourId;

  public CalculateFareResponseModelRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalculateFareResponseModel = new EntityInsertionAdapter<CalculateFareResponseModel>(__db) {
      @Override
      public String createQuery() {
        // On a conflict, INSERT OR REPLACE replaces the existing row instead of raising an error.
        // The column order here sets the placeholder indexes 1 to 9 used in bind.
        return "INSERT OR REPLACE INTO `calculate_fare` (`id`,`is_fixed_fare`,`duration`,`min_price`,`distance`,`fare`,`fareEstimatedId`,`seating_capacity_id`,`tour_id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalculateFareResponseModel value) {
        // A null id is bound as SQL NULL rather than unboxed, which would throw
        // NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0.
        _tmp = value.isIsFixedFare() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getDuration() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getDuration());
        }
        if (value.getMinPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getMinPrice());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getDistance());
        }
        if (value.getFare() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getFare());
        }
        // These three ids are bound with bindLong and no null check, unlike the boxed fields
        // above.
        stmt.bindLong(7, value.getFareEstimateId());
        stmt.bindLong(8, value.getSeatingCapacityId());
        stmt.bindLong(9, value.getTourId());
      }
    };
    this.__preparedStmtOfDeleteFareCalculationsByTourId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound to the tour id in deleteFareCalculationsByTourId before
        // each run.
        final String _query = "DELETE FROM calculate_fare WHERE tour_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertFareCalculation(final CalculateFareResponseModel calculateFareResponseModel) {
    // Throws if the thread is inside a suspending transaction, which these blocking calls must not
    // join.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. setTransactionSuccessful is reached only if insert
    // does not throw, so endTransaction commits on success and rolls back on failure.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalculateFareResponseModel.insert(calculateFareResponseModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFareCalculationsByTourId(final long tourId) {
    __db.assertNotSuspendingTransaction();
    // The statement comes from a shared holder; the finally block returns it even when the delete
    // throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFareCalculationsByTourId.acquire();
    int _argIndex = 1;
    // Example: tourId 42 removes every row whose tour_id is 42; no matching rows is not an error.
    _stmt.bindLong(_argIndex, tourId);
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so callers cannot tell whether any row was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFareCalculationsByTourId.release(_stmt);
    }
  }

  @Override
  public List<CalculateFareResponseModel> getFareCalculations() {
    final String _sql = "SELECT * FROM calculate_fare";
    // Pooled query with zero bind arguments; release in the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument leaves the cursor uncopied and null supplies no cancellation signal, so
    // rows are read from the live cursor until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name once, before the loop; a missing column throws
      // IllegalArgumentException instead of yielding -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsFixedFare = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fixed_fare");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfMinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "min_price");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfFare = CursorUtil.getColumnIndexOrThrow(_cursor, "fare");
      final int _cursorIndexOfFareEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "fareEstimatedId");
      final int _cursorIndexOfSeatingCapacityId = CursorUtil.getColumnIndexOrThrow(_cursor, "seating_capacity_id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tour_id");
      // The list is presized to the row count, so an empty table yields an empty list, never null.
      final List<CalculateFareResponseModel> _result = new ArrayList<CalculateFareResponseModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CalculateFareResponseModel _item;
        _item = new CalculateFareResponseModel();
        final Long _tmpId;
        // isNull is checked first so that a NULL id stays null in the model instead of being read
        // as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final boolean _tmpIsFixedFare;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFixedFare);
        // Any non-zero stored value reads back as true; for example 1 gives true and 0 gives
        // false.
        _tmpIsFixedFare = _tmp != 0;
        _item.setIsFixedFare(_tmpIsFixedFare);
        final Double _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final Double _tmpMinPrice;
        if (_cursor.isNull(_cursorIndexOfMinPrice)) {
          _tmpMinPrice = null;
        } else {
          _tmpMinPrice = _cursor.getDouble(_cursorIndexOfMinPrice);
        }
        _item.setMinPrice(_tmpMinPrice);
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        _item.setDistance(_tmpDistance);
        final Double _tmpFare;
        if (_cursor.isNull(_cursorIndexOfFare)) {
          _tmpFare = null;
        } else {
          _tmpFare = _cursor.getDouble(_cursorIndexOfFare);
        }
        _item.setFare(_tmpFare);
        final long _tmpFareEstimateId;
        // The last three columns are read with no isNull check, straight into primitive longs.
        _tmpFareEstimateId = _cursor.getLong(_cursorIndexOfFareEstimateId);
        _item.setFareEstimateId(_tmpFareEstimateId);
        final long _tmpSeatingCapacityId;
        _tmpSeatingCapacityId = _cursor.getLong(_cursorIndexOfSeatingCapacityId);
        _item.setSeatingCapacityId(_tmpSeatingCapacityId);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _item.setTourId(_tmpTourId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CalculateFareResponseModel> getFareCalculationForTripId(final long tripId) {
    // Unlike getFareCalculations, this filters on tour_id and sorts by id, so rows return in
    // ascending id order; a tour with no rows gives an empty list.
    final String _sql = "SELECT * FROM calculate_fare where tour_id = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The tripId argument is what gets compared with the tour_id column.
    _statement.bindLong(_argIndex, tripId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsFixedFare = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fixed_fare");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfMinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "min_price");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfFare = CursorUtil.getColumnIndexOrThrow(_cursor, "fare");
      final int _cursorIndexOfFareEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "fareEstimatedId");
      final int _cursorIndexOfSeatingCapacityId = CursorUtil.getColumnIndexOrThrow(_cursor, "seating_capacity_id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tour_id");
      final List<CalculateFareResponseModel> _result = new ArrayList<CalculateFareResponseModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CalculateFareResponseModel _item;
        _item = new CalculateFareResponseModel();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final boolean _tmpIsFixedFare;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFixedFare);
        _tmpIsFixedFare = _tmp != 0;
        _item.setIsFixedFare(_tmpIsFixedFare);
        final Double _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final Double _tmpMinPrice;
        if (_cursor.isNull(_cursorIndexOfMinPrice)) {
          _tmpMinPrice = null;
        } else {
          _tmpMinPrice = _cursor.getDouble(_cursorIndexOfMinPrice);
        }
        _item.setMinPrice(_tmpMinPrice);
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        _item.setDistance(_tmpDistance);
        final Double _tmpFare;
        if (_cursor.isNull(_cursorIndexOfFare)) {
          _tmpFare = null;
        } else {
          _tmpFare = _cursor.getDouble(_cursorIndexOfFare);
        }
        _item.setFare(_tmpFare);
        final long _tmpFareEstimateId;
        _tmpFareEstimateId = _cursor.getLong(_cursorIndexOfFareEstimateId);
        _item.setFareEstimateId(_tmpFareEstimateId);
        final long _tmpSeatingCapacityId;
        _tmpSeatingCapacityId = _cursor.getLong(_cursorIndexOfSeatingCapacityId);
        _item.setSeatingCapacityId(_tmpSeatingCapacityId);
        final long _tmpTourId;
        _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        _item.setTourId(_tmpTourId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup mirrors getFareCalculations: the cursor is closed and the query returned to the
      // pool on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because every column maps to a number or boolean that is handled inline
   * above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
