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
import java.util.Collections;
import java.util.List;

/**
 * This Room DAO runs its query on the database field below and maps each cursor row to a Payment
 * by hand.
 */
public final class PaymentDao_Impl implements PaymentDao {
  private final RoomDatabase __db;

  // Reads the payments of a tour that are not yet synced, each with its optional embedded
  // trip stop and card transaction (null when all of their columns are null).
  @Override
  public List<Payment> getPaymentsByTourAndUpdatedOnServer(final long tourId) {
    // The filter keeps only rows where pIsUpdatedOnServer is exactly 0. Rows with NULL in that
    // column are left out as well, because NULL = 0 is not true in SQL.
    final String _sql = "SELECT * FROM Payment where pTourId = ? and pIsUpdatedOnServer = 0";
    // One bind slot is acquired because the SQL has exactly one '?'. Adding a placeholder means
    // raising this count and binding the extra value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tourId);
    // This fails fast if the blocking read is called from inside a coroutine-based Room
    // transaction, where it would run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // The query runs with no cancellation signal, so it cannot be interrupted once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is resolved once, before the loop, and reused for every row.
      // getColumnIndexOrThrow throws if a name is missing from the SELECT * result. Renaming a
      // column in the table without renaming it here makes the whole call fail, even for an empty
      // result.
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
      // The Payment's own trip fields come from the p-prefixed columns. The embedded stop reads
      // the separate tStop-prefixed set, so the two never share a column.
      final int _cursorIndexOfTripEndKM = CursorUtil.getColumnIndexOrThrow(_cursor, "pTripEndKm");
      final int _cursorIndexOfTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "pTripAmount");
      final int _cursorIndexOfPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "pPartialPaymentAmount");
      final int _cursorIndexOfTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "pTripDiscount");
      final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "pVehicleId");
      final int _cursorIndexOfTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "pTourId");
      final int _cursorIndexOfVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "pVehLat");
      final int _cursorIndexOfVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "pVehLng");
      final int _cursorIndexOfVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "pVehZoneId");
      final int _cursorIndexOfMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "pMeterReading");
      final int _cursorIndexOfTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "pTripExtra");
      final int _cursorIndexOfTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pTotalTripTime");
      final int _cursorIndexOfDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pDropAddress");
      final int _cursorIndexOfDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "pDropZoneId");
      final int _cursorIndexOfFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pFareTypeId");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "pDriverId");
      final int _cursorIndexOfIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "pIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "pIsUpdatedOnServer");
      final int _cursorIndexOfWithPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pWithPassengerTime");
      final int _cursorIndexOfWithoutPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pWithoutPassengerTime");
      final int _cursorIndexOfWithPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "pWithPassengerKM");
      final int _cursorIndexOfWithoutPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "pWithoutPassengerKM");
      final int _cursorIndexOfIsPartialPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "pIsPartialPayment");
      final int _cursorIndexOfPromoCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pPromoCodeId");
      final int _cursorIndexOfPromoTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pPromoTypeId");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pMobileNumber");
      final int _cursorIndexOfSMSReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "pSMSReceipt");
      final int _cursorIndexOfPaymentExtrasDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentExtrasDescription");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfIsLastReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastReceipt");
      final int _cursorIndexOfFreeCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "freeCardNumber");
      final int _cursorIndexOfMeterPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "meterPrice");
      final int _cursorIndexOfHipsTransactionResult = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsTransactionResult");
      // The stop's columns are read by these names. A stop column that shares a name with a
      // Payment or transaction column would resolve to a single index and feed both objects.
      final int _cursorIndexOftStopTripStartKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripStartKM");
      final int _cursorIndexOftStopTripAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripAmount");
      final int _cursorIndexOftStopPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopPartialPaymentAmount");
      final int _cursorIndexOftStopTripDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripDiscount");
      final int _cursorIndexOftStopVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehicleId");
      final int _cursorIndexOftStopTourId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTourId");
      final int _cursorIndexOftStopVehLat = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLat");
      final int _cursorIndexOftStopVehLng = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLng");
      final int _cursorIndexOftStopVehZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehZoneId");
      final int _cursorIndexOftStopMeterReading = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopMeterReading");
      final int _cursorIndexOftStopTripExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripExtra");
      final int _cursorIndexOftStopTotalTripTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTotalTripTime");
      final int _cursorIndexOftStopDropAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropAddress");
      final int _cursorIndexOftStopDropZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropZoneId");
      final int _cursorIndexOftStopFareTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopFareTypeId");
      final int _cursorIndexOftStopDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDriverId");
      final int _cursorIndexOftStopIsTripCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsTripCurrent");
      final int _cursorIndexOftStopIsUpdateOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsUpdateOnServer");
      final int _cursorIndexOftStopWithPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerTime");
      final int _cursorIndexOftStopWithoutPassengerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerTime");
      final int _cursorIndexOftStopWithPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerKM");
      final int _cursorIndexOftStopWithoutPassengerKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerKM");
      final int _cursorIndexOftIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      // The card transaction's columns have no prefix, so their names must stay distinct from
      // every Payment and stop column for these lookups to be unambiguous.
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
      // The list is sized from the row count. A tour with no unsynced payments returns an empty
      // list, never null.
      final List<Payment> _result = new ArrayList<Payment>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one. The loop
      // ends once the last row has been read.
      while (_cursor.moveToNext()) {
        final TripStop _tmpTripStopId;
        // This is declared outside the branch and written only when a TripStop is built. The
        // Payment never reads it.
        boolean _tmp;
        // The trip stop is null only when all 23 of its columns are NULL, and tIsFixedPrice is one
        // of them. If even one column has a value, a TripStop is built, and its primitive fields
        // read their NULL columns through getInt or getDouble with no null check.
        if (_cursor.isNull(_cursorIndexOftStopTripStartKM) && _cursor.isNull(_cursorIndexOftStopTripAmount) && _cursor.isNull(_cursorIndexOftStopPartialPaymentAmount) && _cursor.isNull(_cursorIndexOftStopTripDiscount) && _cursor.isNull(_cursorIndexOftStopVehicleId) && _cursor.isNull(_cursorIndexOftStopTourId) && _cursor.isNull(_cursorIndexOftStopVehLat) && _cursor.isNull(_cursorIndexOftStopVehLng) && _cursor.isNull(_cursorIndexOftStopVehZoneId) && _cursor.isNull(_cursorIndexOftStopMeterReading) && _cursor.isNull(_cursorIndexOftStopTripExtra) && _cursor.isNull(_cursorIndexOftStopTotalTripTime) && _cursor.isNull(_cursorIndexOftStopDropAddress) && _cursor.isNull(_cursorIndexOftStopDropZoneId) && _cursor.isNull(_cursorIndexOftStopFareTypeId) && _cursor.isNull(_cursorIndexOftStopDriverId) && _cursor.isNull(_cursorIndexOftStopIsTripCurrent) && _cursor.isNull(_cursorIndexOftStopIsUpdateOnServer) && _cursor.isNull(_cursorIndexOftStopWithPassengerTime) && _cursor.isNull(_cursorIndexOftStopWithoutPassengerTime) && _cursor.isNull(_cursorIndexOftStopWithPassengerKM) && _cursor.isNull(_cursorIndexOftStopWithoutPassengerKM) && _cursor.isNull(_cursorIndexOftIsFixedPrice)) {
          _tmpTripStopId = null;
        } else {
          _tmpTripStopId = new TripStop();
          _tmpTripStopId.setTripEndKM(_cursor.getDouble(_cursorIndexOftStopTripStartKM));
          _tmpTripStopId.setTripAmount(_cursor.getDouble(_cursorIndexOftStopTripAmount));
          _tmpTripStopId.setPartialPaymentAmount(_cursor.getDouble(_cursorIndexOftStopPartialPaymentAmount));
          _tmpTripStopId.setTripDiscount(_cursor.getDouble(_cursorIndexOftStopTripDiscount));
          _tmpTripStopId.setVehicleId(_cursor.getInt(_cursorIndexOftStopVehicleId));
          _tmpTripStopId.setTourId(_cursor.getLong(_cursorIndexOftStopTourId));
          _tmpTripStopId.setVehLat(_cursor.getDouble(_cursorIndexOftStopVehLat));
          _tmpTripStopId.setVehLng(_cursor.getDouble(_cursorIndexOftStopVehLng));
          // Zone, drop zone and fare type ids are nullable Integers and keep NULL as null.
          // Vehicle, tour and driver ids use primitive getters and cannot carry NULL.
          if (_cursor.isNull(_cursorIndexOftStopVehZoneId)) {
            _tmpTripStopId.setVehZoneId(null);
          } else {
            _tmpTripStopId.setVehZoneId(_cursor.getInt(_cursorIndexOftStopVehZoneId));
          }
          _tmpTripStopId.setMeterReading(_cursor.getDouble(_cursorIndexOftStopMeterReading));
          _tmpTripStopId.setTripExtra(_cursor.getDouble(_cursorIndexOftStopTripExtra));
          _tmpTripStopId.setTotalTripTime(_cursor.getInt(_cursorIndexOftStopTotalTripTime));
          // Drop address is read as a String with an explicit NULL check, so a stop with no
          // address keeps null.
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOftStopDropAddress)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOftStopDropAddress);
          }
          _tmpTripStopId.setDropAddress(_tmp_3);
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOftStopDropZoneId)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOftStopDropZoneId);
          }
          _tmpTripStopId.setDropZoneId(_tmp_4);
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOftStopFareTypeId)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOftStopFareTypeId);
          }
          _tmpTripStopId.setFareTypeId(_tmp_5);
          _tmpTripStopId.setDriverId(_cursor.getInt(_cursorIndexOftStopDriverId));
          // IsTripCurrent is kept three-valued. NULL becomes null, 0 becomes false, and any other
          // integer becomes true, so a stored 2 also reads as true.
          final Integer _tmp_6;
          if (_cursor.isNull(_cursorIndexOftStopIsTripCurrent)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOftStopIsTripCurrent);
          }
          final Boolean _tmp_7;
          if(_tmp_6 == null) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _tmp_6 != 0;
          }
          _tmpTripStopId.IsTripCurrent = _tmp_7;
          // IsUpdateOnServer on the stop uses the same three-valued mapping as IsTripCurrent. This
          // differs from the Payment flag of the same meaning, which is a primitive boolean.
          final Integer _tmp_8;
          if (_cursor.isNull(_cursorIndexOftStopIsUpdateOnServer)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(_cursorIndexOftStopIsUpdateOnServer);
          }
          final Boolean _tmp_9;
          if(_tmp_8 == null) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _tmp_8 != 0;
          }
          _tmpTripStopId.IsUpdateOnServer = _tmp_9;
          _tmpTripStopId.setWithPassengerTime(_cursor.getInt(_cursorIndexOftStopWithPassengerTime));
          _tmpTripStopId.setWithoutPassengerTime(_cursor.getInt(_cursorIndexOftStopWithoutPassengerTime));
          _tmpTripStopId.setWithPassengerKM(_cursor.getDouble(_cursorIndexOftStopWithPassengerKM));
          _tmpTripStopId.setWithoutPassengerKM(_cursor.getDouble(_cursorIndexOftStopWithoutPassengerKM));
          // Unlike the two flags above, isFixedPrice is a primitive boolean. A NULL here cannot be
          // told apart from 0, and the result is false.
          _tmp = _cursor.getInt(_cursorIndexOftIsFixedPrice) != 0;
          _tmpTripStopId.isFixedPrice = _tmp;
        }
        final CCTransaction _tmpCCTransaction;
        // The card transaction is null only when all 22 of its columns are NULL. Every field is a
        // String, including the amounts and the VAT rate, so each NULL column stays null on the
        // object. No numeric parsing happens here.
        if (_cursor.isNull(_cursorIndexOfTransactionIdACQ) && _cursor.isNull(_cursorIndexOfTransactionIdTPH) && _cursor.isNull(_cursorIndexOfMaskedAccountNumber) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCardType) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfVerificationMethod) && _cursor.isNull(_cursorIndexOfEntryMode) && _cursor.isNull(_cursorIndexOfMerchantId) && _cursor.isNull(_cursorIndexOfSalesLocation) && _cursor.isNull(_cursorIndexOfTerminalId) && _cursor.isNull(_cursorIndexOfAid) && _cursor.isNull(_cursorIndexOfSurchargeAmount) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfExtraAmount) && _cursor.isNull(_cursorIndexOfVatRate) && _cursor.isNull(_cursorIndexOfVatAmount) && _cursor.isNull(_cursorIndexOfCardNumber) && _cursor.isNull(_cursorIndexOfCardTrack2)) {
          _tmpCCTransaction = null;
        } else {
          _tmpCCTransaction = new CCTransaction();
          if (_cursor.isNull(_cursorIndexOfTransactionIdACQ)) {
            _tmpCCTransaction.TransactionIdACQ = null;
          } else {
            _tmpCCTransaction.TransactionIdACQ = _cursor.getString(_cursorIndexOfTransactionIdACQ);
          }
          if (_cursor.isNull(_cursorIndexOfTransactionIdTPH)) {
            _tmpCCTransaction.TransactionIdTPH = null;
          } else {
            _tmpCCTransaction.TransactionIdTPH = _cursor.getString(_cursorIndexOfTransactionIdTPH);
          }
          if (_cursor.isNull(_cursorIndexOfMaskedAccountNumber)) {
            _tmpCCTransaction.MaskedAccountNumber = null;
          } else {
            _tmpCCTransaction.MaskedAccountNumber = _cursor.getString(_cursorIndexOfMaskedAccountNumber);
          }
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpCCTransaction.Timestamp = null;
          } else {
            _tmpCCTransaction.Timestamp = _cursor.getString(_cursorIndexOfTimestamp);
          }
          if (_cursor.isNull(_cursorIndexOfCurrency)) {
            _tmpCCTransaction.Currency = null;
          } else {
            _tmpCCTransaction.Currency = _cursor.getString(_cursorIndexOfCurrency);
          }
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _tmpCCTransaction.Amount = null;
          } else {
            _tmpCCTransaction.Amount = _cursor.getString(_cursorIndexOfAmount);
          }
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpCCTransaction.Type = null;
          } else {
            _tmpCCTransaction.Type = _cursor.getString(_cursorIndexOfType);
          }
          if (_cursor.isNull(_cursorIndexOfCardType)) {
            _tmpCCTransaction.CardType = null;
          } else {
            _tmpCCTransaction.CardType = _cursor.getString(_cursorIndexOfCardType);
          }
          if (_cursor.isNull(_cursorIndexOfComments)) {
            _tmpCCTransaction.Comments = null;
          } else {
            _tmpCCTransaction.Comments = _cursor.getString(_cursorIndexOfComments);
          }
          if (_cursor.isNull(_cursorIndexOfVerificationMethod)) {
            _tmpCCTransaction.VerificationMethod = null;
          } else {
            _tmpCCTransaction.VerificationMethod = _cursor.getString(_cursorIndexOfVerificationMethod);
          }
          if (_cursor.isNull(_cursorIndexOfEntryMode)) {
            _tmpCCTransaction.EntryMode = null;
          } else {
            _tmpCCTransaction.EntryMode = _cursor.getString(_cursorIndexOfEntryMode);
          }
          if (_cursor.isNull(_cursorIndexOfMerchantId)) {
            _tmpCCTransaction.MerchantId = null;
          } else {
            _tmpCCTransaction.MerchantId = _cursor.getString(_cursorIndexOfMerchantId);
          }
          if (_cursor.isNull(_cursorIndexOfSalesLocation)) {
            _tmpCCTransaction.SalesLocation = null;
          } else {
            _tmpCCTransaction.SalesLocation = _cursor.getString(_cursorIndexOfSalesLocation);
          }
          if (_cursor.isNull(_cursorIndexOfTerminalId)) {
            _tmpCCTransaction.TerminalId = null;
          } else {
            _tmpCCTransaction.TerminalId = _cursor.getString(_cursorIndexOfTerminalId);
          }
          if (_cursor.isNull(_cursorIndexOfAid)) {
            _tmpCCTransaction.Aid = null;
          } else {
            _tmpCCTransaction.Aid = _cursor.getString(_cursorIndexOfAid);
          }
          if (_cursor.isNull(_cursorIndexOfSurchargeAmount)) {
            _tmpCCTransaction.SurchargeAmount = null;
          } else {
            _tmpCCTransaction.SurchargeAmount = _cursor.getString(_cursorIndexOfSurchargeAmount);
          }
          if (_cursor.isNull(_cursorIndexOfBaseAmount)) {
            _tmpCCTransaction.BaseAmount = null;
          } else {
            _tmpCCTransaction.BaseAmount = _cursor.getString(_cursorIndexOfBaseAmount);
          }
          if (_cursor.isNull(_cursorIndexOfExtraAmount)) {
            _tmpCCTransaction.ExtraAmount = null;
          } else {
            _tmpCCTransaction.ExtraAmount = _cursor.getString(_cursorIndexOfExtraAmount);
          }
          if (_cursor.isNull(_cursorIndexOfVatRate)) {
            _tmpCCTransaction.VatRate = null;
          } else {
            _tmpCCTransaction.VatRate = _cursor.getString(_cursorIndexOfVatRate);
          }
          if (_cursor.isNull(_cursorIndexOfVatAmount)) {
            _tmpCCTransaction.VatAmount = null;
          } else {
            _tmpCCTransaction.VatAmount = _cursor.getString(_cursorIndexOfVatAmount);
          }
          if (_cursor.isNull(_cursorIndexOfCardNumber)) {
            _tmpCCTransaction.CardNumber = null;
          } else {
            _tmpCCTransaction.CardNumber = _cursor.getString(_cursorIndexOfCardNumber);
          }
          if (_cursor.isNull(_cursorIndexOfCardTrack2)) {
            _tmpCCTransaction.CardTrack2 = null;
          } else {
            _tmpCCTransaction.CardTrack2 = _cursor.getString(_cursorIndexOfCardTrack2);
          }
        }
        final Payment _item;
        final Long _tmpId;
        // The id is a nullable Long, so a row with NULL id yields a Payment whose id is null
        // rather than 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final boolean _tmpIsDiscountPercentage;
        // Integer columns become booleans by comparing with 0, so any non-zero value reads as
        // true. A NULL column is not checked first.
        _tmpIsDiscountPercentage = _cursor.getInt(_cursorIndexOfIsDiscountPercentage) != 0;
        final double _tmpTipAmount;
        _tmpTipAmount = _cursor.getDouble(_cursorIndexOfTipAmount);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final int _tmpPaymentTypeId;
        _tmpPaymentTypeId = _cursor.getInt(_cursorIndexOfPaymentTypeId);
        final String _tmpCreditCardNumber;
        if (_cursor.isNull(_cursorIndexOfCreditCardNumber)) {
          _tmpCreditCardNumber = null;
        } else {
          _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
        }
        final Integer _tmpReasonId;
        if (_cursor.isNull(_cursorIndexOfReasonId)) {
          _tmpReasonId = null;
        } else {
          _tmpReasonId = _cursor.getInt(_cursorIndexOfReasonId);
        }
        final String _tmpReasonDescription;
        if (_cursor.isNull(_cursorIndexOfReasonDescription)) {
          _tmpReasonDescription = null;
        } else {
          _tmpReasonDescription = _cursor.getString(_cursorIndexOfReasonDescription);
        }
        final String _tmpReferenceNo;
        if (_cursor.isNull(_cursorIndexOfReferenceNo)) {
          _tmpReferenceNo = null;
        } else {
          _tmpReferenceNo = _cursor.getString(_cursorIndexOfReferenceNo);
        }
        final Integer _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
        }
        final double _tmpStartPrice;
        _tmpStartPrice = _cursor.getDouble(_cursorIndexOfStartPrice);
        final double _tmpMinPrice;
        _tmpMinPrice = _cursor.getDouble(_cursorIndexOfMinPrice);
        // Trip end km, trip amount, discount, extra, meter price and total time are nullable and
        // keep NULL as null. Start price, minimum price and partial payment amount are primitive
        // doubles, so NULL in those columns is not preserved.
        final Double _tmpTripEndKM;
        if (_cursor.isNull(_cursorIndexOfTripEndKM)) {
          _tmpTripEndKM = null;
        } else {
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTripEndKM);
        }
        final Double _tmpTripAmount;
        if (_cursor.isNull(_cursorIndexOfTripAmount)) {
          _tmpTripAmount = null;
        } else {
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTripAmount);
        }
        final double _tmpPartialPaymentAmount;
        _tmpPartialPaymentAmount = _cursor.getDouble(_cursorIndexOfPartialPaymentAmount);
        final Double _tmpTripDiscount;
        if (_cursor.isNull(_cursorIndexOfTripDiscount)) {
          _tmpTripDiscount = null;
        } else {
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTripDiscount);
        }
        final int _tmpVehicleId;
        _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
        final Long _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        }
        final double _tmpVehLat;
        _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat);
        final double _tmpVehLng;
        _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng);
        final Integer _tmpVehZoneId;
        if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
          _tmpVehZoneId = null;
        } else {
          _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
        }
        final double _tmpMeterReading;
        _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading);
        final Double _tmpTripExtra;
        if (_cursor.isNull(_cursorIndexOfTripExtra)) {
          _tmpTripExtra = null;
        } else {
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTripExtra);
        }
        final Integer _tmpTotalTripTime;
        if (_cursor.isNull(_cursorIndexOfTotalTripTime)) {
          _tmpTotalTripTime = null;
        } else {
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTotalTripTime);
        }
        final String _tmpDropAddress;
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _tmpDropAddress = null;
        } else {
          _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress);
        }
        final Integer _tmpDropZoneId;
        if (_cursor.isNull(_cursorIndexOfDropZoneId)) {
          _tmpDropZoneId = null;
        } else {
          _tmpDropZoneId = _cursor.getInt(_cursorIndexOfDropZoneId);
        }
        final Integer _tmpFareTypeId;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId = null;
        } else {
          _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        final int _tmpDriverId;
        _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
        final boolean _tmpIsTripCurrent;
        _tmpIsTripCurrent = _cursor.getInt(_cursorIndexOfIsTripCurrent) != 0;
        final boolean _tmpIsUpdateOnServer;
        // Because of the WHERE clause, every row read here has 0 in this column, so this flag
        // always comes out false for this query.
        _tmpIsUpdateOnServer = _cursor.getInt(_cursorIndexOfIsUpdateOnServer) != 0;
        final int _tmpWithPassengerTime;
        _tmpWithPassengerTime = _cursor.getInt(_cursorIndexOfWithPassengerTime);
        final int _tmpWithoutPassengerTime;
        _tmpWithoutPassengerTime = _cursor.getInt(_cursorIndexOfWithoutPassengerTime);
        final double _tmpWithPassengerKM;
        _tmpWithPassengerKM = _cursor.getDouble(_cursorIndexOfWithPassengerKM);
        final double _tmpWithoutPassengerKM;
        _tmpWithoutPassengerKM = _cursor.getDouble(_cursorIndexOfWithoutPassengerKM);
        final boolean _tmpIsPartialPayment;
        _tmpIsPartialPayment = _cursor.getInt(_cursorIndexOfIsPartialPayment) != 0;
        final Long _tmpPromoCodeId;
        if (_cursor.isNull(_cursorIndexOfPromoCodeId)) {
          _tmpPromoCodeId = null;
        } else {
          _tmpPromoCodeId = _cursor.getLong(_cursorIndexOfPromoCodeId);
        }
        final Long _tmpPromoTypeId;
        if (_cursor.isNull(_cursorIndexOfPromoTypeId)) {
          _tmpPromoTypeId = null;
        } else {
          _tmpPromoTypeId = _cursor.getLong(_cursorIndexOfPromoTypeId);
        }
        final String _tmpMobileNumber;
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _tmpMobileNumber = null;
        } else {
          _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        final boolean _tmpSMSReceipt;
        _tmpSMSReceipt = _cursor.getInt(_cursorIndexOfSMSReceipt) != 0;
        final String _tmpPaymentExtrasDescription;
        if (_cursor.isNull(_cursorIndexOfPaymentExtrasDescription)) {
          _tmpPaymentExtrasDescription = null;
        } else {
          _tmpPaymentExtrasDescription = _cursor.getString(_cursorIndexOfPaymentExtrasDescription);
        }
        // customerId is a primitive long, so a NULL column is not kept as null here.
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final boolean _tmpIsLastReceipt;
        _tmpIsLastReceipt = _cursor.getInt(_cursorIndexOfIsLastReceipt) != 0;
        final String _tmpFreeCardNumber;
        if (_cursor.isNull(_cursorIndexOfFreeCardNumber)) {
          _tmpFreeCardNumber = null;
        } else {
          _tmpFreeCardNumber = _cursor.getString(_cursorIndexOfFreeCardNumber);
        }
        final Double _tmpMeterPrice;
        if (_cursor.isNull(_cursorIndexOfMeterPrice)) {
          _tmpMeterPrice = null;
        } else {
          _tmpMeterPrice = _cursor.getDouble(_cursorIndexOfMeterPrice);
        }
        final String _tmpHipsTransactionResult;
        if (_cursor.isNull(_cursorIndexOfHipsTransactionResult)) {
          _tmpHipsTransactionResult = null;
        } else {
          _tmpHipsTransactionResult = _cursor.getString(_cursorIndexOfHipsTransactionResult);
        }
        // The Payment is built with its no-arg constructor and then filled through setters and
        // public fields. The setters run in column order, with the trip stop set last.
        _item = new Payment();
        _item.setId(_tmpId);
        _item.IsDiscountPercentage = _tmpIsDiscountPercentage;
        _item.setTipAmount(_tmpTipAmount);
        _item.setCreatedDate(_tmpCreatedDate);
        _item.setPaymentTypeId(_tmpPaymentTypeId);
        _item.setCreditCardNumber(_tmpCreditCardNumber);
        _item.setReasonId(_tmpReasonId);
        _item.setReasonDescription(_tmpReasonDescription);
        _item.setReferenceNo(_tmpReferenceNo);
        _item.setBusinessId(_tmpBusinessId);
        _item.setStartPrice(_tmpStartPrice);
        _item.setMinPrice(_tmpMinPrice);
        _item.setTripEndKM(_tmpTripEndKM);
        _item.setTripAmount(_tmpTripAmount);
        _item.setPartialPaymentAmount(_tmpPartialPaymentAmount);
        _item.setTripDiscount(_tmpTripDiscount);
        _item.setVehicleId(_tmpVehicleId);
        _item.setTourId(_tmpTourId);
        _item.setVehLat(_tmpVehLat);
        _item.setVehLng(_tmpVehLng);
        _item.setVehZoneId(_tmpVehZoneId);
        _item.setMeterReading(_tmpMeterReading);
        _item.setTripExtra(_tmpTripExtra);
        _item.setTotalTripTime(_tmpTotalTripTime);
        _item.setDropAddress(_tmpDropAddress);
        _item.setDropZoneId(_tmpDropZoneId);
        _item.setFareTypeId(_tmpFareTypeId);
        _item.setDriverId(_tmpDriverId);
        _item.IsTripCurrent = _tmpIsTripCurrent;
        _item.IsUpdateOnServer = _tmpIsUpdateOnServer;
        _item.setWithPassengerTime(_tmpWithPassengerTime);
        _item.setWithoutPassengerTime(_tmpWithoutPassengerTime);
        _item.setWithPassengerKM(_tmpWithPassengerKM);
        _item.setWithoutPassengerKM(_tmpWithoutPassengerKM);
        _item.IsPartialPayment = _tmpIsPartialPayment;
        _item.PromoCodeId = _tmpPromoCodeId;
        _item.PromoTypeId = _tmpPromoTypeId;
        _item.MobileNumber = _tmpMobileNumber;
        _item.SMSReceipt = _tmpSMSReceipt;
        _item.paymentExtrasDescription = _tmpPaymentExtrasDescription;
        _item.customerId = _tmpCustomerId;
        _item.isLastReceipt = _tmpIsLastReceipt;
        _item.freeCardNumber = _tmpFreeCardNumber;
        _item.meterPrice = _tmpMeterPrice;
        _item.hipsTransactionResult = _tmpHipsTransactionResult;
        // The trip stop may be null, per the all-NULL check above.
        _item.setTripStop(_tmpTripStopId);
        com.belvito.christianiataxidriver.models.CCTransaction = _tmpCCTransaction;
        _result.add(_item);
      }
      // The query has no ORDER BY, so SQL does not define the order of the rows in this list.
      // Callers that need a sequence must sort it themselves.
      return _result;
    } finally {
      // This runs on both normal return and any exception, including a failed column lookup. The
      // cursor is closed before the statement goes back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column maps straight to a primitive, boxed
   * primitive or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
