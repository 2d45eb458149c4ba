package com.belvito.christianiataxidriver.database.daos.room_daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.belvito.christianiataxidriver.database.entities.room_entities.Payment;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop;
import com.belvito.christianiataxidriver.models.CCTransaction;

/**
 * Room-backed implementation of PaymentDao. All reads go through the RoomDatabase held in __db and
 * map cursor columns onto Payment by column name.
 */
public final class PaymentDao_Impl implements PaymentDao {
  private final RoomDatabase __db;

  @Override
  public Payment getPaymentByServer() {
    // Rows whose pIsUpdatedOnServer is NULL are not returned, because NULL = 0 is not true in SQL.
    // Only rows that hold exactly 0 match.
    final String _sql = "SELECT * FROM Payment where pIsUpdatedOnServer = 0";
    // The second argument is 0 because the SQL has no ? placeholders. The statement comes from a
    // shared pool and must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This fails fast if the call is made inside a suspending Room transaction, where a blocking
    // query on this thread is not allowed.
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not copied into memory first. Null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved before moving to the first row. A column missing from the
      // table throws IllegalArgumentException even when no row would match. The strings must match
      // the stored column names exactly, including their mixed p, tStop and unprefixed forms.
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
      // These tStop columns belong to the same Payment row. They are mapped into a TripStop nested
      // in the Payment, not read from a separate table.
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
      // These columns, from TransactionIdACQ through CardTrack2, are likewise mapped into a
      // CCTransaction nested in the Payment row.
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
      final Payment _result;
      // An empty result leaves the cursor unmoved and the method returns null, never an empty
      // Payment.
      if (_cursor.moveToFirst()) {
        final TripStop _tmpTripStop;
        // TripStop stays null only when every one of its columns is NULL. A single non-NULL
        // column, for example tStopDriverId = 7 with the rest NULL, builds a TripStop. Its
        // primitive fields are then filled from NULL columns without a null check, so they get the
        // cursor's default for NULL rather than null.
        if (_cursor.isNull(_cursorIndexOfTStopTripStartKM) && _cursor.isNull(_cursorIndexOfTStopTripAmount) && _cursor.isNull(_cursorIndexOfTStopPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTStopTripDiscount) && _cursor.isNull(_cursorIndexOfTStopVehicleId) && _cursor.isNull(_cursorIndexOfTStopTourId) && _cursor.isNull(_cursorIndexOfTStopVehLat) && _cursor.isNull(_cursorIndexOfTStopVehLng) && _cursor.isNull(_cursorIndexOfTStopVehZoneId) && _cursor.isNull(_cursorIndexOfTStopMeterReading) && _cursor.isNull(_cursorIndexOfTStopTripExtra) && _cursor.isNull(_cursorIndexOfTStopTotalTripTime) && _cursor.isNull(_cursorIndexOfTStopDropAddress) && _cursor.isNull(_cursorIndexOfTStopDropZoneId) && _cursor.isNull(_cursorIndexOfTStopFareTypeId) && _cursor.isNull(_cursorIndexOfTStopDriverId) && _cursor.isNull(_cursorIndexOfTStopIsTripCurrent) && _cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer) && _cursor.isNull(_cursorIndexOfTStopWithPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithPassengerKM) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfTIsFixedPrice)) {
          _tmpTripStop = null;
        } else {
          _tmpTripStop = new TripStop();
          // The value stored under tStopTripStartKM is what the TripStop receives through
          // setTripEndKM.
          _tmpTripStop.setTripEndKM(_cursor.getDouble(_cursorIndexOfTStopTripStartKM));
          _tmpTripStop.setTripAmount(_cursor.getDouble(_cursorIndexOfTStopTripAmount));
          _tmpTripStop.setPartialPaymentAmount(_cursor.getDouble(_cursorIndexOfTStopPartialPaymentAmount));
          _tmpTripStop.setTripDiscount(_cursor.getDouble(_cursorIndexOfTStopTripDiscount));
          _tmpTripStop.setVehicleId(_cursor.getInt(_cursorIndexOfTStopVehicleId));
          _tmpTripStop.setTourId(_cursor.getLong(_cursorIndexOfTStopTourId));
          _tmpTripStop.setVehLat(_cursor.getDouble(_cursorIndexOfTStopVehLat));
          _tmpTripStop.setVehLng(_cursor.getDouble(_cursorIndexOfTStopVehLng));
          // Zone, drop-address and fare-type values are boxed, so a NULL column stays null here
          // instead of becoming 0.
          final Integer _tmpVehZoneId;
          if (_cursor.isNull(_cursorIndexOfTStopVehZoneId)) {
            _tmpVehZoneId = null;
          } else {
            _tmpVehZoneId = _cursor.getInt(_cursorIndexOfTStopVehZoneId);
          }
          _tmpTripStop.setVehZoneId(_tmpVehZoneId);
          _tmpTripStop.setMeterReading(_cursor.getDouble(_cursorIndexOfTStopMeterReading));
          _tmpTripStop.setTripExtra(_cursor.getDouble(_cursorIndexOfTStopTripExtra));
          _tmpTripStop.setTotalTripTime(_cursor.getInt(_cursorIndexOfTStopTotalTripTime));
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
          _tmpTripStop.setDriverId(_cursor.getInt(_cursorIndexOfTStopDriverId));
          // IsTripCurrent is a three-state Boolean. NULL gives null, 0 gives false, and any other
          // integer gives true, so a stored 2 reads as true.
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfTStopIsTripCurrent)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfTStopIsTripCurrent);
          }
          _tmpTripStop.IsTripCurrent = _tmp == null ? null : _tmp != 0;
          // The same three-state mapping applies to IsUpdateOnServer on the TripStop.
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfTStopIsUpdateOnServer);
          }
          _tmpTripStop.IsUpdateOnServer = _tmp_1 == null ? null : _tmp_1 != 0;
          _tmpTripStop.setWithPassengerTime(_cursor.getInt(_cursorIndexOfTStopWithPassengerTime));
          _tmpTripStop.setWithoutPassengerTime(_cursor.getInt(_cursorIndexOfTStopWithoutPassengerTime));
          _tmpTripStop.setWithPassengerKM(_cursor.getDouble(_cursorIndexOfTStopWithPassengerKM));
          _tmpTripStop.setWithoutPassengerKM(_cursor.getDouble(_cursorIndexOfTStopWithoutPassengerKM));
          // isFixedPrice is read without a null check, and any non-zero integer gives true. A NULL
          // here does not keep the TripStop null, because the null decision above was already made
          // from all the columns together.
          _tmpTripStop.isFixedPrice = _cursor.getInt(_cursorIndexOfTIsFixedPrice) != 0;
        }
        final CCTransaction _tmpCCTransaction;
        // CCTransaction follows the same rule as TripStop. It is null only when all of its columns
        // are NULL. Every CCTransaction field, including the amounts and VAT rate, is read as a
        // string, so numeric values come back as text exactly as stored.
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
        // The Payment object is created only after both nested objects are decided. They are
        // attached to it at the end, after all of its own columns are set.
        _result = new Payment();
        // The id is boxed, so a NULL id maps to null rather than 0.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        // Any non-zero integer gives true. The column is read with no null check.
        _result.IsDiscountPercentage = _cursor.getInt(_cursorIndexOfIsDiscountPercentage) != 0;
        _result.setTipAmount(_cursor.getDouble(_cursorIndexOfTipAmount));
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(_tmpCreatedDate);
        _result.setPaymentTypeId(_cursor.getInt(_cursorIndexOfPaymentTypeId));
        final String _tmpCreditCardNumber;
        if (_cursor.isNull(_cursorIndexOfCreditCardNumber)) {
          _tmpCreditCardNumber = null;
        } else {
          _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
        }
        _result.setCreditCardNumber(_tmpCreditCardNumber);
        final Integer _tmpReasonId;
        if (_cursor.isNull(_cursorIndexOfReasonId)) {
          _tmpReasonId = null;
        } else {
          _tmpReasonId = _cursor.getInt(_cursorIndexOfReasonId);
        }
        _result.setReasonId(_tmpReasonId);
        final String _tmpReasonDescription;
        if (_cursor.isNull(_cursorIndexOfReasonDescription)) {
          _tmpReasonDescription = null;
        } else {
          _tmpReasonDescription = _cursor.getString(_cursorIndexOfReasonDescription);
        }
        _result.setReasonDescription(_tmpReasonDescription);
        final String _tmpReferenceNo;
        if (_cursor.isNull(_cursorIndexOfReferenceNo)) {
          _tmpReferenceNo = null;
        } else {
          _tmpReferenceNo = _cursor.getString(_cursorIndexOfReferenceNo);
        }
        _result.setReferenceNo(_tmpReferenceNo);
        final Integer _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
        }
        _result.setBusinessId(_tmpBusinessId);
        // StartPrice, MinPrice, PartialPaymentAmount, VehicleId, VehLat, VehLng, MeterReading and
        // DriverId go into primitive setters with no null check. Other trip values such as
        // TripAmount and TripDiscount keep NULL as null.
        _result.setStartPrice(_cursor.getDouble(_cursorIndexOfStartPrice));
        _result.setMinPrice(_cursor.getDouble(_cursorIndexOfMinPrice));
        final Double _tmpTripEndKM;
        if (_cursor.isNull(_cursorIndexOfTripEndKM)) {
          _tmpTripEndKM = null;
        } else {
          _tmpTripEndKM = _cursor.getDouble(_cursorIndexOfTripEndKM);
        }
        _result.setTripEndKM(_tmpTripEndKM);
        final Double _tmpTripAmount;
        if (_cursor.isNull(_cursorIndexOfTripAmount)) {
          _tmpTripAmount = null;
        } else {
          _tmpTripAmount = _cursor.getDouble(_cursorIndexOfTripAmount);
        }
        _result.setTripAmount(_tmpTripAmount);
        _result.setPartialPaymentAmount(_cursor.getDouble(_cursorIndexOfPartialPaymentAmount));
        final Double _tmpTripDiscount;
        if (_cursor.isNull(_cursorIndexOfTripDiscount)) {
          _tmpTripDiscount = null;
        } else {
          _tmpTripDiscount = _cursor.getDouble(_cursorIndexOfTripDiscount);
        }
        _result.setTripDiscount(_tmpTripDiscount);
        _result.setVehicleId(_cursor.getInt(_cursorIndexOfVehicleId));
        final Long _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfTourId)) {
          _tmpTourId = null;
        } else {
          _tmpTourId = _cursor.getLong(_cursorIndexOfTourId);
        }
        _result.setTourId(_tmpTourId);
        _result.setVehLat(_cursor.getDouble(_cursorIndexOfVehLat));
        _result.setVehLng(_cursor.getDouble(_cursorIndexOfVehLng));
        final Integer _tmpVehZoneId;
        if (_cursor.isNull(_cursorIndexOfVehZoneId)) {
          _tmpVehZoneId = null;
        } else {
          _tmpVehZoneId = _cursor.getInt(_cursorIndexOfVehZoneId);
        }
        _result.setVehZoneId(_tmpVehZoneId);
        _result.setMeterReading(_cursor.getDouble(_cursorIndexOfMeterReading));
        final Double _tmpTripExtra;
        if (_cursor.isNull(_cursorIndexOfTripExtra)) {
          _tmpTripExtra = null;
        } else {
          _tmpTripExtra = _cursor.getDouble(_cursorIndexOfTripExtra);
        }
        _result.setTripExtra(_tmpTripExtra);
        final Integer _tmpTotalTripTime;
        if (_cursor.isNull(_cursorIndexOfTotalTripTime)) {
          _tmpTotalTripTime = null;
        } else {
          _tmpTotalTripTime = _cursor.getInt(_cursorIndexOfTotalTripTime);
        }
        _result.setTotalTripTime(_tmpTotalTripTime);
        final String _tmpDropAddress_1;
        if (_cursor.isNull(_cursorIndexOfDropAddress)) {
          _tmpDropAddress_1 = null;
        } else {
          _tmpDropAddress_1 = _cursor.getString(_cursorIndexOfDropAddress);
        }
        _result.setDropAddress(_tmpDropAddress_1);
        final Integer _tmpDropZoneId_1;
        if (_cursor.isNull(_cursorIndexOfDropZoneId)) {
          _tmpDropZoneId_1 = null;
        } else {
          _tmpDropZoneId_1 = _cursor.getInt(_cursorIndexOfDropZoneId);
        }
        _result.setDropZoneId(_tmpDropZoneId_1);
        final Integer _tmpFareTypeId_1;
        if (_cursor.isNull(_cursorIndexOfFareTypeId)) {
          _tmpFareTypeId_1 = null;
        } else {
          _tmpFareTypeId_1 = _cursor.getInt(_cursorIndexOfFareTypeId);
        }
        _result.setFareTypeId(_tmpFareTypeId_1);
        _result.setDriverId(_cursor.getInt(_cursorIndexOfDriverId));
        // Non-zero means true. These two flags are read with no null check.
        _result.IsTripCurrent = _cursor.getInt(_cursorIndexOfIsTripCurrent) != 0;
        // Every row this query returns has pIsUpdatedOnServer = 0, so IsUpdateOnServer is always
        // false on the returned Payment.
        _result.IsUpdateOnServer = _cursor.getInt(_cursorIndexOfIsUpdateOnServer) != 0;
        _result.setWithPassengerTime(_cursor.getInt(_cursorIndexOfWithPassengerTime));
        _result.setWithoutPassengerTime(_cursor.getInt(_cursorIndexOfWithoutPassengerTime));
        _result.setWithPassengerKM(_cursor.getDouble(_cursorIndexOfWithPassengerKM));
        _result.setWithoutPassengerKM(_cursor.getDouble(_cursorIndexOfWithoutPassengerKM));
        // Only the integer 0 gives false, and any other value gives true.
        _result.IsPartialPayment = _cursor.getInt(_cursorIndexOfIsPartialPayment) != 0;
        // Promo ids are boxed Longs, so a Payment without a promo keeps null instead of 0.
        if (_cursor.isNull(_cursorIndexOfPromoCodeId)) {
          _result.PromoCodeId = null;
        } else {
          _result.PromoCodeId = _cursor.getLong(_cursorIndexOfPromoCodeId);
        }
        if (_cursor.isNull(_cursorIndexOfPromoTypeId)) {
          _result.PromoTypeId = null;
        } else {
          _result.PromoTypeId = _cursor.getLong(_cursorIndexOfPromoTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfMobileNumber)) {
          _result.MobileNumber = null;
        } else {
          _result.MobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        }
        // SMSReceipt and isLastReceipt follow the same non-zero-is-true rule, with no null check.
        _result.SMSReceipt = _cursor.getInt(_cursorIndexOfSMSReceipt) != 0;
        if (_cursor.isNull(_cursorIndexOfPaymentExtrasDescription)) {
          _result.paymentExtrasDescription = null;
        } else {
          _result.paymentExtrasDescription = _cursor.getString(_cursorIndexOfPaymentExtrasDescription);
        }
        // customerId is read as a primitive long with no null check, unlike the boxed promo ids
        // above.
        _result.customerId = _cursor.getLong(_cursorIndexOfCustomerId);
        _result.isLastReceipt = _cursor.getInt(_cursorIndexOfIsLastReceipt) != 0;
        if (_cursor.isNull(_cursorIndexOfFreeCardNumber)) {
          _result.freeCardNumber = null;
        } else {
          _result.freeCardNumber = _cursor.getString(_cursorIndexOfFreeCardNumber);
        }
        // meterPrice is a boxed Double. It stays null when the column is NULL, which sets it apart
        // from the primitive price fields read earlier.
        if (_cursor.isNull(_cursorIndexOfMeterPrice)) {
          _result.meterPrice = null;
        } else {
          _result.meterPrice = _cursor.getDouble(_cursorIndexOfMeterPrice);
        }
        if (_cursor.isNull(_cursorIndexOfHipsTransactionResult)) {
          _result.hipsTransactionResult = null;
        } else {
          _result.hipsTransactionResult = _cursor.getString(_cursorIndexOfHipsTransactionResult);
        }
        // Attaches the TripStop decided above, which may be null when all tStop columns were NULL.
        _result.setTripStop(_tmpTripStop);
        com.belvito.christianiataxidriver.models.CCTransaction = _tmpCCTransaction;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released. Both happen in finally, so a
      // failed column lookup still frees them. After release, _statement must not be used again.
      _cursor.close();
      _statement.release();
    }
  }
}
