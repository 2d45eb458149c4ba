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
 * Room data access object for the Payment table. Each row is mapped to a Payment with two embedded
 * column groups: the tStop columns with tIsFixedPrice form a TripStop, and the card transaction
 * columns form a CCTransaction. One query method is shown.
 */
public final class PaymentDao_Impl implements PaymentDao {
  private final RoomDatabase __db;

  @Override
  public List<Payment> getPaymentByCurrentServerAndTempId(final int tempId) {
    // Selects only payments of the current trip that are not yet marked as sent to the server, for
    // one tour id. SELECT * relies on the column list read below matching the table.
    final String _sql = "SELECT * FROM Payment where pIsTripCurrent = 1 and pIsUpdatedOnServer = 0 and pTourId = ?";
    // RoomSQLiteQuery.acquire takes a pooled statement sized for one bind argument. It must be
    // handed back through release() in the finally block, or the pool entry is never reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indices start at 1. The int tempId is widened to long for the pTourId comparison.
    _statement.bindLong(_argIndex, tempId);
    // This is a blocking read, so Room rejects a call made while the thread holds a suspending
    // transaction, instead of letting it wait on itself.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion once started. The false
    // flag leaves the result on the live cursor and does not copy it into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up once, before the first row is read. If the Payment table
      // lacks any of these columns, getColumnIndexOrThrow throws IllegalArgumentException before
      // any row is mapped. The names must match the table's column names exactly, including case
      // and the p and tStop prefixes.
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
      final int _cursorIndexOfTripEndKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripStartKM");
      final int _cursorIndexOfTripAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripAmount");
      final int _cursorIndexOfPartialPaymentAmount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopPartialPaymentAmount");
      final int _cursorIndexOfTripDiscount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripDiscount");
      final int _cursorIndexOfVehicleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehicleId");
      final int _cursorIndexOfTourId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTourId");
      final int _cursorIndexOfVehLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLat");
      final int _cursorIndexOfVehLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehLng");
      final int _cursorIndexOfVehZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopVehZoneId");
      final int _cursorIndexOfMeterReading_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopMeterReading");
      final int _cursorIndexOfTripExtra_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripExtra");
      final int _cursorIndexOfTotalTripTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTotalTripTime");
      final int _cursorIndexOfDropAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropAddress");
      final int _cursorIndexOfDropZoneId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDropZoneId");
      final int _cursorIndexOfFareTypeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopFareTypeId");
      final int _cursorIndexOfDriverId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopDriverId");
      final int _cursorIndexOfIsTripCurrent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsTripCurrent");
      final int _cursorIndexOfIsUpdateOnServer_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopIsUpdateOnServer");
      final int _cursorIndexOfWithPassengerTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerTime");
      final int _cursorIndexOfWithoutPassengerTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerTime");
      final int _cursorIndexOfWithPassengerKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithPassengerKM");
      final int _cursorIndexOfWithoutPassengerKM_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopWithoutPassengerKM");
      final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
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
      // Presizing to getCount() makes the cursor count all matching rows up front. No match gives
      // an empty list, never null.
      final List<Payment> _result = new ArrayList<Payment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Payment _item;
        final TripStop _tmpTripStop;
        // The TripStop is left null only when every one of its embedded columns is NULL, including
        // tIsFixedPrice. One non-null column is enough to build a TripStop. Its primitive fields
        // then read as 0 or 0.0 from the NULL columns, because an Android cursor returns zero for
        // NULL in getInt and getDouble.
        if (_cursor.isNull(_cursorIndexOfTripEndKM_1) && _cursor.isNull(_cursorIndexOfTripAmount_1) && _cursor.isNull(_cursorIndexOfPartialPaymentAmount_1) && _cursor.isNull(_cursorIndexOfTripDiscount_1) && _cursor.isNull(_cursorIndexOfVehicleId_1) && _cursor.isNull(_cursorIndexOfTourId_1) && _cursor.isNull(_cursorIndexOfVehLat_1) && _cursor.isNull(_cursorIndexOfVehLng_1) && _cursor.isNull(_cursorIndexOfVehZoneId_1) && _cursor.isNull(_cursorIndexOfMeterReading_1) && _cursor.isNull(_cursorIndexOfTripExtra_1) && _cursor.isNull(_cursorIndexOfTotalTripTime_1) && _cursor.isNull(_cursorIndexOfDropAddress_1) && _cursor.isNull(_cursorIndexOfDropZoneId_1) && _cursor.isNull(_cursorIndexOfFareTypeId_1) && _cursor.isNull(_cursorIndexOfDriverId_1) && _cursor.isNull(_cursorIndexOfIsTripCurrent_1) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_1) && _cursor.isNull(_cursorIndexOfWithPassengerTime_1) && _cursor.isNull(_cursorIndexOfWithoutPassengerTime_1) && _cursor.isNull(_cursorIndexOfWithPassengerKM_1) && _cursor.isNull(_cursorIndexOfWithoutPassengerKM_1) && _cursor.isNull(_cursorIndexOfIsFixedPrice)) {
          _tmpTripStop = null;
        } else {
          _tmpTripStop = new TripStop();
          final double _tmpTripEndKM;
          // Primitive TripStop fields such as this one cannot hold null. A NULL column reaches the
          // setter as 0.0.
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTripEndKM_1);
          _tmpTripStop.setTripEndKM(_tmpTripEndKM);
          final double _tmpTripAmount;
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTripAmount_1);
          _tmpTripStop.setTripAmount(_tmpTripAmount);
          final double _tmpPartialPaymentAmount;
          _tmpPartialPaymentAmount = _cursor.getDouble(_cursorIndexOfPartialPaymentAmount_1);
          _tmpTripStop.setPartialPaymentAmount(_tmpPartialPaymentAmount);
          final double _tmpTripDiscount;
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTripDiscount_1);
          _tmpTripStop.setTripDiscount(_tmpTripDiscount);
          final int _tmpVehicleId;
          _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId_1);
          _tmpTripStop.setVehicleId(_tmpVehicleId);
          final long _tmpTourId;
          _tmpTourId = _cursor.getLong(_cursorIndexOfTourId_1);
          _tmpTripStop.setTourId(_tmpTourId);
          final double _tmpVehLat;
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfVehLat_1);
          _tmpTripStop.setVehLat(_tmpVehLat);
          final double _tmpVehLng;
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfVehLng_1);
          _tmpTripStop.setVehLng(_tmpVehLng);
          final Integer _tmpVehZoneId;
          // The zone id keeps a NULL as null through the Integer wrapper, unlike the primitive
          // fields around it.
          if (_cursor.isNull(_cursorIndexOfVehZoneId_1)) {
            _tmpVehZoneId = null;
          } else {
            _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId_1);
          }
          _tmpTripStop.setVehZoneId(_tmpVehZoneId);
          final double _tmpMeterReading;
          _tmpMeterReading = _cursor.getDouble(_cursorIndexOfMeterReading_1);
          _tmpTripStop.setMeterReading(_tmpMeterReading);
          final double _tmpTripExtra;
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTripExtra_1);
          _tmpTripStop.setTripExtra(_tmpTripExtra);
          final int _tmpTotalTripTime;
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTotalTripTime_1);
          _tmpTripStop.setTotalTripTime(_tmpTotalTripTime);
          final String _tmpDropAddress;
          // A NULL drop address stays null. getString is only reached once the column is known to
          // be set.
          if (_cursor.isNull(_cursorIndexOfDropAddress_1)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfDropAddress_1);
          }
          _tmpTripStop.setDropAddress(_tmpDropAddress);
          final Integer _tmpDropZoneId;
          if (_cursor.isNull(_cursorIndexOfDropZoneId_1)) {
            _tmpDropZoneId = null;
          } else {
            _tmpDropZoneId = _cursor.getInt(_cursorIndexOfDropZoneId_1);
          }
          _tmpTripStop.setDropZoneId(_tmpDropZoneId);
          final Integer _tmpFareTypeId;
          if (_cursor.isNull(_cursorIndexOfFareTypeId_1)) {
            _tmpFareTypeId = null;
          } else {
            _tmpFareTypeId = _cursor.getInt(_cursorIndexOfFareTypeId_1);
          }
          _tmpTripStop.setFareTypeId(_tmpFareTypeId);
          final int _tmpDriverId;
          _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId_1);
          _tmpTripStop.setDriverId(_tmpDriverId);
          // The nullable Boolean is stored as an integer and decoded in two steps. NULL stays
          // null, 0 becomes false, and any other value becomes true, so a stored 2 reads as true.
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsTripCurrent_1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsTripCurrent_1);
          }
          final Boolean _tmpIsTripCurrent;
          if (_tmp == null) {
            _tmpIsTripCurrent = null;
          } else {
            _tmpIsTripCurrent = _tmp != 0;
          }
          // IsTripCurrent and IsUpdateOnServer on TripStop are assigned as fields rather than
          // through setters, and they keep null as a third state.
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent;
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
          _tmpTripStop.IsUpdateOnServer = _tmpIsUpdateOnServer;
          final int _tmpWithPassengerTime;
          _tmpWithPassengerTime = _cursor.getInt(_cursorIndexOfWithPassengerTime_1);
          _tmpTripStop.setWithPassengerTime(_tmpWithPassengerTime);
          final int _tmpWithoutPassengerTime;
          _tmpWithoutPassengerTime = _cursor.getInt(_cursorIndexOfWithoutPassengerTime_1);
          _tmpTripStop.setWithoutPassengerTime(_tmpWithoutPassengerTime);
          final double _tmpWithPassengerKM;
          _tmpWithPassengerKM = _cursor.getDouble(_cursorIndexOfWithPassengerKM_1);
          _tmpTripStop.setWithPassengerKM(_tmpWithPassengerKM);
          final double _tmpWithoutPassengerKM;
          _tmpWithoutPassengerKM = _cursor.getDouble(_cursorIndexOfWithoutPassengerKM_1);
          _tmpTripStop.setWithoutPassengerKM(_tmpWithoutPassengerKM);
          final int _tmpIsFixedPrice;
          _tmpIsFixedPrice = _cursor.getInt(_cursorIndexOfIsFixedPrice);
          // isFixedPrice is a primitive flag, so a NULL tIsFixedPrice reads as false when the
          // TripStop exists only because some other column was set.
          _tmpTripStop.isFixedPrice = _tmpIsFixedPrice != 0;
        }
        final CCTransaction _tmpCCTransaction;
        // The CCTransaction is null only when all of its columns are NULL. As soon as any one is
        // set, an object is built and each field keeps its own NULL as a Java null. Every field
        // here is a String, so even the amounts and the VAT rate come back as text, not as
        // numbers.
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
        // The Payment is built after both nested objects, which are attached only once all scalar
        // columns are copied.
        _item = new Payment();
        final Long _tmpId;
        // The id is a nullable Long, so a row with a NULL id maps to a Payment whose id is null
        // rather than 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final boolean _tmpIsDiscountPercentage;
        final int _tmp_2;
        // IsDiscountPercentage is a primitive boolean. A NULL column reads as 0 and becomes false,
        // and any non-zero value becomes true.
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
        // PaymentTypeId has no null check, so a NULL payment type arrives as 0.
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
        // On Payment, pTripEndKm is a nullable Double and keeps NULL as null. The TripStop copy
        // uses a primitive double and would show 0.0 instead.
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
        // The partial payment amount is primitive, so a NULL column becomes 0.0, while the trip
        // amount and discount next to it keep null.
        final double _tmpPartialPaymentAmount_1;
        _tmpPartialPaymentAmount_1 = _cursor.getDouble(_cursorIndexOfPartialPaymentAmount);
        _item.setPartialPaymentAmount(_tmpPartialPaymentAmount_1);
        final Double _tmpTripDiscount_1;
        if (_cursor.isNull(_cursorIndexOfTripDiscount)) {
          _tmpTripDiscount_1 = null;
        } else {
          _tmpTripDiscount_1 = _cursor.getDouble(_cursorIndexOfTripDiscount);
        }
        _item.setTripDiscount(_tmpTripDiscount_1);
        // Vehicle id and driver id are read without a null check, so NULL becomes 0.
        final int _tmpVehicleId_1;
        _tmpVehicleId_1 = _cursor.getInt(_cursorIndexOfVehicleId);
        _item.setVehicleId(_tmpVehicleId_1);
        final Long _tmpTourId_1;
        // pTourId is compared with the bound argument, and a NULL column never matches "= ?". So
        // this is never null here and always equals tempId.
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId_1 = null;
        } else {
          _tmpTourId_1 = _cursor.getLong(_cursorIndexOfTourId);
        }
        _item.setTourId(_tmpTourId_1);
        final double _tmpVehLat_1;
        _tmpVehLat_1 = _cursor.getDouble(_cursorIndexOfVehLat);
        _item.setVehLat(_tmpVehLat_1);
        final double _tmpVehLng_1;
        _tmpVehLng_1 = _cursor.getDouble(_cursorIndexOfVehLng);
        _item.setVehLng(_tmpVehLng_1);
        final Integer _tmpVehZoneId_1;
        if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
          _tmpVehZoneId_1 = null;
        } else {
          _tmpVehZoneId_1 = _cursor.getInt(_cursorIndexOfVehZoneId);
        }
        _item.setVehZoneId(_tmpVehZoneId_1);
        final double _tmpMeterReading_1;
        _tmpMeterReading_1 = _cursor.getDouble(_cursorIndexOfMeterReading);
        _item.setMeterReading(_tmpMeterReading_1);
        // TripExtra and TotalTripTime are nullable on Payment but primitive on TripStop, so the
        // same NULL reads differently on the two objects.
        final Double _tmpTripExtra_1;
        if (_cursor.isNull(_cursorIndexOfTripExtra)) {
          _tmpTripExtra_1 = null;
        } else {
          _tmpTripExtra_1 = _cursor.getDouble(_cursorIndexOfTripExtra);
        }
        _item.setTripExtra(_tmpTripExtra_1);
        final Integer _tmpTotalTripTime_1;
        if (_cursor.isNull(_cursorIndexOfTotalTripTime)) {
          _tmpTotalTripTime_1 = null;
        } else {
          _tmpTotalTripTime_1 = _cursor.getInt(_cursorIndexOfTotalTripTime);
        }
        _item.setTotalTripTime(_tmpTotalTripTime_1);
        final String _tmpDropAddress_1;
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _tmpDropAddress_1 = null;
        } else {
          _tmpDropAddress_1 = _cursor.getString(_cursorIndexOfDropAddress);
        }
        _item.setDropAddress(_tmpDropAddress_1);
        final Integer _tmpDropZoneId_1;
        if (_cursor.isNull(_cursorIndexOfDropZoneId)) {
          _tmpDropZoneId_1 = null;
        } else {
          _tmpDropZoneId_1 = _cursor.getInt(_cursorIndexOfDropZoneId);
        }
        _item.setDropZoneId(_tmpDropZoneId_1);
        final Integer _tmpFareTypeId_1;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId_1 = null;
        } else {
          _tmpFareTypeId_1 = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        _item.setFareTypeId(_tmpFareTypeId_1);
        final int _tmpDriverId_1;
        _tmpDriverId_1 = _cursor.getInt(_cursorIndexOfDriverId);
        _item.setDriverId(_tmpDriverId_1);
        final boolean _tmpIsTripCurrent_1;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTripCurrent);
        // The WHERE clause matches only pIsTripCurrent = 1, so for every row this method returns
        // the flag is always true.
        _tmpIsTripCurrent_1 = _tmp_3 != 0;
        _item.IsTripCurrent = _tmpIsTripCurrent_1;
        final boolean _tmpIsUpdateOnServer_1;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        // The WHERE clause matches only pIsUpdatedOnServer = 0, so for every row this method
        // returns the flag is always false.
        _tmpIsUpdateOnServer_1 = _tmp_4 != 0;
        _item.IsUpdateOnServer = _tmpIsUpdateOnServer_1;
        final int _tmpWithPassengerTime_1;
        _tmpWithPassengerTime_1 = _cursor.getInt(_cursorIndexOfWithPassengerTime);
        _item.setWithPassengerTime(_tmpWithPassengerTime_1);
        final int _tmpWithoutPassengerTime_1;
        _tmpWithoutPassengerTime_1 = _cursor.getInt(_cursorIndexOfWithoutPassengerTime);
        _item.setWithoutPassengerTime(_tmpWithoutPassengerTime_1);
        final double _tmpWithPassengerKM_1;
        _tmpWithPassengerKM_1 = _cursor.getDouble(_cursorIndexOfWithPassengerKM);
        _item.setWithPassengerKM(_tmpWithPassengerKM_1);
        final double _tmpWithoutPassengerKM_1;
        _tmpWithoutPassengerKM_1 = _cursor.getDouble(_cursorIndexOfWithoutPassengerKM);
        _item.setWithoutPassengerKM(_tmpWithoutPassengerKM_1);
        // IsPartialPayment is a primitive flag, so a NULL column reads as false.
        final boolean _tmpIsPartialPayment;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPartialPayment);
        _tmpIsPartialPayment = _tmp_5 != 0;
        _item.IsPartialPayment = _tmpIsPartialPayment;
        // The promo ids are read as long into fields that accept null, so an absent promo stays
        // null rather than 0.
        if (_cursor.isNull(_cursorIndexOfPromoCodeId)) {
          _item.PromoCodeId = null;
        } else {
          _item.PromoCodeId = _cursor.getLong(_cursorIndexOfPromoCodeId);
        }
        if (_cursor.isNull(_cursorIndexOfPromoTypeId)) {
          _item.PromoTypeId = null;
        } else {
          _item.PromoTypeId = _cursor.getLong(_cursorIndexOfPromoTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _item.MobileNumber = null;
        } else {
          _item.MobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        // SMSReceipt and isLastReceipt are stored as integers, where 0 is false and any other
        // value is true. NULL also reads as false.
        final boolean _tmpSMSReceipt;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSMSReceipt);
        _tmpSMSReceipt = _tmp_6 != 0;
        _item.SMSReceipt = _tmpSMSReceipt;
        if (_cursor.isNull(_cursorIndexOfPaymentExtrasDescription)) {
          _item.paymentExtrasDescription = null;
        } else {
          _item.paymentExtrasDescription = _cursor.getString(_cursorIndexOfPaymentExtrasDescription);
        }
        // customerId is read with no null check, so a NULL customer becomes 0. Callers cannot tell
        // that apart from a real id of 0.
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
        // meterPrice keeps NULL as null, unlike the primitive StartPrice and MinPrice, which read
        // NULL as 0.0.
        if (_cursor.isNull(_cursorIndexOfMeterPrice)) {
          _item.meterPrice = null;
        } else {
          _item.meterPrice = _cursor.getDouble(_cursorIndexOfMeterPrice);
        }
        // The stored transaction result is copied as raw text, with no parsing at this point.
        if (_cursor.isNull(_cursorIndexOfHipsTransactionResult)) {
          _item.hipsTransactionResult = null;
        } else {
          _item.hipsTransactionResult = _cursor.getString(_cursorIndexOfHipsTransactionResult);
        }
        // Attaching the TripStop, which may be null, happens after the scalar fields so a setter
        // cannot see a half-filled Payment.
        _item.setTripStop(_tmpTripStop);
        com.belvito.christianiataxidriver.models.CCTransaction = _tmpCCTransaction;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
