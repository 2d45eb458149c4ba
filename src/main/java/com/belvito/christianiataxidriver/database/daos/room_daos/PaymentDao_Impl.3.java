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
 * Room DAO implementation that reads Payment rows in which the TripStop and CCTransaction objects
 * are stored as extra columns of the same row. Each embedded object is rebuilt from its own column
 * group and attached to the Payment.
 */
public final class PaymentDao_Impl implements PaymentDao {
  private final RoomDatabase __db;

  @Override
  public List<Payment> getPaymentsByIsUpdatedOnServer() {
    // Only rows whose pIsUpdatedOnServer is 0 match. In SQL a NULL never equals 0, so rows with
    // NULL in that column are never returned. Booleans are stored as integers, so this selects the
    // payments still flagged as not sent.
    final String _sql = "SELECT * FROM Payment where pIsUpdatedOnServer = 0";
    // The SQL has no placeholders, so the statement is acquired with zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking query, and Room rejects running it inside a suspending transaction on
    // this thread.
    __db.assertNotSuspendingTransaction();
    // The false flag means the cursor is not copied into memory first. Rows are read lazily while
    // the loop runs, and the null cancellation signal means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved once, before any row is read. getColumnIndexOrThrow throws if
      // a column name is missing. Renaming a column in the entity without matching these names
      // therefore fails the whole call, even when the table is empty.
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
      final int _cursorIndexOfPTripEndKm = CursorUtil.getColumnIndexOrThrow(_cursor, "pTripEndKm");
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
      // The list is sized to the row count up front. When no row matches, the method returns an
      // empty list, never null.
      final List<Payment> _result = new ArrayList<Payment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Payment _item;
        // The embedded trip stop is left null when all of its columns are null
        final TripStop _tmpTripStop;
        // Room treats the embedded trip stop as absent only when every one of its columns is NULL.
        // If even one column has a value, a TripStop is built, and its primitive fields are read
        // without a null check. In that case a NULL column yields whatever the cursor returns for
        // NULL rather than staying null.
        if (_cursor.isNull(_cursorIndexOfTStopTripStartKM) && _cursor.isNull(_cursorIndexOfTStopTripAmount) && _cursor.isNull(_cursorIndexOfTStopPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTStopTripDiscount) && _cursor.isNull(_cursorIndexOfTStopVehicleId) && _cursor.isNull(_cursorIndexOfTStopTourId) && _cursor.isNull(_cursorIndexOfTStopVehLat) && _cursor.isNull(_cursorIndexOfTStopVehLng) && _cursor.isNull(_cursorIndexOfTStopVehZoneId) && _cursor.isNull(_cursorIndexOfTStopMeterReading) && _cursor.isNull(_cursorIndexOfTStopTripExtra) && _cursor.isNull(_cursorIndexOfTStopTotalTripTime) && _cursor.isNull(_cursorIndexOfTStopDropAddress) && _cursor.isNull(_cursorIndexOfTStopDropZoneId) && _cursor.isNull(_cursorIndexOfTStopFareTypeId) && _cursor.isNull(_cursorIndexOfTStopDriverId) && _cursor.isNull(_cursorIndexOfTStopIsTripCurrent) && _cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer) && _cursor.isNull(_cursorIndexOfTStopWithPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithPassengerKM) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfTIsFixedPrice)) {
          _tmpTripStop = null;
        } else {
          _tmpTripStop = new TripStop();
          final double _tmpTripEndKM;
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTStopTripStartKM);
          _tmpTripStop.setTripEndKM(_tmpTripEndKM);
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
          // Columns mapped to Integer, Long, Double or String are checked with isNull first, so a
          // stored NULL stays null. Columns mapped to primitives skip the check.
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
          final Integer _tmp_isTripCurrent;
          if (_cursor.isNull(_cursorIndexOfTStopIsTripCurrent)) {
            _tmp_isTripCurrent = null;
          } else {
            _tmp_isTripCurrent = _cursor.getInt(_cursorIndexOfTStopIsTripCurrent);
          }
          // The nullable Boolean keeps three states: NULL stays null, 0 becomes false, and any
          // other value is true. For example, 1 and 2 both become true.
          final Boolean _tmpIsTripCurrent;
          if(_tmp_isTripCurrent == null) {
            _tmpIsTripCurrent = null;
          } else {
            _tmpIsTripCurrent = _tmp_isTripCurrent != 0;
          }
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent;
          final Integer _tmp_IsUpdateOnServer;
          if (_cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer)) {
            _tmp_IsUpdateOnServer = null;
          } else {
            _tmp_IsUpdateOnServer = _cursor.getInt(_cursorIndexOfTStopIsUpdateOnServer);
          }
          final Boolean _tmpIsUpdateOnServer;
          if(_tmp_IsUpdateOnServer == null) {
            _tmpIsUpdateOnServer = null;
          } else {
            _tmpIsUpdateOnServer = _tmp_IsUpdateOnServer != 0;
          }
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer;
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
          // tIsFixedPrice maps to a primitive boolean, so there is no null state. Only a nonzero
          // value gives true.
          final boolean _tmpIsFixedPrice;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfTIsFixedPrice);
          _tmpIsFixedPrice = _tmp_1 != 0;
          _tmpTripStop.isFixedPrice = _tmpIsFixedPrice;
        }
        // The embedded card transaction is left null when all of its columns are null
        final CCTransaction _tmpCCTransaction;
        // Same rule for the card transaction: it is null only when all of its columns are NULL. If
        // any one column has a value, an object is built, and the other fields stay null
        // individually.
        if (_cursor.isNull(_cursorIndexOfTransactionIdACQ) && _cursor.isNull(_cursorIndexOfTransactionIdTPH) && _cursor.isNull(_cursorIndexOfMaskedAccountNumber) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCardType) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfVerificationMethod) && _cursor.isNull(_cursorIndexOfEntryMode) && _cursor.isNull(_cursorIndexOfMerchantId) && _cursor.isNull(_cursorIndexOfSalesLocation) && _cursor.isNull(_cursorIndexOfTerminalId) && _cursor.isNull(_cursorIndexOfAid) && _cursor.isNull(_cursorIndexOfSurchargeAmount) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfExtraAmount) && _cursor.isNull(_cursorIndexOfVatRate) && _cursor.isNull(_cursorIndexOfVatAmount) && _cursor.isNull(_cursorIndexOfCardNumber) && _cursor.isNull(_cursorIndexOfCardTrack2)) {
          _tmpCCTransaction = null;
        } else {
          _tmpCCTransaction = new CCTransaction();
          final String _tmpTransactionIdACQ;
          if (_cursor.isNull(_cursorIndexOfTransactionIdACQ)) {
            _tmpTransactionIdACQ = null;
          } else {
            // All card transaction fields, including the amounts, are kept as text exactly as
            // stored. No numeric parsing happens here.
            _tmpTransactionIdACQ = _cursor.getString(_cursorIndexOfTransactionIdACQ);
          }
          _tmpCCTransaction.TransactionIdACQ = _tmpTransactionIdACQ;
          final String _tmpTransactionIdTPH;
          if (_cursor.isNull(_cursorIndexOfTransactionIdTPH)) {
            _tmpTransactionIdTPH = null;
          } else {
            _tmpTransactionIdTPH = _cursor.getString(_cursorIndexOfTransactionIdTPH);
          }
          _tmpCCTransaction.TransactionIdTPH = _tmpTransactionIdTPH;
          final String _tmpMaskedAccountNumber;
          if (_cursor.isNull(_cursorIndexOfMaskedAccountNumber)) {
            _tmpMaskedAccountNumber = null;
          } else {
            _tmpMaskedAccountNumber = _cursor.getString(_cursorIndexOfMaskedAccountNumber);
          }
          _tmpCCTransaction.MaskedAccountNumber = _tmpMaskedAccountNumber;
          final String _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
          }
          _tmpCCTransaction.Timestamp = _tmpTimestamp;
          final String _tmpCurrency;
          if (_cursor.isNull(_cursorIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
          }
          _tmpCCTransaction.Currency = _tmpCurrency;
          final String _tmpAmount;
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
          }
          _tmpCCTransaction.Amount = _tmpAmount;
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          _tmpCCTransaction.Type = _tmpType;
          final String _tmpCardType;
          if (_cursor.isNull(_cursorIndexOfCardType)) {
            _tmpCardType = null;
          } else {
            _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
          }
          _tmpCCTransaction.CardType = _tmpCardType;
          final String _tmpComments;
          if (_cursor.isNull(_cursorIndexOfComments)) {
            _tmpComments = null;
          } else {
            _tmpComments = _cursor.getString(_cursorIndexOfComments);
          }
          _tmpCCTransaction.Comments = _tmpComments;
          final String _tmpVerificationMethod;
          if (_cursor.isNull(_cursorIndexOfVerificationMethod)) {
            _tmpVerificationMethod = null;
          } else {
            _tmpVerificationMethod = _cursor.getString(_cursorIndexOfVerificationMethod);
          }
          _tmpCCTransaction.VerificationMethod = _tmpVerificationMethod;
          final String _tmpEntryMode;
          if (_cursor.isNull(_cursorIndexOfEntryMode)) {
            _tmpEntryMode = null;
          } else {
            _tmpEntryMode = _cursor.getString(_cursorIndexOfEntryMode);
          }
          _tmpCCTransaction.EntryMode = _tmpEntryMode;
          final String _tmpMerchantId;
          if (_cursor.isNull(_cursorIndexOfMerchantId)) {
            _tmpMerchantId = null;
          } else {
            _tmpMerchantId = _cursor.getString(_cursorIndexOfMerchantId);
          }
          _tmpCCTransaction.MerchantId = _tmpMerchantId;
          final String _tmpSalesLocation;
          if (_cursor.isNull(_cursorIndexOfSalesLocation)) {
            _tmpSalesLocation = null;
          } else {
            _tmpSalesLocation = _cursor.getString(_cursorIndexOfSalesLocation);
          }
          _tmpCCTransaction.SalesLocation = _tmpSalesLocation;
          final String _tmpTerminalId;
          if (_cursor.isNull(_cursorIndexOfTerminalId)) {
            _tmpTerminalId = null;
          } else {
            _tmpTerminalId = _cursor.getString(_cursorIndexOfTerminalId);
          }
          _tmpCCTransaction.TerminalId = _tmpTerminalId;
          final String _tmpAid;
          if (_cursor.isNull(_cursorIndexOfAid)) {
            _tmpAid = null;
          } else {
            _tmpAid = _cursor.getString(_cursorIndexOfAid);
          }
          _tmpCCTransaction.Aid = _tmpAid;
          final String _tmpSurchargeAmount;
          if (_cursor.isNull(_cursorIndexOfSurchargeAmount)) {
            _tmpSurchargeAmount = null;
          } else {
            _tmpSurchargeAmount = _cursor.getString(_cursorIndexOfSurchargeAmount);
          }
          _tmpCCTransaction.SurchargeAmount = _tmpSurchargeAmount;
          final String _tmpBaseAmount;
          if (_cursor.isNull(_cursorIndexOfBaseAmount)) {
            _tmpBaseAmount = null;
          } else {
            _tmpBaseAmount = _cursor.getString(_cursorIndexOfBaseAmount);
          }
          _tmpCCTransaction.BaseAmount = _tmpBaseAmount;
          final String _tmpExtraAmount;
          if (_cursor.isNull(_cursorIndexOfExtraAmount)) {
            _tmpExtraAmount = null;
          } else {
            _tmpExtraAmount = _cursor.getString(_cursorIndexOfExtraAmount);
          }
          _tmpCCTransaction.ExtraAmount = _tmpExtraAmount;
          final String _tmpVatRate;
          if (_cursor.isNull(_cursorIndexOfVatRate)) {
            _tmpVatRate = null;
          } else {
            _tmpVatRate = _cursor.getString(_cursorIndexOfVatRate);
          }
          _tmpCCTransaction.VatRate = _tmpVatRate;
          final String _tmpVatAmount;
          if (_cursor.isNull(_cursorIndexOfVatAmount)) {
            _tmpVatAmount = null;
          } else {
            _tmpVatAmount = _cursor.getString(_cursorIndexOfVatAmount);
          }
          _tmpCCTransaction.VatAmount = _tmpVatAmount;
          final String _tmpCardNumber;
          if (_cursor.isNull(_cursorIndexOfCardNumber)) {
            _tmpCardNumber = null;
          } else {
            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
          }
          _tmpCCTransaction.CardNumber = _tmpCardNumber;
          final String _tmpCardTrack2;
          if (_cursor.isNull(_cursorIndexOfCardTrack2)) {
            _tmpCardTrack2 = null;
          } else {
            _tmpCardTrack2 = _cursor.getString(_cursorIndexOfCardTrack2);
          }
          _tmpCCTransaction.CardTrack2 = _tmpCardTrack2;
        }
        // The Payment is created only after both embedded objects are built. They are attached at
        // the end of the loop body, after the flat columns have been copied.
        _item = new Payment();
        // The primary key is read as a nullable Long, so a NULL id stays null rather than becoming
        // 0.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final boolean _tmpIsDiscountPercentage;
        final int _tmp_2;
        // Stored booleans are integers: 0 gives false and any nonzero value gives true. The same
        // rule applies to every primitive boolean below.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDiscountPercentage);
        _tmpIsDiscountPercentage = _tmp_2 != 0;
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
        _item.setCreatedDate(_tmpCreatedDate);
        final int _tmpPaymentTypeId;
        _tmpPaymentTypeId = _cursor.getInt(_cursorIndexOfPaymentTypeId);
        _item.setPaymentTypeId(_tmpPaymentTypeId);
        final String _tmpCreditCardNumber;
        if (_cursor.isNull(_cursorIndexOfCreditCardNumber)) {
          _tmpCreditCardNumber = null;
        } else {
          _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
        }
        _item.setCreditCardNumber(_tmpCreditCardNumber);
        final Integer _tmpReasonId;
        if (_cursor.isNull(_cursorIndexOfReasonId)) {
          _tmpReasonId = null;
        } else {
          _tmpReasonId = _cursor.getInt(_cursorIndexOfReasonId);
        }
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
        final double _tmpStartPrice;
        _tmpStartPrice = _cursor.getDouble(_cursorIndexOfStartPrice);
        _item.setStartPrice(_tmpStartPrice);
        final double _tmpMinPrice;
        _tmpMinPrice = _cursor.getDouble(_cursorIndexOfMinPrice);
        _item.setMinPrice(_tmpMinPrice);
        // Trip end km, trip amount, discount and extra are nullable Doubles, so NULL stays null.
        // The partial payment amount, meter reading and coordinates are primitives with no null
        // check.
        final Double _tmpTripEndKM_1;
        if (_cursor.isNull(_cursorIndexOfPTripEndKm)) {
          _tmpTripEndKM_1 = null;
        } else {
          _tmpTripEndKM_1 = _cursor.getDouble(_cursorIndexOfPTripEndKm);
        }
        _item.setTripEndKM(_tmpTripEndKM_1);
        final Double _tmpTripAmount_1;
        if (_cursor.isNull(_cursorIndexOfPTripAmount)) {
          _tmpTripAmount_1 = null;
        } else {
          _tmpTripAmount_1 = _cursor.getDouble(_cursorIndexOfPTripAmount);
        }
        _item.setTripAmount(_tmpTripAmount_1);
        final double _tmpPartialPaymentAmount_1;
        _tmpPartialPaymentAmount_1 = _cursor.getDouble(_cursorIndexOfPPartialPaymentAmount);
        _item.setPartialPaymentAmount(_tmpPartialPaymentAmount_1);
        final Double _tmpTripDiscount;
        if (_cursor.isNull(_cursorIndexOfPTripDiscount)) {
          _tmpTripDiscount = null;
        } else {
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfPTripDiscount);
        }
        _item.setTripDiscount(_tmpTripDiscount);
        final int _tmpVehicleId;
        _tmpVehicleId = _cursor.getInt(_cursorIndexOfPVehicleId);
        _item.setVehicleId(_tmpVehicleId);
        // The tour id is nullable on the Payment itself, while the embedded trip stop reads its
        // tour id as a primitive long.
        final Long _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfPTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getLong(_cursorIndexOfPTourId);
        }
        _item.setTourId(_tmpTourId);
        final double _tmpVehLat;
        _tmpVehLat = _cursor.getDouble(_cursorIndexOfPVehLat);
        _item.setVehLat(_tmpVehLat);
        final double _tmpVehLng;
        _tmpVehLng = _cursor.getDouble(_cursorIndexOfPVehLng);
        _item.setVehLng(_tmpVehLng);
        final Integer _tmpVehZoneId_1;
        if (_cursor.isNull(_cursorIndexOfPVehZoneId)) {
          _tmpVehZoneId_1 = null;
        } else {
          _tmpVehZoneId_1 = _cursor.getInt(_cursorIndexOfPVehZoneId);
        }
        _item.setVehZoneId(_tmpVehZoneId_1);
        final double _tmpMeterReading;
        _tmpMeterReading = _cursor.getDouble(_cursorIndexOfPMeterReading);
        _item.setMeterReading(_tmpMeterReading);
        final Double _tmpTripExtra;
        if (_cursor.isNull(_cursorIndexOfPTripExtra)) {
          _tmpTripExtra = null;
        } else {
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfPTripExtra);
        }
        _item.setTripExtra(_tmpTripExtra);
        final Integer _tmpTotalTripTime;
        if (_cursor.isNull(_cursorIndexOfPTotalTripTime)) {
          _tmpTotalTripTime = null;
        } else {
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfPTotalTripTime);
        }
        _item.setTotalTripTime(_tmpTotalTripTime);
        final String _tmpDropAddress;
        if (_cursor.isNull(_cursorIndexOfPDropAddress)) {
          _tmpDropAddress = null;
        } else {
          _tmpDropAddress = _cursor.getString(_cursorIndexOfPDropAddress);
        }
        _item.setDropAddress(_tmpDropAddress);
        final Integer _tmpDropZoneId;
        if (_cursor.isNull(_cursorIndexOfPDropZoneId)) {
          _tmpDropZoneId = null;
        } else {
          _tmpDropZoneId = _cursor.getInt(_cursorIndexOfPDropZoneId);
        }
        _item.setDropZoneId(_tmpDropZoneId);
        final Integer _tmpFareTypeId;
        if (_cursor.isNull(_cursorIndexOfPFareTypeId)) {
          _tmpFareTypeId = null;
        } else {
          _tmpFareTypeId = _cursor.getInt(_cursorIndexOfPFareTypeId);
        }
        _item.setFareTypeId(_tmpFareTypeId);
        final int _tmpDriverId;
        _tmpDriverId = _cursor.getInt(_cursorIndexOfPDriverId);
        _item.setDriverId(_tmpDriverId);
        final boolean _tmpIsTripCurrent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPIsTripCurrent);
        _tmpIsTripCurrent = _tmp_3 != 0;
        _item.IsTripCurrent = _tmpIsTripCurrent;
        final boolean _tmpIsUpdateOnServer;
        final int _tmp_4;
        // Because of the WHERE clause, this column is 0 on every row returned here.
        // IsUpdateOnServer is therefore always false in the result of this method.
        _tmp_4 = _cursor.getInt(_cursorIndexOfPIsUpdatedOnServer);
        _tmpIsUpdateOnServer = _tmp_4 != 0;
        _item.IsUpdateOnServer = _tmpIsUpdateOnServer;
        final int _tmpWithPassengerTime_1;
        _tmpWithPassengerTime_1 = _cursor.getInt(_cursorIndexOfPWithPassengerTime);
        _item.setWithPassengerTime(_tmpWithPassengerTime_1);
        final int _tmpWithoutPassengerTime_1;
        _tmpWithoutPassengerTime_1 = _cursor.getInt(_cursorIndexOfPWithoutPassengerTime);
        _item.setWithoutPassengerTime(_tmpWithoutPassengerTime_1);
        final double _tmpWithPassengerKM_1;
        _tmpWithPassengerKM_1 = _cursor.getDouble(_cursorIndexOfPWithPassengerKM);
        _item.setWithPassengerKM(_tmpWithPassengerKM_1);
        final double _tmpWithoutPassengerKM;
        _tmpWithoutPassengerKM = _cursor.getDouble(_cursorIndexOfPWithoutPassengerKM);
        _item.setWithoutPassengerKM(_tmpWithoutPassengerKM);
        final boolean _tmpIsPartialPayment;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPIsPartialPayment);
        _tmpIsPartialPayment = _tmp_5 != 0;
        _item.IsPartialPayment = _tmpIsPartialPayment;
        // These fields are assigned directly instead of through setters. Any logic a setter might
        // run does not apply to them.
        if (_cursor.isNull(_cursorIndexOfPPromoCodeId)) {
          _item.PromoCodeId = null;
        } else {
          _item.PromoCodeId = _cursor.getLong(_cursorIndexOfPPromoCodeId);
        }
        if (_cursor.isNull(_cursorIndexOfPPromoTypeId)) {
          _item.PromoTypeId = null;
        } else {
          _item.PromoTypeId = _cursor.getLong(_cursorIndexOfPPromoTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPMobileNumber)) {
          _item.MobileNumber = null;
        } else {
          _item.MobileNumber = _cursor.getString(_cursorIndexOfPMobileNumber);
        }
        final boolean _tmpSMSReceipt;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfPSMSReceipt);
        _tmpSMSReceipt = _tmp_6 != 0;
        _item.SMSReceipt = _tmpSMSReceipt;
        if (_cursor.isNull(_cursorIndexOfPaymentExtrasDescription)) {
          _item.paymentExtrasDescription = null;
        } else {
          _item.paymentExtrasDescription = _cursor.getString(_cursorIndexOfPaymentExtrasDescription);
        }
        // customerId is read as a primitive long with no null check.
        _item.customerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final boolean _tmpIsLastReceipt;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsLastReceipt);
        _tmpIsLastReceipt = _tmp_7 != 0;
        _item.isLastReceipt = _tmpIsLastReceipt;
        if (_cursor.isNull(_cursorIndexOfFreeCardNumber)) {
          _item.freeCardNumber = null;
        } else {
          _item.freeCardNumber = _cursor.getString(_cursorIndexOfFreeCardNumber);
        }
        // meterPrice keeps NULL as null, unlike startPrice and minPrice, which are read as
        // primitives.
        if (_cursor.isNull(_cursorIndexOfMeterPrice)) {
          _item.meterPrice = null;
        } else {
          _item.meterPrice = _cursor.getDouble(_cursorIndexOfMeterPrice);
        }
        if (_cursor.isNull(_cursorIndexOfHipsTransactionResult)) {
          _item.hipsTransactionResult = null;
        } else {
          _item.hipsTransactionResult = _cursor.getString(_cursorIndexOfHipsTransactionResult);
        }
        // The trip stop may be null here when all of its columns were NULL.
        _item.setTripStop(_tmpTripStop);
        com.belvito.christianiataxidriver.models.CCTransaction = _tmpCCTransaction;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor and returns the statement to Room's pool even when a
      // column lookup or row mapping throws. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
