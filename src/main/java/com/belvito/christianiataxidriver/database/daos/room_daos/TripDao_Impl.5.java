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
  // Every statement and cursor in this class is opened against this database.
  private final RoomDatabase __db;

  // Runs the query on the calling thread and maps each row into a Trip with its TripStart,
  // TripStop and TripAddress. Each nested object is null when all of its columns are null.
  @Override
  public List<Trip> getTourByTempOrTourId(final long tourId) {
    // Both placeholders take the same value, so a row matches when either its temporary id or its
    // tour id equals tourId. A caller can therefore get rows matched on either column.
    final String _sql = "SELECT * FROM Trip where tTempId = ? or tTourId = ?";
    // The 2 here must equal the number of ? placeholders in _sql. The pooled statement is handed
    // back by release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tourId);
    // This is a blocking query, so it fails fast if called inside a suspending transaction, where
    // it must not run on this thread.
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no cursor copy, and null means the query cannot be cancelled.
    // The returned cursor must be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up once, before the row loop. getColumnIndexOrThrow throws when
      // SELECT * lacks a name, so renaming a column in the entity without updating it here fails
      // on the first call, even if the table is empty.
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
      // The _1, _2 and _3 suffixes separate fields that share a name across groups. Columns
      // prefixed tStart feed TripStart, tStop feed TripStop, tAdd plus id, TourId and DropAddress
      // feed TripAddress, and the rest feed Trip.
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
      // isReOpen has no tStart prefix, yet it belongs to the TripStart group and takes part in
      // that group's all-null check.
      final int _cursorIndexOfReOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isReOpen");
      // The stop's end kilometres are read from the column named tStopTripStartKM. Renaming either
      // side means editing this lookup to keep the pairing.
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
      // tIsFixedPrice has a plain t prefix, yet it belongs to the TripStop group and takes part in
      // that group's all-null check.
      final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      // The address row id comes from column "id", while the Trip's own id comes from "tPid"
      // above. The two must stay distinct, or SELECT * would give duplicate names.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTourId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "TourId");
      final int _cursorIndexOfDropAddress_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "DropAddress");
      final int _cursorIndexOfVehLat_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLat");
      final int _cursorIndexOfVehLng_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tAddVehLng");
      // getCount() sizes the list up front, so an empty result allocates a zero-capacity list.
      final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripStart _tmpTripStart;
        // TripStart comes back null only when all 25 of its columns are null. A single non-null
        // value, even just isReOpen, creates the object, and its primitive fields then read NULL
        // columns as 0 or 0.0 rather than null.
        if (_cursor.isNull(_cursorIndexOfBookingId_1) && _cursor.isNull(_cursorIndexOfTripStartKM_1) && _cursor.isNull(_cursorIndexOfDriverId_1) && _cursor.isNull(_cursorIndexOfCardId) && _cursor.isNull(_cursorIndexOfVehicleId_1) && _cursor.isNull(_cursorIndexOfVehicleTypeId_1) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfNoofPassengers_1) && _cursor.isNull(_cursorIndexOfVehLat) && _cursor.isNull(_cursorIndexOfVehLng) && _cursor.isNull(_cursorIndexOfVehZoneId) && _cursor.isNull(_cursorIndexOfMeterReading) && _cursor.isNull(_cursorIndexOfShiftId_1) && _cursor.isNull(_cursorIndexOfPickAddress_1) && _cursor.isNull(_cursorIndexOfPickZoneId_1) && _cursor.isNull(_cursorIndexOfDropAddress_1) && _cursor.isNull(_cursorIndexOfDropZoneId_1) && _cursor.isNull(_cursorIndexOfIsTripCurrent_1) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_1) && _cursor.isNull(_cursorIndexOfEstimatedKM) && _cursor.isNull(_cursorIndexOfEstimatedTime) && _cursor.isNull(_cursorIndexOfEstimatedPrice) && _cursor.isNull(_cursorIndexOfOverriddenPrice) && _cursor.isNull(_cursorIndexOfFareEstimateId) && _cursor.isNull(_cursorIndexOfReOpen)) {
          _tmpTripStart = null;
        } else {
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
          final int _tmpVehicleId_1;
          // The vehicle id is a primitive int, so a NULL tStartVehicleId reads as 0 rather than
          // null.
          _tmpVehicleId_1 = _cursor.getInt(_cursorIndexOfVehicleId_1);
          _tmpTripStart.setVehicleId(_tmpVehicleId_1);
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
          // The passenger count and both coordinates below are primitives. NULLs become 0 and 0.0,
          // so a stored position of 0.0, 0.0 cannot be told apart from a missing one.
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
          // SQLite has no boolean type, so the flag is stored as an integer. NULL stays null, 0
          // gives false, and any other value, such as 1 or -1, gives true.
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTripCurrent_1);
          }
          final Boolean _tmpIsTripCurrent;
          if (_tmp_1 == null) {
            _tmpIsTripCurrent = null;
          } else {
            _tmpIsTripCurrent = _tmp_1 != 0;
          }
          _tmpTripStart.setIsTripCurrent(_tmpIsTripCurrent);
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_1)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_1);
          }
          final Boolean _tmpIsUpdateOnServer;
          if (_tmp_2 == null) {
            _tmpIsUpdateOnServer = null;
          } else {
            _tmpIsUpdateOnServer = _tmp_2 != 0;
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
          // fareEstimateId is a primitive long, so a NULL column gives 0.
          final long _tmpFareEstimateId;
          _tmpFareEstimateId = _cursor.getLong(_cursorIndexOfFareEstimateId);
          _tmpTripStart.setFareEstimateId(_tmpFareEstimateId);
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfReOpen)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfReOpen);
          }
          final Boolean _tmpReOpen;
          if (_tmp_3 == null) {
            _tmpReOpen = null;
          } else {
            _tmpReOpen = _tmp_3 != 0;
          }
          _tmpTripStart.setReOpen(_tmpReOpen);
        }
        final TripStop _tmpTripStop;
        // TripStop follows the same all-null rule over its 23 columns, and that set includes
        // tIsFixedPrice as well as the tStop-prefixed ones. Once any one of them holds a value,
        // every primitive field below turns a NULL into 0, 0.0 or false.
        if (_cursor.isNull(_cursorIndexOfTripEndKM_1) && _cursor.isNull(_cursorIndexOfTripAmount_1) && _cursor.isNull(_cursorIndexOfPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTripDiscount_1) && _cursor.isNull(_cursorIndexOfVehicleId_2) && _cursor.isNull(_cursorIndexOfTourId_1) && _cursor.isNull(_cursorIndexOfVehLat_1) && _cursor.isNull(_cursorIndexOfVehLng_1) && _cursor.isNull(_cursorIndexOfVehZoneId_1) && _cursor.isNull(_cursorIndexOfMeterReading_1) && _cursor.isNull(_cursorIndexOfTripExtra_1) && _cursor.isNull(_cursorIndexOfTotalTripTime_1) && _cursor.isNull(_cursorIndexOfDropAddress_2) && _cursor.isNull(_cursorIndexOfDropZoneId_2) && _cursor.isNull(_cursorIndexOfFareTypeId_1) && _cursor.isNull(_cursorIndexOfDriverId_2) && _cursor.isNull(_cursorIndexOfIsTripCurrent_2) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_2) && _cursor.isNull(_cursorIndexOfWithPassengerTime) && _cursor.isNull(_cursorIndexOfWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfWithPassengerKM) && _cursor.isNull(_cursorIndexOfWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfIsFixedPrice)) {
          _tmpTripStop = null;
        } else {
          _tmpTripStop = new TripStop();
          final double _tmpTripEndKM;
          // These stop amounts and distances are primitive doubles, so a NULL column yields 0.0.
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
          final int _tmpVehicleId_2;
          _tmpVehicleId_2 = _cursor.getInt(_cursorIndexOfVehicleId_2);
          _tmpTripStop.setVehicleId(_tmpVehicleId_2);
          final long _tmpTourId;
          // The stop's tour id is read as a long here, while Trip.tourId is read as a String and
          // TripAddress.tourId as an int.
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
          final Integer _tmpFareTypeId_1;
          if (_cursor.isNull(_cursorIndexOfFareTypeId_1)) {
            _tmpFareTypeId_1 = null;
          } else {
            _tmpFareTypeId_1 = _cursor.getInt(_cursorIndexOfFareTypeId_1);
          }
          _tmpTripStop.setFareTypeId(_tmpFareTypeId_1);
          final int _tmpDriverId_1;
          _tmpDriverId_1 = _cursor.getInt(_cursorIndexOfDriverId_2);
          _tmpTripStop.setDriverId(_tmpDriverId_1);
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_2)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsTripCurrent_2);
          }
          final Boolean _tmpIsTripCurrent_1;
          if (_tmp_4 == null) {
            _tmpIsTripCurrent_1 = null;
          } else {
            _tmpIsTripCurrent_1 = _tmp_4 != 0;
          }
          // IsTripCurrent and IsUpdateOnServer are set as fields here, not through setters, so any
          // logic in a setter would not run for them.
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent_1;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsUpdateOnServer_2)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer_2);
          }
          final Boolean _tmpIsUpdateOnServer_1;
          if (_tmp_5 == null) {
            _tmpIsUpdateOnServer_1 = null;
          } else {
            _tmpIsUpdateOnServer_1 = _tmp_5 != 0;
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
          // Unlike the boxed flags above, this field is a primitive boolean, so a NULL
          // tIsFixedPrice reads as 0 and becomes false.
          final boolean _tmpIsFixedPrice;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsFixedPrice);
          _tmpIsFixedPrice = _tmp_6 != 0;
          _tmpTripStop.isFixedPrice = _tmpIsFixedPrice;
        }
        final TripAddress _tmpTripAddress;
        // TripAddress is null only when id, TourId, DropAddress, tAddVehLat and tAddVehLng are all
        // null. If only DropAddress is set, the address still gets built, with tourId 0 and
        // coordinates 0.0.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTourId_2) && _cursor.isNull(_cursorIndexOfDropAddress_3) && _cursor.isNull(_cursorIndexOfVehLat_2) && _cursor.isNull(_cursorIndexOfVehLng_2)) {
          _tmpTripAddress = null;
        } else {
          // The address id is boxed, so a NULL id stays null even when the address object is
          // built.
          final Long _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
          }
          final int _tmpTourId_1;
          // TourId is a primitive int, so a NULL gives 0, and a stored value outside the int range
          // does not fit.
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
          // The arguments are passed by position as id, tourId, dropAddress, lat, lng. Reordering
          // the constructor's parameters without changing this call would silently swap the two
          // doubles.
          _tmpTripAddress = new TripAddress(_tmpId_1,_tmpTourId_1,_tmpDropAddress_2,_tmpVehLat_2,_tmpVehLng_2);
        }
        final Trip _item;
        // A Trip is created for every row, so result entries are never null, unlike the three
        // nested objects.
        _item = new Trip();
        final Long _tmpId_2;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId_2 = null;
        } else {
          _tmpId_2 = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId_2);
        // tTourId and tTempId are read back as Strings even though the query binds tourId as a
        // long.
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
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsComplete)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsComplete);
        }
        final Boolean _tmpIsComplete;
        if (_tmp_7 == null) {
          _tmpIsComplete = null;
        } else {
          _tmpIsComplete = _tmp_7 != 0;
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
        final int _tmp_8;
        // tIsTripCurrent is mapped to a primitive boolean, so NULL and 0 both give false, and the
        // field is assigned directly rather than through a setter.
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        _tmpIsTripCurrent_2 = _tmp_8 != 0;
        _item.IsTripCurrent = _tmpIsTripCurrent_2;
        final boolean _tmpIsUpdateOnServer_2;
        final int _tmp_9;
        // tIsUpdateOnServer follows the same rule. NULL and 0 give false, and any nonzero value
        // gives true.
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        _tmpIsUpdateOnServer_2 = _tmp_9 != 0;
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
        final int _tmpDriverId_2;
        // Driver, vehicle and vehicle type ids are primitive ints on Trip, so NULL gives 0, while
        // the other Trip ids stay null.
        _tmpDriverId_2 = _cursor.getInt(_cursorIndexOfDriverId);
        _item.setDriverId(_tmpDriverId_2);
        final int _tmpVehicleId_3;
        _tmpVehicleId_3 = _cursor.getInt(_cursorIndexOfVehicleId);
        _item.setVehicleId(_tmpVehicleId_3);
        final int _tmpVehicleTypeId_2;
        _tmpVehicleTypeId_2 = _cursor.getInt(_cursorIndexOfVehicleTypeId);
        _item.setVehicleTypeId(_tmpVehicleTypeId_2);
        final Integer _tmpNoofPassengers_2;
        if (_cursor.isNull(_cursorIndexOfNoofPassengers)) {
          _tmpNoofPassengers_2 = null;
        } else {
          _tmpNoofPassengers_2 = _cursor.getInt(_cursorIndexOfNoofPassengers);
        }
        _item.setNoofPassengers(_tmpNoofPassengers_2);
        final Integer _tmpShiftId_2;
        if (_cursor.isNull(_cursorIndexOfShiftId)) {
          _tmpShiftId_2 = null;
        } else {
          _tmpShiftId_2 = _cursor.getInt(_cursorIndexOfShiftId);
        }
        _item.setShiftId(_tmpShiftId_2);
        final String _tmpPickAddress_2;
        if (_cursor.isNull(_cursorIndexOfPickAddress)) {
          _tmpPickAddress_2 = null;
        } else {
          _tmpPickAddress_2 = _cursor.getString(_cursorIndexOfPickAddress);
        }
        _item.setPickAddress(_tmpPickAddress_2);
        final Integer _tmpPickZoneId_2;
        if (_cursor.isNull(_cursorIndexOfPickZoneId)) {
          _tmpPickZoneId_2 = null;
        } else {
          _tmpPickZoneId_2 = _cursor.getInt(_cursorIndexOfPickZoneId);
        }
        _item.setPickZoneId(_tmpPickZoneId_2);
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
        final Integer _tmpFareTypeId_2;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId_2 = null;
        } else {
          _tmpFareTypeId_2 = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        _item.setFareTypeId(_tmpFareTypeId_2);
        // The nested objects are attached after the scalar fields. Each may be null by the
        // all-null rules above.
        _item.setTripStart(_tmpTripStart);
        _item.setTripStop(_tmpTripStop);
        _item.setTripAddress(_tmpTripAddress);
        _result.add(_item);
      }
      // With no matching rows the list is empty, never null.
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when a column lookup or
      // read throws.
      _cursor.close();
      _statement.release();
    }
  }

}
