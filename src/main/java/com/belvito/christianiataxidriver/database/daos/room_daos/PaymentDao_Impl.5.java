package com.belvito.christianiataxidriver.database.daos.room_daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.belvito.christianiataxidriver.database.entities.room_entities.Payment;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop;
import com.belvito.christianiataxidriver.models.CCTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the Room-backed PaymentDao. It maps Payment rows, including the stop and transaction
 * columns stored in the same table, onto objects.
 */
public final class PaymentDao_Impl implements PaymentDao {
  /**
   * All queries run against this database handle on the calling thread.
   */
  private final RoomDatabase __db;

  // Reads the current, not yet uploaded payments for a tour and maps each row, with its
  // trip stop and card transaction, onto Payment objects.
  @Override
  public List<Payment> getPaymentByCurrentServerAndTourId(final int pTourId) {
    // Booleans are stored as integers, so the flags are matched against the literals 1 and 0. Only
    // rows for the given tour that are current and not yet on the server are returned.
    final String _sql = "SELECT * FROM Payment where pIsTripCurrent = 1 and pIsUpdatedOnServer = 0 and pTourId = ?";
    // The 1 is the number of bound parameters, matching the single ? in the SQL. The statement
    // comes from a shared pool and must be released exactly once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite bind positions start at 1. The int tour id is widened to a long for binding.
    _statement.bindLong(_argIndex, pTourId);
    // This throws if the calling thread is inside a suspending Room transaction, where a blocking
    // query is not allowed.
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously, and the cursor stays open until the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column named here must exist in the SELECT * result. A missing or renamed column
      // makes getColumnIndexOrThrow throw, and the finally block below still closes the cursor.
      // The indices are looked up once so the row loop reuses them for every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDiscountPercentage");
      final int _cursorIndexOfTipAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "TipAmount");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedDate");
      final int _cursorIndexOfPaymentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PaymentTypeId");
      final int _cursorIndexOfCreditCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CreditCardNumber");
      final int _cursorIndexOfReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "ReasonId");
      final int _cursorIndexOfReasonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ReasonDescription");
      final int _cursorIndexOfReferenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferenceNo");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfStartPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "StartPrice");
      final int _cursorIndexOfMinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "MinPrice");
      final int _cursorIndexOfPTripEndKM = CursorUtil.getColumnIndexOrThrow(_cursor, "pTripEndKm");
      final int _cursorIndexOfPTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "pTripAmount");
      final int _cursorIndexOfPPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "pPartialPaymentAmount");
      final int _cursorIndexOfPTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "pTripDiscount");
      final int _cursorIndexOfPVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "pVehicleId");
      final int _cursorIndexOfPTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "pTourId");
      final int _cursorIndexOfPVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "pVehLat");
      final int _cursorIndexOfPVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "pVehLng");
      final int _cursorIndexOfPVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "pVehZoneId");
      final int _cursorIndexOfPMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "pMeterReading");
      final int _cursorIndexOfPTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "pTripExtra");
      final int _cursorIndexOfPTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pTotalTripTime");
      final int _cursorIndexOfPDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pDropAddress");
      final int _cursorIndexOfPDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "pDropZoneId");
      final int _cursorIndexOfPFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pFareTypeId");
      final int _cursorIndexOfPDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "pDriverId");
      // pIsTripCurrent and pIsUpdatedOnServer are read back even though the WHERE clause already
      // fixes their values.
      final int _cursorIndexOfPIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pIsTripCurrent");
      final int _cursorIndexOfPIsUpdatedOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "pIsUpdatedOnServer");
      final int _cursorIndexOfPWithPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pWithPassengerTime");
      final int _cursorIndexOfPWithoutPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pWithoutPassengerTime");
      final int _cursorIndexOfPWithPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "pWithPassengerKM");
      final int _cursorIndexOfPWithoutPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "pWithoutPassengerKM");
      final int _cursorIndexOfPIsPartialPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "pIsPartialPayment");
      final int _cursorIndexOfPPromoCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pPromoCodeId");
      final int _cursorIndexOfPPromoTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pPromoTypeId");
      final int _cursorIndexOfPMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pMobileNumber");
      final int _cursorIndexOfPSMSReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "pSMSReceipt");
      final int _cursorIndexOfPaymentExtrasDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentExtrasDescription");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfIsLastReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastReceipt");
      final int _cursorIndexOfFreeCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "freeCardNumber");
      final int _cursorIndexOfMeterPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "meterPrice");
      final int _cursorIndexOfHipsTransactionResult = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsTransactionResult");
      // The tStop columns belong to the trip stop stored inside the same Payment row.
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
      final int _cursorIndexOfTStopWithPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerTime");
      final int _cursorIndexOfTStopWithoutPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerTime");
      final int _cursorIndexOfTStopWithPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerKM");
      final int _cursorIndexOfTStopWithoutPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerKM");
      final int _cursorIndexOfTIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      // The columns from TransactionIdACQ through CardTrack2 make up the CCTransaction stored in
      // the same row.
      final int _cursorIndexOfTransactionIdACQ = CursorUtil.getColumnIndexOrThrow(_cursor, "TransactionIdACQ");
      final int _cursorIndexOfTransactionIdTPH = CursorUtil.getColumnIndexOrThrow(_cursor, "TransactionIdTPH");
      final int _cursorIndexOfMaskedAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "MaskedAccountNumber");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "Timestamp");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "Currency");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "Amount");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "CardType");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "Comments");
      final int _cursorIndexOfVerificationMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationMethod");
      final int _cursorIndexOfEntryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "EntryMode");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "MerchantId");
      final int _cursorIndexOfSalesLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "SalesLocation");
      final int _cursorIndexOfTerminalId = CursorUtil.getColumnIndexOrThrow(_cursor, "TerminalId");
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "Aid");
      final int _cursorIndexOfSurchargeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "SurchargeAmount");
      final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "BaseAmount");
      final int _cursorIndexOfExtraAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "ExtraAmount");
      final int _cursorIndexOfVatRate = CursorUtil.getColumnIndexOrThrow(_cursor, "VatRate");
      final int _cursorIndexOfVatAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "VatAmount");
      final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "CardNumber");
      final int _cursorIndexOfCardTrack2 = CursorUtil.getColumnIndexOrThrow(_cursor, "CardTrack2");
      // The list is sized from the row count, so no matching rows gives an empty list, never null.
      final List<Payment> _result = new ArrayList<Payment>(_cursor.getCount());
      // Rows are read in the order the query returns them, since the SQL has no ORDER BY clause.
      while(_cursor.moveToNext()) {
        final TripStop _tripStop;
        // A TripStop is created only when at least one of its columns holds a value. If every
        // tStop column and tIsFixedPrice are NULL, the payment gets a null trip stop. If just one
        // column is set, say tStopVehicleId = 7 with all others NULL, a TripStop is still built.
        // Its primitive fields are then read from NULL columns, so they carry no null state.
        if (! (_cursor.isNull(_cursorIndexOfTStopTripStartKM) && _cursor.isNull(_cursorIndexOfTStopTripAmount) && _cursor.isNull(_cursorIndexOfTStopPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTStopTripDiscount) && _cursor.isNull(_cursorIndexOfTStopVehicleId) && _cursor.isNull(_cursorIndexOfTStopTourId) && _cursor.isNull(_cursorIndexOfTStopVehLat) && _cursor.isNull(_cursorIndexOfTStopVehLng) && _cursor.isNull(_cursorIndexOfTStopVehZoneId) && _cursor.isNull(_cursorIndexOfTStopMeterReading) && _cursor.isNull(_cursorIndexOfTStopTripExtra) && _cursor.isNull(_cursorIndexOfTStopTotalTripTime) && _cursor.isNull(_cursorIndexOfTStopDropAddress) && _cursor.isNull(_cursorIndexOfTStopDropZoneId) && _cursor.isNull(_cursorIndexOfTStopFareTypeId) && _cursor.isNull(_cursorIndexOfTStopDriverId) && _cursor.isNull(_cursorIndexOfTStopIsTripCurrent) && _cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer) && _cursor.isNull(_cursorIndexOfTStopWithPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithPassengerKM) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfTIsFixedPrice))) {
          _tripStop = new TripStop();
          _tripStop.setTripEndKM(_cursor.getDouble(_cursorIndexOfTStopTripStartKM));
          _tripStop.setTripAmount(_cursor.getDouble(_cursorIndexOfTStopTripAmount));
          _tripStop.setPartialPaymentAmount(_cursor.getDouble(_cursorIndexOfTStopPartialPaymentAmount));
          _tripStop.setTripDiscount(_cursor.getDouble(_cursorIndexOfTStopTripDiscount));
          _tripStop.setVehicleId(_cursor.getInt(_cursorIndexOfTStopVehicleId));
          _tripStop.setTourId(_cursor.getLong(_cursorIndexOfTStopTourId));
          _tripStop.setVehLat(_cursor.getDouble(_cursorIndexOfTStopVehLat));
          _tripStop.setVehLng(_cursor.getDouble(_cursorIndexOfTStopVehLng));
          // Nullable columns are checked with isNull first, because getInt on a NULL column
          // returns a number rather than null. Nullable Integer fields keep NULL as null this way.
          final Integer _tmpVehZoneId;
          if (_cursor.isNull(_cursorIndexOfTStopVehZoneId)) {
            _tmpVehZoneId = null;
          } else {
            _tmpVehZoneId = _cursor.getInt(_cursorIndexOfTStopVehZoneId);
          }
          _tripStop.setVehZoneId(_tmpVehZoneId);
          _tripStop.setMeterReading(_cursor.getDouble(_cursorIndexOfTStopMeterReading));
          _tripStop.setTripExtra(_cursor.getDouble(_cursorIndexOfTStopTripExtra));
          // The stop's total trip time is read as a plain int with no null check.
          _tripStop.setTotalTripTime(_cursor.getInt(_cursorIndexOfTStopTotalTripTime));
          // The drop address is a nullable String. A NULL column gives a null address, not an
          // empty one.
          final String _tmpDropAddress;
          if (_cursor.isNull(_cursorIndexOfTStopDropAddress)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfTStopDropAddress);
          }
          _tripStop.setDropAddress(_tmpDropAddress);
          // The drop zone and fare type ids are nullable Integers, so a missing zone or fare type
          // stays null.
          final Integer _tmpDropZoneId;
          if (_cursor.isNull(_cursorIndexOfTStopDropZoneId)) {
            _tmpDropZoneId = null;
          } else {
            _tmpDropZoneId = _cursor.getInt(_cursorIndexOfTStopDropZoneId);
          }
          _tripStop.setDropZoneId(_tmpDropZoneId);
          final Integer _tmpFareTypeId;
          if (_cursor.isNull(_cursorIndexOfTStopFareTypeId)) {
            _tmpFareTypeId = null;
          } else {
            _tmpFareTypeId = _cursor.getInt(_cursorIndexOfTStopFareTypeId);
          }
          _tripStop.setFareTypeId(_tmpFareTypeId);
          // The stop's driver id is read as a plain int with no null check.
          _tripStop.setDriverId(_cursor.getInt(_cursorIndexOfTStopDriverId));
          // The stop's trip-current flag has three states. A NULL column stays null, 0 becomes
          // false and any other value becomes true. For example, 1 or 2 both give true.
          final Integer _tmpIsTripCurrentValue;
          if (_cursor.isNull(_cursorIndexOfTStopIsTripCurrent)) {
            _tmpIsTripCurrentValue = null;
          } else {
            _tmpIsTripCurrentValue = _cursor.getInt(_cursorIndexOfTStopIsTripCurrent);
          }
          final Boolean _tmpIsTripCurrent;
          if (_tmpIsTripCurrentValue == null) {
            _tmpIsTripCurrent = null;
          } else {
            _tmpIsTripCurrent = _tmpIsTripCurrentValue != 0;
          }
          _tripStop.IsTripCurrent = _tmpIsTripCurrent;
          // The stop's server flag keeps the same three states: NULL gives null, 0 gives false,
          // and nonzero gives true.
          final Integer _tmpIsUpdateOnServerValue;
          if (_cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer)) {
            _tmpIsUpdateOnServerValue = null;
          } else {
            _tmpIsUpdateOnServerValue = _cursor.getInt(_cursorIndexOfTStopIsUpdateOnServer);
          }
          final Boolean _tmpIsUpdateOnServer;
          if (_tmpIsUpdateOnServerValue == null) {
            _tmpIsUpdateOnServer = null;
          } else {
            _tmpIsUpdateOnServer = _tmpIsUpdateOnServerValue != 0;
          }
          _tripStop.IsUpdateOnServer = _tmpIsUpdateOnServer;
          _tripStop.setWithPassengerTime(_cursor.getInt(_cursorIndexOfTStopWithPassengerTime));
          _tripStop.setWithoutPassengerTime(_cursor.getInt(_cursorIndexOfTStopWithoutPassengerTime));
          _tripStop.setWithPassengerKM(_cursor.getDouble(_cursorIndexOfTStopWithPassengerKM));
          _tripStop.setWithoutPassengerKM(_cursor.getDouble(_cursorIndexOfTStopWithoutPassengerKM));
          final boolean _tmpIsFixedPrice;
          // isFixedPrice is a primitive boolean, so a NULL column cannot be kept as null. Any
          // nonzero value is true.
          _tmpIsFixedPrice = _cursor.getInt(_cursorIndexOfTIsFixedPrice) != 0;
          _tripStop.isFixedPrice = _tmpIsFixedPrice;
        }  else  {
          _tripStop = null;
        }
        final CCTransaction _ccTransaction;
        // The CCTransaction follows the same rule as the trip stop. It is built when any of its
        // columns is non-NULL, and otherwise stays null. Adding a column to that object means
        // adding it both to this check and to the reads below.
        if (! (_cursor.isNull(_cursorIndexOfTransactionIdACQ) && _cursor.isNull(_cursorIndexOfTransactionIdTPH) && _cursor.isNull(_cursorIndexOfMaskedAccountNumber) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCardType) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfVerificationMethod) && _cursor.isNull(_cursorIndexOfEntryMode) && _cursor.isNull(_cursorIndexOfMerchantId) && _cursor.isNull(_cursorIndexOfSalesLocation) && _cursor.isNull(_cursorIndexOfTerminalId) && _cursor.isNull(_cursorIndexOfAid) && _cursor.isNull(_cursorIndexOfSurchargeAmount) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfExtraAmount) && _cursor.isNull(_cursorIndexOfVatRate) && _cursor.isNull(_cursorIndexOfVatAmount) && _cursor.isNull(_cursorIndexOfCardNumber) && _cursor.isNull(_cursorIndexOfCardTrack2))) {
          _ccTransaction = new CCTransaction();
          // Each transaction field is read as a nullable String. A NULL column gives null while
          // the object itself still exists.
          final String _tmpTransactionIdACQ;
          if (_cursor.isNull(_cursorIndexOfTransactionIdACQ)) {
            _tmpTransactionIdACQ = null;
          } else {
            _tmpTransactionIdACQ = _cursor.getString(_cursorIndexOfTransactionIdACQ);
          }
          _ccTransaction.TransactionIdACQ = _tmpTransactionIdACQ;
          final String _tmpTransactionIdTPH;
          if (_cursor.isNull(_cursorIndexOfTransactionIdTPH)) {
            _tmpTransactionIdTPH = null;
          } else {
            _tmpTransactionIdTPH = _cursor.getString(_cursorIndexOfTransactionIdTPH);
          }
          _ccTransaction.TransactionIdTPH = _tmpTransactionIdTPH;
          final String _tmpMaskedAccountNumber;
          if (_cursor.isNull(_cursorIndexOfMaskedAccountNumber)) {
            _tmpMaskedAccountNumber = null;
          } else {
            _tmpMaskedAccountNumber = _cursor.getString(_cursorIndexOfMaskedAccountNumber);
          }
          _ccTransaction.MaskedAccountNumber = _tmpMaskedAccountNumber;
          final String _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
          }
          _ccTransaction.Timestamp = _tmpTimestamp;
          final String _tmpCurrency;
          if (_cursor.isNull(_cursorIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
          }
          _ccTransaction.Currency = _tmpCurrency;
          // Amount is kept as text, like every other CCTransaction field, so no numeric parsing or
          // rounding happens here.
          final String _tmpAmount;
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
          }
          _ccTransaction.Amount = _tmpAmount;
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          _ccTransaction.Type = _tmpType;
          final String _tmpCardType;
          if (_cursor.isNull(_cursorIndexOfCardType)) {
            _tmpCardType = null;
          } else {
            _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
          }
          _ccTransaction.CardType = _tmpCardType;
          final String _tmpComments;
          if (_cursor.isNull(_cursorIndexOfComments)) {
            _tmpComments = null;
          } else {
            _tmpComments = _cursor.getString(_cursorIndexOfComments);
          }
          _ccTransaction.Comments = _tmpComments;
          final String _tmpVerificationMethod;
          if (_cursor.isNull(_cursorIndexOfVerificationMethod)) {
            _tmpVerificationMethod = null;
          } else {
            _tmpVerificationMethod = _cursor.getString(_cursorIndexOfVerificationMethod);
          }
          _ccTransaction.VerificationMethod = _tmpVerificationMethod;
          final String _tmpEntryMode;
          if (_cursor.isNull(_cursorIndexOfEntryMode)) {
            _tmpEntryMode = null;
          } else {
            _tmpEntryMode = _cursor.getString(_cursorIndexOfEntryMode);
          }
          _ccTransaction.EntryMode = _tmpEntryMode;
          final String _tmpMerchantId;
          if (_cursor.isNull(_cursorIndexOfMerchantId)) {
            _tmpMerchantId = null;
          } else {
            _tmpMerchantId = _cursor.getString(_cursorIndexOfMerchantId);
          }
          _ccTransaction.MerchantId = _tmpMerchantId;
          final String _tmpSalesLocation;
          if (_cursor.isNull(_cursorIndexOfSalesLocation)) {
            _tmpSalesLocation = null;
          } else {
            _tmpSalesLocation = _cursor.getString(_cursorIndexOfSalesLocation);
          }
          _ccTransaction.SalesLocation = _tmpSalesLocation;
          final String _tmpTerminalId;
          if (_cursor.isNull(_cursorIndexOfTerminalId)) {
            _tmpTerminalId = null;
          } else {
            _tmpTerminalId = _cursor.getString(_cursorIndexOfTerminalId);
          }
          _ccTransaction.TerminalId = _tmpTerminalId;
          final String _tmpAid;
          if (_cursor.isNull(_cursorIndexOfAid)) {
            _tmpAid = null;
          } else {
            _tmpAid = _cursor.getString(_cursorIndexOfAid);
          }
          _ccTransaction.Aid = _tmpAid;
          final String _tmpSurchargeAmount;
          if (_cursor.isNull(_cursorIndexOfSurchargeAmount)) {
            _tmpSurchargeAmount = null;
          } else {
            _tmpSurchargeAmount = _cursor.getString(_cursorIndexOfSurchargeAmount);
          }
          _ccTransaction.SurchargeAmount = _tmpSurchargeAmount;
          final String _tmpBaseAmount;
          if (_cursor.isNull(_cursorIndexOfBaseAmount)) {
            _tmpBaseAmount = null;
          } else {
            _tmpBaseAmount = _cursor.getString(_cursorIndexOfBaseAmount);
          }
          _ccTransaction.BaseAmount = _tmpBaseAmount;
          final String _tmpExtraAmount;
          if (_cursor.isNull(_cursorIndexOfExtraAmount)) {
            _tmpExtraAmount = null;
          } else {
            _tmpExtraAmount = _cursor.getString(_cursorIndexOfExtraAmount);
          }
          _ccTransaction.ExtraAmount = _tmpExtraAmount;
          final String _tmpVatRate;
          if (_cursor.isNull(_cursorIndexOfVatRate)) {
            _tmpVatRate = null;
          } else {
            _tmpVatRate = _cursor.getString(_cursorIndexOfVatRate);
          }
          _ccTransaction.VatRate = _tmpVatRate;
          final String _tmpVatAmount;
          if (_cursor.isNull(_cursorIndexOfVatAmount)) {
            _tmpVatAmount = null;
          } else {
            _tmpVatAmount = _cursor.getString(_cursorIndexOfVatAmount);
          }
          _ccTransaction.VatAmount = _tmpVatAmount;
          final String _tmpCardNumber;
          if (_cursor.isNull(_cursorIndexOfCardNumber)) {
            _tmpCardNumber = null;
          } else {
            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
          }
          _ccTransaction.CardNumber = _tmpCardNumber;
          final String _tmpCardTrack2;
          if (_cursor.isNull(_cursorIndexOfCardTrack2)) {
            _tmpCardTrack2 = null;
          } else {
            _tmpCardTrack2 = _cursor.getString(_cursorIndexOfCardTrack2);
          }
          _ccTransaction.CardTrack2 = _tmpCardTrack2;
        }  else  {
          _ccTransaction = null;
        }
        // The Payment is built after its trip stop and transaction so both can be attached before
        // the item is added.
        final Payment _item = new Payment();
        // The id is a nullable Long. A row whose id column is NULL gives a Payment with a null id.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final boolean _tmpIsDiscountPercentage;
        // IsDiscountPercentage is a primitive boolean. Any nonzero stored value reads as true.
        _tmpIsDiscountPercentage = _cursor.getInt(_cursorIndexOfIsDiscountPercentage) != 0;
        _item.IsDiscountPercentage = _tmpIsDiscountPercentage;
        final double _tmpTipAmount;
        _tmpTipAmount = _cursor.getDouble(_cursorIndexOfTipAmount);
        _item.setTipAmount(_tmpTipAmount);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        // CreatedDate is kept as the stored text, with no date parsing here.
        _item.setCreatedDate(_tmpCreatedDate);
        final int _tmpPaymentTypeId;
        // PaymentTypeId is read as a plain int with no null check.
        _tmpPaymentTypeId = _cursor.getInt(_cursorIndexOfPaymentTypeId);
        _item.setPaymentTypeId(_tmpPaymentTypeId);
        final String _tmpCreditCardNumber;
        if (_cursor.isNull(_cursorIndexOfCreditCardNumber)) {
          _tmpCreditCardNumber = null;
        } else {
          _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
        }
        // The credit card number is a nullable String, read as stored.
        _item.setCreditCardNumber(_tmpCreditCardNumber);
        final Integer _tmpReasonId;
        if (_cursor.isNull(_cursorIndexOfReasonId)) {
          _tmpReasonId = null;
        } else {
          _tmpReasonId = _cursor.getInt(_cursorIndexOfReasonId);
        }
        // ReasonId and BusinessId are nullable Integers, so a missing value stays null.
        _item.setReasonId(_tmpReasonId);
        final String _tmpReasonDescription;
        if (_cursor.isNull(_cursorIndexOfReasonDescription)) {
          _tmpReasonDescription = null;
        } else {
          _tmpReasonDescription = _cursor.getString(_cursorIndexOfReasonDescription);
        }
        _item.setReasonDescription(_tmpReasonDescription);
        final String _tmpReferenceNo;
        if (_cursor.isNull(_cursorIndexOfReferenceNo)) {
          _tmpReferenceNo = null;
        } else {
          _tmpReferenceNo = _cursor.getString(_cursorIndexOfReferenceNo);
        }
        _item.setReferenceNo(_tmpReferenceNo);
        final Integer _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
        }
        _item.setBusinessId(_tmpBusinessId);
        // StartPrice and MinPrice are primitive doubles, unlike the nullable trip amounts below.
        final double _tmpStartPrice;
        _tmpStartPrice = _cursor.getDouble(_cursorIndexOfStartPrice);
        _item.setStartPrice(_tmpStartPrice);
        final double _tmpMinPrice;
        _tmpMinPrice = _cursor.getDouble(_cursorIndexOfMinPrice);
        _item.setMinPrice(_tmpMinPrice);
        // The trip end distance, amount, discount and extra are nullable Doubles. A NULL in the
        // database therefore stays distinguishable from 0.0.
        final Double _tmpPTripEndKM;
        if (_cursor.isNull(_cursorIndexOfPTripEndKM)) {
          _tmpPTripEndKM = null;
        } else {
          _tmpPTripEndKM = _cursor.getDouble(_cursorIndexOfPTripEndKM);
        }
        _item.setTripEndKM(_tmpPTripEndKM);
        final Double _tmpPTripAmount;
        if (_cursor.isNull(_cursorIndexOfPTripAmount)) {
          _tmpPTripAmount = null;
        } else {
          _tmpPTripAmount = _cursor.getDouble(_cursorIndexOfPTripAmount);
        }
        _item.setTripAmount(_tmpPTripAmount);
        // The partial payment amount is a primitive double, even though trip amount and discount
        // next to it are nullable.
        final double _tmpPPartialPaymentAmount;
        _tmpPPartialPaymentAmount = _cursor.getDouble(_cursorIndexOfPPartialPaymentAmount);
        _item.setPartialPaymentAmount(_tmpPPartialPaymentAmount);
        final Double _tmpPTripDiscount;
        if (_cursor.isNull(_cursorIndexOfPTripDiscount)) {
          _tmpPTripDiscount = null;
        } else {
          _tmpPTripDiscount = _cursor.getDouble(_cursorIndexOfPTripDiscount);
        }
        _item.setTripDiscount(_tmpPTripDiscount);
        // The vehicle id is read as a plain int with no null check.
        final int _tmpPVehicleId;
        _tmpPVehicleId = _cursor.getInt(_cursorIndexOfPVehicleId);
        _item.setVehicleId(_tmpPVehicleId);
        // The tour id is read as a nullable Long. The WHERE clause binds a concrete tour id, so
        // rows returned here always carry that id.
        final Long _tmpPTourId;
        if (_cursor.isNull(_cursorIndexOfPTourId)) {
          _tmpPTourId = null;
        } else {
          _tmpPTourId = _cursor.getLong(_cursorIndexOfPTourId);
        }
        _item.setTourId(_tmpPTourId);
        // The vehicle latitude and longitude are primitive doubles with no null check.
        final double _tmpPVehLat;
        _tmpPVehLat = _cursor.getDouble(_cursorIndexOfPVehLat);
        _item.setVehLat(_tmpPVehLat);
        final double _tmpPVehLng;
        _tmpPVehLng = _cursor.getDouble(_cursorIndexOfPVehLng);
        _item.setVehLng(_tmpPVehLng);
        // The vehicle zone id is a nullable Integer.
        final Integer _tmpPVehZoneId;
        if (_cursor.isNull(_cursorIndexOfPVehZoneId)) {
          _tmpPVehZoneId = null;
        } else {
          _tmpPVehZoneId = _cursor.getInt(_cursorIndexOfPVehZoneId);
        }
        _item.setVehZoneId(_tmpPVehZoneId);
        // The meter reading is a primitive double with no null check.
        final double _tmpPMeterReading;
        _tmpPMeterReading = _cursor.getDouble(_cursorIndexOfPMeterReading);
        _item.setMeterReading(_tmpPMeterReading);
        final Double _tmpPTripExtra;
        if (_cursor.isNull(_cursorIndexOfPTripExtra)) {
          _tmpPTripExtra = null;
        } else {
          _tmpPTripExtra = _cursor.getDouble(_cursorIndexOfPTripExtra);
        }
        _item.setTripExtra(_tmpPTripExtra);
        // The total trip time is a nullable Integer on the payment, while the stop's total trip
        // time above is a plain int.
        final Integer _tmpPTotalTripTime;
        if (_cursor.isNull(_cursorIndexOfPTotalTripTime)) {
          _tmpPTotalTripTime = null;
        } else {
          _tmpPTotalTripTime = _cursor.getInt(_cursorIndexOfPTotalTripTime);
        }
        _item.setTotalTripTime(_tmpPTotalTripTime);
        final String _tmpPDropAddress;
        if (_cursor.isNull(_cursorIndexOfPDropAddress)) {
          _tmpPDropAddress = null;
        } else {
          _tmpPDropAddress = _cursor.getString(_cursorIndexOfPDropAddress);
        }
        _item.setDropAddress(_tmpPDropAddress);
        final Integer _tmpPDropZoneId;
        if (_cursor.isNull(_cursorIndexOfPDropZoneId)) {
          _tmpPDropZoneId = null;
        } else {
          _tmpPDropZoneId = _cursor.getInt(_cursorIndexOfPDropZoneId);
        }
        _item.setDropZoneId(_tmpPDropZoneId);
        final Integer _tmpPFareTypeId;
        if (_cursor.isNull(_cursorIndexOfPFareTypeId)) {
          _tmpPFareTypeId = null;
        } else {
          _tmpPFareTypeId = _cursor.getInt(_cursorIndexOfPFareTypeId);
        }
        _item.setFareTypeId(_tmpPFareTypeId);
        // The driver id is read as a plain int with no null check.
        final int _tmpPDriverId;
        _tmpPDriverId = _cursor.getInt(_cursorIndexOfPDriverId);
        _item.setDriverId(_tmpPDriverId);
        final boolean _tmpPIsTripCurrent;
        // Only rows with pIsTripCurrent = 1 pass the WHERE clause, so this flag is always true for
        // items returned here.
        _tmpPIsTripCurrent = _cursor.getInt(_cursorIndexOfPIsTripCurrent) != 0;
        _item.IsTripCurrent = _tmpPIsTripCurrent;
        final boolean _tmpPIsUpdateOnServer;
        // The column is pIsUpdatedOnServer but the field is IsUpdateOnServer. The WHERE clause
        // admits only rows where this column is 0, so the flag is always false here.
        _tmpPIsUpdateOnServer = _cursor.getInt(_cursorIndexOfPIsUpdatedOnServer) != 0;
        _item.IsUpdateOnServer = _tmpPIsUpdateOnServer;
        // The with-passenger and without-passenger time and distance fields are primitives read
        // without null checks.
        final int _tmpPWithPassengerTime;
        _tmpPWithPassengerTime = _cursor.getInt(_cursorIndexOfPWithPassengerTime);
        _item.setWithPassengerTime(_tmpPWithPassengerTime);
        final int _tmpPWithoutPassengerTime;
        _tmpPWithoutPassengerTime = _cursor.getInt(_cursorIndexOfPWithoutPassengerTime);
        _item.setWithoutPassengerTime(_tmpPWithoutPassengerTime);
        final double _tmpPWithPassengerKM;
        _tmpPWithPassengerKM = _cursor.getDouble(_cursorIndexOfPWithPassengerKM);
        _item.setWithPassengerKM(_tmpPWithPassengerKM);
        final double _tmpPWithoutPassengerKM;
        _tmpPWithoutPassengerKM = _cursor.getDouble(_cursorIndexOfPWithoutPassengerKM);
        _item.setWithoutPassengerKM(_tmpPWithoutPassengerKM);
        // IsPartialPayment is stored as an integer and read as nonzero = true.
        final boolean _tmpPIsPartialPayment;
        _tmpPIsPartialPayment = _cursor.getInt(_cursorIndexOfPIsPartialPayment) != 0;
        _item.IsPartialPayment = _tmpPIsPartialPayment;
        // The promo code and promo type ids are nullable Longs. A payment without a promo keeps
        // null rather than 0.
        final Long _tmpPPromoCodeId;
        if (_cursor.isNull(_cursorIndexOfPPromoCodeId)) {
          _tmpPPromoCodeId = null;
        } else {
          _tmpPPromoCodeId = _cursor.getLong(_cursorIndexOfPPromoCodeId);
        }
        _item.PromoCodeId = _tmpPPromoCodeId;
        final Long _tmpPPromoTypeId;
        if (_cursor.isNull(_cursorIndexOfPPromoTypeId)) {
          _tmpPPromoTypeId = null;
        } else {
          _tmpPPromoTypeId = _cursor.getLong(_cursorIndexOfPPromoTypeId);
        }
        _item.PromoTypeId = _tmpPPromoTypeId;
        // The mobile number is a nullable String, read as stored.
        final String _tmpPMobileNumber;
        if (_cursor.isNull(_cursorIndexOfPMobileNumber)) {
          _tmpPMobileNumber = null;
        } else {
          _tmpPMobileNumber = _cursor.getString(_cursorIndexOfPMobileNumber);
        }
        _item.MobileNumber = _tmpPMobileNumber;
        // SMSReceipt is stored as an integer and read as nonzero = true.
        final boolean _tmpPSMSReceipt;
        _tmpPSMSReceipt = _cursor.getInt(_cursorIndexOfPSMSReceipt) != 0;
        _item.SMSReceipt = _tmpPSMSReceipt;
        final String _tmpPaymentExtrasDescription;
        if (_cursor.isNull(_cursorIndexOfPaymentExtrasDescription)) {
          _tmpPaymentExtrasDescription = null;
        } else {
          _tmpPaymentExtrasDescription = _cursor.getString(_cursorIndexOfPaymentExtrasDescription);
        }
        _item.paymentExtrasDescription = _tmpPaymentExtrasDescription;
        // customerId is a primitive long with no null check.
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        _item.customerId = _tmpCustomerId;
        // isLastReceipt is stored as an integer and read as nonzero = true.
        final boolean _tmpIsLastReceipt;
        _tmpIsLastReceipt = _cursor.getInt(_cursorIndexOfIsLastReceipt) != 0;
        _item.isLastReceipt = _tmpIsLastReceipt;
        final String _tmpFreeCardNumber;
        if (_cursor.isNull(_cursorIndexOfFreeCardNumber)) {
          _tmpFreeCardNumber = null;
        } else {
          _tmpFreeCardNumber = _cursor.getString(_cursorIndexOfFreeCardNumber);
        }
        _item.freeCardNumber = _tmpFreeCardNumber;
        // meterPrice is a nullable Double, separate from the non-null pMeterReading read above.
        final Double _tmpMeterPrice;
        if (_cursor.isNull(_cursorIndexOfMeterPrice)) {
          _tmpMeterPrice = null;
        } else {
          _tmpMeterPrice = _cursor.getDouble(_cursorIndexOfMeterPrice);
        }
        _item.meterPrice = _tmpMeterPrice;
        // hipsTransactionResult is kept as the stored text, or null.
        final String _tmpHipsTransactionResult;
        if (_cursor.isNull(_cursorIndexOfHipsTransactionResult)) {
          _tmpHipsTransactionResult = null;
        } else {
          _tmpHipsTransactionResult = _cursor.getString(_cursorIndexOfHipsTransactionResult);
        }
        _item.hipsTransactionResult = _tmpHipsTransactionResult;
        // The trip stop is null when all of its columns were NULL for this row.
        _item.setTripStop(_tripStop);
        com.belvito.christianiataxidriver.models.CCTransaction = _ccTransaction;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
