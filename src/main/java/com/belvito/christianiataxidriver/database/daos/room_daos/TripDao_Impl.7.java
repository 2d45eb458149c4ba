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

public final class TripDao_Impl implements TripDao {
  private final RoomDatabase __db;

  /**
   * Returns the trips that are current for the given temporary id or belong to the given tour,
   * each mapped with its start, stop and address parts.
   */
  @Override
  public List<Trip> getTripsByIsCurrentOrTourId(final long tourId) {
    // The same tourId fills both placeholders, so a row matches when it is current and its tTempId
    // equals tourId, or when its tTourId equals tourId.
    final String _sql = "SELECT * FROM Trip where (tIsTripCurrent = 1 and tTempId = ?) or tTourId = ?";
    // The argument count of 2 must match the number of ? placeholders. Bind positions start at 1,
    // not 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tourId);
    // Room checks that this blocking read is not running inside a suspending transaction, and
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first. null means no cancellation signal,
    // so the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once before the loop and reused for every row.
      // getColumnIndexOrThrow throws if the table lacks any of these names, so every column listed
      // here must exist in Trip.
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
      final int _cursorIndexOfNoOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tNoOfPassengers");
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
      // Columns with the tStart prefix, plus isReOpen, fill the embedded TripStart. The _1 suffix
      // separates them from Trip's own fields of the same name.
      final int _cursorIndexOfBookingId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartBookingId");
      final int _cursorIndexOfTripStartKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartTripStartKm");
      final int _cursorIndexOfDriverId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartDriverId");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartCardId");
      final int _cursorIndexOfVehicleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleId");
      final int _cursorIndexOfVehicleTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartVehicleTypeId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartSource");
      final int _cursorIndexOfNoofPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "tStartNoofPassengers");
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
      // Columns with the tStop prefix, plus tIsFixedPrice, fill the embedded TripStop.
      // tStopTripStartKM feeds tripEndKM.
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
      final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      // id, TourId, DropAddress and the tAdd coordinates fill the embedded TripAddress. TourId and
      // tTourId are separate columns.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfDropAddress_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
      final int _cursorIndexOfVehLat_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
      final int _cursorIndexOfVehLng_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
      // The list is sized to the row count up front. An empty result returns an empty list, never
      // null.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      // The three embedded parts are decoded before the Trip itself. Each is kept in a local and
      // attached at the end.
      while (_cursor.moveToNext()) {
        final TripStart _tmpTripStart;
        // The start part is built only if at least one of these 25 columns is non-NULL. isReOpen
        // belongs to this group even without the tStart prefix. If all 25 are NULL, tripStart
        // stays null instead of being an object with every field empty.
        if (!((_cursor.isNull(_cursorIndexOfBookingId_1) && _cursor.isNull(_cursorIndexOfTripStartKM_1) && _cursor.isNull(_cursorIndexOfDriverId_1) && _cursor.isNull(_cursorIndexOfCardId) && _cursor.isNull(_cursorIndexOfVehicleId_1) && _cursor.isNull(_cursorIndexOfVehicleTypeId_1) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfNoofPassengers) && _cursor.isNull(_cursorIndexOfVehLat) && _cursor.isNull(_cursorIndexOfVehLng) && _cursor.isNull(_cursorIndexOfVehZoneId) && _cursor.isNull(_cursorIndexOfMeterReading) && _cursor.isNull(_cursorIndexOfShiftId_1) && _cursor.isNull(_cursorIndexOfPickAddress_1) && _cursor.isNull(_cursorIndexOfPickZoneId_1) && _cursor.isNull(_cursorIndexOfDropAddress_1) && _cursor.isNull(_cursorIndexOfDropZoneId_1) && _cursor.isNull(_cursorIndexOfIsTripCurrent_1) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_1) && _cursor.isNull(_cursorIndexOfEstimatedKM) && _cursor.isNull(_cursorIndexOfEstimatedTime) && _cursor.isNull(_cursorIndexOfEstimatedPrice) && _cursor.isNull(_cursorIndexOfOverriddenPrice) && _cursor.isNull(_cursorIndexOfFareEstimateId) && _cursor.isNull(_cursorIndexOfIsReOpen)) == true)) {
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
          // vehicleId is read as a primitive with no NULL check. If the group exists but this
          // column is NULL, the value passed depends on the Cursor implementation.
          _tmpTripStart.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId_1));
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
          // Passenger count and the coordinates below are also read without NULL checks, unlike
          // the nullable fields around them.
          _tmpTripStart.setNoofPassengers(_cursor.getInt(_cursorIndexOfNoofPassengers));
          _tmpTripStart.setVehLat(_cursor.getDouble(_cursorIndexOfVehLat));
          _tmpTripStart.setVehLng(_cursor.getDouble(_cursorIndexOfVehLng));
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
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsTripCurrent_1);
          }
          // A two-step conversion: first NULL or an integer, then null or a Boolean. This keeps
          // NULL distinct from false.
          final Boolean _tmpIsTripCurrent;
          if (_tmp == null) {
            _tmpIsTripCurrent = null;
          } else {
            // Flags are stored as integers. NULL stays null, 0 is false, and any other value is
            // true, so 2 also reads as true.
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
          // fareEstimateId is read as a long without a NULL check, even though it is one of the
          // columns that decides whether the start part exists.
          _tmpTripStart.setFareEstimateId(_cursor.getLong(_cursorIndexOfFareEstimateId));
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsReOpen)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsReOpen);
          }
          final Boolean _tmpIsReOpen;
          if (_tmp_2 == null) {
            _tmpIsReOpen = null;
          } else {
            _tmpIsReOpen = _tmp_2 != 0;
          }
          // The reopen flag goes through setReOpen, while the other flags use setIs… setters.
          _tmpTripStart.setReOpen(_tmpIsReOpen);
        }  else  {
          _tmpTripStart = null;
        }
        final TripStop _tmpTripStop;
        // The stop part has the same rule over its 23 columns, including tIsFixedPrice, which has
        // no tStop prefix. If every one is NULL, tripStop is null.
        if (!((_cursor.isNull(_cursorIndexOfTripEndKM_1) && _cursor.isNull(_cursorIndexOfTripAmount_1) && _cursor.isNull(_cursorIndexOfPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTripDiscount_1) && _cursor.isNull(_cursorIndexOfVehicleId_2) && _cursor.isNull(_cursorIndexOfTourId_1) && _cursor.isNull(_cursorIndexOfVehLat_1) && _cursor.isNull(_cursorIndexOfVehLng_1) && _cursor.isNull(_cursorIndexOfVehZoneId_1) && _cursor.isNull(_cursorIndexOfMeterReading_1) && _cursor.isNull(_cursorIndexOfTripExtra_1) && _cursor.isNull(_cursorIndexOfTotalTripTime_1) && _cursor.isNull(_cursorIndexOfDropAddress_2) && _cursor.isNull(_cursorIndexOfDropZoneId_2) && _cursor.isNull(_cursorIndexOfFareTypeId_1) && _cursor.isNull(_cursorIndexOfDriverId_2) && _cursor.isNull(_cursorIndexOfIsTripCurrent_2) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_2) && _cursor.isNull(_cursorIndexOfWithPassengerTime) && _cursor.isNull(_cursorIndexOfWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfWithPassengerKM) && _cursor.isNull(_cursorIndexOfWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfIsFixedPrice)) == true)) {
          _tmpTripStop = new TripStop();
          // Once any stop column is non-NULL, these numeric fields are read as primitives. A NULL
          // among them reaches the setter as whatever the Cursor returns for NULL.
          _tmpTripStop.setTripEndKM(_cursor.getDouble(_cursorIndexOfTripEndKM_1));
          _tmpTripStop.setTripAmount(_cursor.getDouble(_cursorIndexOfTripAmount_1));
          _tmpTripStop.setPartialPaymentAmount(_cursor.getDouble(_cursorIndexOfPartialPaymentAmount));
          _tmpTripStop.setTripDiscount(_cursor.getDouble(_cursorIndexOfTripDiscount_1));
          _tmpTripStop.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId_2));
          _tmpTripStop.setTourId(_cursor.getLong(_cursorIndexOfTourId_1));
          _tmpTripStop.setVehLat(_cursor.getDouble(_cursorIndexOfVehLat_1));
          _tmpTripStop.setVehLng(_cursor.getDouble(_cursorIndexOfVehLng_1));
          final Integer _tmpVehZoneId_1;
          if (_cursor.isNull(_cursorIndexOfVehZoneId_1)) {
            _tmpVehZoneId_1 = null;
          } else {
            _tmpVehZoneId_1 = _cursor.getInt(_cursorIndexOfVehZoneId_1);
          }
          _tmpTripStop.setVehZoneId(_tmpVehZoneId_1);
          _tmpTripStop.setMeterReading(_cursor.getDouble(_cursorIndexOfMeterReading_1));
          _tmpTripStop.setTripExtra(_cursor.getDouble(_cursorIndexOfTripExtra_1));
          _tmpTripStop.setTotalTripTime(_cursor.getInt(_cursorIndexOfTotalTripTime_1));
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
          _tmpTripStop.setDriverId(_cursor.getInt(_cursorIndexOfDriverId_2));
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_2)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTripCurrent_2);
          }
          final Boolean _tmpIsTripCurrent_1;
          if (_tmp_3 == null) {
            _tmpIsTripCurrent_1 = null;
          } else {
            _tmpIsTripCurrent_1 = _tmp_3 != 0;
          }
          // The stop flags are assigned directly to fields rather than through setters.
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent_1;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_2)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_2);
          }
          final Boolean _tmpIsUpdateOnServer_1;
          if (_tmp_4 == null) {
            _tmpIsUpdateOnServer_1 = null;
          } else {
            _tmpIsUpdateOnServer_1 = _tmp_4 != 0;
          }
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer_1;
          _tmpTripStop.setWithPassengerTime(_cursor.getInt(_cursorIndexOfWithPassengerTime));
          _tmpTripStop.setWithoutPassengerTime(_cursor.getInt(_cursorIndexOfWithoutPassengerTime));
          _tmpTripStop.setWithPassengerKM(_cursor.getDouble(_cursorIndexOfWithPassengerKM));
          _tmpTripStop.setWithoutPassengerKM(_cursor.getDouble(_cursorIndexOfWithoutPassengerKM));
          // isFixedPrice is a primitive flag: any non-zero value is true, and there is no null
          // state.
          _tmpTripStop.isFixedPrice = _cursor.getInt(_cursorIndexOfIsFixedPrice) != 0;
        }  else  {
          _tmpTripStop = null;
        }
        final TripAddress _tmpTripAddress;
        // The address part is built if any of id, TourId, DropAddress, tAddVehLat or tAddVehLng is
        // non-NULL. It is created through its constructor, so the argument order must match
        // TripAddress.
        if (!((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTourId_2) && _cursor.isNull(_cursorIndexOfDropAddress_3) && _cursor.isNull(_cursorIndexOfVehLat_2) && _cursor.isNull(_cursorIndexOfVehLng_2)) == true)) {
          final Long _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
          }
          final int _tmpTourId_1;
          // TourId and the two coordinates are passed as primitives. Only id and DropAddress keep
          // NULL as null.
          _tmpTourId_1 = _cursor.getInt(_cursorIndexOfTourId_2);
          final String _tmpDropAddress_2;
          if (_cursor.isNull(_cursorIndexOfDropAddress_3)) {
            _tmpDropAddress_2 = null;
          } else {
            _tmpDropAddress_2 = _cursor.getString(_cursorIndexOfDropAddress_3);
          }
          final double _tmpVehLat_1;
          _tmpVehLat_1 = _cursor.getDouble(_cursorIndexOfVehLat_2);
          final double _tmpVehLng_1;
          _tmpVehLng_1 = _cursor.getDouble(_cursorIndexOfVehLng_2);
          _tmpTripAddress = new TripAddress(_tmpId_1,_tmpTourId_1,_tmpDropAddress_2,_tmpVehLat_1,_tmpVehLng_1);
        }  else  {
          _tmpTripAddress = null;
        }
        final Trip _item;
        // Trip is filled field by field through setters. A NULL column leaves the matching boxed
        // field null.
        _item = new Trip();
        final Long _tmpId_2;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId_2 = null;
        } else {
          _tmpId_2 = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId_2);
        final String _tmpTourId_2;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId_2 = null;
        } else {
          // tTourId is read as text although the query compares it with a long. An integer stored
          // there, such as 42, comes back as "42".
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
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsComplete)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsComplete);
        }
        final Boolean _tmpIsComplete;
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
        final int _tmp_6;
        // tIsTripCurrent and tIsUpdateOnServer are read without NULL checks and stored as
        // primitive booleans on Trip. 0 gives false and any other integer gives true.
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent_2 = _tmp_6 != 0;
        // Trip's two flags are assigned directly to public fields.
        _item.IsTripCurrent = _tmpIsTripCurrent_2;
        final boolean _tmpIsUpdateOnServer_2;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer_2 = _tmp_7 != 0;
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
        // driverId, vehicleId and vehicleTypeId are read as primitives, so Trip cannot hold null
        // for them here.
        _item.setDriverId(_cursor.getInt(_cursorIndexOfDriverId));
        _item.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId));
        _item.setVehicleTypeId(_cursor.getInt(_cursorIndexOfVehicleTypeId));
        final Integer _tmpNoOfPassengers;
        if (_cursor.isNull(_cursorIndexOfNoOfPassengers)) {
          _tmpNoOfPassengers = null;
        } else {
          _tmpNoOfPassengers = _cursor.getInt(_cursorIndexOfNoOfPassengers);
        }
        // This uses setNoofPassengers even though the column is tNoOfPassengers.
        _item.setNoofPassengers(_tmpNoOfPassengers);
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
        // Any of the three parts may be null here when every one of its columns was NULL.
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
