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
 * Room DAO implementation that maps rows of the Trip table into Trip objects with their embedded
 * TripStart, TripStop and TripAddress parts.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripDao_Impl implements TripDao {
  // The database that every query in this DAO runs against.
  private final RoomDatabase __db;

  // Returns every Trip whose tIsUpdateOnServer column is 0, fully populated including the embedded
  // start, stop and address parts. The returned list is new on each call and is empty when no rows
  // match.
  @Override
  public List<Trip> getTripsByUpdateOnServer() {
    // Only rows storing exactly 0 match. A row with NULL in tIsUpdateOnServer is not returned,
    // because NULL = 0 is not true in SQL.
    final String _sql = "SELECT * FROM Trip where tIsUpdateOnServer = 0";
    // The query has no bind arguments, hence 0. The pooled statement must be released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking read. Room asserts that it is not being run from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory and no cancellation signal is passed, so rows are read
    // straight from the database cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved once, before the loop. getColumnIndexOrThrow throws if a
      // name is absent, so a renamed or dropped column fails here on the first call rather than
      // yielding silent defaults.
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "tPid");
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
      // From here to tStartFareEstimatedId the columns belong to the TripStart part of the row.
      // Some column names differ from the setter they feed, for example tStartFareEstimatedId goes
      // to setFareEstimateId. Match by column name, not by field name.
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
      final int _cursorIndexOfReOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isReOpen");
      // Column tStopTripStartKM feeds TripStop.setTripEndKM at the read below. Any rename of the
      // column or the field has to keep this pairing, or the stop's end reading is lost.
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
      // The list is pre-sized to the row count. An empty result gives an empty list, never null.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Trip _item;
        final TripStart _tmpTripStart;
        final Integer _tmpBookingId;
        final Double _tmpTripStartKM;
        final Integer _tmpDriverId;
        final Integer _tmpCardId;
        final int _tmpVehicleId;
        final Integer _tmpVehicleTypeId;
        final String _tmpSource;
        final int _tmpNoofPassengers;
        final double _tmpVehLat;
        final double _tmpVehLng;
        final Integer _tmpVehZoneId;
        final Double _tmpMeterReading;
        final Integer _tmpShiftId;
        final String _tmpPickAddress;
        final Integer _tmpPickZoneId;
        final String _tmpDropAddress;
        final Integer _tmpDropZoneId;
        final Boolean _tmpIsTripCurrent;
        final Boolean _tmpIsUpdateOnServer;
        final String _tmpEstimatedKM;
        final String _tmpEstimatedTime;
        final String _tmpEstimatedPrice;
        final Double _tmpOverriddenPrice;
        final long _tmpFareEstimateId;
        final Boolean _tmpReOpen;
        // TripStart is left null only when every one of its columns is NULL, including isReOpen,
        // which has no tStart prefix. If even one column has a value, for example only
        // tStartSource, a TripStart is built and every other field is read from its column.
        if (_cursor.isNull(_cursorIndexOfBookingId_1) && _cursor.isNull(_cursorIndexOfTripStartKM_1) && _cursor.isNull(_cursorIndexOfDriverId_1) && _cursor.isNull(_cursorIndexOfCardId) && _cursor.isNull(_cursorIndexOfVehicleId_1) && _cursor.isNull(_cursorIndexOfVehicleTypeId_1) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfNoofPassengers_1) && _cursor.isNull(_cursorIndexOfVehLat) && _cursor.isNull(_cursorIndexOfVehLng) && _cursor.isNull(_cursorIndexOfVehZoneId) && _cursor.isNull(_cursorIndexOfMeterReading) && _cursor.isNull(_cursorIndexOfShiftId_1) && _cursor.isNull(_cursorIndexOfPickAddress_1) && _cursor.isNull(_cursorIndexOfPickZoneId_1) && _cursor.isNull(_cursorIndexOfDropAddress_1) && _cursor.isNull(_cursorIndexOfDropZoneId_1) && _cursor.isNull(_cursorIndexOfIsTripCurrent_1) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_1) && _cursor.isNull(_cursorIndexOfEstimatedKM) && _cursor.isNull(_cursorIndexOfEstimatedTime) && _cursor.isNull(_cursorIndexOfEstimatedPrice) && _cursor.isNull(_cursorIndexOfOverriddenPrice) && _cursor.isNull(_cursorIndexOfFareEstimateId) && _cursor.isNull(_cursorIndexOfReOpen)) {
          _tmpTripStart = null;
        } else {
          _tmpTripStart = new TripStart();
          if (_cursor.isNull(_cursorIndexOfBookingId_1)) {
            _tmpBookingId = null;
          } else {
            _tmpBookingId = _cursor.getInt(_cursorIndexOfBookingId_1);
          }
          _tmpTripStart.setBookingId(_tmpBookingId);
          if (_cursor.isNull(_cursorIndexOfTripStartKM_1)) {
            _tmpTripStartKM = null;
          } else {
            _tmpTripStartKM = _cursor.getDouble(_cursorIndexOfTripStartKM_1);
          }
          _tmpTripStart.setTripStartKM(_tmpTripStartKM);
          if (_cursor.isNull(_cursorIndexOfDriverId_1)) {
            _tmpDriverId = null;
          } else {
            _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId_1);
          }
          _tmpTripStart.setDriverId(_tmpDriverId);
          if (_cursor.isNull(_cursorIndexOfCardId)) {
            _tmpCardId = null;
          } else {
            _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
          }
          _tmpTripStart.setCardId(_tmpCardId);
          // vehicleId, noofPassengers, vehLat, vehLng and fareEstimateId are primitives on
          // TripStart. They are read with no isNull check, unlike the Integer, Double and String
          // fields around them.
          _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId_1);
          _tmpTripStart.setVehicleId(_tmpVehicleId);
          if (_cursor.isNull(_cursorIndexOfVehicleTypeId_1)) {
            _tmpVehicleTypeId = null;
          } else {
            _tmpVehicleTypeId = _cursor.getInt(_cursorIndexOfVehicleTypeId_1);
          }
          _tmpTripStart.setVehicleTypeId(_tmpVehicleTypeId);
          if (_cursor.isNull(_cursorIndexOfSource)) {
            _tmpSource = null;
          } else {
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
          }
          _tmpTripStart.setSource(_tmpSource);
          _tmpNoofPassengers = _cursor.getInt(_cursorIndexOfNoofPassengers_1);
          _tmpTripStart.setNoofPassengers(_tmpNoofPassengers);
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
          _tmpTripStart.setVehLat(_tmpVehLat);
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
          _tmpTripStart.setVehLng(_tmpVehLng);
          if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
            _tmpVehZoneId = null;
          } else {
            _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
          }
          _tmpTripStart.setVehZoneId(_tmpVehZoneId);
          if (_cursor.isNull(_cursorIndexOfMeterReading)) {
            _tmpMeterReading = null;
          } else {
            _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
          }
          _tmpTripStart.setMeterReading(_tmpMeterReading);
          if (_cursor.isNull(_cursorIndexOfShiftId_1)) {
            _tmpShiftId = null;
          } else {
            _tmpShiftId = _cursor.getInt(_cursorIndexOfShiftId_1);
          }
          _tmpTripStart.setShiftId(_tmpShiftId);
          if (_cursor.isNull(_cursorIndexOfPickAddress_1)) {
            _tmpPickAddress = null;
          } else {
            _tmpPickAddress = _cursor.getString(_cursorIndexOfPickAddress_1);
          }
          _tmpTripStart.setPickAddress(_tmpPickAddress);
          if (_cursor.isNull(_cursorIndexOfPickZoneId_1)) {
            _tmpPickZoneId = null;
          } else {
            _tmpPickZoneId = _cursor.getInt(_cursorIndexOfPickZoneId_1);
          }
          _tmpTripStart.setPickZoneId(_tmpPickZoneId);
          if (_cursor.isNull(_cursorIndexOfDropAddress_1)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress_1);
          }
          _tmpTripStart.setDropAddress(_tmpDropAddress);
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
          // Booleans are stored as INTEGER. NULL stays null, 0 becomes false, and any other value
          // becomes true, so a stored 2 reads as true.
          _tmpIsTripCurrent = _tmp == null ? null : _tmp != 0;
          _tmpTripStart.setIsTripCurrent(_tmpIsTripCurrent);
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_1);
          }
          _tmpIsUpdateOnServer = _tmp_1 == null ? null : _tmp_1 != 0;
          _tmpTripStart.setIsUpdateOnServer(_tmpIsUpdateOnServer);
          if (_cursor.isNull(_cursorIndexOfEstimatedKM)) {
            _tmpEstimatedKM = null;
          } else {
            _tmpEstimatedKM = _cursor.getString(_cursorIndexOfEstimatedKM);
          }
          _tmpTripStart.setEstimatedKM(_tmpEstimatedKM);
          if (_cursor.isNull(_cursorIndexOfEstimatedTime)) {
            _tmpEstimatedTime = null;
          } else {
            _tmpEstimatedTime = _cursor.getString(_cursorIndexOfEstimatedTime);
          }
          _tmpTripStart.setEstimatedTime(_tmpEstimatedTime);
          if (_cursor.isNull(_cursorIndexOfEstimatedPrice)) {
            _tmpEstimatedPrice = null;
          } else {
            _tmpEstimatedPrice = _cursor.getString(_cursorIndexOfEstimatedPrice);
          }
          _tmpTripStart.setEstimatedPrice(_tmpEstimatedPrice);
          if (_cursor.isNull(_cursorIndexOfOverriddenPrice)) {
            _tmpOverriddenPrice = null;
          } else {
            _tmpOverriddenPrice = _cursor.getDouble(_cursorIndexOfOverriddenPrice);
          }
          _tmpTripStart.setOverriddenPrice(_tmpOverriddenPrice);
          _tmpFareEstimateId = _cursor.getLong(_cursorIndexOfFareEstimateId);
          _tmpTripStart.setFareEstimateId(_tmpFareEstimateId);
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfReOpen)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfReOpen);
          }
          _tmpReOpen = _tmp_2 == null ? null : _tmp_2 != 0;
          _tmpTripStart.setReOpen(_tmpReOpen);
        }
        final TripStop _tmpTripStop;
        final double _tmpTripEndKM;
        final double _tmpTripAmount;
        final double _tmpPartialPaymentAmount;
        final double _tmpTripDiscount;
        final int _tmpVehicleId_1;
        final long _tmpTourId;
        final double _tmpVehLat_1;
        final double _tmpVehLng_1;
        final Integer _tmpVehZoneId_1;
        final double _tmpMeterReading_1;
        final double _tmpTripExtra;
        final int _tmpTotalTripTime;
        final String _tmpDropAddress_1;
        final Integer _tmpDropZoneId_1;
        final Integer _tmpFareTypeId;
        final int _tmpDriverId_1;
        final Boolean _tmpIsTripCurrent_1;
        final Boolean _tmpIsUpdateOnServer_1;
        final int _tmpWithPassengerTime;
        final int _tmpWithoutPassengerTime;
        final double _tmpWithPassengerKM;
        final double _tmpWithoutPassengerKM;
        final boolean _tmpIsFixedPrice;
        // tIsFixedPrice has no tStop prefix but is still part of this all-null test. A row whose
        // only non-null stop-side column is tIsFixedPrice still gets a TripStop, and its other
        // fields are filled from the NULL columns.
        if (_cursor.isNull(_cursorIndexOfTripEndKM_1) && _cursor.isNull(_cursorIndexOfTripAmount_1) && _cursor.isNull(_cursorIndexOfPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTripDiscount_1) && _cursor.isNull(_cursorIndexOfVehicleId_2) && _cursor.isNull(_cursorIndexOfTourId) && _cursor.isNull(_cursorIndexOfVehLat_1) && _cursor.isNull(_cursorIndexOfVehLng_1) && _cursor.isNull(_cursorIndexOfVehZoneId_1) && _cursor.isNull(_cursorIndexOfMeterReading_1) && _cursor.isNull(_cursorIndexOfTripExtra_1) && _cursor.isNull(_cursorIndexOfTotalTripTime_1) && _cursor.isNull(_cursorIndexOfDropAddress_2) && _cursor.isNull(_cursorIndexOfDropZoneId_2) && _cursor.isNull(_cursorIndexOfFareTypeId_1) && _cursor.isNull(_cursorIndexOfDriverId_2) && _cursor.isNull(_cursorIndexOfIsTripCurrent_2) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_2) && _cursor.isNull(_cursorIndexOfWithPassengerTime) && _cursor.isNull(_cursorIndexOfWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfWithPassengerKM) && _cursor.isNull(_cursorIndexOfWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfIsFixedPrice)) {
          _tmpTripStop = null;
        } else {
          _tmpTripStop = new TripStop();
          // Most TripStop fields are primitives and are read without isNull checks. Only
          // vehZoneId, dropAddress, dropZoneId, fareTypeId and the two Boolean flags keep NULL as
          // null.
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTripEndKM_1);
          _tmpTripStop.setTripEndKM(_tmpTripEndKM);
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTripAmount_1);
          _tmpTripStop.setTripAmount(_tmpTripAmount);
          _tmpPartialPaymentAmount = _cursor.getDouble(_cursorIndexOfPartialPaymentAmount);
          _tmpTripStop.setPartialPaymentAmount(_tmpPartialPaymentAmount);
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTripDiscount_1);
          _tmpTripStop.setTripDiscount(_tmpTripDiscount);
          _tmpVehicleId_1 = _cursor.getInt(_cursorIndexOfVehicleId_2);
          _tmpTripStop.setVehicleId(_tmpVehicleId_1);
          _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
          _tmpTripStop.setTourId(_tmpTourId);
          _tmpVehLat_1 = _cursor.getDouble(_cursorIndexOfVehLat_1);
          _tmpTripStop.setVehLat(_tmpVehLat_1);
          _tmpVehLng_1 = _cursor.getDouble(_cursorIndexOfVehLng_1);
          _tmpTripStop.setVehLng(_tmpVehLng_1);
          if (_cursor.isNull(_cursorIndexOfVehZoneId_1)) {
            _tmpVehZoneId_1 = null;
          } else {
            _tmpVehZoneId_1 = _cursor.getInt(_cursorIndexOfVehZoneId_1);
          }
          _tmpTripStop.setVehZoneId(_tmpVehZoneId_1);
          _tmpMeterReading_1 = _cursor.getDouble(_cursorIndexOfMeterReading_1);
          _tmpTripStop.setMeterReading(_tmpMeterReading_1);
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTripExtra_1);
          _tmpTripStop.setTripExtra(_tmpTripExtra);
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTotalTripTime_1);
          _tmpTripStop.setTotalTripTime(_tmpTotalTripTime);
          if (_cursor.isNull(_cursorIndexOfDropAddress_2)) {
            _tmpDropAddress_1 = null;
          } else {
            _tmpDropAddress_1 = _cursor.getString(_cursorIndexOfDropAddress_2);
          }
          _tmpTripStop.setDropAddress(_tmpDropAddress_1);
          if (_cursor.isNull(_cursorIndexOfDropZoneId_2)) {
            _tmpDropZoneId_1 = null;
          } else {
            _tmpDropZoneId_1 = _cursor.getInt(_cursorIndexOfDropZoneId_2);
          }
          _tmpTripStop.setDropZoneId(_tmpDropZoneId_1);
          if (_cursor.isNull(_cursorIndexOfFareTypeId_1)) {
            _tmpFareTypeId = null;
          } else {
            _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId_1);
          }
          _tmpTripStop.setFareTypeId(_tmpFareTypeId);
          _tmpDriverId_1 = _cursor.getInt(_cursorIndexOfDriverId_2);
          _tmpTripStop.setDriverId(_tmpDriverId_1);
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_2)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTripCurrent_2);
          }
          _tmpIsTripCurrent_1 = _tmp_3 == null ? null : _tmp_3 != 0;
          // IsTripCurrent and IsUpdateOnServer are assigned as fields, not through setters.
          // Renaming these fields on TripStop means changing these two assignments as well.
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent_1;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_2)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_2);
          }
          _tmpIsUpdateOnServer_1 = _tmp_4 == null ? null : _tmp_4 != 0;
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer_1;
          _tmpWithPassengerTime = _cursor.getInt(_cursorIndexOfWithPassengerTime);
          _tmpTripStop.setWithPassengerTime(_tmpWithPassengerTime);
          _tmpWithoutPassengerTime = _cursor.getInt(_cursorIndexOfWithoutPassengerTime);
          _tmpTripStop.setWithoutPassengerTime(_tmpWithoutPassengerTime);
          _tmpWithPassengerKM = _cursor.getDouble(_cursorIndexOfWithPassengerKM);
          _tmpTripStop.setWithPassengerKM(_tmpWithPassengerKM);
          _tmpWithoutPassengerKM = _cursor.getDouble(_cursorIndexOfWithoutPassengerKM);
          _tmpTripStop.setWithoutPassengerKM(_tmpWithoutPassengerKM);
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsFixedPrice);
          // isFixedPrice is a primitive boolean read with no isNull check, unlike the nullable
          // Boolean flags just above it.
          _tmpIsFixedPrice = _tmp_5 != 0;
          _tmpTripStop.isFixedPrice = _tmpIsFixedPrice;
        }
        final TripAddress _tmpTripAddress;
        final Long _tmpId;
        final int _tmpTourId_1;
        final String _tmpDropAddress_2;
        final double _tmpVehLat_2;
        final double _tmpVehLng_2;
        // TripAddress is read from unprefixed columns (id, TourId, DropAddress) plus tAddVehLat
        // and tAddVehLng. Here "id" is the address id, not the trip key, which is read from tPid
        // below. The object is null only when all five are NULL.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTourId_1) && _cursor.isNull(_cursorIndexOfDropAddress_3) && _cursor.isNull(_cursorIndexOfVehLat_2) && _cursor.isNull(_cursorIndexOfVehLng_2)) {
          _tmpTripAddress = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          // TourId is read as a primitive int with no isNull check. Trip keeps its tour id as a
          // String and TripStop keeps it as a long, so the three are not interchangeable.
          _tmpTourId_1 = _cursor.getInt(_cursorIndexOfTourId_1);
          if (_cursor.isNull(_cursorIndexOfDropAddress_3)) {
            _tmpDropAddress_2 = null;
          } else {
            _tmpDropAddress_2 = _cursor.getString(_cursorIndexOfDropAddress_3);
          }
          _tmpVehLat_2 = _cursor.getDouble(_cursorIndexOfVehLat_2);
          _tmpVehLng_2 = _cursor.getDouble(_cursorIndexOfVehLng_2);
          // The constructor order is id, tourId, dropAddress, lat, lng. Reordering TripAddress's
          // constructor parameters must be mirrored here, because the two doubles and the ids
          // would otherwise swap silently.
          _tmpTripAddress = new TripAddress(_tmpId,_tmpTourId_1,_tmpDropAddress_2,_tmpVehLat_2,_tmpVehLng_2);
        }
        // The Trip is created only after its three embedded parts are built. The parts are
        // attached at the end, and each may be null as decided by its all-null test.
        _item = new Trip();
        final Long _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfPid)) {
          _tmpId_1 = null;
        } else {
          // The Trip's own key comes from tPid and is passed to setId.
          _tmpId_1 = _cursor.getLong(_cursorIndexOfPid);
        }
        _item.setId(_tmpId_1);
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
        final Boolean _tmpIsComplete;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTIsComplete)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfTIsComplete);
        }
        _tmpIsComplete = _tmp_6 == null ? null : _tmp_6 != 0;
        _item.setIsComplete(_tmpIsComplete);
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfTripStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfTripStartDate);
        }
        _item.setTripStartDate(_tmpStartDate);
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfTripEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfTripEndDate);
        }
        _item.setTripEndDate(_tmpEndDate);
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
        final int _tmp_7;
        // On Trip, IsTripCurrent and IsUpdateOnServer are primitive booleans set directly on
        // fields, while TripStart and TripStop hold nullable Boolean flags.
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent_2 = _tmp_7 != 0;
        _item.IsTripCurrent = _tmpIsTripCurrent_2;
        final boolean _tmpIsUpdateOnServer_2;
        final int _tmp_8;
        // The query only returns rows where tIsUpdateOnServer = 0, so this flag is always false
        // for the Trips in this result.
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer_2 = _tmp_8 != 0;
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
        // driverId, vehicleId and vehicleTypeId are primitives on Trip and are read without isNull
        // checks. The other Trip-level numbers are nullable wrappers.
        final int _tmpDriverId_2;
        _tmpDriverId_2 = _cursor.getInt(_cursorIndexOfDriverId);
        _item.setDriverId(_tmpDriverId_2);
        final int _tmpVehicleId_2;
        _tmpVehicleId_2 = _cursor.getInt(_cursorIndexOfVehicleId);
        _item.setVehicleId(_tmpVehicleId_2);
        final int _tmpVehicleTypeId_2;
        _tmpVehicleTypeId_2 = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        _item.setVehicleTypeId(_tmpVehicleTypeId_2);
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
        _item.setTripStart(_tmpTripStart);
        _item.setTripStop(_tmpTripStop);
        _item.setTripAddress(_tmpTripAddress);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen here so both are freed even if
      // reading a column throws partway through the loop.
      _cursor.close();
      _statement.release();
    }
  }
}
