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
 * This DAO reads Trip rows. Each row carries three embedded column groups, tStart*, tStop* and the
 * address columns, which become the nested TripStart, TripStop and TripAddress objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripDao_Impl implements TripDao {
  private final RoomDatabase __db;

  @Override
  public List<Trip> getTourByTourId(long tourId) {
    final String _sql = "SELECT * FROM Trip where tTourId = ?";
    // The statement is taken from a shared pool and sized for one bound argument. It must go back
    // through release() in the finally block, or the pooled instance is never reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    // This throws if the call is made inside a suspending transaction, because this method blocks
    // the calling thread on the query.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is passed. It stays open until the
    // finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved once, before the first row, and reused for each row. A
      // column missing from the result makes getColumnIndexOrThrow throw before any Trip is built,
      // so a schema rename fails here and not halfway through the list.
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
      final int _cursorIndexOfBookingId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartBookingId");
      final int _cursorIndexOfTripStartKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartTripStartKm");
      final int _cursorIndexOfDriverId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDriverId");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartCardId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleId");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleTypeId");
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
      final int _cursorIndexOfVehicleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehicleId");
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
      // id, TourId and DropAddress have no prefix and make up the TripAddress group. They are
      // separate from Trip's own tPid, tTourId and tDropAddress.
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfDropAddress_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
      final int _cursorIndexOfTAddVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
      final int _cursorIndexOfTAddVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
      // The list is sized from the row count up front, so it holds exactly one Trip per row.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripStart _tmpTripStart;
        // A TripStart is built whenever at least one of its 25 columns is non-NULL, and it is null
        // only when all of them are NULL. A single non-NULL column is enough to create the object,
        // and its non-nullable fields then read NULL as 0.
        if (! (_cursor.isNull(_cursorIndexOfBookingId_1) && _cursor.isNull(_cursorIndexOfTripStartKM_1) && _cursor.isNull(_cursorIndexOfDriverId_1) && _cursor.isNull(_cursorIndexOfCardId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfNoofPassengers_1) && _cursor.isNull(_cursorIndexOfVehLat) && _cursor.isNull(_cursorIndexOfVehLng) && _cursor.isNull(_cursorIndexOfVehZoneId) && _cursor.isNull(_cursorIndexOfMeterReading) && _cursor.isNull(_cursorIndexOfShiftId_1) && _cursor.isNull(_cursorIndexOfPickAddress_1) && _cursor.isNull(_cursorIndexOfPickZoneId_1) && _cursor.isNull(_cursorIndexOfDropAddress_1) && _cursor.isNull(_cursorIndexOfDropZoneId_1) && _cursor.isNull(_cursorIndexOfIsTripCurrent_1) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_1) && _cursor.isNull(_cursorIndexOfEstimatedKM) && _cursor.isNull(_cursorIndexOfEstimatedTime) && _cursor.isNull(_cursorIndexOfEstimatedPrice) && _cursor.isNull(_cursorIndexOfOverriddenPrice) && _cursor.isNull(_cursorIndexOfFareEstimateId) && _cursor.isNull(_cursorIndexOfIsReOpen))) {
          _tmpTripStart = new TripStart();
          if (_cursor.isNull(_cursorIndexOfBookingId_1)) {
            _tmpTripStart.setBookingId(null);
          } else {
            _tmpTripStart.setBookingId(_cursor.getInt(_cursorIndexOfBookingId_1));
          }
          if (_cursor.isNull(_cursorIndexOfTripStartKM_1)) {
            _tmpTripStart.setTripStartKM(null);
          } else {
            _tmpTripStart.setTripStartKM(_cursor.getDouble(_cursorIndexOfTripStartKM_1));
          }
          if (_cursor.isNull(_cursorIndexOfDriverId_1)) {
            _tmpTripStart.setDriverId(null);
          } else {
            _tmpTripStart.setDriverId(_cursor.getInt(_cursorIndexOfDriverId_1));
          }
          if (_cursor.isNull(_cursorIndexOfCardId)) {
            _tmpTripStart.setCardId(null);
          } else {
            _tmpTripStart.setCardId(_cursor.getInt(_cursorIndexOfCardId));
          }
          // vehicleId has no NULL check, so the platform cursor turns a NULL into 0.
          // noofPassengers, vehLat, vehLng and fareEstimateId below behave the same way.
          _tmpTripStart.setVehicleId(_cursor.getInt(_cursorIndexOfId));
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpTripStart.setVehicleTypeId(null);
          } else {
            _tmpTripStart.setVehicleTypeId(_cursor.getInt(_cursorIndexOfId_1));
          }
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpTripStart.setSource(null);
          } else {
            _tmpTripStart.setSource(_cursor.getString(_cursorIndexOfSource));
          }
          _tmpTripStart.setNoofPassengers(_cursor.getInt(_cursorIndexOfNoofPassengers_1));
          _tmpTripStart.setVehLat(_cursor.getDouble(_cursorIndexOfVehLat));
          _tmpTripStart.setVehLng(_cursor.getDouble(_cursorIndexOfVehLng));
          if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
            _tmpTripStart.setVehZoneId(null);
          } else {
            _tmpTripStart.setVehZoneId(_cursor.getInt(_cursorIndexOfVehZoneId));
          }
          if (_cursor.isNull(_cursorIndexOfMeterReading)) {
            _tmpTripStart.setMeterReading(null);
          } else {
            _tmpTripStart.setMeterReading(_cursor.getDouble(_cursorIndexOfMeterReading));
          }
          if (_cursor.isNull(_cursorIndexOfShiftId_1)) {
            _tmpTripStart.setShiftId(null);
          } else {
            _tmpTripStart.setShiftId(_cursor.getInt(_cursorIndexOfShiftId_1));
          }
          if (_cursor.isNull(_cursorIndexOfPickAddress_1)) {
            _tmpTripStart.setPickAddress(null);
          } else {
            _tmpTripStart.setPickAddress(_cursor.getString(_cursorIndexOfPickAddress_1));
          }
          if (_cursor.isNull(_cursorIndexOfPickZoneId_1)) {
            _tmpTripStart.setPickZoneId(null);
          } else {
            _tmpTripStart.setPickZoneId(_cursor.getInt(_cursorIndexOfPickZoneId_1));
          }
          if (_cursor.isNull(_cursorIndexOfDropAddress_1)) {
            _tmpTripStart.setDropAddress(null);
          } else {
            _tmpTripStart.setDropAddress(_cursor.getString(_cursorIndexOfDropAddress_1));
          }
          if (_cursor.isNull(_cursorIndexOfDropZoneId_1)) {
            _tmpTripStart.setDropZoneId(null);
          } else {
            _tmpTripStart.setDropZoneId(_cursor.getInt(_cursorIndexOfDropZoneId_1));
          }
          // Booleans are stored as integers, and the three-state form is kept. NULL stays null, 0
          // becomes false, and any other value is true, so a stored 2 reads as true.
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsTripCurrent_1);
          }
          final Boolean _tmpIsTripCurrent;
          if(_tmp == null) {
            _tmpIsTripCurrent = null;
          } else {
            _tmpIsTripCurrent = _tmp != 0;
          }
          _tmpTripStart.setIsTripCurrent(_tmpIsTripCurrent);
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_1);
          }
          final Boolean _tmpIsUpdateOnServer;
          if(_tmp_1 == null) {
            _tmpIsUpdateOnServer = null;
          } else {
            _tmpIsUpdateOnServer = _tmp_1 != 0;
          }
          _tmpTripStart.setIsUpdateOnServer(_tmpIsUpdateOnServer);
          if (_cursor.isNull(_cursorIndexOfEstimatedKM)) {
            _tmpTripStart.setEstimatedKM(null);
          } else {
            _tmpTripStart.setEstimatedKM(_cursor.getString(_cursorIndexOfEstimatedKM));
          }
          if (_cursor.isNull(_cursorIndexOfEstimatedTime)) {
            _tmpTripStart.setEstimatedTime(null);
          } else {
            _tmpTripStart.setEstimatedTime(_cursor.getString(_cursorIndexOfEstimatedTime));
          }
          if (_cursor.isNull(_cursorIndexOfEstimatedPrice)) {
            _tmpTripStart.setEstimatedPrice(null);
          } else {
            _tmpTripStart.setEstimatedPrice(_cursor.getString(_cursorIndexOfEstimatedPrice));
          }
          if (_cursor.isNull(_cursorIndexOfOverriddenPrice)) {
            _tmpTripStart.setOverriddenPrice(null);
          } else {
            _tmpTripStart.setOverriddenPrice(_cursor.getDouble(_cursorIndexOfOverriddenPrice));
          }
          _tmpTripStart.setFareEstimateId(_cursor.getLong(_cursorIndexOfFareEstimateId));
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsReOpen)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReOpen);
          }
          // This is the same NULL, 0 and non-zero rule as above, written inline.
          _tmpTripStart.setReOpen(_tmp_2 == null ? null : _tmp_2 != 0);
        }  else  {
          _tmpTripStart = null;
        }
        final TripStop _tmpTripStop;
        // The TripStop rule is the same: it is null only when all 23 of its columns are NULL. Many
        // of its fields are read without a NULL check, so a partly filled row gives 0 or 0.0 in
        // those fields, not null. For example, a row with only tStopTripAmount = 12.5 yields a
        // TripStop whose tripEndKM, driverId and tourId are all 0.
        if (! (_cursor.isNull(_cursorIndexOfTripEndKM_1) && _cursor.isNull(_cursorIndexOfTripAmount_1) && _cursor.isNull(_cursorIndexOfPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTripDiscount_1) && _cursor.isNull(_cursorIndexOfVehicleId_1) && _cursor.isNull(_cursorIndexOfTourId) && _cursor.isNull(_cursorIndexOfVehLat_1) && _cursor.isNull(_cursorIndexOfVehLng_1) && _cursor.isNull(_cursorIndexOfVehZoneId_1) && _cursor.isNull(_cursorIndexOfMeterReading_1) && _cursor.isNull(_cursorIndexOfTripExtra_1) && _cursor.isNull(_cursorIndexOfTotalTripTime_1) && _cursor.isNull(_cursorIndexOfDropAddress_2) && _cursor.isNull(_cursorIndexOfDropZoneId_2) && _cursor.isNull(_cursorIndexOfFareTypeId_1) && _cursor.isNull(_cursorIndexOfDriverId_2) && _cursor.isNull(_cursorIndexOfIsTripCurrent_2) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_2) && _cursor.isNull(_cursorIndexOfWithPassengerTime) && _cursor.isNull(_cursorIndexOfWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfWithPassengerKM) && _cursor.isNull(_cursorIndexOfWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfIsFixedPrice))) {
          _tmpTripStop = new TripStop();
          _tmpTripStop.setTripEndKM(_cursor.getDouble(_cursorIndexOfTripEndKM_1));
          _tmpTripStop.setTripAmount(_cursor.getDouble(_cursorIndexOfTripAmount_1));
          _tmpTripStop.setPartialPaymentAmount(_cursor.getDouble(_cursorIndexOfPartialPaymentAmount));
          _tmpTripStop.setTripDiscount(_cursor.getDouble(_cursorIndexOfTripDiscount_1));
          _tmpTripStop.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId_1));
          _tmpTripStop.setTourId(_cursor.getLong(_cursorIndexOfTourId));
          _tmpTripStop.setVehLat(_cursor.getDouble(_cursorIndexOfVehLat_1));
          _tmpTripStop.setVehLng(_cursor.getDouble(_cursorIndexOfVehLng_1));
          if (_cursor.isNull(_cursorIndexOfVehZoneId_1)) {
            _tmpTripStop.setVehZoneId(null);
          } else {
            _tmpTripStop.setVehZoneId(_cursor.getInt(_cursorIndexOfVehZoneId_1));
          }
          _tmpTripStop.setMeterReading(_cursor.getDouble(_cursorIndexOfMeterReading_1));
          _tmpTripStop.setTripExtra(_cursor.getDouble(_cursorIndexOfTripExtra_1));
          _tmpTripStop.setTotalTripTime(_cursor.getInt(_cursorIndexOfTotalTripTime_1));
          if (_cursor.isNull(_cursorIndexOfDropAddress_2)) {
            _tmpTripStop.setDropAddress(null);
          } else {
            _tmpTripStop.setDropAddress(_cursor.getString(_cursorIndexOfDropAddress_2));
          }
          if (_cursor.isNull(_cursorIndexOfDropZoneId_2)) {
            _tmpTripStop.setDropZoneId(null);
          } else {
            _tmpTripStop.setDropZoneId(_cursor.getInt(_cursorIndexOfDropZoneId_2));
          }
          if (_cursor.isNull(_cursorIndexOfFareTypeId_1)) {
            _tmpTripStop.setFareTypeId(null);
          } else {
            _tmpTripStop.setFareTypeId(_cursor.getInt(_cursorIndexOfFareTypeId_1));
          }
          _tmpTripStop.setDriverId(_cursor.getInt(_cursorIndexOfDriverId_2));
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_2)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTripCurrent_2);
          }
          final Boolean _tmpIsTripCurrent_1;
          if(_tmp_3 == null) {
            _tmpIsTripCurrent_1 = null;
          } else {
            _tmpIsTripCurrent_1 = _tmp_3 != 0;
          }
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent_1;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_2)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_2);
          }
          final Boolean _tmpIsUpdateOnServer_1;
          if(_tmp_4 == null) {
            _tmpIsUpdateOnServer_1 = null;
          } else {
            _tmpIsUpdateOnServer_1 = _tmp_4 != 0;
          }
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer_1;
          _tmpTripStop.setWithPassengerTime(_cursor.getInt(_cursorIndexOfWithPassengerTime));
          _tmpTripStop.setWithoutPassengerTime(_cursor.getInt(_cursorIndexOfWithoutPassengerTime));
          _tmpTripStop.setWithPassengerKM(_cursor.getDouble(_cursorIndexOfWithPassengerKM));
          _tmpTripStop.setWithoutPassengerKM(_cursor.getDouble(_cursorIndexOfWithoutPassengerKM));
          // isFixedPrice is a primitive, so NULL reads as false. A stop whose only non-NULL column
          // is tIsFixedPrice = 1 still gets a TripStop with every numeric field at 0.
          _tmpTripStop.isFixedPrice = _cursor.getInt(_cursorIndexOfIsFixedPrice) != 0;
        }  else  {
          _tmpTripStop = null;
        }
        final TripAddress _tmpTripAddress;
        // The TripAddress check covers only these five columns. The object is built through its
        // constructor, so the argument order must match that constructor: id, tourId, dropAddress,
        // lat, lng.
        if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTourId_1) && _cursor.isNull(_cursorIndexOfDropAddress_3) && _cursor.isNull(_cursorIndexOfTAddVehLat) && _cursor.isNull(_cursorIndexOfTAddVehLng))) {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId_2)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId_2);
          }
          final int _tmpTourId;
          // TripAddress.tourId is a primitive int, so a NULL TourId becomes 0. This can happen
          // when another of the five columns is non-NULL.
          _tmpTourId = _cursor.getInt(_cursorIndexOfTourId_1);
          final String _tmpDropAddress;
          if (_cursor.isNull(_cursorIndexOfDropAddress_3)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress_3);
          }
          final double _tmpVehLat;
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfTAddVehLat);
          final double _tmpVehLng;
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfTAddVehLng);
          _tmpTripAddress = new TripAddress(_tmpId,_tmpTourId,_tmpDropAddress,_tmpVehLat,_tmpVehLng);
        }  else  {
          _tmpTripAddress = null;
        }
        final Trip _item;
        // A Trip is always created for each row, even when all three nested groups come back null.
        _item = new Trip();
        final Long _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfTPid)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getLong(_cursorIndexOfTPid);
        }
        _item.setId(_tmpId_1);
        final String _tmpTourId_1;
        if (_cursor.isNull(_cursorIndexOfTTourId)) {
          _tmpTourId_1 = null;
        } else {
          // tTourId is read back as text, while the query binds it as an integer. Matching rows
          // therefore depend on SQLite's comparison rules for that column.
          _tmpTourId_1 = _cursor.getString(_cursorIndexOfTTourId);
        }
        _item.setTourId(_tmpTourId_1);
        final String _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getString(_cursorIndexOfTTempId);
        }
        _item.setTempId(_tmpTempId);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTIsComplete)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfTIsComplete);
        }
        final Boolean _tmpIsComplete;
        if(_tmp_5 == null) {
          _tmpIsComplete = null;
        } else {
          _tmpIsComplete = _tmp_5 != 0;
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
        if (_cursor.isNull(_cursorIndexOfWastedTripReasonId)) {
          _item.setWastedTripReasonId(null);
        } else {
          _item.setWastedTripReasonId(_cursor.getInt(_cursorIndexOfWastedTripReasonId));
        }
        if (_cursor.isNull(_cursorIndexOfTripType)) {
          _item.setTripType(null);
        } else {
          _item.setTripType(_cursor.getInt(_cursorIndexOfTripType));
        }
        final boolean _tmpIsTripCurrent_2;
        // Trip.IsTripCurrent and IsUpdateOnServer are primitives, so NULL reads as false here. The
        // TripStart and TripStop versions of the same flags keep null instead.
        _tmpIsTripCurrent_2 = _cursor.getInt(_cursorIndexOfIsTripCurrent) != 0;
        _item.IsTripCurrent = _tmpIsTripCurrent_2;
        final boolean _tmpIsUpdateOnServer_2;
        _tmpIsUpdateOnServer_2 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer) != 0;
        _item.IsUpdateOnServer = _tmpIsUpdateOnServer_2;
        if (_cursor.isNull(_cursorIndexOfBookingId)) {
          _item.setBookingId(null);
        } else {
          _item.setBookingId(_cursor.getInt(_cursorIndexOfBookingId));
        }
        if (_cursor.isNull(_cursorIndexOfTripStartKM)) {
          _item.setTripStartKM(null);
        } else {
          _item.setTripStartKM(_cursor.getDouble(_cursorIndexOfTripStartKM));
        }
        // driverId, vehicleId and vehicleTypeId are read without NULL checks, so NULL becomes 0.
        _item.setDriverId(_cursor.getInt(_cursorIndexOfDriverId));
        _item.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId));
        _item.setVehicleTypeId(_cursor.getInt(_cursorIndexOfVehicleTypeId));
        if (_cursor.isNull(_cursorIndexOfNoofPassengers)) {
          _item.setNoofPassengers(null);
        } else {
          _item.setNoofPassengers(_cursor.getInt(_cursorIndexOfNoofPassengers));
        }
        if (_cursor.isNull(_cursorIndexOfShiftId)) {
          _item.setShiftId(null);
        } else {
          _item.setShiftId(_cursor.getInt(_cursorIndexOfShiftId));
        }
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _item.setPickAddress(null);
        } else {
          _item.setPickAddress(_cursor.getString(_cursorIndexOfPickAddress));
        }
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _item.setPickZoneId(null);
        } else {
          _item.setPickZoneId(_cursor.getInt(_cursorIndexOfPickZoneId));
        }
        if (_cursor.isNull(_cursorIndexOfTotalTripTime)) {
          _item.setTotalTripTime(null);
        } else {
          _item.setTotalTripTime(_cursor.getInt(_cursorIndexOfTotalTripTime));
        }
        if (_cursor.isNull(_cursorIndexOfTripEndKM)) {
          _item.setTripEndKM(null);
        } else {
          _item.setTripEndKM(_cursor.getDouble(_cursorIndexOfTripEndKM));
        }
        if (_cursor.isNull(_cursorIndexOfTripAmount)) {
          _item.setTripAmount(null);
        } else {
          _item.setTripAmount(_cursor.getDouble(_cursorIndexOfTripAmount));
        }
        if (_cursor.isNull(_cursorIndexOfTripDiscount)) {
          _item.setTripDiscount(null);
        } else {
          _item.setTripDiscount(_cursor.getDouble(_cursorIndexOfTripDiscount));
        }
        if (_cursor.isNull(_cursorIndexOfTripExtra)) {
          _item.setTripExtra(null);
        } else {
          _item.setTripExtra(_cursor.getDouble(_cursorIndexOfTripExtra));
        }
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _item.setDropAddress(null);
        } else {
          _item.setDropAddress(_cursor.getString(_cursorIndexOfDropAddress));
        }
        if (_cursor.isNull(_cursorIndexOfDropZoneId)) {
          _item.setDropZoneId(null);
        } else {
          _item.setDropZoneId(_cursor.getInt(_cursorIndexOfDropZoneId));
        }
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _item.setFareTypeId(null);
        } else {
          _item.setFareTypeId(_cursor.getInt(_cursorIndexOfFareTypeId));
        }
        // The nested objects are attached last. Any of them may be null, following the all-NULL
        // checks above.
        _item.setTripStart(_tmpTripStart);
        _item.setTripStop(_tmpTripStop);
        _item.setTripAddress(_tmpTripAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement returns to the pool, and both steps run even
      // when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
