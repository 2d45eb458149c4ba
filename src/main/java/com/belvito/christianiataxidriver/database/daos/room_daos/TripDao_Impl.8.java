package com.belvito.christianiataxidriver.database.daos.room_daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.belvito.christianiataxidriver.database.entities.room_entities.Trip;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripAddress;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStart;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps Trip rows, together with their embedded TripStart, TripStop and TripAddress column groups,
 * into Trip objects, and counts trips per shift.
 */
public final class TripDao_Impl implements TripDao {
  private final RoomDatabase __db;

  @Override
  public List<Trip> getTripsByIsCurrentAndServer() {
    // Only rows with both flags stored as integer 0 match. A row where either column is NULL fails
    // the comparison in SQL and is never returned, even though a NULL would later read as false.
    final String _sql = "SELECT * FROM Trip where tIsTripCurrent = 0 and tIsUpdateOnServer = 0";
    // The acquired statement comes from a shared pool. It has to be released in the finally block
    // below and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This fails fast if the thread is inside a suspending transaction, where a blocking query
    // could deadlock or run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so once started the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the named column is missing from the SELECT
      // * result. A table missing any of these 80 columns therefore fails before a single row is
      // mapped. The strings must stay in step with the column names of Trip and its embedded
      // groups.
      final int _cursorIndexOfTPid = CursorUtil.getColumnIndexOrThrow(_cursor, "tPid");
      final int _cursorIndexOfTTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTourId");
      final int _cursorIndexOfTTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTempId");
      final int _cursorIndexOfTIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsComplete");
      final int _cursorIndexOfTripStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripStartDate");
      final int _cursorIndexOfTripEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEndDate");
      final int _cursorIndexOfWastedTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "wastedTripReasonId");
      final int _cursorIndexOfTripType = CursorUtil.getColumnIndexOrThrow(_cursor, "tripType");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsUpdateOnServer");
      final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "tBookingId");
      final int _cursorIndexOfTripStartKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripStartKM");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDriverId");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleId");
      final int _cursorIndexOfVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleTypeId");
      final int _cursorIndexOfNoofPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tNoOfPassengers");
      final int _cursorIndexOfShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "tShiftId");
      final int _cursorIndexOfPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickAddress");
      final int _cursorIndexOfPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickZoneId");
      final int _cursorIndexOfTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tTotalTripTime");
      final int _cursorIndexOfTripEndKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripEndKM");
      final int _cursorIndexOfTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripAmount");
      final int _cursorIndexOfTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripDiscount");
      final int _cursorIndexOfTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripExtra");
      final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropAddress");
      final int _cursorIndexOfDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropZoneId");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tFareTypeId");
      // Suffixes such as _1 and _2 separate fields that share a name across Trip, TripStart,
      // TripStop and TripAddress. The column prefixes tStart, tStop and tAdd keep the stored names
      // distinct, so an index must always be paired with the column string on its own line.
      final int _cursorIndexOfBookingId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartBookingId");
      final int _cursorIndexOfTripStartKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartTripStartKm");
      final int _cursorIndexOfDriverId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDriverId");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartCardId");
      final int _cursorIndexOfVehicleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleId");
      final int _cursorIndexOfVehicleTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleTypeId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartSource");
      final int _cursorIndexOfNoofPassengers_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartNoofPassengers");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLng");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartMeterReading");
      final int _cursorIndexOfShiftId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartShiftId");
      final int _cursorIndexOfPickAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickAddress");
      final int _cursorIndexOfPickZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickZoneId");
      final int _cursorIndexOfDropAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropAddress");
      final int _cursorIndexOfDropZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropZoneId");
      final int _cursorIndexOfIsTripCurrent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsUpdateOnServer");
      final int _cursorIndexOfEstimatedKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedKM");
      final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedTime");
      final int _cursorIndexOfEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedPrice");
      final int _cursorIndexOfOverriddenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartOverriddenPrice");
      final int _cursorIndexOfFareEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartFareEstimatedId");
      final int _cursorIndexOfIsReOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isReOpen");
      final int _cursorIndexOfTripEndKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripStartKM");
      final int _cursorIndexOfTripAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripAmount");
      final int _cursorIndexOfPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopPartialPaymentAmount");
      final int _cursorIndexOfTripDiscount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripDiscount");
      final int _cursorIndexOfVehicleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehicleId");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTourId");
      final int _cursorIndexOfVehLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLat");
      final int _cursorIndexOfVehLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLng");
      final int _cursorIndexOfVehZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehZoneId");
      final int _cursorIndexOfMeterReading_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopMeterReading");
      final int _cursorIndexOfTripExtra_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripExtra");
      final int _cursorIndexOfTotalTripTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTotalTripTime");
      final int _cursorIndexOfDropAddress_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropAddress");
      final int _cursorIndexOfDropZoneId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropZoneId");
      final int _cursorIndexOfFareTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopFareTypeId");
      final int _cursorIndexOfDriverId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDriverId");
      final int _cursorIndexOfIsTripCurrent_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsUpdateOnServer");
      final int _cursorIndexOfWithPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerTime");
      final int _cursorIndexOfWithoutPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerTime");
      final int _cursorIndexOfWithPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerKM");
      final int _cursorIndexOfWithoutPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerKM");
      final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfDropAddress_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
      final int _cursorIndexOfVehLat_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
      final int _cursorIndexOfVehLng_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
      // The list is sized from the row count. An empty result gives an empty list, never null.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once and
      // returns false when the result is empty.
      while (_cursor.moveToNext()) {
        final Trip _item;
        _item = new Trip();
        final Long _tmpTPid;
        // This is the pattern for nullable columns: SQL NULL becomes a Java null and anything else
        // is boxed. Checking isNull first matters because getLong on a NULL column would return 0
        // instead.
        if (_cursor.isNull(_cursorIndexOfTPid)) {
          _tmpTPid = null;
        } else {
          _tmpTPid = _cursor.getLong(_cursorIndexOfTPid);
        }
        _item.setId(_tmpTPid);
        final String _tmpTTourId;
        if (_cursor.isNull(_cursorIndexOfTTourId)) {
          _tmpTTourId = null;
        } else {
          _tmpTTourId = _cursor.getString(_cursorIndexOfTTourId);
        }
        _item.setTourId(_tmpTTourId);
        final String _tmpTTempId;
        if (_cursor.isNull(_cursorIndexOfTTempId)) {
          _tmpTTempId = null;
        } else {
          _tmpTTempId = _cursor.getString(_cursorIndexOfTTempId);
        }
        _item.setTempId(_tmpTTempId);
        final Boolean _tmpTIsComplete;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfTIsComplete)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTIsComplete);
        }
        if (_tmp == null) {
          _tmpTIsComplete = null;
        } else {
          // A nullable flag keeps three states. SQL NULL stays null, 0 maps to false, and any
          // other integer maps to true.
          _tmpTIsComplete = _tmp != 0;
        }
        _item.setIsComplete(_tmpTIsComplete);
        final String _tmpTripStartDate;
        if (_cursor.isNull(_cursorIndexOfTripStartDate)) {
          _tmpTripStartDate = null;
        } else {
          _tmpTripStartDate = _cursor.getString(_cursorIndexOfTripStartDate);
        }
        _item.setTripStartDate(_tmpTripStartDate);
        final String _tmpTripEndDate;
        if (_cursor.isNull(_cursorIndexOfTripEndDate)) {
          _tmpTripEndDate = null;
        } else {
          _tmpTripEndDate = _cursor.getString(_cursorIndexOfTripEndDate);
        }
        _item.setTripEndDate(_tmpTripEndDate);
        final Integer _tmpWastedTripReasonId;
        if (_cursor.isNull(_cursorIndexOfWastedTripReasonId)) {
          _tmpWastedTripReasonId = null;
        } else {
          _tmpWastedTripReasonId = _cursor.getInt(_cursorIndexOfWastedTripReasonId);
        }
        _item.setWastedTripReasonId(_tmpWastedTripReasonId);
        final Integer _tmpTripType;
        if (_cursor.isNull(_cursorIndexOfTripType)) {
          _tmpTripType = null;
        } else {
          _tmpTripType = _cursor.getInt(_cursorIndexOfTripType);
        }
        _item.setTripType(_tmpTripType);
        final boolean _tmpIsTripCurrent;
        final int _tmp_1;
        // This is a primitive flag with no NULL check. A NULL column reads as 0 and becomes false,
        // and any non-zero value, such as 1 or 2, becomes true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent = _tmp_1 != 0;
        // The current-trip and server flags are public fields on Trip and are written directly
        // here.
        _item.IsTripCurrent = _tmpIsTripCurrent;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer = _tmp_2 != 0;
        _item.IsUpdateOnServer = _tmpIsUpdateOnServer;
        final Integer _tmpBookingId;
        if (_cursor.isNull(_cursorIndexOfBookingId)) {
          _tmpBookingId = null;
        } else {
          _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId);
        }
        _item.setBookingId(_tmpBookingId);
        final Double _tmpTripStartKM;
        if (_cursor.isNull(_cursorIndexOfTripStartKM)) {
          _tmpTripStartKM = null;
        } else {
          _tmpTripStartKM = _cursor.getDouble(_cursorIndexOfTripStartKM);
        }
        _item.setTripStartKM(_tmpTripStartKM);
        // Driver, vehicle and vehicle type ids are primitive ints read without a NULL check. A
        // NULL column becomes id 0.
        final int _tmpDriverId;
        _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
        _item.setDriverId(_tmpDriverId);
        final int _tmpVehicleId;
        _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
        _item.setVehicleId(_tmpVehicleId);
        final int _tmpVehicleTypeId;
        _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        _item.setVehicleTypeId(_tmpVehicleTypeId);
        final Integer _tmpNoofPassengers;
        if (_cursor.isNull(_cursorIndexOfNoofPassengers)) {
          _tmpNoofPassengers = null;
        } else {
          _tmpNoofPassengers = _cursor.getInt(_cursorIndexOfNoofPassengers);
        }
        _item.setNoofPassengers(_tmpNoofPassengers);
        final Integer _tmpShiftId;
        if (_cursor.isNull(_cursorIndexOfShiftId)) {
          _tmpShiftId = null;
        } else {
          _tmpShiftId = _cursor.getInt(_cursorIndexOfShiftId);
        }
        _item.setShiftId(_tmpShiftId);
        final String _tmpPickAddress;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress = null;
        } else {
          _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress);
        }
        _item.setPickAddress(_tmpPickAddress);
        final Integer _tmpPickZoneId;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId = null;
        } else {
          _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        _item.setPickZoneId(_tmpPickZoneId);
        final Integer _tmpTotalTripTime;
        if (_cursor.isNull(_cursorIndexOfTotalTripTime)) {
          _tmpTotalTripTime = null;
        } else {
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTotalTripTime);
        }
        _item.setTotalTripTime(_tmpTotalTripTime);
        final Double _tmpTripEndKM;
        if (_cursor.isNull(_cursorIndexOfTripEndKM)) {
          _tmpTripEndKM = null;
        } else {
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTripEndKM);
        }
        _item.setTripEndKM(_tmpTripEndKM);
        final Double _tmpTripAmount;
        if (_cursor.isNull(_cursorIndexOfTripAmount)) {
          _tmpTripAmount = null;
        } else {
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTripAmount);
        }
        _item.setTripAmount(_tmpTripAmount);
        final Double _tmpTripDiscount;
        if (_cursor.isNull(_cursorIndexOfTripDiscount)) {
          _tmpTripDiscount = null;
        } else {
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTripDiscount);
        }
        _item.setTripDiscount(_tmpTripDiscount);
        final Double _tmpTripExtra;
        if (_cursor.isNull(_cursorIndexOfTripExtra)) {
          _tmpTripExtra = null;
        } else {
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTripExtra);
        }
        _item.setTripExtra(_tmpTripExtra);
        final String _tmpDropAddress;
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _tmpDropAddress = null;
        } else {
          _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress);
        }
        _item.setDropAddress(_tmpDropAddress);
        final Integer _tmpDropZoneId;
        if (_cursor.isNull(_cursorIndexOfDropZoneId)) {
          _tmpDropZoneId = null;
        } else {
          _tmpDropZoneId = _cursor.getInt(_cursorIndexOfDropZoneId);
        }
        _item.setDropZoneId(_tmpDropZoneId);
        final Integer _tmpFareTypeId;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId = null;
        } else {
          _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        _item.setFareTypeId(_tmpFareTypeId);
        final TripStart _tmpTripStart;
        // The NULL state of every TripStart column is captured before any field is read, so that
        // the all-NULL test below can decide whether to build the object at all. The fields are
        // checked again one by one inside the else branch.
        final boolean _cursorIndexOfBookingId_1Null = _cursor.isNull(_cursorIndexOfBookingId_1);
        final boolean _cursorIndexOfTripStartKM_1Null = _cursor.isNull(_cursorIndexOfTripStartKM_1);
        final boolean _cursorIndexOfDriverId_1Null = _cursor.isNull(_cursorIndexOfDriverId_1);
        final boolean _cursorIndexOfCardIdNull = _cursor.isNull(_cursorIndexOfCardId);
        final boolean _cursorIndexOfVehicleId_1Null = _cursor.isNull(_cursorIndexOfVehicleId_1);
        final boolean _cursorIndexOfVehicleTypeId_1Null = _cursor.isNull(_cursorIndexOfVehicleTypeId_1);
        final boolean _cursorIndexOfSourceNull = _cursor.isNull(_cursorIndexOfSource);
        final boolean _cursorIndexOfNoofPassengers_1Null = _cursor.isNull(_cursorIndexOfNoofPassengers_1);
        final boolean _cursorIndexOfVehLatNull = _cursor.isNull(_cursorIndexOfVehLat);
        final boolean _cursorIndexOfVehLngNull = _cursor.isNull(_cursorIndexOfVehLng);
        final boolean _cursorIndexOfVehZoneIdNull = _cursor.isNull(_cursorIndexOfVehZoneId);
        final boolean _cursorIndexOfMeterReadingNull = _cursor.isNull(_cursorIndexOfMeterReading);
        final boolean _cursorIndexOfShiftId_1Null = _cursor.isNull(_cursorIndexOfShiftId_1);
        final boolean _cursorIndexOfPickAddress_1Null = _cursor.isNull(_cursorIndexOfPickAddress_1);
        final boolean _cursorIndexOfPickZoneId_1Null = _cursor.isNull(_cursorIndexOfPickZoneId_1);
        final boolean _cursorIndexOfDropAddress_1Null = _cursor.isNull(_cursorIndexOfDropAddress_1);
        final boolean _cursorIndexOfDropZoneId_1Null = _cursor.isNull(_cursorIndexOfDropZoneId_1);
        final boolean _cursorIndexOfIsTripCurrent_1Null = _cursor.isNull(_cursorIndexOfIsTripCurrent_1);
        final boolean _cursorIndexOfIsUpdateOnServer_1Null = _cursor.isNull(_cursorIndexOfIsUpdateOnServer_1);
        final boolean _cursorIndexOfEstimatedKMNull = _cursor.isNull(_cursorIndexOfEstimatedKM);
        final boolean _cursorIndexOfEstimatedTimeNull = _cursor.isNull(_cursorIndexOfEstimatedTime);
        final boolean _cursorIndexOfEstimatedPriceNull = _cursor.isNull(_cursorIndexOfEstimatedPrice);
        final boolean _cursorIndexOfOverriddenPriceNull = _cursor.isNull(_cursorIndexOfOverriddenPrice);
        final boolean _cursorIndexOfFareEstimateIdNull = _cursor.isNull(_cursorIndexOfFareEstimateId);
        final boolean _cursorIndexOfIsReOpenNull = _cursor.isNull(_cursorIndexOfIsReOpen);
        // TripStart is left null only when all 25 of its columns are NULL. A single non-NULL
        // column, even isReOpen alone, produces a TripStart, and its primitive fields whose
        // columns are NULL then read as 0 or 0.0 rather than staying unset.
        if (_cursorIndexOfBookingId_1Null && _cursorIndexOfTripStartKM_1Null && _cursorIndexOfDriverId_1Null && _cursorIndexOfCardIdNull && _cursorIndexOfVehicleId_1Null && _cursorIndexOfVehicleTypeId_1Null && _cursorIndexOfSourceNull && _cursorIndexOfNoofPassengers_1Null && _cursorIndexOfVehLatNull && _cursorIndexOfVehLngNull && _cursorIndexOfVehZoneIdNull && _cursorIndexOfMeterReadingNull && _cursorIndexOfShiftId_1Null && _cursorIndexOfPickAddress_1Null && _cursorIndexOfPickZoneId_1Null && _cursorIndexOfDropAddress_1Null && _cursorIndexOfDropZoneId_1Null && _cursorIndexOfIsTripCurrent_1Null && _cursorIndexOfIsUpdateOnServer_1Null && _cursorIndexOfEstimatedKMNull && _cursorIndexOfEstimatedTimeNull && _cursorIndexOfEstimatedPriceNull && _cursorIndexOfOverriddenPriceNull && _cursorIndexOfFareEstimateIdNull && _cursorIndexOfIsReOpenNull) {
          _tmpTripStart = null;
        } else {
          _tmpTripStart = new TripStart();
          final Integer _tmpBookingId_1;
          if (_cursor.isNull(_cursorIndexOfBookingId_1)) {
            _tmpBookingId_1 = null;
          } else {
            _tmpBookingId_1 = _cursor.getInt(_cursorIndexOfBookingId_1);
          }
          _tmpTripStart.setBookingId(_tmpBookingId_1);
          final Double _tmpTripStartKM_1;
          if (_cursor.isNull(_cursorIndexOfTripStartKM_1)) {
            _tmpTripStartKM_1 = null;
          } else {
            _tmpTripStartKM_1 = _cursor.getDouble(_cursorIndexOfTripStartKM_1);
          }
          _tmpTripStart.setTripStartKM(_tmpTripStartKM_1);
          final Integer _tmpDriverId_1;
          if (_cursor.isNull(_cursorIndexOfDriverId_1)) {
            _tmpDriverId_1 = null;
          } else {
            _tmpDriverId_1 = _cursor.getInt(_cursorIndexOfDriverId_1);
          }
          _tmpTripStart.setDriverId(_tmpDriverId_1);
          final Integer _tmpCardId;
          if (_cursor.isNull(_cursorIndexOfCardId)) {
            _tmpCardId = null;
          } else {
            _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
          }
          _tmpTripStart.setCardId(_tmpCardId);
          final int _tmpVehicleId_1;
          // The vehicle id in TripStart is primitive, unlike the boxed TripStart ids around it, so
          // a NULL here is stored as 0.
          _tmpVehicleId_1 = _cursor.getInt(_cursorIndexOfVehicleId_1);
          _tmpTripStart.setVehicleId(_tmpVehicleId_1);
          final Integer _tmpVehicleTypeId_1;
          if (_cursor.isNull(_cursorIndexOfVehicleTypeId_1)) {
            _tmpVehicleTypeId_1 = null;
          } else {
            _tmpVehicleTypeId_1 = _cursor.getInt(_cursorIndexOfVehicleTypeId_1);
          }
          _tmpTripStart.setVehicleTypeId(_tmpVehicleTypeId_1);
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          _tmpTripStart.setSource(_tmpSource);
          final int _tmpNoofPassengers_1;
          _tmpNoofPassengers_1 = _cursor.getInt(_cursorIndexOfNoofPassengers_1);
          _tmpTripStart.setNoofPassengers(_tmpNoofPassengers_1);
          // The start coordinates are primitive doubles. A NULL latitude or longitude becomes 0.0,
          // which is a real coordinate and not a marker for absence.
          final double _tmpVehLat;
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
          _tmpTripStart.setVehLat(_tmpVehLat);
          final double _tmpVehLng;
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
          _tmpTripStart.setVehLng(_tmpVehLng);
          final Integer _tmpVehZoneId;
          if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
            _tmpVehZoneId = null;
          } else {
            _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
          }
          _tmpTripStart.setVehZoneId(_tmpVehZoneId);
          final Double _tmpMeterReading;
          if (_cursor.isNull(_cursorIndexOfMeterReading)) {
            _tmpMeterReading = null;
          } else {
            _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
          }
          _tmpTripStart.setMeterReading(_tmpMeterReading);
          final Integer _tmpShiftId_1;
          if (_cursor.isNull(_cursorIndexOfShiftId_1)) {
            _tmpShiftId_1 = null;
          } else {
            _tmpShiftId_1 = _cursor.getInt(_cursorIndexOfShiftId_1);
          }
          _tmpTripStart.setShiftId(_tmpShiftId_1);
          final String _tmpPickAddress_1;
          if (_cursor.isNull(_cursorIndexOfPickAddress_1)) {
            _tmpPickAddress_1 = null;
          } else {
            _tmpPickAddress_1 = _cursor.getString(_cursorIndexOfPickAddress_1);
          }
          _tmpTripStart.setPickAddress(_tmpPickAddress_1);
          final Integer _tmpPickZoneId_1;
          if (_cursor.isNull(_cursorIndexOfPickZoneId_1)) {
            _tmpPickZoneId_1 = null;
          } else {
            _tmpPickZoneId_1 = _cursor.getInt(_cursorIndexOfPickZoneId_1);
          }
          _tmpTripStart.setPickZoneId(_tmpPickZoneId_1);
          final String _tmpDropAddress_1;
          if (_cursor.isNull(_cursorIndexOfDropAddress_1)) {
            _tmpDropAddress_1 = null;
          } else {
            _tmpDropAddress_1 = _cursor.getString(_cursorIndexOfDropAddress_1);
          }
          _tmpTripStart.setDropAddress(_tmpDropAddress_1);
          final Integer _tmpDropZoneId_1;
          if (_cursor.isNull(_cursorIndexOfDropZoneId_1)) {
            _tmpDropZoneId_1 = null;
          } else {
            _tmpDropZoneId_1 = _cursor.getInt(_cursorIndexOfDropZoneId_1);
          }
          _tmpTripStart.setDropZoneId(_tmpDropZoneId_1);
          final Boolean _tmpIsTripCurrent_1;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_1)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTripCurrent_1);
          }
          if (_tmp_3 == null) {
            _tmpIsTripCurrent_1 = null;
          } else {
            _tmpIsTripCurrent_1 = _tmp_3 != 0;
          }
          _tmpTripStart.setIsTripCurrent(_tmpIsTripCurrent_1);
          final Boolean _tmpIsUpdateOnServer_1;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_1)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_1);
          }
          if (_tmp_4 == null) {
            _tmpIsUpdateOnServer_1 = null;
          } else {
            _tmpIsUpdateOnServer_1 = _tmp_4 != 0;
          }
          _tmpTripStart.setIsUpdateOnServer(_tmpIsUpdateOnServer_1);
          // The estimated distance, time and price are read as strings, not numbers. Any parsing
          // happens in the code that consumes TripStart.
          final String _tmpEstimatedKM;
          if (_cursor.isNull(_cursorIndexOfEstimatedKM)) {
            _tmpEstimatedKM = null;
          } else {
            _tmpEstimatedKM = _cursor.getString(_cursorIndexOfEstimatedKM);
          }
          _tmpTripStart.setEstimatedKM(_tmpEstimatedKM);
          final String _tmpEstimatedTime;
          if (_cursor.isNull(_cursorIndexOfEstimatedTime)) {
            _tmpEstimatedTime = null;
          } else {
            _tmpEstimatedTime = _cursor.getString(_cursorIndexOfEstimatedTime);
          }
          _tmpTripStart.setEstimatedTime(_tmpEstimatedTime);
          final String _tmpEstimatedPrice;
          if (_cursor.isNull(_cursorIndexOfEstimatedPrice)) {
            _tmpEstimatedPrice = null;
          } else {
            _tmpEstimatedPrice = _cursor.getString(_cursorIndexOfEstimatedPrice);
          }
          _tmpTripStart.setEstimatedPrice(_tmpEstimatedPrice);
          final Double _tmpOverriddenPrice;
          if (_cursor.isNull(_cursorIndexOfOverriddenPrice)) {
            _tmpOverriddenPrice = null;
          } else {
            _tmpOverriddenPrice = _cursor.getDouble(_cursorIndexOfOverriddenPrice);
          }
          _tmpTripStart.setOverriddenPrice(_tmpOverriddenPrice);
          final long _tmpFareEstimateId;
          // The fare estimate id is a primitive long. NULL reads as 0.
          _tmpFareEstimateId = _cursor.getLong(_cursorIndexOfFareEstimateId);
          _tmpTripStart.setFareEstimateId(_tmpFareEstimateId);
          final Boolean _tmpIsReOpen;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsReOpen)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReOpen);
          }
          if (_tmp_5 == null) {
            _tmpIsReOpen = null;
          } else {
            _tmpIsReOpen = _tmp_5 != 0;
          }
          _tmpTripStart.setReOpen(_tmpIsReOpen);
        }
        final TripStop _tmpTripStop;
        final boolean _cursorIndexOfTripEndKM_1Null = _cursor.isNull(_cursorIndexOfTripEndKM_1);
        final boolean _cursorIndexOfTripAmount_1Null = _cursor.isNull(_cursorIndexOfTripAmount_1);
        final boolean _cursorIndexOfPartialPaymentAmountNull = _cursor.isNull(_cursorIndexOfPartialPaymentAmount);
        final boolean _cursorIndexOfTripDiscount_1Null = _cursor.isNull(_cursorIndexOfTripDiscount_1);
        final boolean _cursorIndexOfVehicleId_2Null = _cursor.isNull(_cursorIndexOfVehicleId_2);
        final boolean _cursorIndexOfTourIdNull = _cursor.isNull(_cursorIndexOfTourId);
        final boolean _cursorIndexOfVehLat_1Null = _cursor.isNull(_cursorIndexOfVehLat_1);
        final boolean _cursorIndexOfVehLng_1Null = _cursor.isNull(_cursorIndexOfVehLng_1);
        final boolean _cursorIndexOfVehZoneId_1Null = _cursor.isNull(_cursorIndexOfVehZoneId_1);
        final boolean _cursorIndexOfMeterReading_1Null = _cursor.isNull(_cursorIndexOfMeterReading_1);
        final boolean _cursorIndexOfTripExtra_1Null = _cursor.isNull(_cursorIndexOfTripExtra_1);
        final boolean _cursorIndexOfTotalTripTime_1Null = _cursor.isNull(_cursorIndexOfTotalTripTime_1);
        final boolean _cursorIndexOfDropAddress_2Null = _cursor.isNull(_cursorIndexOfDropAddress_2);
        final boolean _cursorIndexOfDropZoneId_2Null = _cursor.isNull(_cursorIndexOfDropZoneId_2);
        final boolean _cursorIndexOfFareTypeId_1Null = _cursor.isNull(_cursorIndexOfFareTypeId_1);
        final boolean _cursorIndexOfDriverId_2Null = _cursor.isNull(_cursorIndexOfDriverId_2);
        final boolean _cursorIndexOfIsTripCurrent_2Null = _cursor.isNull(_cursorIndexOfIsTripCurrent_2);
        final boolean _cursorIndexOfIsUpdateOnServer_2Null = _cursor.isNull(_cursorIndexOfIsUpdateOnServer_2);
        final boolean _cursorIndexOfWithPassengerTimeNull = _cursor.isNull(_cursorIndexOfWithPassengerTime);
        final boolean _cursorIndexOfWithoutPassengerTimeNull = _cursor.isNull(_cursorIndexOfWithoutPassengerTime);
        final boolean _cursorIndexOfWithPassengerKMNull = _cursor.isNull(_cursorIndexOfWithPassengerKM);
        final boolean _cursorIndexOfWithoutPassengerKMNull = _cursor.isNull(_cursorIndexOfWithoutPassengerKM);
        final boolean _cursorIndexOfIsFixedPriceNull = _cursor.isNull(_cursorIndexOfIsFixedPrice);
        // TripStop is left null only when all 23 of its columns are NULL. Once any one is set, its
        // primitive doubles, ints and isFixedPrice take 0, 0.0 or false for every NULL column, so
        // a zero here cannot be told apart from a missing value.
        if (_cursorIndexOfTripEndKM_1Null && _cursorIndexOfTripAmount_1Null && _cursorIndexOfPartialPaymentAmountNull && _cursorIndexOfTripDiscount_1Null && _cursorIndexOfVehicleId_2Null && _cursorIndexOfTourIdNull && _cursorIndexOfVehLat_1Null && _cursorIndexOfVehLng_1Null && _cursorIndexOfVehZoneId_1Null && _cursorIndexOfMeterReading_1Null && _cursorIndexOfTripExtra_1Null && _cursorIndexOfTotalTripTime_1Null && _cursorIndexOfDropAddress_2Null && _cursorIndexOfDropZoneId_2Null && _cursorIndexOfFareTypeId_1Null && _cursorIndexOfDriverId_2Null && _cursorIndexOfIsTripCurrent_2Null && _cursorIndexOfIsUpdateOnServer_2Null && _cursorIndexOfWithPassengerTimeNull && _cursorIndexOfWithoutPassengerTimeNull && _cursorIndexOfWithPassengerKMNull && _cursorIndexOfWithoutPassengerKMNull && _cursorIndexOfIsFixedPriceNull) {
          _tmpTripStop = null;
        } else {
          _tmpTripStop = new TripStop();
          final double _tmpTripEndKM_1;
          // The end distance, amount, partial payment and discount are primitive doubles. Each
          // NULL becomes 0.0.
          _tmpTripEndKM_1 = _cursor.getDouble(_cursorIndexOfTripEndKM_1);
          _tmpTripStop.setTripEndKM(_tmpTripEndKM_1);
          final double _tmpTripAmount_1;
          _tmpTripAmount_1 = _cursor.getDouble(_cursorIndexOfTripAmount_1);
          _tmpTripStop.setTripAmount(_tmpTripAmount_1);
          final double _tmpPartialPaymentAmount;
          _tmpPartialPaymentAmount = _cursor.getDouble(_cursorIndexOfPartialPaymentAmount);
          _tmpTripStop.setPartialPaymentAmount(_tmpPartialPaymentAmount);
          final double _tmpTripDiscount_1;
          _tmpTripDiscount_1 = _cursor.getDouble(_cursorIndexOfTripDiscount_1);
          _tmpTripStop.setTripDiscount(_tmpTripDiscount_1);
          final int _tmpVehicleId_2;
          _tmpVehicleId_2 = _cursor.getInt(_cursorIndexOfVehicleId_2);
          _tmpTripStop.setVehicleId(_tmpVehicleId_2);
          final long _tmpTourId;
          // The TripStop tour id is read as a long. The TripAddress tour id further down is read
          // as an int, so a value above Integer.MAX_VALUE would not survive in TripAddress.
          _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
          _tmpTripStop.setTourId(_tmpTourId);
          final double _tmpVehLat_1;
          _tmpVehLat_1 = _cursor.getDouble(_cursorIndexOfVehLat_1);
          _tmpTripStop.setVehLat(_tmpVehLat_1);
          final double _tmpVehLng_1;
          _tmpVehLng_1 = _cursor.getDouble(_cursorIndexOfVehLng_1);
          _tmpTripStop.setVehLng(_tmpVehLng_1);
          final Integer _tmpVehZoneId_1;
          if (_cursor.isNull(_cursorIndexOfVehZoneId_1)) {
            _tmpVehZoneId_1 = null;
          } else {
            _tmpVehZoneId_1 = _cursor.getInt(_cursorIndexOfVehZoneId_1);
          }
          _tmpTripStop.setVehZoneId(_tmpVehZoneId_1);
          final double _tmpMeterReading_1;
          _tmpMeterReading_1 = _cursor.getDouble(_cursorIndexOfMeterReading_1);
          _tmpTripStop.setMeterReading(_tmpMeterReading_1);
          final double _tmpTripExtra_1;
          _tmpTripExtra_1 = _cursor.getDouble(_cursorIndexOfTripExtra_1);
          _tmpTripStop.setTripExtra(_tmpTripExtra_1);
          final int _tmpTotalTripTime_1;
          _tmpTotalTripTime_1 = _cursor.getInt(_cursorIndexOfTotalTripTime_1);
          _tmpTripStop.setTotalTripTime(_tmpTotalTripTime_1);
          final String _tmpDropAddress_2;
          if (_cursor.isNull(_cursorIndexOfDropAddress_2)) {
            _tmpDropAddress_2 = null;
          } else {
            _tmpDropAddress_2 = _cursor.getString(_cursorIndexOfDropAddress_2);
          }
          _tmpTripStop.setDropAddress(_tmpDropAddress_2);
          final Integer _tmpDropZoneId_2;
          if (_cursor.isNull(_cursorIndexOfDropZoneId_2)) {
            _tmpDropZoneId_2 = null;
          } else {
            _tmpDropZoneId_2 = _cursor.getInt(_cursorIndexOfDropZoneId_2);
          }
          _tmpTripStop.setDropZoneId(_tmpDropZoneId_2);
          final Integer _tmpFareTypeId_1;
          if (_cursor.isNull(_cursorIndexOfFareTypeId_1)) {
            _tmpFareTypeId_1 = null;
          } else {
            _tmpFareTypeId_1 = _cursor.getInt(_cursorIndexOfFareTypeId_1);
          }
          _tmpTripStop.setFareTypeId(_tmpFareTypeId_1);
          final int _tmpDriverId_2;
          _tmpDriverId_2 = _cursor.getInt(_cursorIndexOfDriverId_2);
          _tmpTripStop.setDriverId(_tmpDriverId_2);
          final Boolean _tmpIsTripCurrent_2;
          final Integer _tmp_6;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_2)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsTripCurrent_2);
          }
          if (_tmp_6 == null) {
            _tmpIsTripCurrent_2 = null;
          } else {
            _tmpIsTripCurrent_2 = _tmp_6 != 0;
          }
          // These flags are assigned straight to fields instead of through setters, so any logic
          // in a setter is bypassed. Both are kept nullable, while isFixedPrice below is
          // primitive.
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent_2;
          final Boolean _tmpIsUpdateOnServer_2;
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_2)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_2);
          }
          if (_tmp_7 == null) {
            _tmpIsUpdateOnServer_2 = null;
          } else {
            _tmpIsUpdateOnServer_2 = _tmp_7 != 0;
          }
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer_2;
          final int _tmpWithPassengerTime;
          _tmpWithPassengerTime = _cursor.getInt(_cursorIndexOfWithPassengerTime);
          _tmpTripStop.setWithPassengerTime(_tmpWithPassengerTime);
          final int _tmpWithoutPassengerTime;
          _tmpWithoutPassengerTime = _cursor.getInt(_cursorIndexOfWithoutPassengerTime);
          _tmpTripStop.setWithoutPassengerTime(_tmpWithoutPassengerTime);
          final double _tmpWithPassengerKM;
          _tmpWithPassengerKM = _cursor.getDouble(_cursorIndexOfWithPassengerKM);
          _tmpTripStop.setWithPassengerKM(_tmpWithPassengerKM);
          final double _tmpWithoutPassengerKM;
          _tmpWithoutPassengerKM = _cursor.getDouble(_cursorIndexOfWithoutPassengerKM);
          _tmpTripStop.setWithoutPassengerKM(_tmpWithoutPassengerKM);
          final boolean _tmpIsFixedPrice;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsFixedPrice);
          _tmpIsFixedPrice = _tmp_8 != 0;
          // Fixed price is a primitive flag. A NULL column yields false, just as a stored 0 does.
          _tmpTripStop.isFixedPrice = _tmpIsFixedPrice;
        }
        final TripAddress _tmpTripAddress;
        final boolean _cursorIndexOfIdNull = _cursor.isNull(_cursorIndexOfId);
        final boolean _cursorIndexOfTourId_1Null = _cursor.isNull(_cursorIndexOfTourId_1);
        final boolean _cursorIndexOfDropAddress_3Null = _cursor.isNull(_cursorIndexOfDropAddress_3);
        final boolean _cursorIndexOfVehLat_2Null = _cursor.isNull(_cursorIndexOfVehLat_2);
        final boolean _cursorIndexOfVehLng_2Null = _cursor.isNull(_cursorIndexOfVehLng_2);
        // TripAddress is left null only when id, TourId, DropAddress, tAddVehLat and tAddVehLng
        // are all NULL. Otherwise it is built, with NULL TourId read as 0 and NULL coordinates
        // read as 0.0.
        if (_cursorIndexOfIdNull && _cursorIndexOfTourId_1Null && _cursorIndexOfDropAddress_3Null && _cursorIndexOfVehLat_2Null && _cursorIndexOfVehLng_2Null) {
          _tmpTripAddress = null;
        } else {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final int _tmpTourId_1;
          _tmpTourId_1 = _cursor.getInt(_cursorIndexOfTourId_1);
          final String _tmpDropAddress_3;
          if (_cursor.isNull(_cursorIndexOfDropAddress_3)) {
            _tmpDropAddress_3 = null;
          } else {
            _tmpDropAddress_3 = _cursor.getString(_cursorIndexOfDropAddress_3);
          }
          final double _tmpVehLat_2;
          _tmpVehLat_2 = _cursor.getDouble(_cursorIndexOfVehLat_2);
          final double _tmpVehLng_2;
          _tmpVehLng_2 = _cursor.getDouble(_cursorIndexOfVehLng_2);
          // TripAddress is set only through its constructor, so the argument order must stay id,
          // tourId, dropAddress, vehLat, vehLng to match the columns read above.
          _tmpTripAddress = new TripAddress(_tmpId,_tmpTourId_1,_tmpDropAddress_3,_tmpVehLat_2,_tmpVehLng_2);
        }
        // The three groups are attached only after all of their columns have been read from the
        // current row. Any of them may be null according to the all-NULL tests above.
        _item.setTripStart(_tmpTripStart);
        _item.setTripStop(_tmpTripStop);
        _item.setTripAddress(_tmpTripAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws, for example on a
      // missing column, so neither is leaked back into the pool in an open state.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getShiftTripCounts(final int shiftId) {
    // count(tPid) skips rows whose tPid is NULL. A shift with no trips yields 0.
    final String _sql = "SELECT count(tPid) FROM Trip where tShiftId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes are 1-based, so the single placeholder is index 1.
    int _argIndex = 1;
    // The int shift id is widened to long, and every row whose tShiftId equals it is counted.
    _statement.bindLong(_argIndex, shiftId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate query always returns exactly one row. The else branch only guards against an
      // empty cursor by returning 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
