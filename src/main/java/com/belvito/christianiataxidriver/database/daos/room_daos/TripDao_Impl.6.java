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

@SuppressWarnings({"unchecked", "deprecation"})
public final class TripDao_Impl implements TripDao {
  // Every query in this class runs against this database.
  private final RoomDatabase __db;

  // Reads every trip flagged as current. Each result row carries the trip's own columns plus those
  // of its TripStart, TripStop and TripAddress.
  @Override
  public List<Trip> getCurrentTrip() {
    // Only rows whose tIsTripCurrent holds exactly 1 match, even though reading treats any
    // non-zero value as true; a row holding 2 is not returned. Nothing limits the match to one
    // row, so the result is a list that may hold several current trips.
    final String _sql = "SELECT * FROM Trip where tIsTripCurrent = 1";
    // The query text has no placeholders, so the bind argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This Room check throws if the blocking read is called while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than first copied into memory, and null
    // means the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved once, before the loop. getColumnIndexOrThrow throws if a
      // name is absent from the result set. Renaming a table column without updating these strings
      // therefore fails on the first call, even when no rows match.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tPid");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTourId");
      final int _cursorIndexOfTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "tTempId");
      final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsComplete");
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
      // The _1, _2 and _3 suffixes separate indexes for fields that share a name across Trip,
      // TripStart, TripStop and TripAddress. Each suffixed index must stay paired with the column
      // string of the object it fills.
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
      // isReOpen has no tStart prefix but belongs to TripStart. It is part of TripStart's NULL
      // test and sets its reOpen flag.
      final int _cursorIndexOfReOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isReOpen");
      // The column tStopTripStartKM feeds the stop's trip end kilometres. Values are mapped by
      // these column strings, not by field names, so the string is what must match the table.
      final int _cursorIndexOfTripEndKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripStartKM");
      final int _cursorIndexOfTripAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripAmount");
      final int _cursorIndexOfPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopPartialPaymentAmount");
      final int _cursorIndexOfTripDiscount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripDiscount");
      final int _cursorIndexOfVehicleId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehicleId");
      final int _cursorIndexOfTourId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTourId");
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
      // tIsFixedPrice uses the trip-style prefix but belongs to TripStop, and it counts in
      // TripStop's NULL test.
      final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      // TripAddress columns are unprefixed or use tAdd. Its id is a separate column from the
      // trip's own tPid, and TourId is separate from tTourId and tStopTourId.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfDropAddress_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
      final int _cursorIndexOfVehLat_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
      final int _cursorIndexOfVehLng_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
      // The list is sized from the row count up front. With no matching rows the method returns an
      // empty list, never null.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and reports whether
      // another row exists.
      while(_cursor.moveToNext()) {
        final TripStart _tmpTripStart;
        // TripStart is built only when at least one of its tStart* columns or isReOpen is
        // non-NULL. When every one of those is NULL the trip gets a null TripStart, not an object
        // full of defaults. A column added to TripStart must also be added to this test, or a row
        // where only that column is set would lose it.
        if (! (_cursor.isNull(_cursorIndexOfBookingId_1) && _cursor.isNull(_cursorIndexOfTripStartKM_1) && _cursor.isNull(_cursorIndexOfDriverId_1) && _cursor.isNull(_cursorIndexOfCardId) && _cursor.isNull(_cursorIndexOfVehicleId_1) && _cursor.isNull(_cursorIndexOfVehicleTypeId_1) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfNoofPassengers_1) && _cursor.isNull(_cursorIndexOfVehLat) && _cursor.isNull(_cursorIndexOfVehLng) && _cursor.isNull(_cursorIndexOfVehZoneId) && _cursor.isNull(_cursorIndexOfMeterReading) && _cursor.isNull(_cursorIndexOfShiftId_1) && _cursor.isNull(_cursorIndexOfPickAddress_1) && _cursor.isNull(_cursorIndexOfPickZoneId_1) && _cursor.isNull(_cursorIndexOfDropAddress_1) && _cursor.isNull(_cursorIndexOfDropZoneId_1) && _cursor.isNull(_cursorIndexOfIsTripCurrent_1) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_1) && _cursor.isNull(_cursorIndexOfEstimatedKM) && _cursor.isNull(_cursorIndexOfEstimatedTime) && _cursor.isNull(_cursorIndexOfEstimatedPrice) && _cursor.isNull(_cursorIndexOfOverriddenPrice) && _cursor.isNull(_cursorIndexOfFareEstimateId) && _cursor.isNull(_cursorIndexOfReOpen))) {
          _tmpTripStart = new TripStart();
          final Integer _tmpBookingId;
          if (_cursor.isNull(_cursorIndexOfBookingId_1)) {
            _tmpBookingId = null;
          } else {
            _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId_1);
          }
          _tmpTripStart.setBookingId(_tmpBookingId);
          final Double _tmpTripStartKM;
          if (_cursor.isNull(_cursorIndexOfTripStartKM_1)) {
            _tmpTripStartKM = null;
          } else {
            _tmpTripStartKM = _cursor.getDouble(_cursorIndexOfTripStartKM_1);
          }
          _tmpTripStart.setTripStartKM(_tmpTripStartKM);
          final Integer _tmpDriverId;
          if (_cursor.isNull(_cursorIndexOfDriverId_1)) {
            _tmpDriverId = null;
          } else {
            _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId_1);
          }
          _tmpTripStart.setDriverId(_tmpDriverId);
          final Integer _tmpCardId;
          if (_cursor.isNull(_cursorIndexOfCardId)) {
            _tmpCardId = null;
          } else {
            _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
          }
          _tmpTripStart.setCardId(_tmpCardId);
          // vehicleId is a primitive read without a NULL check, so a NULL tStartVehicleId becomes
          // 0 on SQLite rather than null. The same holds below for noofPassengers, vehLat, vehLng
          // and fareEstimateId.
          final int _tmpVehicleId;
          _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId_1);
          _tmpTripStart.setVehicleId(_tmpVehicleId);
          final Integer _tmpVehicleTypeId;
          if (_cursor.isNull(_cursorIndexOfVehicleTypeId_1)) {
            _tmpVehicleTypeId = null;
          } else {
            _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId_1);
          }
          _tmpTripStart.setVehicleTypeId(_tmpVehicleTypeId);
          final String _tmpSource;
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          _tmpTripStart.setSource(_tmpSource);
          final int _tmpNoofPassengers;
          _tmpNoofPassengers = _cursor.getInt(_cursorIndexOfNoofPassengers_1);
          _tmpTripStart.setNoofPassengers(_tmpNoofPassengers);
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
          final Integer _tmpShiftId;
          if (_cursor.isNull(_cursorIndexOfShiftId_1)) {
            _tmpShiftId = null;
          } else {
            _tmpShiftId = _cursor.getInt(_cursorIndexOfShiftId_1);
          }
          _tmpTripStart.setShiftId(_tmpShiftId);
          final String _tmpPickAddress;
          if (_cursor.isNull(_cursorIndexOfPickAddress_1)) {
            _tmpPickAddress = null;
          } else {
            _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress_1);
          }
          _tmpTripStart.setPickAddress(_tmpPickAddress);
          final Integer _tmpPickZoneId;
          if (_cursor.isNull(_cursorIndexOfPickZoneId_1)) {
            _tmpPickZoneId = null;
          } else {
            _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId_1);
          }
          _tmpTripStart.setPickZoneId(_tmpPickZoneId);
          final String _tmpDropAddress;
          if (_cursor.isNull(_cursorIndexOfDropAddress_1)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress_1);
          }
          _tmpTripStart.setDropAddress(_tmpDropAddress);
          final Integer _tmpDropZoneId;
          if (_cursor.isNull(_cursorIndexOfDropZoneId_1)) {
            _tmpDropZoneId = null;
          } else {
            _tmpDropZoneId = _cursor.getInt(_cursorIndexOfDropZoneId_1);
          }
          _tmpTripStart.setDropZoneId(_tmpDropZoneId);
          final Boolean _tmpIsTripCurrent;
          // Nullable booleans are stored as integers and pass through an Integer first so that
          // NULL stays null instead of becoming false. Any non-zero value maps to true: 1 and 2
          // both give true, and 0 gives false.
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsTripCurrent_1);
          }
          if (_tmp == null) {
            _tmpIsTripCurrent = null;
          } else {
            _tmpIsTripCurrent = _tmp != 0;
          }
          _tmpTripStart.setIsTripCurrent(_tmpIsTripCurrent);
          final Boolean _tmpIsUpdateOnServer;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_1);
          }
          if (_tmp_1 == null) {
            _tmpIsUpdateOnServer = null;
          } else {
            _tmpIsUpdateOnServer = _tmp_1 != 0;
          }
          _tmpTripStart.setIsUpdateOnServer(_tmpIsUpdateOnServer);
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
          _tmpFareEstimateId = _cursor.getLong(_cursorIndexOfFareEstimateId);
          _tmpTripStart.setFareEstimateId(_tmpFareEstimateId);
          final Boolean _tmpReOpen;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfReOpen)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfReOpen);
          }
          // This is the same NULL-preserving conversion written as one expression: NULL gives
          // null, 0 gives false, and anything else gives true.
          _tmpReOpen = _tmp_2 == null ? null : _tmp_2 != 0;
          _tmpTripStart.setReOpen(_tmpReOpen);
        }  else  {
          _tmpTripStart = null;
        }
        final TripStop _tmpTripStop;
        // The same rule applies to TripStop: it exists only if some tStop* column or tIsFixedPrice
        // is non-NULL. Once it exists, primitive fields whose column is NULL are still filled. A
        // row with only tStopDropAddress set therefore yields a TripStop with zero amounts, zero
        // coordinates, zero times and isFixedPrice false.
        if (! (_cursor.isNull(_cursorIndexOfTripEndKM_1) && _cursor.isNull(_cursorIndexOfTripAmount_1) && _cursor.isNull(_cursorIndexOfPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTripDiscount_1) && _cursor.isNull(_cursorIndexOfVehicleId_2) && _cursor.isNull(_cursorIndexOfTourId_1) && _cursor.isNull(_cursorIndexOfVehLat_1) && _cursor.isNull(_cursorIndexOfVehLng_1) && _cursor.isNull(_cursorIndexOfVehZoneId_1) && _cursor.isNull(_cursorIndexOfMeterReading_1) && _cursor.isNull(_cursorIndexOfTripExtra_1) && _cursor.isNull(_cursorIndexOfTotalTripTime_1) && _cursor.isNull(_cursorIndexOfDropAddress_2) && _cursor.isNull(_cursorIndexOfDropZoneId_2) && _cursor.isNull(_cursorIndexOfFareTypeId_1) && _cursor.isNull(_cursorIndexOfDriverId_2) && _cursor.isNull(_cursorIndexOfIsTripCurrent_2) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_2) && _cursor.isNull(_cursorIndexOfWithPassengerTime) && _cursor.isNull(_cursorIndexOfWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfWithPassengerKM) && _cursor.isNull(_cursorIndexOfWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfIsFixedPrice))) {
          _tmpTripStop = new TripStop();
          final double _tmpTripEndKM;
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTripEndKM_1);
          _tmpTripStop.setTripEndKM(_tmpTripEndKM);
          final double _tmpTripAmount;
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTripAmount_1);
          _tmpTripStop.setTripAmount(_tmpTripAmount);
          final double _tmpPartialPaymentAmount;
          _tmpPartialPaymentAmount = _cursor.getDouble(_cursorIndexOfPartialPaymentAmount);
          _tmpTripStop.setPartialPaymentAmount(_tmpPartialPaymentAmount);
          final double _tmpTripDiscount;
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTripDiscount_1);
          _tmpTripStop.setTripDiscount(_tmpTripDiscount);
          final int _tmpVehicleId_1;
          _tmpVehicleId_1 = _cursor.getInt(_cursorIndexOfVehicleId_2);
          _tmpTripStop.setVehicleId(_tmpVehicleId_1);
          final long _tmpTourId;
          _tmpTourId = _cursor.getLong(_cursorIndexOfTourId_1);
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
          final double _tmpTripExtra;
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTripExtra_1);
          _tmpTripStop.setTripExtra(_tmpTripExtra);
          final int _tmpTotalTripTime;
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTotalTripTime_1);
          _tmpTripStop.setTotalTripTime(_tmpTotalTripTime);
          final String _tmpDropAddress_1;
          if (_cursor.isNull(_cursorIndexOfDropAddress_2)) {
            _tmpDropAddress_1 = null;
          } else {
            _tmpDropAddress_1 = _cursor.getString(_cursorIndexOfDropAddress_2);
          }
          _tmpTripStop.setDropAddress(_tmpDropAddress_1);
          final Integer _tmpDropZoneId_1;
          if (_cursor.isNull(_cursorIndexOfDropZoneId_2)) {
            _tmpDropZoneId_1 = null;
          } else {
            _tmpDropZoneId_1 = _cursor.getInt(_cursorIndexOfDropZoneId_2);
          }
          _tmpTripStop.setDropZoneId(_tmpDropZoneId_1);
          final Integer _tmpFareTypeId;
          if (_cursor.isNull(_cursorIndexOfFareTypeId_1)) {
            _tmpFareTypeId = null;
          } else {
            _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId_1);
          }
          _tmpTripStop.setFareTypeId(_tmpFareTypeId);
          final int _tmpDriverId_1;
          _tmpDriverId_1 = _cursor.getInt(_cursorIndexOfDriverId_2);
          _tmpTripStop.setDriverId(_tmpDriverId_1);
          final Boolean _tmpIsTripCurrent_1;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_2)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTripCurrent_2);
          }
          if (_tmp_3 == null) {
            _tmpIsTripCurrent_1 = null;
          } else {
            _tmpIsTripCurrent_1 = _tmp_3 != 0;
          }
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent_1;
          final Boolean _tmpIsUpdateOnServer_1;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_2)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_2);
          }
          if (_tmp_4 == null) {
            _tmpIsUpdateOnServer_1 = null;
          } else {
            _tmpIsUpdateOnServer_1 = _tmp_4 != 0;
          }
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer_1;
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
          // A NULL tIsFixedPrice reads as 0 and so becomes false, unlike the nullable flags above,
          // which keep null.
          _tmpIsFixedPrice = _cursor.getInt(_cursorIndexOfIsFixedPrice) != 0;
          _tmpTripStop.isFixedPrice = _tmpIsFixedPrice;
        }  else  {
          _tmpTripStop = null;
        }
        final TripAddress _tmpTripAddress;
        // TripAddress is created only if id, TourId, DropAddress, tAddVehLat or tAddVehLng is
        // non-NULL. It is built through its constructor rather than setters, so the argument order
        // below must match that constructor's parameter order.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTourId_2) && _cursor.isNull(_cursorIndexOfDropAddress_3) && _cursor.isNull(_cursorIndexOfVehLat_2) && _cursor.isNull(_cursorIndexOfVehLng_2))) {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId_1);
          }
          // TourId is read as int for TripAddress, while tTourId is read as String for the trip
          // and tStopTourId as long for the stop. Each column is read with the type of the field
          // it fills.
          final int _tmpTourId_1;
          _tmpTourId_1 = _cursor.getInt(_cursorIndexOfTourId_2);
          final String _tmpDropAddress_2;
          if (_cursor.isNull(_cursorIndexOfDropAddress_3)) {
            _tmpDropAddress_2 = null;
          } else {
            _tmpDropAddress_2 = _cursor.getString(_cursorIndexOfDropAddress_3);
          }
          final double _tmpVehLat_2;
          _tmpVehLat_2 = _cursor.getDouble(_cursorIndexOfVehLat_2);
          final double _tmpVehLng_2;
          _tmpVehLng_2 = _cursor.getDouble(_cursorIndexOfVehLng_2);
          _tmpTripAddress = new TripAddress(_tmpId,_tmpTourId_1,_tmpDropAddress_2,_tmpVehLat_2,_tmpVehLng_2);
        }  else  {
          _tmpTripAddress = null;
        }
        final Trip _item;
        _item = new Trip();
        final Long _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId_1);
        final String _tmpTourId_2;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId_2 = null;
        } else {
          _tmpTourId_2 = _cursor.getString(_cursorIndexOfTourId);
        }
        _item.setTourId(_tmpTourId_2);
        final String _tmpTempId;
        if (_cursor.isNull(_cursorIndexOfTempId)) {
          _tmpTempId = null;
        } else {
          _tmpTempId = _cursor.getString(_cursorIndexOfTempId);
        }
        _item.setTempId(_tmpTempId);
        final Boolean _tmpIsComplete;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsComplete)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsComplete);
        }
        if (_tmp_5 == null) {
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
        final boolean _tmpIsTripCurrent_2;
        // tIsTripCurrent is read as a primitive without a NULL check. Since the WHERE clause
        // admits only 1, this is true for every returned trip.
        _tmpIsTripCurrent_2 = _cursor.getInt(_cursorIndexOfIsTripCurrent) != 0;
        _item.IsTripCurrent = _tmpIsTripCurrent_2;
        final boolean _tmpIsUpdateOnServer_2;
        // A NULL tIsUpdateOnServer reads as 0 and becomes false, because the trip's flag is a
        // primitive.
        _tmpIsUpdateOnServer_2 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer) != 0;
        _item.IsUpdateOnServer = _tmpIsUpdateOnServer_2;
        final Integer _tmpBookingId_1;
        if (_cursor.isNull(_cursorIndexOfBookingId)) {
          _tmpBookingId_1 = null;
        } else {
          _tmpBookingId_1 = _cursor.getInt(_cursorIndexOfBookingId);
        }
        _item.setBookingId(_tmpBookingId_1);
        final Double _tmpTripStartKM_1;
        if (_cursor.isNull(_cursorIndexOfTripStartKM)) {
          _tmpTripStartKM_1 = null;
        } else {
          _tmpTripStartKM_1 = _cursor.getDouble(_cursorIndexOfTripStartKM);
        }
        _item.setTripStartKM(_tmpTripStartKM_1);
        // driverId, vehicleId and vehicleTypeId on Trip are primitives read without a NULL check,
        // so a NULL cell gives 0 rather than null.
        final int _tmpDriverId_2;
        _tmpDriverId_2 = _cursor.getInt(_cursorIndexOfDriverId);
        _item.setDriverId(_tmpDriverId_2);
        final int _tmpVehicleId_2;
        _tmpVehicleId_2 = _cursor.getInt(_cursorIndexOfVehicleId);
        _item.setVehicleId(_tmpVehicleId_2);
        final int _tmpVehicleTypeId_1;
        _tmpVehicleTypeId_1 = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        _item.setVehicleTypeId(_tmpVehicleTypeId_1);
        final Integer _tmpNoofPassengers_1;
        if (_cursor.isNull(_cursorIndexOfNoofPassengers)) {
          _tmpNoofPassengers_1 = null;
        } else {
          _tmpNoofPassengers_1 = _cursor.getInt(_cursorIndexOfNoofPassengers);
        }
        _item.setNoofPassengers(_tmpNoofPassengers_1);
        final Integer _tmpShiftId_1;
        if (_cursor.isNull(_cursorIndexOfShiftId)) {
          _tmpShiftId_1 = null;
        } else {
          _tmpShiftId_1 = _cursor.getInt(_cursorIndexOfShiftId);
        }
        _item.setShiftId(_tmpShiftId_1);
        final String _tmpPickAddress_1;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress_1 = null;
        } else {
          _tmpPickAddress_1 = _cursor.getString(_cursorIndexOfPickAddress);
        }
        _item.setPickAddress(_tmpPickAddress_1);
        final Integer _tmpPickZoneId_1;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId_1 = null;
        } else {
          _tmpPickZoneId_1 = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        _item.setPickZoneId(_tmpPickZoneId_1);
        final Integer _tmpTotalTripTime_1;
        if (_cursor.isNull(_cursorIndexOfTotalTripTime)) {
          _tmpTotalTripTime_1 = null;
        } else {
          _tmpTotalTripTime_1 = _cursor.getInt(_cursorIndexOfTotalTripTime);
        }
        _item.setTotalTripTime(_tmpTotalTripTime_1);
        final Double _tmpTripEndKM_2;
        if (_cursor.isNull(_cursorIndexOfTripEndKM)) {
          _tmpTripEndKM_2 = null;
        } else {
          _tmpTripEndKM_2 = _cursor.getDouble(_cursorIndexOfTripEndKM);
        }
        _item.setTripEndKM(_tmpTripEndKM_2);
        final Double _tmpTripAmount_1;
        if (_cursor.isNull(_cursorIndexOfTripAmount)) {
          _tmpTripAmount_1 = null;
        } else {
          _tmpTripAmount_1 = _cursor.getDouble(_cursorIndexOfTripAmount);
        }
        _item.setTripAmount(_tmpTripAmount_1);
        final Double _tmpTripDiscount_1;
        if (_cursor.isNull(_cursorIndexOfTripDiscount)) {
          _tmpTripDiscount_1 = null;
        } else {
          _tmpTripDiscount_1 = _cursor.getDouble(_cursorIndexOfTripDiscount);
        }
        _item.setTripDiscount(_tmpTripDiscount_1);
        final Double _tmpTripExtra_1;
        if (_cursor.isNull(_cursorIndexOfTripExtra)) {
          _tmpTripExtra_1 = null;
        } else {
          _tmpTripExtra_1 = _cursor.getDouble(_cursorIndexOfTripExtra);
        }
        _item.setTripExtra(_tmpTripExtra_1);
        final String _tmpDropAddress_3;
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _tmpDropAddress_3 = null;
        } else {
          _tmpDropAddress_3 = _cursor.getString(_cursorIndexOfDropAddress);
        }
        _item.setDropAddress(_tmpDropAddress_3);
        final Integer _tmpDropZoneId_2;
        if (_cursor.isNull(_cursorIndexOfDropZoneId)) {
          _tmpDropZoneId_2 = null;
        } else {
          _tmpDropZoneId_2 = _cursor.getInt(_cursorIndexOfDropZoneId);
        }
        _item.setDropZoneId(_tmpDropZoneId_2);
        final Integer _tmpFareTypeId_1;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId_1 = null;
        } else {
          _tmpFareTypeId_1 = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        _item.setFareTypeId(_tmpFareTypeId_1);
        // The three nested objects are attached after the plain fields. Any of them may be null,
        // depending on the NULL tests above.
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
