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
 * Reads rows of the Trip table into Trip objects. The columns of the embedded TripStart, TripStop
 * and TripAddress objects are stored in the same row as the Trip columns.
 */
public final class TripDao_Impl implements TripDao {
  /**
   * Every query in this class runs on this database.
   */
  private final RoomDatabase __db;

  @Override
  public List<Trip> getAllTrips() {
    final String _sql = "SELECT * FROM Trip";
    // Takes a pooled statement with 0 bind arguments because the SQL has no placeholders. It must
    // go back to the pool, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if the thread is inside a suspending transaction, because this blocking
    // read would run outside it. Callers must invoke it from plain blocking code.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied into memory first. null means no
    // cancellation signal, so the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, not once per row. getColumnIndexOrThrow
      // throws IllegalArgumentException when a name is absent from the result of SELECT *. A
      // column renamed in the entity but not here therefore fails on the first call instead of
      // reading wrong data.
      final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPid");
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
      // This column through isReOpen make up the embedded TripStart. All of them carry the tStart
      // prefix except isReOpen.
      final int _cursorIndexOfTripStartTStartBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartBookingId");
      final int _cursorIndexOfTripStartTStartTripStartKm = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartTripStartKm");
      final int _cursorIndexOfTripStartTStartDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDriverId");
      final int _cursorIndexOfTripStartTStartCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartCardId");
      final int _cursorIndexOfTripStartTStartVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleId");
      final int _cursorIndexOfTripStartTStartVehicleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleTypeId");
      final int _cursorIndexOfTripStartTStartSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartSource");
      final int _cursorIndexOfTripStartTStartNoofPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartNoofPassengers");
      final int _cursorIndexOfTripStartTStartVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLat");
      final int _cursorIndexOfTripStartTStartVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehLng");
      final int _cursorIndexOfTripStartTStartVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehZoneId");
      final int _cursorIndexOfTripStartTStartMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartMeterReading");
      final int _cursorIndexOfTripStartTStartShiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartShiftId");
      final int _cursorIndexOfTripStartTStartPickAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickAddress");
      final int _cursorIndexOfTripStartTStartPickZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartPickZoneId");
      final int _cursorIndexOfTripStartDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropAddress");
      final int _cursorIndexOfTripStartDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDropZoneId");
      final int _cursorIndexOfTripStartTStartIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsTripCurrent");
      final int _cursorIndexOfTripStartTStartIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartIsUpdateOnServer");
      final int _cursorIndexOfTripStartEstimatedKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedKM");
      final int _cursorIndexOfTripStartEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedTime");
      final int _cursorIndexOfTripStartEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartEstimatedPrice");
      final int _cursorIndexOfTripStartOverriddenPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartOverriddenPrice");
      final int _cursorIndexOfTripStartFareEstimateId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartFareEstimatedId");
      final int _cursorIndexOfReOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isReOpen");
      // This column through tIsFixedPrice make up the embedded TripStop.
      final int _cursorIndexOfTripStopTStopTripStartKm = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripStartKM");
      final int _cursorIndexOfTripStopTStopTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripAmount");
      final int _cursorIndexOfTripStopTStopPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopPartialPaymentAmount");
      final int _cursorIndexOfTripStopTStopTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripDiscount");
      final int _cursorIndexOfTripStopTStopVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehicleId");
      final int _cursorIndexOfTripStopTStopTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTourId");
      final int _cursorIndexOfTripStopTStopVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLat");
      final int _cursorIndexOfTripStopTStopVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLng");
      final int _cursorIndexOfTripStopTStopVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehZoneId");
      final int _cursorIndexOfTripStopTStopMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopMeterReading");
      final int _cursorIndexOfTripStopTStopTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripExtra");
      final int _cursorIndexOfTripStopTStopTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTotalTripTime");
      final int _cursorIndexOfTripStopTStopDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropAddress");
      final int _cursorIndexOfTripStopTStopDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropZoneId");
      final int _cursorIndexOfTripStopTStopFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopFareTypeId");
      final int _cursorIndexOfTripStopTStopDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDriverId");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsUpdateOnServer");
      final int _cursorIndexOfTStopWithPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerTime");
      final int _cursorIndexOfTStopWithoutPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerTime");
      final int _cursorIndexOfTStopWithPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerKM");
      final int _cursorIndexOfTStopWithoutPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerKM");
      final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      // These five columns make up the embedded TripAddress. They have no shared prefix, so no
      // other field stored in the Trip table may use the names id, TourId or DropAddress.
      final int _cursorIndexOfTripAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripAddressTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfTripAddressDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
      final int _cursorIndexOfTAddVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
      final int _cursorIndexOfTAddVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
      // Sized from the row count, so an empty table allocates an empty list.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      // Builds one Trip per row. moveToNext returns false at once on an empty cursor.
      while(_cursor.moveToNext()) {
        final TripStart _tmpTripStart;
        // TripStart is left null only when all 25 of its columns are null. One non-null column,
        // even isReOpen alone, is enough to create the object. Its other fields are then filled
        // one by one, null or not.
        if (_cursor.isNull(_cursorIndexOfTripStartTStartBookingId) && _cursor.isNull(_cursorIndexOfTripStartTStartTripStartKm) && _cursor.isNull(_cursorIndexOfTripStartTStartDriverId) && _cursor.isNull(_cursorIndexOfTripStartTStartCardId) && _cursor.isNull(_cursorIndexOfTripStartTStartVehicleId) && _cursor.isNull(_cursorIndexOfTripStartTStartVehicleTypeId) && _cursor.isNull(_cursorIndexOfTripStartTStartSource) && _cursor.isNull(_cursorIndexOfTripStartTStartNoofPassengers) && _cursor.isNull(_cursorIndexOfTripStartTStartVehLat) && _cursor.isNull(_cursorIndexOfTripStartTStartVehLng) && _cursor.isNull(_cursorIndexOfTripStartTStartVehZoneId) && _cursor.isNull(_cursorIndexOfTripStartTStartMeterReading) && _cursor.isNull(_cursorIndexOfTripStartTStartShiftId) && _cursor.isNull(_cursorIndexOfTripStartTStartPickAddress) && _cursor.isNull(_cursorIndexOfTripStartTStartPickZoneId) && _cursor.isNull(_cursorIndexOfTripStartDropAddress) && _cursor.isNull(_cursorIndexOfTripStartDropZoneId) && _cursor.isNull(_cursorIndexOfTripStartTStartIsTripCurrent) && _cursor.isNull(_cursorIndexOfTripStartTStartIsUpdateOnServer) && _cursor.isNull(_cursorIndexOfTripStartEstimatedKM) && _cursor.isNull(_cursorIndexOfTripStartEstimatedTime) && _cursor.isNull(_cursorIndexOfTripStartEstimatedPrice) && _cursor.isNull(_cursorIndexOfTripStartOverriddenPrice) && _cursor.isNull(_cursorIndexOfTripStartFareEstimateId) && _cursor.isNull(_cursorIndexOfReOpen)) {
          _tmpTripStart = null;
        } else {
          _tmpTripStart = new TripStart();
          final Integer _tmpTStartBookingId;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartBookingId)) {
            _tmpTStartBookingId = null;
          } else {
            _tmpTStartBookingId = _cursor.getInt(_cursorIndexOfTripStartTStartBookingId);
          }
          _tmpTripStart.setBookingId(_tmpTStartBookingId);
          final Double _tmpTStartTripStartKm;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartTripStartKm)) {
            _tmpTStartTripStartKm = null;
          } else {
            _tmpTStartTripStartKm = _cursor.getDouble(_cursorIndexOfTripStartTStartTripStartKm);
          }
          _tmpTripStart.setTripStartKM(_tmpTStartTripStartKm);
          final Integer _tmpTStartDriverId;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartDriverId)) {
            _tmpTStartDriverId = null;
          } else {
            _tmpTStartDriverId = _cursor.getInt(_cursorIndexOfTripStartTStartDriverId);
          }
          _tmpTripStart.setDriverId(_tmpTStartDriverId);
          final Integer _tmpTStartCardId;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartCardId)) {
            _tmpTStartCardId = null;
          } else {
            _tmpTStartCardId = _cursor.getInt(_cursorIndexOfTripStartTStartCardId);
          }
          _tmpTripStart.setCardId(_tmpTStartCardId);
          // vehicleId is a primitive, so a null column gives the SQLite cursor's default of 0.
          // This happens when TripStart exists only because some other start column is set.
          // noofPassengers, vehLat, vehLng and fareEstimateId behave the same way.
          final int _tmpTStartVehicleId;
          _tmpTStartVehicleId = _cursor.getInt(_cursorIndexOfTripStartTStartVehicleId);
          _tmpTripStart.setVehicleId(_tmpTStartVehicleId);
          final Integer _tmpTStartVehicleTypeId;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartVehicleTypeId)) {
            _tmpTStartVehicleTypeId = null;
          } else {
            _tmpTStartVehicleTypeId = _cursor.getInt(_cursorIndexOfTripStartTStartVehicleTypeId);
          }
          _tmpTripStart.setVehicleTypeId(_tmpTStartVehicleTypeId);
          final String _tmpTStartSource;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartSource)) {
            _tmpTStartSource = null;
          } else {
            _tmpTStartSource = _cursor.getString(_cursorIndexOfTripStartTStartSource);
          }
          _tmpTripStart.setSource(_tmpTStartSource);
          final int _tmpTStartNoofPassengers;
          _tmpTStartNoofPassengers = _cursor.getInt(_cursorIndexOfTripStartTStartNoofPassengers);
          _tmpTripStart.setNoofPassengers(_tmpTStartNoofPassengers);
          final double _tmpTStartVehLat;
          _tmpTStartVehLat = _cursor.getDouble(_cursorIndexOfTripStartTStartVehLat);
          _tmpTripStart.setVehLat(_tmpTStartVehLat);
          final double _tmpTStartVehLng;
          _tmpTStartVehLng = _cursor.getDouble(_cursorIndexOfTripStartTStartVehLng);
          _tmpTripStart.setVehLng(_tmpTStartVehLng);
          final Integer _tmpTStartVehZoneId;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartVehZoneId)) {
            _tmpTStartVehZoneId = null;
          } else {
            _tmpTStartVehZoneId = _cursor.getInt(_cursorIndexOfTripStartTStartVehZoneId);
          }
          _tmpTripStart.setVehZoneId(_tmpTStartVehZoneId);
          final Double _tmpTStartMeterReading;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartMeterReading)) {
            _tmpTStartMeterReading = null;
          } else {
            _tmpTStartMeterReading = _cursor.getDouble(_cursorIndexOfTripStartTStartMeterReading);
          }
          _tmpTripStart.setMeterReading(_tmpTStartMeterReading);
          final Integer _tmpTStartShiftId;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartShiftId)) {
            _tmpTStartShiftId = null;
          } else {
            _tmpTStartShiftId = _cursor.getInt(_cursorIndexOfTripStartTStartShiftId);
          }
          _tmpTripStart.setShiftId(_tmpTStartShiftId);
          final String _tmpTStartPickAddress;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartPickAddress)) {
            _tmpTStartPickAddress = null;
          } else {
            _tmpTStartPickAddress = _cursor.getString(_cursorIndexOfTripStartTStartPickAddress);
          }
          _tmpTripStart.setPickAddress(_tmpTStartPickAddress);
          final Integer _tmpTStartPickZoneId;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartPickZoneId)) {
            _tmpTStartPickZoneId = null;
          } else {
            _tmpTStartPickZoneId = _cursor.getInt(_cursorIndexOfTripStartTStartPickZoneId);
          }
          _tmpTripStart.setPickZoneId(_tmpTStartPickZoneId);
          final String _tmpDropAddress;
          if (_cursor.isNull(_cursorIndexOfTripStartDropAddress)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfTripStartDropAddress);
          }
          _tmpTripStart.setDropAddress(_tmpDropAddress);
          final Integer _tmpDropZoneId;
          if (_cursor.isNull(_cursorIndexOfTripStartDropZoneId)) {
            _tmpDropZoneId = null;
          } else {
            _tmpDropZoneId = _cursor.getInt(_cursorIndexOfTripStartDropZoneId);
          }
          _tmpTripStart.setDropZoneId(_tmpDropZoneId);
          // Flags are stored as integers: 0 maps to false and any other value, such as 1 or 2,
          // maps to true. A null column stays null, so "not set" remains distinct from false.
          final Integer _tmpTStartIsTripCurrent;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartIsTripCurrent)) {
            _tmpTStartIsTripCurrent = null;
          } else {
            _tmpTStartIsTripCurrent = _cursor.getInt(_cursorIndexOfTripStartTStartIsTripCurrent);
          }
          final Boolean _tmpTStartIsTripCurrent_1;
          if (_tmpTStartIsTripCurrent == null) {
            _tmpTStartIsTripCurrent_1 = null;
          } else {
            _tmpTStartIsTripCurrent_1 = _tmpTStartIsTripCurrent != 0;
          }
          _tmpTripStart.setIsTripCurrent(_tmpTStartIsTripCurrent_1);
          final Integer _tmpTStartIsUpdateOnServer;
          if (_cursor.isNull(_cursorIndexOfTripStartTStartIsUpdateOnServer)) {
            _tmpTStartIsUpdateOnServer = null;
          } else {
            _tmpTStartIsUpdateOnServer = _cursor.getInt(_cursorIndexOfTripStartTStartIsUpdateOnServer);
          }
          final Boolean _tmpTStartIsUpdateOnServer_1;
          if (_tmpTStartIsUpdateOnServer == null) {
            _tmpTStartIsUpdateOnServer_1 = null;
          } else {
            _tmpTStartIsUpdateOnServer_1 = _tmpTStartIsUpdateOnServer != 0;
          }
          _tmpTripStart.setIsUpdateOnServer(_tmpTStartIsUpdateOnServer_1);
          final String _tmpEstimatedKM;
          if (_cursor.isNull(_cursorIndexOfTripStartEstimatedKM)) {
            _tmpEstimatedKM = null;
          } else {
            _tmpEstimatedKM = _cursor.getString(_cursorIndexOfTripStartEstimatedKM);
          }
          _tmpTripStart.setEstimatedKM(_tmpEstimatedKM);
          final String _tmpEstimatedTime;
          if (_cursor.isNull(_cursorIndexOfTripStartEstimatedTime)) {
            _tmpEstimatedTime = null;
          } else {
            _tmpEstimatedTime = _cursor.getString(_cursorIndexOfTripStartEstimatedTime);
          }
          _tmpTripStart.setEstimatedTime(_tmpEstimatedTime);
          final String _tmpEstimatedPrice;
          if (_cursor.isNull(_cursorIndexOfTripStartEstimatedPrice)) {
            _tmpEstimatedPrice = null;
          } else {
            _tmpEstimatedPrice = _cursor.getString(_cursorIndexOfTripStartEstimatedPrice);
          }
          _tmpTripStart.setEstimatedPrice(_tmpEstimatedPrice);
          final Double _tmpOverriddenPrice;
          if (_cursor.isNull(_cursorIndexOfTripStartOverriddenPrice)) {
            _tmpOverriddenPrice = null;
          } else {
            _tmpOverriddenPrice = _cursor.getDouble(_cursorIndexOfTripStartOverriddenPrice);
          }
          _tmpTripStart.setOverriddenPrice(_tmpOverriddenPrice);
          // fareEstimateId is read as a primitive long from the column tStartFareEstimatedId. A
          // null value reads as 0.
          final long _tmpFareEstimateId;
          _tmpFareEstimateId = _cursor.getLong(_cursorIndexOfTripStartFareEstimateId);
          _tmpTripStart.setFareEstimateId(_tmpFareEstimateId);
          // isReOpen keeps the same three states as the other nullable flags: null, false or true.
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfReOpen)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfReOpen);
          }
          final Boolean _tmpReOpen;
          if (_tmp == null) {
            _tmpReOpen = null;
          } else {
            _tmpReOpen = _tmp != 0;
          }
          _tmpTripStart.setReOpen(_tmpReOpen);
        }
        final TripStop _tmpTripStop;
        // The same rule applies to TripStop: it is null only when all 23 of its columns are null.
        if (_cursor.isNull(_cursorIndexOfTripStopTStopTripStartKm) && _cursor.isNull(_cursorIndexOfTripStopTStopTripAmount) && _cursor.isNull(_cursorIndexOfTripStopTStopPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTripStopTStopTripDiscount) && _cursor.isNull(_cursorIndexOfTripStopTStopVehicleId) && _cursor.isNull(_cursorIndexOfTripStopTStopTourId) && _cursor.isNull(_cursorIndexOfTripStopTStopVehLat) && _cursor.isNull(_cursorIndexOfTripStopTStopVehLng) && _cursor.isNull(_cursorIndexOfTripStopTStopVehZoneId) && _cursor.isNull(_cursorIndexOfTripStopTStopMeterReading) && _cursor.isNull(_cursorIndexOfTripStopTStopTripExtra) && _cursor.isNull(_cursorIndexOfTripStopTStopTotalTripTime) && _cursor.isNull(_cursorIndexOfTripStopTStopDropAddress) && _cursor.isNull(_cursorIndexOfTripStopTStopDropZoneId) && _cursor.isNull(_cursorIndexOfTripStopTStopFareTypeId) && _cursor.isNull(_cursorIndexOfTripStopTStopDriverId) && _cursor.isNull(_cursorIndexOfIsTripCurrent) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer) && _cursor.isNull(_cursorIndexOfTStopWithPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithPassengerKM) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfIsFixedPrice)) {
          _tmpTripStop = null;
        } else {
          _tmpTripStop = new TripStop();
          // Most TripStop fields are primitives. For example, a row where only tStopDropAddress is
          // set yields a TripStop with tripAmount 0.0, driverId 0, totalTripTime 0 and
          // isFixedPrice false.
          final double _tmpTripEndKM;
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTripStopTStopTripStartKm);
          _tmpTripStop.setTripEndKM(_tmpTripEndKM);
          final double _tmpTripAmount;
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTripStopTStopTripAmount);
          _tmpTripStop.setTripAmount(_tmpTripAmount);
          final double _tmpPartialPaymentAmount;
          _tmpPartialPaymentAmount = _cursor.getDouble(_cursorIndexOfTripStopTStopPartialPaymentAmount);
          _tmpTripStop.setPartialPaymentAmount(_tmpPartialPaymentAmount);
          final double _tmpTripDiscount;
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTripStopTStopTripDiscount);
          _tmpTripStop.setTripDiscount(_tmpTripDiscount);
          final int _tmpVehicleId;
          _tmpVehicleId = _cursor.getInt(_cursorIndexOfTripStopTStopVehicleId);
          _tmpTripStop.setVehicleId(_tmpVehicleId);
          final long _tmpTourId;
          _tmpTourId = _cursor.getLong(_cursorIndexOfTripStopTStopTourId);
          _tmpTripStop.setTourId(_tmpTourId);
          final double _tmpVehLat;
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfTripStopTStopVehLat);
          _tmpTripStop.setVehLat(_tmpVehLat);
          final double _tmpVehLng;
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfTripStopTStopVehLng);
          _tmpTripStop.setVehLng(_tmpVehLng);
          // vehZoneId is one of the few nullable TripStop fields, so here a null column stays null
          // instead of becoming 0.
          final Integer _tmpVehZoneId;
          if (_cursor.isNull(_cursorIndexOfTripStopTStopVehZoneId)) {
            _tmpVehZoneId = null;
          } else {
            _tmpVehZoneId = _cursor.getInt(_cursorIndexOfTripStopTStopVehZoneId);
          }
          _tmpTripStop.setVehZoneId(_tmpVehZoneId);
          final double _tmpMeterReading;
          _tmpMeterReading = _cursor.getDouble(_cursorIndexOfTripStopTStopMeterReading);
          _tmpTripStop.setMeterReading(_tmpMeterReading);
          final double _tmpTripExtra;
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTripStopTStopTripExtra);
          _tmpTripStop.setTripExtra(_tmpTripExtra);
          final int _tmpTotalTripTime;
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTripStopTStopTotalTripTime);
          _tmpTripStop.setTotalTripTime(_tmpTotalTripTime);
          final String _tmpTStopDropAddress;
          if (_cursor.isNull(_cursorIndexOfTripStopTStopDropAddress)) {
            _tmpTStopDropAddress = null;
          } else {
            _tmpTStopDropAddress = _cursor.getString(_cursorIndexOfTripStopTStopDropAddress);
          }
          _tmpTripStop.setDropAddress(_tmpTStopDropAddress);
          final Integer _tmpTStopDropZoneId;
          if (_cursor.isNull(_cursorIndexOfTripStopTStopDropZoneId)) {
            _tmpTStopDropZoneId = null;
          } else {
            _tmpTStopDropZoneId = _cursor.getInt(_cursorIndexOfTripStopTStopDropZoneId);
          }
          _tmpTripStop.setDropZoneId(_tmpTStopDropZoneId);
          final Integer _tmpTStopFareTypeId;
          if (_cursor.isNull(_cursorIndexOfTripStopTStopFareTypeId)) {
            _tmpTStopFareTypeId = null;
          } else {
            _tmpTStopFareTypeId = _cursor.getInt(_cursorIndexOfTripStopTStopFareTypeId);
          }
          _tmpTripStop.setFareTypeId(_tmpTStopFareTypeId);
          final int _tmpTStopDriverId;
          _tmpTStopDriverId = _cursor.getInt(_cursorIndexOfTripStopTStopDriverId);
          _tmpTripStop.setDriverId(_tmpTStopDriverId);
          final Integer _tmpIsTripCurrent;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent)) {
            _tmpIsTripCurrent = null;
          } else {
            _tmpIsTripCurrent = _cursor.getInt(_cursorIndexOfIsTripCurrent);
          }
          final Boolean _tmpIsTripCurrent_1;
          if (_tmpIsTripCurrent == null) {
            _tmpIsTripCurrent_1 = null;
          } else {
            _tmpIsTripCurrent_1 = _tmpIsTripCurrent != 0;
          }
          // IsTripCurrent and IsUpdateOnServer are assigned directly to fields, not through
          // setters. Renaming those fields means changing these lines too.
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent_1;
          final Integer _tmpIsUpdateOnServer;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer)) {
            _tmpIsUpdateOnServer = null;
          } else {
            _tmpIsUpdateOnServer = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
          }
          final Boolean _tmpIsUpdateOnServer_1;
          if (_tmpIsUpdateOnServer == null) {
            _tmpIsUpdateOnServer_1 = null;
          } else {
            _tmpIsUpdateOnServer_1 = _tmpIsUpdateOnServer != 0;
          }
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer_1;
          final int _tmpWithPassengerTime;
          _tmpWithPassengerTime = _cursor.getInt(_cursorIndexOfTStopWithPassengerTime);
          _tmpTripStop.setWithPassengerTime(_tmpWithPassengerTime);
          final int _tmpWithoutPassengerTime;
          _tmpWithoutPassengerTime = _cursor.getInt(_cursorIndexOfTStopWithoutPassengerTime);
          _tmpTripStop.setWithoutPassengerTime(_tmpWithoutPassengerTime);
          final double _tmpWithPassengerKM;
          _tmpWithPassengerKM = _cursor.getDouble(_cursorIndexOfTStopWithPassengerKM);
          _tmpTripStop.setWithPassengerKM(_tmpWithPassengerKM);
          final double _tmpWithoutPassengerKM;
          _tmpWithoutPassengerKM = _cursor.getDouble(_cursorIndexOfTStopWithoutPassengerKM);
          _tmpTripStop.setWithoutPassengerKM(_tmpWithoutPassengerKM);
          // isFixedPrice is a primitive boolean, so a null column reads as false rather than null.
          final boolean _tmpIsFixedPrice;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFixedPrice);
          _tmpIsFixedPrice = _tmp_1 != 0;
          _tmpTripStop.isFixedPrice = _tmpIsFixedPrice;
        }
        final TripAddress _tmpTripAddress;
        // TripAddress is null only when all five of its columns are null.
        if (_cursor.isNull(_cursorIndexOfTripAddressId) && _cursor.isNull(_cursorIndexOfTripAddressTourId) && _cursor.isNull(_cursorIndexOfTripAddressDropAddress) && _cursor.isNull(_cursorIndexOfTAddVehLat) && _cursor.isNull(_cursorIndexOfTAddVehLng)) {
          _tmpTripAddress = null;
        } else {
          // id is nullable and keeps null. The tourId and coordinate values below are primitives
          // and read 0 and 0.0 when null.
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfTripAddressId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfTripAddressId);
          }
          final int _tmpTourId_1;
          _tmpTourId_1 = _cursor.getInt(_cursorIndexOfTripAddressTourId);
          final String _tmpDropAddress_1;
          if (_cursor.isNull(_cursorIndexOfTripAddressDropAddress)) {
            _tmpDropAddress_1 = null;
          } else {
            _tmpDropAddress_1 = _cursor.getString(_cursorIndexOfTripAddressDropAddress);
          }
          final double _tmpVehLat_1;
          _tmpVehLat_1 = _cursor.getDouble(_cursorIndexOfTAddVehLat);
          final double _tmpVehLng_1;
          _tmpVehLng_1 = _cursor.getDouble(_cursorIndexOfTAddVehLng);
          // TripAddress is built through its constructor in the order id, tourId, dropAddress,
          // vehLat, vehLng. vehLat and vehLng are both double, so swapping them in the constructor
          // would still compile but store each coordinate in the other field.
          _tmpTripAddress = new TripAddress(_tmpId,_tmpTourId_1,_tmpDropAddress_1,_tmpVehLat_1,_tmpVehLng_1);
        }
        final Trip _item;
        // A Trip is created for every row, even when all its columns are null. Only the three
        // embedded objects can be null.
        _item = new Trip();
        final Long _tmpId_1;
        // The primary key column is tPid. It is read as a nullable Long, so a null key gives a
        // null id rather than 0.
        if (_cursor.isNull(_cursorIndexOfTId)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getLong(_cursorIndexOfTId);
        }
        _item.setId(_tmpId_1);
        // tTourId is a String here. The TourId columns of TripStop and TripAddress are read as
        // numbers.
        final String _tmpTourId_2;
        if (_cursor.isNull(_cursorIndexOfTTourId)) {
          _tmpTourId_2 = null;
        } else {
          _tmpTourId_2 = _cursor.getString(_cursorIndexOfTTourId);
        }
        _item.setTourId(_tmpTourId_2);
        final String _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getString(_cursorIndexOfTTempId);
        }
        _item.setTempId(_tmpTempId);
        // isComplete is nullable, so a null column gives null rather than false.
        final Integer _tmpIsComplete;
        if (_cursor.isNull(_cursorIndexOfTIsComplete)) {
          _tmpIsComplete = null;
        } else {
          _tmpIsComplete = _cursor.getInt(_cursorIndexOfTIsComplete);
        }
        final Boolean _tmpIsComplete_1;
        if (_tmpIsComplete == null) {
          _tmpIsComplete_1 = null;
        } else {
          _tmpIsComplete_1 = _tmpIsComplete != 0;
        }
        _item.setIsComplete(_tmpIsComplete_1);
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
        // Unlike the flags of TripStart and TripStop, tIsTripCurrent and tIsUpdateOnServer are
        // read as primitive booleans. A null column therefore becomes false here.
        final boolean _tmpIsTripCurrent_2;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfTIsTripCurrent);
        _tmpIsTripCurrent_2 = _tmp_2 != 0;
        _item.IsTripCurrent = _tmpIsTripCurrent_2;
        final boolean _tmpIsUpdateOnServer_2;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTIsUpdateOnServer);
        _tmpIsUpdateOnServer_2 = _tmp_3 != 0;
        _item.IsUpdateOnServer = _tmpIsUpdateOnServer_2;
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
        // driverId, vehicleId and vehicleTypeId are primitive ints, so a null column gives 0
        // rather than null.
        final int _tmpDriverId;
        _tmpDriverId = _cursor.getInt(_cursorIndexOfTDriverId);
        _item.setDriverId(_tmpDriverId);
        final int _tmpVehicleId;
        _tmpVehicleId = _cursor.getInt(_cursorIndexOfTVehicleId);
        _item.setVehicleId(_tmpVehicleId);
        final int _tmpVehicleTypeId;
        _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfTVehicleTypeId);
        _item.setVehicleTypeId(_tmpVehicleTypeId);
        // The column is tNoOfPassengers while the setter is setNoofPassengers. These are two
        // different spellings, so a search by either one alone will miss the other.
        final Integer _tmpNoofPassengers;
        if (_cursor.isNull(_cursorIndexOfTNoOfPassengers)) {
          _tmpNoofPassengers = null;
        } else {
          _tmpNoofPassengers = _cursor.getInt(_cursorIndexOfTNoOfPassengers);
        }
        _item.setNoofPassengers(_tmpNoofPassengers);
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
        final String _tmpDropAddress_2;
        if (_cursor.isNull(_cursorIndexOfTDropAddress)) {
          _tmpDropAddress_2 = null;
        } else {
          _tmpDropAddress_2 = _cursor.getString(_cursorIndexOfTDropAddress);
        }
        _item.setDropAddress(_tmpDropAddress_2);
        final Integer _tmpDropZoneId_1;
        if (_cursor.isNull(_cursorIndexOfTDropZoneId)) {
          _tmpDropZoneId_1 = null;
        } else {
          _tmpDropZoneId_1 = _cursor.getInt(_cursorIndexOfTDropZoneId);
        }
        _item.setDropZoneId(_tmpDropZoneId_1);
        final Integer _tmpFareTypeId;
        if (_cursor.isNull(_cursorIndexOfTFareTypeId)) {
          _tmpFareTypeId = null;
        } else {
          _tmpFareTypeId = _cursor.getInt(_cursorIndexOfTFareTypeId);
        }
        _item.setFareTypeId(_tmpFareTypeId);
        // The embedded objects are attached last. Each is either null, as decided above, or fully
        // populated, so callers must check them for null.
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
