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
 * Implementation of TripDao that runs each query through RoomDatabase and maps the cursor columns
 * by name into Trip objects with their embedded TripStart, TripStop and TripAddress parts.
 */
public final class TripDao_Impl implements TripDao {
  private final RoomDatabase __db;

  /**
   * Reads the trips with the given temporary id and maps each row, with its embedded
   * start, stop and address parts, into a Trip.
   */
  @Override
  public List<Trip> getTourByTempId(final long id) {
    // The single placeholder receives the id bound as a 64-bit integer.
    final String _sql = "SELECT * FROM Trip where tTempId = ?";
    // The statement comes from a shared pool and must be released exactly once, which the finally
    // block does. The 1 must equal the number of ? placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if a suspending transaction is active, because this blocking read must not run inside
    // one.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied into memory first. null means
    // no cancellation signal is passed, so the query cannot be cancelled while it runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a name is missing from the SELECT * result. Renaming an entity
      // column without changing the table therefore makes every call fail, even for an id that
      // matches no row.
      final int _cursorIndexOfTPid = CursorUtil.getColumnIndexOrThrow(_cursor, "tPid");
      final int _cursorIndexOfTTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTourId");
      final int _cursorIndexOfTTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTempId");
      final int _cursorIndexOfTIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsComplete");
      final int _cursorIndexOfTripStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripStartDate");
      final int _cursorIndexOfTripEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEndDate");
      final int _cursorIndexOfWastedTripReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "wastedTripReasonId");
      final int _cursorIndexOfTripType = CursorUtil.getColumnIndexOrThrow(_cursor, "tripType");
      final int _cursorIndexOfTIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsTripCurrent");
      final int _cursorIndexOfTIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsUpdateOnServer");
      final int _cursorIndexOfTBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "tBookingId");
      final int _cursorIndexOfTTripStartKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripStartKM");
      final int _cursorIndexOfTDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDriverId");
      final int _cursorIndexOfTVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleId");
      final int _cursorIndexOfTVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tVehicleTypeId");
      final int _cursorIndexOfTNoOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tNoOfPassengers");
      final int _cursorIndexOfTShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "tShiftId");
      final int _cursorIndexOfTPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickAddress");
      final int _cursorIndexOfTPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPickZoneId");
      final int _cursorIndexOfTTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tTotalTripTime");
      final int _cursorIndexOfTTripEndKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripEndKM");
      final int _cursorIndexOfTTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripAmount");
      final int _cursorIndexOfTTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripDiscount");
      final int _cursorIndexOfTTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "tTripExtra");
      final int _cursorIndexOfTDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropAddress");
      final int _cursorIndexOfTDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tDropZoneId");
      final int _cursorIndexOfTFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tFareTypeId");
      final int _cursorIndexOfTStartBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartBookingId");
      final int _cursorIndexOfTStartTripStartKm = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartTripStartKm");
      final int _cursorIndexOfTStartDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDriverId");
      final int _cursorIndexOfTStartCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartCardId");
      final int _cursorIndexOfTStartVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleId");
      final int _cursorIndexOfTStartVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleTypeId");
      final int _cursorIndexOfTStartSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartSource");
      final int _cursorIndexOfTStartNoofPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartNoofPassengers");
      final int _cursorIndexOfTStartVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLat");
      final int _cursorIndexOfTStartVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLng");
      final int _cursorIndexOfTStartVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehZoneId");
      final int _cursorIndexOfTStartMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartMeterReading");
      final int _cursorIndexOfTStartShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartShiftId");
      final int _cursorIndexOfTStartPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickAddress");
      final int _cursorIndexOfTStartPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickZoneId");
      final int _cursorIndexOfTStartDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropAddress");
      final int _cursorIndexOfTStartDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropZoneId");
      final int _cursorIndexOfTStartIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsTripCurrent");
      final int _cursorIndexOfTStartIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsUpdateOnServer");
      final int _cursorIndexOfTStartEstimatedKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedKM");
      final int _cursorIndexOfTStartEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedTime");
      final int _cursorIndexOfTStartEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedPrice");
      final int _cursorIndexOfTStartOverriddenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartOverriddenPrice");
      final int _cursorIndexOfTStartFareEstimatedId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartFareEstimatedId");
      final int _cursorIndexOfIsReOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isReOpen");
      final int _cursorIndexOfTStopTripStartKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripStartKM");
      final int _cursorIndexOfTStopTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripAmount");
      final int _cursorIndexOfTStopPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopPartialPaymentAmount");
      final int _cursorIndexOfTStopTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripDiscount");
      final int _cursorIndexOfTStopVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehicleId");
      final int _cursorIndexOfTStopTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTourId");
      final int _cursorIndexOfTStopVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLat");
      final int _cursorIndexOfTStopVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLng");
      final int _cursorIndexOfTStopVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehZoneId");
      final int _cursorIndexOfTStopMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopMeterReading");
      final int _cursorIndexOfTStopTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripExtra");
      final int _cursorIndexOfTStopTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTotalTripTime");
      final int _cursorIndexOfTStopDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropAddress");
      final int _cursorIndexOfTStopDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropZoneId");
      final int _cursorIndexOfTStopFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopFareTypeId");
      final int _cursorIndexOfTStopDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDriverId");
      final int _cursorIndexOfTStopIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsTripCurrent");
      final int _cursorIndexOfTStopIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsUpdateOnServer");
      // These index variables are named after the field, but the strings are the tStop-prefixed
      // column names the table uses. Only the string has to match the table.
      final int _cursorIndexOfWithPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerTime");
      final int _cursorIndexOfWithoutPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerTime");
      final int _cursorIndexOfWithPassengerKMs = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerKM");
      final int _cursorIndexOfWithoutPassengerKMs = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerKM");
      final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
      // The address coordinates come from the tAddVehLat and tAddVehLng columns, not from columns
      // named after the fields.
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
      // getCount sizes the list up front. When no row matches, an empty list is returned, never
      // null.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      // Rows come back in whatever order SQLite yields them, since the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        // The embedded parts are built first, each from its own prefixed columns, and are attached
        // to the Trip only after all of its plain columns have been read.
        final Trip _item;
        final TripStart _tmpTripStart;
        // TripStart stays null only when every one of its columns, isReOpen included, is NULL. If
        // even one column has a value, the object is created, and its primitive fields (vehicle
        // id, passenger count, latitude, longitude, fare estimate id) read NULL columns as 0
        // instead of null. A new TripStart column has to be added both to this check and to the
        // reads below.
        if (_cursor.isNull(_cursorIndexOfTStartBookingId) && _cursor.isNull(_cursorIndexOfTStartTripStartKm) && _cursor.isNull(_cursorIndexOfTStartDriverId) && _cursor.isNull(_cursorIndexOfTStartCardId) && _cursor.isNull(_cursorIndexOfTStartVehicleId) && _cursor.isNull(_cursorIndexOfTStartVehicleTypeId) && _cursor.isNull(_cursorIndexOfTStartSource) && _cursor.isNull(_cursorIndexOfTStartNoofPassengers) && _cursor.isNull(_cursorIndexOfTStartVehLat) && _cursor.isNull(_cursorIndexOfTStartVehLng) && _cursor.isNull(_cursorIndexOfTStartVehZoneId) && _cursor.isNull(_cursorIndexOfTStartMeterReading) && _cursor.isNull(_cursorIndexOfTStartShiftId) && _cursor.isNull(_cursorIndexOfTStartPickAddress) && _cursor.isNull(_cursorIndexOfTStartPickZoneId) && _cursor.isNull(_cursorIndexOfTStartDropAddress) && _cursor.isNull(_cursorIndexOfTStartDropZoneId) && _cursor.isNull(_cursorIndexOfTStartIsTripCurrent) && _cursor.isNull(_cursorIndexOfTStartIsUpdateOnServer) && _cursor.isNull(_cursorIndexOfTStartEstimatedKM) && _cursor.isNull(_cursorIndexOfTStartEstimatedTime) && _cursor.isNull(_cursorIndexOfTStartEstimatedPrice) && _cursor.isNull(_cursorIndexOfTStartOverriddenPrice) && _cursor.isNull(_cursorIndexOfTStartFareEstimatedId) && _cursor.isNull(_cursorIndexOfIsReOpen)) {
          _tmpTripStart = null;
        } else {
          _tmpTripStart = new TripStart();
          final Integer _tmpTBookingId;
          if (_cursor.isNull(_cursorIndexOfTStartBookingId)) {
            _tmpTBookingId = null;
          } else {
            _tmpTBookingId = _cursor.getInt(_cursorIndexOfTStartBookingId);
          }
          _tmpTripStart.setBookingId(_tmpTBookingId);
          final Double _tmpTTripStartKM;
          if (_cursor.isNull(_cursorIndexOfTStartTripStartKm)) {
            _tmpTTripStartKM = null;
          } else {
            _tmpTTripStartKM = _cursor.getDouble(_cursorIndexOfTStartTripStartKm);
          }
          _tmpTripStart.setTripStartKM(_tmpTTripStartKM);
          final Integer _tmpTDriverId;
          if (_cursor.isNull(_cursorIndexOfTStartDriverId)) {
            _tmpTDriverId = null;
          } else {
            _tmpTDriverId = _cursor.getInt(_cursorIndexOfTStartDriverId);
          }
          _tmpTripStart.setDriverId(_tmpTDriverId);
          final Integer _tmpTCardId;
          if (_cursor.isNull(_cursorIndexOfTStartCardId)) {
            _tmpTCardId = null;
          } else {
            _tmpTCardId = _cursor.getInt(_cursorIndexOfTStartCardId);
          }
          _tmpTripStart.setCardId(_tmpTCardId);
          final int _tmpTempM_VehicleId;
          // There is no null check because the target is a primitive int. A NULL tStartVehicleId
          // reads as 0, so an unset vehicle cannot be told apart from vehicle 0.
          _tmpTempM_VehicleId = _cursor.getInt(_cursorIndexOfTStartVehicleId);
          _tmpTripStart.setVehicleId(_tmpTempM_VehicleId);
          final Integer _tmpTVehicleTypeId;
          if (_cursor.isNull(_cursorIndexOfTStartVehicleTypeId)) {
            _tmpTVehicleTypeId = null;
          } else {
            _tmpTVehicleTypeId = _cursor.getInt(_cursorIndexOfTStartVehicleTypeId);
          }
          _tmpTripStart.setVehicleTypeId(_tmpTVehicleTypeId);
          final String _tmpTSource;
          if (_cursor.isNull(_cursorIndexOfTStartSource)) {
            _tmpTSource = null;
          } else {
            _tmpTSource = _cursor.getString(_cursorIndexOfTStartSource);
          }
          _tmpTripStart.setSource(_tmpTSource);
          final int _tmpTNoofPassengers;
          _tmpTNoofPassengers = _cursor.getInt(_cursorIndexOfTStartNoofPassengers);
          _tmpTripStart.setNoofPassengers(_tmpTNoofPassengers);
          final double _tmpTVehLat;
          _tmpTVehLat = _cursor.getDouble(_cursorIndexOfTStartVehLat);
          _tmpTripStart.setVehLat(_tmpTVehLat);
          final double _tmpTVehLng;
          _tmpTVehLng = _cursor.getDouble(_cursorIndexOfTStartVehLng);
          _tmpTripStart.setVehLng(_tmpTVehLng);
          final Integer _tmpTVehZoneId;
          if (_cursor.isNull(_cursorIndexOfTStartVehZoneId)) {
            _tmpTVehZoneId = null;
          } else {
            _tmpTVehZoneId = _cursor.getInt(_cursorIndexOfTStartVehZoneId);
          }
          _tmpTripStart.setVehZoneId(_tmpTVehZoneId);
          final Double _tmpTMeterReading;
          if (_cursor.isNull(_cursorIndexOfTStartMeterReading)) {
            _tmpTMeterReading = null;
          } else {
            _tmpTMeterReading = _cursor.getDouble(_cursorIndexOfTStartMeterReading);
          }
          _tmpTripStart.setMeterReading(_tmpTMeterReading);
          final Integer _tmpTShiftId;
          if (_cursor.isNull(_cursorIndexOfTStartShiftId)) {
            _tmpTShiftId = null;
          } else {
            _tmpTShiftId = _cursor.getInt(_cursorIndexOfTStartShiftId);
          }
          _tmpTripStart.setShiftId(_tmpTShiftId);
          final String _tmpTPickAddress;
          if (_cursor.isNull(_cursorIndexOfTStartPickAddress)) {
            _tmpTPickAddress = null;
          } else {
            _tmpTPickAddress = _cursor.getString(_cursorIndexOfTStartPickAddress);
          }
          _tmpTripStart.setPickAddress(_tmpTPickAddress);
          final Integer _tmpTPickZoneId;
          if (_cursor.isNull(_cursorIndexOfTStartPickZoneId)) {
            _tmpTPickZoneId = null;
          } else {
            _tmpTPickZoneId = _cursor.getInt(_cursorIndexOfTStartPickZoneId);
          }
          _tmpTripStart.setPickZoneId(_tmpTPickZoneId);
          final String _tmpTDropAddress;
          if (_cursor.isNull(_cursorIndexOfTStartDropAddress)) {
            _tmpTDropAddress = null;
          } else {
            _tmpTDropAddress = _cursor.getString(_cursorIndexOfTStartDropAddress);
          }
          _tmpTripStart.setDropAddress(_tmpTDropAddress);
          final Integer _tmpTDropZoneId;
          if (_cursor.isNull(_cursorIndexOfTStartDropZoneId)) {
            _tmpTDropZoneId = null;
          } else {
            _tmpTDropZoneId = _cursor.getInt(_cursorIndexOfTStartDropZoneId);
          }
          _tmpTripStart.setDropZoneId(_tmpTDropZoneId);
          // Flags are stored as integers, and here three states survive: NULL stays null, 0
          // becomes false, and any other value (1, or 2) becomes true.
          final Integer _tmp_IsTripCurrent;
          if (_cursor.isNull(_cursorIndexOfTStartIsTripCurrent)) {
            _tmp_IsTripCurrent = null;
          } else {
            _tmp_IsTripCurrent = _cursor.getInt(_cursorIndexOfTStartIsTripCurrent);
          }
          final Boolean _tmpTypedVarIsTripCurrent;
          if (_tmp_IsTripCurrent == null) {
            _tmpTypedVarIsTripCurrent = null;
          } else {
            _tmpTypedVarIsTripCurrent = _tmp_IsTripCurrent != 0;
          }
          _tmpTripStart.setIsTripCurrent(_tmpTypedVarIsTripCurrent);
          final Integer _tmp_IsUpdateOnServer;
          if (_cursor.isNull(_cursorIndexOfTStartIsUpdateOnServer)) {
            _tmp_IsUpdateOnServer = null;
          } else {
            _tmp_IsUpdateOnServer = _cursor.getInt(_cursorIndexOfTStartIsUpdateOnServer);
          }
          final Boolean _tmpTypedVarIsUpdateOnServer;
          if (_tmp_IsUpdateOnServer == null) {
            _tmpTypedVarIsUpdateOnServer = null;
          } else {
            _tmpTypedVarIsUpdateOnServer = _tmp_IsUpdateOnServer != 0;
          }
          _tmpTripStart.setIsUpdateOnServer(_tmpTypedVarIsUpdateOnServer);
          final String _tmpTEstimatedKM;
          if (_cursor.isNull(_cursorIndexOfTStartEstimatedKM)) {
            _tmpTEstimatedKM = null;
          } else {
            _tmpTEstimatedKM = _cursor.getString(_cursorIndexOfTStartEstimatedKM);
          }
          _tmpTripStart.setEstimatedKM(_tmpTEstimatedKM);
          final String _tmpTEstimatedTime;
          if (_cursor.isNull(_cursorIndexOfTStartEstimatedTime)) {
            _tmpTEstimatedTime = null;
          } else {
            _tmpTEstimatedTime = _cursor.getString(_cursorIndexOfTStartEstimatedTime);
          }
          _tmpTripStart.setEstimatedTime(_tmpTEstimatedTime);
          final String _tmpTEstimatedPrice;
          if (_cursor.isNull(_cursorIndexOfTStartEstimatedPrice)) {
            _tmpTEstimatedPrice = null;
          } else {
            _tmpTEstimatedPrice = _cursor.getString(_cursorIndexOfTStartEstimatedPrice);
          }
          _tmpTripStart.setEstimatedPrice(_tmpTEstimatedPrice);
          final Double _tmpTOverriddenPrice;
          if (_cursor.isNull(_cursorIndexOfTStartOverriddenPrice)) {
            _tmpTOverriddenPrice = null;
          } else {
            _tmpTOverriddenPrice = _cursor.getDouble(_cursorIndexOfTStartOverriddenPrice);
          }
          _tmpTripStart.setOverriddenPrice(_tmpTOverriddenPrice);
          final long _tmpTFareEstimatedId;
          // A NULL fare estimate id comes back as 0L, not null.
          _tmpTFareEstimatedId = _cursor.getLong(_cursorIndexOfTStartFareEstimatedId);
          _tmpTripStart.setFareEstimateId(_tmpTFareEstimatedId);
          // isReOpen has no tStart prefix but belongs to TripStart. It is part of that object's
          // all-NULL check and is converted like the nullable flags above.
          final Integer _tmp_IsReOpen;
          if (_cursor.isNull(_cursorIndexOfIsReOpen)) {
            _tmp_IsReOpen = null;
          } else {
            _tmp_IsReOpen = _cursor.getInt(_cursorIndexOfIsReOpen);
          }
          final Boolean _tmpTypedVarIsReOpen;
          if (_tmp_IsReOpen == null) {
            _tmpTypedVarIsReOpen = null;
          } else {
            _tmpTypedVarIsReOpen = _tmp_IsReOpen != 0;
          }
          _tmpTripStart.setReOpen(_tmpTypedVarIsReOpen);
        }
        final TripStop _tmpTripStop;
        // TripStop follows the same rule: it is null only if all of its columns are NULL.
        // Otherwise its primitive fields turn each NULL into 0. That covers the amounts, discount,
        // extra, meter reading, times, kilometres, driver, vehicle and tour ids, and coordinates.
        // isFixedPrice becomes false.
        if (_cursor.isNull(_cursorIndexOfTStopTripStartKM) && _cursor.isNull(_cursorIndexOfTStopTripAmount) && _cursor.isNull(_cursorIndexOfTStopPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTStopTripDiscount) && _cursor.isNull(_cursorIndexOfTStopVehicleId) && _cursor.isNull(_cursorIndexOfTStopTourId) && _cursor.isNull(_cursorIndexOfTStopVehLat) && _cursor.isNull(_cursorIndexOfTStopVehLng) && _cursor.isNull(_cursorIndexOfTStopVehZoneId) && _cursor.isNull(_cursorIndexOfTStopMeterReading) && _cursor.isNull(_cursorIndexOfTStopTripExtra) && _cursor.isNull(_cursorIndexOfTStopTotalTripTime) && _cursor.isNull(_cursorIndexOfTStopDropAddress) && _cursor.isNull(_cursorIndexOfTStopDropZoneId) && _cursor.isNull(_cursorIndexOfTStopFareTypeId) && _cursor.isNull(_cursorIndexOfTStopDriverId) && _cursor.isNull(_cursorIndexOfTStopIsTripCurrent) && _cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer) && _cursor.isNull(_cursorIndexOfWithPassengerTime) && _cursor.isNull(_cursorIndexOfWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfWithPassengerKMs) && _cursor.isNull(_cursorIndexOfWithoutPassengerKMs) && _cursor.isNull(_cursorIndexOfIsFixedPrice)) {
          _tmpTripStop = null;
        } else {
          _tmpTripStop = new TripStop();
          final double _tmpTripEndKm;
          _tmpTripEndKm = _cursor.getDouble(_cursorIndexOfTStopTripStartKM);
          _tmpTripStop.setTripEndKM(_tmpTripEndKm);
          final double _tmpTripAmount;
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTStopTripAmount);
          _tmpTripStop.setTripAmount(_tmpTripAmount);
          final double _tmpPartialPaymentAmount;
          _tmpPartialPaymentAmount = _cursor.getDouble(_cursorIndexOfTStopPartialPaymentAmount);
          _tmpTripStop.setPartialPaymentAmount(_tmpPartialPaymentAmount);
          final double _tmpTripDiscount;
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTStopTripDiscount);
          _tmpTripStop.setTripDiscount(_tmpTripDiscount);
          final int _tmpVehicleId;
          _tmpVehicleId = _cursor.getInt(_cursorIndexOfTStopVehicleId);
          _tmpTripStop.setVehicleId(_tmpVehicleId);
          final long _tmpTourId;
          _tmpTourId = _cursor.getLong(_cursorIndexOfTStopTourId);
          _tmpTripStop.setTourId(_tmpTourId);
          final double _tmpVehLat;
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfTStopVehLat);
          _tmpTripStop.setVehLat(_tmpVehLat);
          final double _tmpVehLng;
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfTStopVehLng);
          _tmpTripStop.setVehLng(_tmpVehLng);
          final Integer _tmpVehZoneId;
          if (_cursor.isNull(_cursorIndexOfTStopVehZoneId)) {
            _tmpVehZoneId = null;
          } else {
            _tmpVehZoneId = _cursor.getInt(_cursorIndexOfTStopVehZoneId);
          }
          _tmpTripStop.setVehZoneId(_tmpVehZoneId);
          final double _tmpMeterReading;
          _tmpMeterReading = _cursor.getDouble(_cursorIndexOfTStopMeterReading);
          _tmpTripStop.setMeterReading(_tmpMeterReading);
          final double _tmpTripExtra;
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTStopTripExtra);
          _tmpTripStop.setTripExtra(_tmpTripExtra);
          final int _tmpTotalTripTime;
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTStopTotalTripTime);
          _tmpTripStop.setTotalTripTime(_tmpTotalTripTime);
          final String _tmpDropAddress;
          if (_cursor.isNull(_cursorIndexOfTStopDropAddress)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfTStopDropAddress);
          }
          _tmpTripStop.setDropAddress(_tmpDropAddress);
          final Integer _tmpDropZoneId;
          if (_cursor.isNull(_cursorIndexOfTStopDropZoneId)) {
            _tmpDropZoneId = null;
          } else {
            _tmpDropZoneId = _cursor.getInt(_cursorIndexOfTStopDropZoneId);
          }
          _tmpTripStop.setDropZoneId(_tmpDropZoneId);
          final Integer _tmpFareTypeId;
          if (_cursor.isNull(_cursorIndexOfTStopFareTypeId)) {
            _tmpFareTypeId = null;
          } else {
            _tmpFareTypeId = _cursor.getInt(_cursorIndexOfTStopFareTypeId);
          }
          _tmpTripStop.setFareTypeId(_tmpFareTypeId);
          final int _tmpDriverId;
          _tmpDriverId = _cursor.getInt(_cursorIndexOfTStopDriverId);
          _tmpTripStop.setDriverId(_tmpDriverId);
          final Integer _tmp_IsTripCurrent_1;
          if (_cursor.isNull(_cursorIndexOfTStopIsTripCurrent)) {
            _tmp_IsTripCurrent_1 = null;
          } else {
            _tmp_IsTripCurrent_1 = _cursor.getInt(_cursorIndexOfTStopIsTripCurrent);
          }
          final Boolean _tmpIsTripCurrent;
          if (_tmp_IsTripCurrent_1 == null) {
            _tmpIsTripCurrent = null;
          } else {
            _tmpIsTripCurrent = _tmp_IsTripCurrent_1 != 0;
          }
          // The value is assigned straight to the TripStop field rather than through a setter, so
          // renaming or hiding that field breaks this line and the one for IsUpdateOnServer.
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent;
          final Integer _tmp_IsUpdateOnServer_1;
          if (_cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer)) {
            _tmp_IsUpdateOnServer_1 = null;
          } else {
            _tmp_IsUpdateOnServer_1 = _cursor.getInt(_cursorIndexOfTStopIsUpdateOnServer);
          }
          final Boolean _tmpIsUpdateOnServer;
          if (_tmp_IsUpdateOnServer_1 == null) {
            _tmpIsUpdateOnServer = null;
          } else {
            _tmpIsUpdateOnServer = _tmp_IsUpdateOnServer_1 != 0;
          }
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer;
          final int _tmpWithPassengerTime;
          _tmpWithPassengerTime = _cursor.getInt(_cursorIndexOfWithPassengerTime);
          _tmpTripStop.setWithPassengerTime(_tmpWithPassengerTime);
          final int _tmpWithoutPassengerTime;
          _tmpWithoutPassengerTime = _cursor.getInt(_cursorIndexOfWithoutPassengerTime);
          _tmpTripStop.setWithoutPassengerTime(_tmpWithoutPassengerTime);
          final double _tmpWithPassengerKMs;
          _tmpWithPassengerKMs = _cursor.getDouble(_cursorIndexOfWithPassengerKMs);
          _tmpTripStop.setWithPassengerKM(_tmpWithPassengerKMs);
          final double _tmpWithoutPassengerKMs;
          _tmpWithoutPassengerKMs = _cursor.getDouble(_cursorIndexOfWithoutPassengerKMs);
          _tmpTripStop.setWithoutPassengerKM(_tmpWithoutPassengerKMs);
          final int _tmpIsFixedPrice;
          _tmpIsFixedPrice = _cursor.getInt(_cursorIndexOfIsFixedPrice);
          // isFixedPrice is a plain boolean: NULL and 0 both give false, and any other integer
          // gives true.
          _tmpTripStop.isFixedPrice = _tmpIsFixedPrice != 0;
        }
        final TripAddress _tmpTripAddress;
        // TripAddress is null only if id, TourId, DropAddress, tAddVehLat and tAddVehLng are all
        // NULL. Once any of them holds a value, a NULL TourId becomes 0 and NULL coordinates
        // become 0.0.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTourId) && _cursor.isNull(_cursorIndexOfDropAddress) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpTripAddress = null;
        } else {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final int _tmpTourId;
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId);
          final String _tmpDropAddress;
          if (_cursor.isNull(_cursorIndexOfDropAddress)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress);
          }
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          // The constructor arguments are positional: id, tour id, drop address, latitude,
          // longitude. The last two are both doubles, so swapping those two constructor parameters
          // in TripAddress would still compile but would swap the coordinates.
          _tmpTripAddress = new TripAddress(_tmpId,_tmpTourId,_tmpDropAddress,_tmpLatitude,_tmpLongitude);
        }
        _item = new Trip();
        final Long _tmpPId;
        if (_cursor.isNull(_cursorIndexOfTPid)) {
          _tmpPId = null;
        } else {
          _tmpPId = _cursor.getLong(_cursorIndexOfTPid);
        }
        _item.setId(_tmpPId);
        final String _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getString(_cursorIndexOfTTourId);
        }
        _item.setTourId(_tmpTourId);
        final String _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getString(_cursorIndexOfTTempId);
        }
        _item.setTempId(_tmpTempId);
        final Integer _tmp_IsComplete;
        if (_cursor.isNull(_cursorIndexOfTIsComplete)) {
          _tmp_IsComplete = null;
        } else {
          _tmp_IsComplete = _cursor.getInt(_cursorIndexOfTIsComplete);
        }
        final Boolean _tmpIsComplete;
        if (_tmp_IsComplete == null) {
          _tmpIsComplete = null;
        } else {
          _tmpIsComplete = _tmp_IsComplete != 0;
        }
        _item.setIsComplete(_tmpIsComplete);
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
        // Unlike the nullable flags above, the Trip's own IsTripCurrent and IsUpdateOnServer are
        // primitive booleans. A NULL column reads as 0 and becomes false.
        final boolean _tmpTempMIsTripCurrent;
        final int _tmp_IsTripCurrent_2;
        _tmp_IsTripCurrent_2 = _cursor.getInt(_cursorIndexOfTIsTripCurrent);
        _tmpTempMIsTripCurrent = _tmp_IsTripCurrent_2 != 0;
        _item.IsTripCurrent = _tmpTempMIsTripCurrent;
        final boolean _tmpTempMIsUpdateOnServer;
        final int _tmp_IsUpdateOnServer_2;
        _tmp_IsUpdateOnServer_2 = _cursor.getInt(_cursorIndexOfTIsUpdateOnServer);
        _tmpTempMIsUpdateOnServer = _tmp_IsUpdateOnServer_2 != 0;
        _item.IsUpdateOnServer = _tmpTempMIsUpdateOnServer;
        final Integer _tmpBookingId;
        if (_cursor.isNull(_cursorIndexOfTBookingId)) {
          _tmpBookingId = null;
        } else {
          _tmpBookingId = _cursor.getInt(_cursorIndexOfTBookingId);
        }
        _item.setBookingId(_tmpBookingId);
        final Double _tmpTripStartKM;
        if (_cursor.isNull(_cursorIndexOfTTripStartKM)) {
          _tmpTripStartKM = null;
        } else {
          _tmpTripStartKM = _cursor.getDouble(_cursorIndexOfTTripStartKM);
        }
        _item.setTripStartKM(_tmpTripStartKM);
        // The driver, vehicle and vehicle type ids on Trip are primitive ints, so a NULL column
        // becomes 0 here. The same ids on TripStart are nullable for vehicle type only.
        final int _tmpTTempM_DriverId;
        _tmpTTempM_DriverId = _cursor.getInt(_cursorIndexOfTDriverId);
        _item.setDriverId(_tmpTTempM_DriverId);
        final int _tmpTTempM_VehicleId;
        _tmpTTempM_VehicleId = _cursor.getInt(_cursorIndexOfTVehicleId);
        _item.setVehicleId(_tmpTTempM_VehicleId);
        final int _tmpTTempM_VehicleTypeId;
        _tmpTTempM_VehicleTypeId = _cursor.getInt(_cursorIndexOfTVehicleTypeId);
        _item.setVehicleTypeId(_tmpTTempM_VehicleTypeId);
        final Integer _tmpNoOfPassengers;
        if (_cursor.isNull(_cursorIndexOfTNoOfPassengers)) {
          _tmpNoOfPassengers = null;
        } else {
          _tmpNoOfPassengers = _cursor.getInt(_cursorIndexOfTNoOfPassengers);
        }
        _item.setNoofPassengers(_tmpNoOfPassengers);
        final Integer _tmpShiftId;
        if (_cursor.isNull(_cursorIndexOfTShiftId)) {
          _tmpShiftId = null;
        } else {
          _tmpShiftId = _cursor.getInt(_cursorIndexOfTShiftId);
        }
        _item.setShiftId(_tmpShiftId);
        final String _tmpPickAddress;
        if (_cursor.isNull(_cursorIndexOfTPickAddress)) {
          _tmpPickAddress = null;
        } else {
          _tmpPickAddress = _cursor.getString(_cursorIndexOfTPickAddress);
        }
        _item.setPickAddress(_tmpPickAddress);
        final Integer _tmpPickZoneId;
        if (_cursor.isNull(_cursorIndexOfTPickZoneId)) {
          _tmpPickZoneId = null;
        } else {
          _tmpPickZoneId = _cursor.getInt(_cursorIndexOfTPickZoneId);
        }
        _item.setPickZoneId(_tmpPickZoneId);
        final Integer _tmpTotalTripTime;
        if (_cursor.isNull(_cursorIndexOfTTotalTripTime)) {
          _tmpTotalTripTime = null;
        } else {
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTTotalTripTime);
        }
        _item.setTotalTripTime(_tmpTotalTripTime);
        final Double _tmpTripEndKM;
        if (_cursor.isNull(_cursorIndexOfTTripEndKM)) {
          _tmpTripEndKM = null;
        } else {
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTTripEndKM);
        }
        _item.setTripEndKM(_tmpTripEndKM);
        final Double _tmpTripAmount;
        if (_cursor.isNull(_cursorIndexOfTTripAmount)) {
          _tmpTripAmount = null;
        } else {
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTTripAmount);
        }
        _item.setTripAmount(_tmpTripAmount);
        final Double _tmpTripDiscount;
        if (_cursor.isNull(_cursorIndexOfTTripDiscount)) {
          _tmpTripDiscount = null;
        } else {
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTTripDiscount);
        }
        _item.setTripDiscount(_tmpTripDiscount);
        final Double _tmpTripExtra;
        if (_cursor.isNull(_cursorIndexOfTTripExtra)) {
          _tmpTripExtra = null;
        } else {
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTTripExtra);
        }
        _item.setTripExtra(_tmpTripExtra);
        final String _tmpDropAddress;
        if (_cursor.isNull(_cursorIndexOfTDropAddress)) {
          _tmpDropAddress = null;
        } else {
          _tmpDropAddress = _cursor.getString(_cursorIndexOfTDropAddress);
        }
        _item.setDropAddress(_tmpDropAddress);
        final Integer _tmpDropZoneId;
        if (_cursor.isNull(_cursorIndexOfTDropZoneId)) {
          _tmpDropZoneId = null;
        } else {
          _tmpDropZoneId = _cursor.getInt(_cursorIndexOfTDropZoneId);
        }
        _item.setDropZoneId(_tmpDropZoneId);
        final Integer _tmpFareTypeId;
        if (_cursor.isNull(_cursorIndexOfTFareTypeId)) {
          _tmpFareTypeId = null;
        } else {
          _tmpFareTypeId = _cursor.getInt(_cursorIndexOfTFareTypeId);
        }
        _item.setFareTypeId(_tmpFareTypeId);
        // Any of the three embedded objects may be null here, following the all-NULL checks above,
        // so callers must check before use.
        _item.setTripStart(_tmpTripStart);
        _item.setTripStop(_tmpTripStop);
        _item.setTripAddress(_tmpTripAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
