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
import java.util.Collections;
import java.util.List;

public final class TripDao_Impl implements TripDao {
    private final RoomDatabase __db;

    @Override
    public Trip getTripsByCurrentServerTempOrTourId(final int TourTempId) {
        // One argument is matched two ways: as the temp id of a trip that is current and not yet
        // sent to the server, or as the tour id of any trip. The second branch ignores both flags.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Trip where (tIsTripCurrent = 1 and tIsUpdateOnServer = 0 and tTempId = ?) or tTourId = ?", 2);
        int _argIndex = 1;
        // Both placeholders take the same value. The count of 2 given to acquire must equal the
        // number of "?" in the SQL, or binding fails.
        _statement.bindLong(_argIndex, TourTempId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, TourTempId);
        // This is a blocking read. Room throws here if the calling thread is inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so the query cannot be cut short once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws IllegalArgumentException if the column is absent from the SELECT
            // * result. Renaming a column on Trip or on an embedded part breaks this method at run
            // time.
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
            // The _1 suffix marks the TripStart copy of a field name Trip also uses. _2 marks
            // TripStop and _3 marks TripAddress. The suffixes only keep the index variables apart;
            // the real columns carry their own prefixes.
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
            // The stop's trip end kilometres are read from the column named tStopTripStartKM.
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
            // These three TripAddress columns have no prefix. "TourId" is therefore a different
            // column from tTourId, and "DropAddress" from tDropAddress.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTourId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
            final int _cursorIndexOfDropAddress_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
            final int _cursorIndexOfVehLat_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
            final int _cursorIndexOfVehLng_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
            final Trip _result;
            // Only the first matching row is used. Further matches are ignored, and no match
            // returns null.
            if (_cursor.moveToFirst()) {
                // TripStart stays null only when all 25 of its columns are NULL. A single non-NULL
                // column creates it, and its other fields are then filled from whatever is stored.
                final TripStart _tripStart = _cursor.isNull(_cursorIndexOfBookingId_1) && _cursor.isNull(_cursorIndexOfTripStartKM_1) && _cursor.isNull(_cursorIndexOfDriverId_1) && _cursor.isNull(_cursorIndexOfCardId) && _cursor.isNull(_cursorIndexOfVehicleId_1) && _cursor.isNull(_cursorIndexOfVehicleTypeId_1) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfNoofPassengers_1) && _cursor.isNull(_cursorIndexOfVehLat) && _cursor.isNull(_cursorIndexOfVehLng) && _cursor.isNull(_cursorIndexOfVehZoneId) && _cursor.isNull(_cursorIndexOfMeterReading) && _cursor.isNull(_cursorIndexOfShiftId_1) && _cursor.isNull(_cursorIndexOfPickAddress_1) && _cursor.isNull(_cursorIndexOfPickZoneId_1) && _cursor.isNull(_cursorIndexOfDropAddress_1) && _cursor.isNull(_cursorIndexOfDropZoneId_1) && _cursor.isNull(_cursorIndexOfIsTripCurrent_1) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_1) && _cursor.isNull(_cursorIndexOfEstimatedKM) && _cursor.isNull(_cursorIndexOfEstimatedTime) && _cursor.isNull(_cursorIndexOfEstimatedPrice) && _cursor.isNull(_cursorIndexOfOverriddenPrice) && _cursor.isNull(_cursorIndexOfFareEstimateId) && _cursor.isNull(_cursorIndexOfReOpen) ? null : new TripStart();
                if (_tripStart != null) {
                    _tripStart.setBookingId(_cursor.isNull(_cursorIndexOfBookingId_1) ? null : _cursor.getInt(_cursorIndexOfBookingId_1));
                    _tripStart.setTripStartKM(_cursor.isNull(_cursorIndexOfTripStartKM_1) ? null : _cursor.getDouble(_cursorIndexOfTripStartKM_1));
                    _tripStart.setDriverId(_cursor.isNull(_cursorIndexOfDriverId_1) ? null : _cursor.getInt(_cursorIndexOfDriverId_1));
                    _tripStart.setCardId(_cursor.isNull(_cursorIndexOfCardId) ? null : _cursor.getInt(_cursorIndexOfCardId));
                    // Read without a null check, so a NULL vehicle id becomes 0. The same applies
                    // to passengers, latitude and longitude below.
                    _tripStart.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId_1));
                    _tripStart.setVehicleTypeId(_cursor.isNull(_cursorIndexOfVehicleTypeId_1) ? null : _cursor.getInt(_cursorIndexOfVehicleTypeId_1));
                    _tripStart.setSource(_cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource));
                    _tripStart.setNoofPassengers(_cursor.getInt(_cursorIndexOfNoofPassengers_1));
                    _tripStart.setVehLat(_cursor.getDouble(_cursorIndexOfVehLat));
                    _tripStart.setVehLng(_cursor.getDouble(_cursorIndexOfVehLng));
                    _tripStart.setVehZoneId(_cursor.isNull(_cursorIndexOfVehZoneId) ? null : _cursor.getInt(_cursorIndexOfVehZoneId));
                    _tripStart.setMeterReading(_cursor.isNull(_cursorIndexOfMeterReading) ? null : _cursor.getDouble(_cursorIndexOfMeterReading));
                    _tripStart.setShiftId(_cursor.isNull(_cursorIndexOfShiftId_1) ? null : _cursor.getInt(_cursorIndexOfShiftId_1));
                    _tripStart.setPickAddress(_cursor.isNull(_cursorIndexOfPickAddress_1) ? null : _cursor.getString(_cursorIndexOfPickAddress_1));
                    _tripStart.setPickZoneId(_cursor.isNull(_cursorIndexOfPickZoneId_1) ? null : _cursor.getInt(_cursorIndexOfPickZoneId_1));
                    _tripStart.setDropAddress(_cursor.isNull(_cursorIndexOfDropAddress_1) ? null : _cursor.getString(_cursorIndexOfDropAddress_1));
                    _tripStart.setDropZoneId(_cursor.isNull(_cursorIndexOfDropZoneId_1) ? null : _cursor.getInt(_cursorIndexOfDropZoneId_1));
                    // Booleans are stored as integers. NULL stays null, 0 is false, and any other
                    // value (1, 2, -1) is true.
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsTripCurrent_1)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsTripCurrent_1);
                    }
                    _tripStart.setIsTripCurrent(_tmp == null ? null : _tmp != 0);
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_1)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_1);
                    }
                    _tripStart.setIsUpdateOnServer(_tmp_1 == null ? null : _tmp_1 != 0);
                    _tripStart.setEstimatedKM(_cursor.isNull(_cursorIndexOfEstimatedKM) ? null : _cursor.getString(_cursorIndexOfEstimatedKM));
                    _tripStart.setEstimatedTime(_cursor.isNull(_cursorIndexOfEstimatedTime) ? null : _cursor.getString(_cursorIndexOfEstimatedTime));
                    _tripStart.setEstimatedPrice(_cursor.isNull(_cursorIndexOfEstimatedPrice) ? null : _cursor.getString(_cursorIndexOfEstimatedPrice));
                    _tripStart.setOverriddenPrice(_cursor.isNull(_cursorIndexOfOverriddenPrice) ? null : _cursor.getDouble(_cursorIndexOfOverriddenPrice));
                    // A NULL fare estimate id becomes 0L.
                    _tripStart.setFareEstimateId(_cursor.getLong(_cursorIndexOfFareEstimateId));
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfReOpen)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfReOpen);
                    }
                    _tripStart.setReOpen(_tmp_2 == null ? null : _tmp_2 != 0);
                }
                // TripStop follows the same all-NULL rule across its 23 columns. Most of its
                // fields are primitive, so a NULL column reads as 0 or 0.0 rather than null.
                final TripStop _tripStop = _cursor.isNull(_cursorIndexOfTripEndKM_1) && _cursor.isNull(_cursorIndexOfTripAmount_1) && _cursor.isNull(_cursorIndexOfPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTripDiscount_1) && _cursor.isNull(_cursorIndexOfVehicleId_2) && _cursor.isNull(_cursorIndexOfTourId) && _cursor.isNull(_cursorIndexOfVehLat_1) && _cursor.isNull(_cursorIndexOfVehLng_1) && _cursor.isNull(_cursorIndexOfVehZoneId_1) && _cursor.isNull(_cursorIndexOfMeterReading_1) && _cursor.isNull(_cursorIndexOfTripExtra_1) && _cursor.isNull(_cursorIndexOfTotalTripTime_1) && _cursor.isNull(_cursorIndexOfDropAddress_2) && _cursor.isNull(_cursorIndexOfDropZoneId_2) && _cursor.isNull(_cursorIndexOfFareTypeId_1) && _cursor.isNull(_cursorIndexOfDriverId_2) && _cursor.isNull(_cursorIndexOfIsTripCurrent_2) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_2) && _cursor.isNull(_cursorIndexOfWithPassengerTime) && _cursor.isNull(_cursorIndexOfWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfWithPassengerKM) && _cursor.isNull(_cursorIndexOfWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfIsFixedPrice) ? null : new TripStop();
                if (_tripStop != null) {
                    _tripStop.setTripEndKM(_cursor.getDouble(_cursorIndexOfTripEndKM_1));
                    _tripStop.setTripAmount(_cursor.getDouble(_cursorIndexOfTripAmount_1));
                    _tripStop.setPartialPaymentAmount(_cursor.getDouble(_cursorIndexOfPartialPaymentAmount));
                    _tripStop.setTripDiscount(_cursor.getDouble(_cursorIndexOfTripDiscount_1));
                    _tripStop.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId_2));
                    _tripStop.setTourId(_cursor.getLong(_cursorIndexOfTourId));
                    _tripStop.setVehLat(_cursor.getDouble(_cursorIndexOfVehLat_1));
                    _tripStop.setVehLng(_cursor.getDouble(_cursorIndexOfVehLng_1));
                    _tripStop.setVehZoneId(_cursor.isNull(_cursorIndexOfVehZoneId_1) ? null : _cursor.getInt(_cursorIndexOfVehZoneId_1));
                    _tripStop.setMeterReading(_cursor.getDouble(_cursorIndexOfMeterReading_1));
                    _tripStop.setTripExtra(_cursor.getDouble(_cursorIndexOfTripExtra_1));
                    _tripStop.setTotalTripTime(_cursor.getInt(_cursorIndexOfTotalTripTime_1));
                    _tripStop.setDropAddress(_cursor.isNull(_cursorIndexOfDropAddress_2) ? null : _cursor.getString(_cursorIndexOfDropAddress_2));
                    _tripStop.setDropZoneId(_cursor.isNull(_cursorIndexOfDropZoneId_2) ? null : _cursor.getInt(_cursorIndexOfDropZoneId_2));
                    _tripStop.setFareTypeId(_cursor.isNull(_cursorIndexOfFareTypeId_1) ? null : _cursor.getInt(_cursorIndexOfFareTypeId_1));
                    _tripStop.setDriverId(_cursor.getInt(_cursorIndexOfDriverId_2));
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfIsTripCurrent_2)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTripCurrent_2);
                    }
                    // The two flags are assigned as fields rather than through setters, but they
                    // keep the same three-way NULL, false or true mapping.
                    _tripStop.IsTripCurrent = _tmp_3 == null ? null : _tmp_3 != 0;
                    final Integer _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_2)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_2);
                    }
                    _tripStop.IsUpdateOnServer = _tmp_4 == null ? null : _tmp_4 != 0;
                    _tripStop.setWithPassengerTime(_cursor.getInt(_cursorIndexOfWithPassengerTime));
                    _tripStop.setWithoutPassengerTime(_cursor.getInt(_cursorIndexOfWithoutPassengerTime));
                    _tripStop.setWithPassengerKM(_cursor.getDouble(_cursorIndexOfWithPassengerKM));
                    _tripStop.setWithoutPassengerKM(_cursor.getDouble(_cursorIndexOfWithoutPassengerKM));
                    // Unlike the two flags above, NULL here becomes false, because the field takes
                    // a plain boolean.
                    _tripStop.isFixedPrice = _cursor.getInt(_cursorIndexOfIsFixedPrice) != 0;
                }
                final TripAddress _tripAddress;
                // TripAddress is built only if at least one of its five columns is non-NULL. It is
                // built through its constructor, so the argument order must match that
                // constructor.
                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTourId_1) && _cursor.isNull(_cursorIndexOfDropAddress_3) && _cursor.isNull(_cursorIndexOfVehLat_2) && _cursor.isNull(_cursorIndexOfVehLng_2)) {
                    _tripAddress = null;
                } else {
                    final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
                    // A NULL address tour id becomes 0. The same holds for the latitude and
                    // longitude below.
                    final int _tmpTourId = _cursor.getInt(_cursorIndexOfTourId_1);
                    final String _tmpDropAddress = _cursor.isNull(_cursorIndexOfDropAddress_3) ? null : _cursor.getString(_cursorIndexOfDropAddress_3);
                    final double _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat_2);
                    final double _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng_2);
                    _tripAddress = new TripAddress(_tmpId, _tmpTourId, _tmpDropAddress, _tmpVehLat, _tmpVehLng);
                }
                // A Trip is always built once a row exists, even if every column in the row is
                // NULL.
                _result = new Trip();
                _result.setId(_cursor.isNull(_cursorIndexOfTPid) ? null : _cursor.getLong(_cursorIndexOfTPid));
                // Tour id and temp id are read as strings, so callers comparing them with the int
                // argument must convert.
                _result.setTourId(_cursor.isNull(_cursorIndexOfTTourId) ? null : _cursor.getString(_cursorIndexOfTTourId));
                _result.setTempId(_cursor.isNull(_cursorIndexOfTTempId) ? null : _cursor.getString(_cursorIndexOfTTempId));
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfTIsComplete)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfTIsComplete);
                }
                _result.setIsComplete(_tmp_5 == null ? null : _tmp_5 != 0);
                _result.setTripStartDate(_cursor.isNull(_cursorIndexOfTripStartDate) ? null : _cursor.getString(_cursorIndexOfTripStartDate));
                _result.setTripEndDate(_cursor.isNull(_cursorIndexOfTripEndDate) ? null : _cursor.getString(_cursorIndexOfTripEndDate));
                _result.setWastedTripReasonId(_cursor.isNull(_cursorIndexOfWastedTripReasonId) ? null : _cursor.getInt(_cursorIndexOfWastedTripReasonId));
                _result.setTripType(_cursor.isNull(_cursorIndexOfTripType) ? null : _cursor.getInt(_cursorIndexOfTripType));
                // NULL in these two flags reads as false, never null, unlike tIsComplete above.
                _result.IsTripCurrent = _cursor.getInt(_cursorIndexOfIsTripCurrent) != 0;
                _result.IsUpdateOnServer = _cursor.getInt(_cursorIndexOfIsUpdateOnServer) != 0;
                _result.setBookingId(_cursor.isNull(_cursorIndexOfBookingId) ? null : _cursor.getInt(_cursorIndexOfBookingId));
                _result.setTripStartKM(_cursor.isNull(_cursorIndexOfTripStartKM) ? null : _cursor.getDouble(_cursorIndexOfTripStartKM));
                // Driver, vehicle and vehicle type ids have no null check, so NULL becomes 0.
                _result.setDriverId(_cursor.getInt(_cursorIndexOfDriverId));
                _result.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId));
                _result.setVehicleTypeId(_cursor.getInt(_cursorIndexOfVehicleTypeId));
                _result.setNoofPassengers(_cursor.isNull(_cursorIndexOfNoofPassengers) ? null : _cursor.getInt(_cursorIndexOfNoofPassengers));
                _result.setShiftId(_cursor.isNull(_cursorIndexOfShiftId) ? null : _cursor.getInt(_cursorIndexOfShiftId));
                _result.setPickAddress(_cursor.isNull(_cursorIndexOfPickAddress) ? null : _cursor.getString(_cursorIndexOfPickAddress));
                _result.setPickZoneId(_cursor.isNull(_cursorIndexOfPickZoneId) ? null : _cursor.getInt(_cursorIndexOfPickZoneId));
                _result.setTotalTripTime(_cursor.isNull(_cursorIndexOfTotalTripTime) ? null : _cursor.getInt(_cursorIndexOfTotalTripTime));
                _result.setTripEndKM(_cursor.isNull(_cursorIndexOfTripEndKM) ? null : _cursor.getDouble(_cursorIndexOfTripEndKM));
                _result.setTripAmount(_cursor.isNull(_cursorIndexOfTripAmount) ? null : _cursor.getDouble(_cursorIndexOfTripAmount));
                _result.setTripDiscount(_cursor.isNull(_cursorIndexOfTripDiscount) ? null : _cursor.getDouble(_cursorIndexOfTripDiscount));
                _result.setTripExtra(_cursor.isNull(_cursorIndexOfTripExtra) ? null : _cursor.getDouble(_cursorIndexOfTripExtra));
                _result.setDropAddress(_cursor.isNull(_cursorIndexOfDropAddress) ? null : _cursor.getString(_cursorIndexOfDropAddress));
                _result.setDropZoneId(_cursor.isNull(_cursorIndexOfDropZoneId) ? null : _cursor.getInt(_cursorIndexOfDropZoneId));
                _result.setFareTypeId(_cursor.isNull(_cursorIndexOfFareTypeId) ? null : _cursor.getInt(_cursorIndexOfFareTypeId));
                // The three parts are attached last, and each may be null under the all-NULL rules
                // above.
                _result.setTripStart(_tripStart);
                _result.setTripStop(_tripStop);
                _result.setTripAddress(_tripAddress);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The finally block runs even when a column lookup throws. It closes the cursor and
            // returns the statement to Room's pool, so _statement must not be touched after
            // release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every column maps directly to a primitive, boxed number or
     * String, so no type converter is involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
