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
 * Room-backed implementation of PaymentDao. Each Payment row stores its own columns (mostly
 * "p"-prefixed), an embedded TripStop ("tStop"/"t"-prefixed columns) and an embedded CCTransaction
 * (unprefixed columns) side by side in the same table, and this class rebuilds all three objects
 * from one cursor row.
 */
public final class PaymentDao_Impl implements PaymentDao {
  private final RoomDatabase __db;

  /**
   * Returns every Payment whose pTourId equals tourId. With no ORDER BY, row order is whatever
   * SQLite returns and must not be relied on. If nothing matches, the result is an empty list,
   * never null.
   */
  @Override
  public List<Payment> getPaymentsByTourId(final long tourId) {
    final String _sql = "SELECT * FROM Payment where pTourId = ?";
    // The argument count of 1 must match the single "?" in the SQL. The statement comes from a
    // shared pool and is handed back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite bind indexes start at 1, not 0.
    _statement.bindLong(_argIndex, tourId);
    // Rejects a call from inside a suspending (coroutine) transaction, because this query runs
    // blocking on the caller's thread.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied into memory first, and null
    // means the query cannot be cancelled. The cursor must therefore stay open until the loop
    // ends.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before any row is read, and reused for every row.
      // getColumnIndexOrThrow throws IllegalArgumentException for a name the table lacks, so a
      // renamed or dropped column makes the whole call fail here, not partway through the list.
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
      final int _cursorIndexOfTStopTripEndKM = CursorUtil.getColumnIndexOrThrow(_cursor, "tStopTripStartKM");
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
      // The list is sized to the row count up front, so no resizing happens during the loop. A
      // count of 0 still gives a usable empty list.
      final List<Payment> _result = new ArrayList<Payment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripStop _item;
        // The embedded TripStop is left null only when every one of its columns is NULL. A single
        // non-null column, such as tIsFixedPrice alone, is enough to build a TripStop. Its other
        // primitive columns then read NULL as 0, 0.0 or false, because the Android SQLite cursor
        // returns 0 for getInt and getDouble on NULL. Adding a column to TripStop means adding it
        // to this all-NULL test too, or a row holding only that column would still yield a null
        // TripStop.
        if (_cursor.isNull(_cursorIndexOfTStopTripEndKM) && _cursor.isNull(_cursorIndexOfTStopTripAmount) && _cursor.isNull(_cursorIndexOfTStopPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTStopTripDiscount) && _cursor.isNull(_cursorIndexOfTStopVehicleId) && _cursor.isNull(_cursorIndexOfTStopTourId) && _cursor.isNull(_cursorIndexOfTStopVehLat) && _cursor.isNull(_cursorIndexOfTStopVehLng) && _cursor.isNull(_cursorIndexOfTStopVehZoneId) && _cursor.isNull(_cursorIndexOfTStopMeterReading) && _cursor.isNull(_cursorIndexOfTStopTripExtra) && _cursor.isNull(_cursorIndexOfTStopTotalTripTime) && _cursor.isNull(_cursorIndexOfTStopDropAddress) && _cursor.isNull(_cursorIndexOfTStopDropZoneId) && _cursor.isNull(_cursorIndexOfTStopFareTypeId) && _cursor.isNull(_cursorIndexOfTStopDriverId) && _cursor.isNull(_cursorIndexOfTStopIsTripCurrent) && _cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer) && _cursor.isNull(_cursorIndexOfTStopWithPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithPassengerKM) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfTIsFixedPrice)) {
          _item = null;
        } else {
          _item = new TripStop();
          _item.setTripEndKM(_cursor.getDouble(_cursorIndexOfTStopTripEndKM));
          _item.setTripAmount(_cursor.getDouble(_cursorIndexOfTStopTripAmount));
          _item.setPartialPaymentAmount(_cursor.getDouble(_cursorIndexOfTStopPartialPaymentAmount));
          _item.setTripDiscount(_cursor.getDouble(_cursorIndexOfTStopTripDiscount));
          _item.setVehicleId(_cursor.getInt(_cursorIndexOfTStopVehicleId));
          _item.setTourId(_cursor.getLong(_cursorIndexOfTStopTourId));
          _item.setVehLat(_cursor.getDouble(_cursorIndexOfTStopVehLat));
          _item.setVehLng(_cursor.getDouble(_cursorIndexOfTStopVehLng));
          // VehZoneId, DropZoneId and FareTypeId are Integer here, so NULL survives as null. The
          // neighbouring int and double fields turn NULL into 0.
          final Integer _tmpVehZoneId;
          if (_cursor.isNull(_cursorIndexOfTStopVehZoneId)) {
            _tmpVehZoneId = null;
          } else {
            _tmpVehZoneId = _cursor.getInt(_cursorIndexOfTStopVehZoneId);
          }
          _item.setVehZoneId(_tmpVehZoneId);
          _item.setMeterReading(_cursor.getDouble(_cursorIndexOfTStopMeterReading));
          _item.setTripExtra(_cursor.getDouble(_cursorIndexOfTStopTripExtra));
          _item.setTotalTripTime(_cursor.getInt(_cursorIndexOfTStopTotalTripTime));
          final String _tmpDropAddress;
          if (_cursor.isNull(_cursorIndexOfTStopDropAddress)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfTStopDropAddress);
          }
          _item.setDropAddress(_tmpDropAddress);
          final Integer _tmpDropZoneId;
          if (_cursor.isNull(_cursorIndexOfTStopDropZoneId)) {
            _tmpDropZoneId = null;
          } else {
            _tmpDropZoneId = _cursor.getInt(_cursorIndexOfTStopDropZoneId);
          }
          _item.setDropZoneId(_tmpDropZoneId);
          final Integer _tmpFareTypeId;
          if (_cursor.isNull(_cursorIndexOfTStopFareTypeId)) {
            _tmpFareTypeId = null;
          } else {
            _tmpFareTypeId = _cursor.getInt(_cursorIndexOfTStopFareTypeId);
          }
          _item.setFareTypeId(_tmpFareTypeId);
          _item.setDriverId(_cursor.getInt(_cursorIndexOfTStopDriverId));
          // Nullable Boolean stored as INTEGER takes two steps: NULL stays null (unknown), 0
          // becomes false, and any other value becomes true. For example, a stored 2 reads as
          // true.
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfTStopIsTripCurrent)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfTStopIsTripCurrent);
          }
          final Boolean _tmpIsTripCurrent;
          if (_tmp == null) {
            _tmpIsTripCurrent = null;
          } else {
            _tmpIsTripCurrent = _tmp != 0;
          }
          // IsTripCurrent and IsUpdateOnServer are assigned as fields directly, not through
          // setters, so no setter logic runs for them.
          _item.IsTripCurrent = _tmpIsTripCurrent;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfTStopIsUpdateOnServer);
          }
          final Boolean _tmpIsUpdateOnServer;
          if (_tmp_1 == null) {
            _tmpIsUpdateOnServer = null;
          } else {
            _tmpIsUpdateOnServer = _tmp_1 != 0;
          }
          _item.IsUpdateOnServer = _tmpIsUpdateOnServer;
          _item.setWithPassengerTime(_cursor.getInt(_cursorIndexOfTStopWithPassengerTime));
          _item.setWithoutPassengerTime(_cursor.getInt(_cursorIndexOfTStopWithoutPassengerTime));
          _item.setWithPassengerKM(_cursor.getDouble(_cursorIndexOfTStopWithPassengerKM));
          _item.setWithoutPassengerKM(_cursor.getDouble(_cursorIndexOfTStopWithoutPassengerKM));
          // isFixedPrice is a primitive boolean, so NULL has no representation and reads as false.
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfTIsFixedPrice);
          _item.isFixedPrice = _tmp_2 != 0;
        }
        final CCTransaction _item_1;
        // Same rule for the embedded CCTransaction: it stays null only when all of its columns are
        // NULL. Since every field here is a String, a transaction built from one non-null column
        // keeps null in all the others rather than getting zero defaults.
        if (_cursor.isNull(_cursorIndexOfTransactionIdACQ) && _cursor.isNull(_cursorIndexOfTransactionIdTPH) && _cursor.isNull(_cursorIndexOfMaskedAccountNumber) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCardType) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfVerificationMethod) && _cursor.isNull(_cursorIndexOfEntryMode) && _cursor.isNull(_cursorIndexOfMerchantId) && _cursor.isNull(_cursorIndexOfSalesLocation) && _cursor.isNull(_cursorIndexOfTerminalId) && _cursor.isNull(_cursorIndexOfAid) && _cursor.isNull(_cursorIndexOfSurchargeAmount) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfExtraAmount) && _cursor.isNull(_cursorIndexOfVatRate) && _cursor.isNull(_cursorIndexOfVatAmount) && _cursor.isNull(_cursorIndexOfCardNumber) && _cursor.isNull(_cursorIndexOfCardTrack2)) {
          _item_1 = null;
        } else {
          _item_1 = new CCTransaction();
          if (_cursor.isNull(_cursorIndexOfTransactionIdACQ)) {
            _item_1.TransactionIdACQ = null;
          } else {
            _item_1.TransactionIdACQ = _cursor.getString(_cursorIndexOfTransactionIdACQ);
          }
          if (_cursor.isNull(_cursorIndexOfTransactionIdTPH)) {
            _item_1.TransactionIdTPH = null;
          } else {
            _item_1.TransactionIdTPH = _cursor.getString(_cursorIndexOfTransactionIdTPH);
          }
          if (_cursor.isNull(_cursorIndexOfMaskedAccountNumber)) {
            _item_1.MaskedAccountNumber = null;
          } else {
            _item_1.MaskedAccountNumber = _cursor.getString(_cursorIndexOfMaskedAccountNumber);
          }
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _item_1.Timestamp = null;
          } else {
            _item_1.Timestamp = _cursor.getString(_cursorIndexOfTimestamp);
          }
          if (_cursor.isNull(_cursorIndexOfCurrency)) {
            _item_1.Currency = null;
          } else {
            _item_1.Currency = _cursor.getString(_cursorIndexOfCurrency);
          }
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _item_1.Amount = null;
          } else {
            _item_1.Amount = _cursor.getString(_cursorIndexOfAmount);
          }
          if (_cursor.isNull(_cursorIndexOfType)) {
            _item_1.Type = null;
          } else {
            _item_1.Type = _cursor.getString(_cursorIndexOfType);
          }
          if (_cursor.isNull(_cursorIndexOfCardType)) {
            _item_1.CardType = null;
          } else {
            _item_1.CardType = _cursor.getString(_cursorIndexOfCardType);
          }
          if (_cursor.isNull(_cursorIndexOfComments)) {
            _item_1.Comments = null;
          } else {
            _item_1.Comments = _cursor.getString(_cursorIndexOfComments);
          }
          if (_cursor.isNull(_cursorIndexOfVerificationMethod)) {
            _item_1.VerificationMethod = null;
          } else {
            _item_1.VerificationMethod = _cursor.getString(_cursorIndexOfVerificationMethod);
          }
          if (_cursor.isNull(_cursorIndexOfEntryMode)) {
            _item_1.EntryMode = null;
          } else {
            _item_1.EntryMode = _cursor.getString(_cursorIndexOfEntryMode);
          }
          if (_cursor.isNull(_cursorIndexOfMerchantId)) {
            _item_1.MerchantId = null;
          } else {
            _item_1.MerchantId = _cursor.getString(_cursorIndexOfMerchantId);
          }
          if (_cursor.isNull(_cursorIndexOfSalesLocation)) {
            _item_1.SalesLocation = null;
          } else {
            _item_1.SalesLocation = _cursor.getString(_cursorIndexOfSalesLocation);
          }
          if (_cursor.isNull(_cursorIndexOfTerminalId)) {
            _item_1.TerminalId = null;
          } else {
            _item_1.TerminalId = _cursor.getString(_cursorIndexOfTerminalId);
          }
          if (_cursor.isNull(_cursorIndexOfAid)) {
            _item_1.Aid = null;
          } else {
            _item_1.Aid = _cursor.getString(_cursorIndexOfAid);
          }
          if (_cursor.isNull(_cursorIndexOfSurchargeAmount)) {
            _item_1.SurchargeAmount = null;
          } else {
            _item_1.SurchargeAmount = _cursor.getString(_cursorIndexOfSurchargeAmount);
          }
          if (_cursor.isNull(_cursorIndexOfBaseAmount)) {
            _item_1.BaseAmount = null;
          } else {
            _item_1.BaseAmount = _cursor.getString(_cursorIndexOfBaseAmount);
          }
          if (_cursor.isNull(_cursorIndexOfExtraAmount)) {
            _item_1.ExtraAmount = null;
          } else {
            _item_1.ExtraAmount = _cursor.getString(_cursorIndexOfExtraAmount);
          }
          if (_cursor.isNull(_cursorIndexOfVatRate)) {
            _item_1.VatRate = null;
          } else {
            _item_1.VatRate = _cursor.getString(_cursorIndexOfVatRate);
          }
          if (_cursor.isNull(_cursorIndexOfVatAmount)) {
            _item_1.VatAmount = null;
          } else {
            _item_1.VatAmount = _cursor.getString(_cursorIndexOfVatAmount);
          }
          if (_cursor.isNull(_cursorIndexOfCardNumber)) {
            _item_1.CardNumber = null;
          } else {
            _item_1.CardNumber = _cursor.getString(_cursorIndexOfCardNumber);
          }
          if (_cursor.isNull(_cursorIndexOfCardTrack2)) {
            _item_1.CardTrack2 = null;
          } else {
            _item_1.CardTrack2 = _cursor.getString(_cursorIndexOfCardTrack2);
          }
        }
        // The Payment is always created, even when both embedded objects above came back null.
        // Every matching row yields exactly one list entry.
        final Payment _item_2;
        _item_2 = new Payment();
        // id is read as a nullable Long, so a NULL id stays null instead of becoming 0.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item_2.setId(_tmpId);
        // Payment-level flags are primitive booleans. NULL and 0 both read as false, and only a
        // non-zero value reads as true.
        final boolean _tmpIsDiscountPercentage;
        _tmpIsDiscountPercentage = _cursor.getInt(_cursorIndexOfIsDiscountPercentage) != 0;
        _item_2.IsDiscountPercentage = _tmpIsDiscountPercentage;
        final double _tmpTipAmount;
        _tmpTipAmount = _cursor.getDouble(_cursorIndexOfTipAmount);
        _item_2.setTipAmount(_tmpTipAmount);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item_2.setCreatedDate(_tmpCreatedDate);
        final int _tmpPaymentTypeId;
        _tmpPaymentTypeId = _cursor.getInt(_cursorIndexOfPaymentTypeId);
        _item_2.setPaymentTypeId(_tmpPaymentTypeId);
        final String _tmpCreditCardNumber;
        if (_cursor.isNull(_cursorIndexOfCreditCardNumber)) {
          _tmpCreditCardNumber = null;
        } else {
          _tmpCreditCardNumber = _cursor.getString(_cursorIndexOfCreditCardNumber);
        }
        _item_2.setCreditCardNumber(_tmpCreditCardNumber);
        final Integer _tmpReasonId;
        if (_cursor.isNull(_cursorIndexOfReasonId)) {
          _tmpReasonId = null;
        } else {
          _tmpReasonId = _cursor.getInt(_cursorIndexOfReasonId);
        }
        _item_2.setReasonId(_tmpReasonId);
        final String _tmpReasonDescription;
        if (_cursor.isNull(_cursorIndexOfReasonDescription)) {
          _tmpReasonDescription = null;
        } else {
          _tmpReasonDescription = _cursor.getString(_cursorIndexOfReasonDescription);
        }
        _item_2.setReasonDescription(_tmpReasonDescription);
        final String _tmpReferenceNo;
        if (_cursor.isNull(_cursorIndexOfReferenceNo)) {
          _tmpReferenceNo = null;
        } else {
          _tmpReferenceNo = _cursor.getString(_cursorIndexOfReferenceNo);
        }
        _item_2.setReferenceNo(_tmpReferenceNo);
        final Integer _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getInt(_cursorIndexOfBusinessId);
        }
        _item_2.setBusinessId(_tmpBusinessId);
        final double _tmpStartPrice;
        _tmpStartPrice = _cursor.getDouble(_cursorIndexOfStartPrice);
        _item_2.setStartPrice(_tmpStartPrice);
        final double _tmpMinPrice;
        _tmpMinPrice = _cursor.getDouble(_cursorIndexOfMinPrice);
        _item_2.setMinPrice(_tmpMinPrice);
        // Columns read into Double, Integer or Long keep NULL as null. Columns read into double,
        // int or long, such as partial payment, vehicle id, coordinates, meter reading and driver
        // id, turn NULL into 0 or 0.0, so a missing value cannot be told apart from a real zero
        // there.
        final Double _tmpPTripEndKM;
        if (_cursor.isNull(_cursorIndexOfPTripEndKm)) {
          _tmpPTripEndKM = null;
        } else {
          _tmpPTripEndKM = _cursor.getDouble(_cursorIndexOfPTripEndKm);
        }
        _item_2.setTripEndKM(_tmpPTripEndKM);
        final Double _tmpPTripAmount;
        if (_cursor.isNull(_cursorIndexOfPTripAmount)) {
          _tmpPTripAmount = null;
        } else {
          _tmpPTripAmount = _cursor.getDouble(_cursorIndexOfPTripAmount);
        }
        _item_2.setTripAmount(_tmpPTripAmount);
        // Unlike trip amount and discount, partial payment amount is a primitive double, so a NULL
        // stored value becomes 0.0.
        final double _tmpPPartialPaymentAmount;
        _tmpPPartialPaymentAmount = _cursor.getDouble(_cursorIndexOfPPartialPaymentAmount);
        _item_2.setPartialPaymentAmount(_tmpPPartialPaymentAmount);
        final Double _tmpPTripDiscount;
        if (_cursor.isNull(_cursorIndexOfPTripDiscount)) {
          _tmpPTripDiscount = null;
        } else {
          _tmpPTripDiscount = _cursor.getDouble(_cursorIndexOfPTripDiscount);
        }
        _item_2.setTripDiscount(_tmpPTripDiscount);
        final int _tmpPVehicleId;
        _tmpPVehicleId = _cursor.getInt(_cursorIndexOfPVehicleId);
        _item_2.setVehicleId(_tmpPVehicleId);
        // Tour id is nullable on Payment even though the query filtered on it. A row found here
        // always has a non-null pTourId, so this value equals the tourId argument.
        final Long _tmpPTourId;
        if (_cursor.isNull(_cursorIndexOfPTourId)) {
          _tmpPTourId = null;
        } else {
          _tmpPTourId = _cursor.getLong(_cursorIndexOfPTourId);
        }
        _item_2.setTourId(_tmpPTourId);
        final double _tmpPVehLat;
        _tmpPVehLat = _cursor.getDouble(_cursorIndexOfPVehLat);
        _item_2.setVehLat(_tmpPVehLat);
        final double _tmpPVehLng;
        _tmpPVehLng = _cursor.getDouble(_cursorIndexOfPVehLng);
        _item_2.setVehLng(_tmpPVehLng);
        final Integer _tmpPVehZoneId;
        if (_cursor.isNull(_cursorIndexOfPVehZoneId)) {
          _tmpPVehZoneId = null;
        } else {
          _tmpPVehZoneId = _cursor.getInt(_cursorIndexOfPVehZoneId);
        }
        _item_2.setVehZoneId(_tmpPVehZoneId);
        final double _tmpPMeterReading;
        _tmpPMeterReading = _cursor.getDouble(_cursorIndexOfPMeterReading);
        _item_2.setMeterReading(_tmpPMeterReading);
        final Double _tmpPTripExtra;
        if (_cursor.isNull(_cursorIndexOfPTripExtra)) {
          _tmpPTripExtra = null;
        } else {
          _tmpPTripExtra = _cursor.getDouble(_cursorIndexOfPTripExtra);
        }
        _item_2.setTripExtra(_tmpPTripExtra);
        final Integer _tmpPTotalTripTime;
        if (_cursor.isNull(_cursorIndexOfPTotalTripTime)) {
          _tmpPTotalTripTime = null;
        } else {
          _tmpPTotalTripTime = _cursor.getInt(_cursorIndexOfPTotalTripTime);
        }
        _item_2.setTotalTripTime(_tmpPTotalTripTime);
        final String _tmpPDropAddress;
        if (_cursor.isNull(_cursorIndexOfPDropAddress)) {
          _tmpPDropAddress = null;
        } else {
          _tmpPDropAddress = _cursor.getString(_cursorIndexOfPDropAddress);
        }
        _item_2.setDropAddress(_tmpPDropAddress);
        final Integer _tmpPDropZoneId;
        if (_cursor.isNull(_cursorIndexOfPDropZoneId)) {
          _tmpPDropZoneId = null;
        } else {
          _tmpPDropZoneId = _cursor.getInt(_cursorIndexOfPDropZoneId);
        }
        _item_2.setDropZoneId(_tmpPDropZoneId);
        final Integer _tmpPFareTypeId;
        if (_cursor.isNull(_cursorIndexOfPFareTypeId)) {
          _tmpPFareTypeId = null;
        } else {
          _tmpPFareTypeId = _cursor.getInt(_cursorIndexOfPFareTypeId);
        }
        _item_2.setFareTypeId(_tmpPFareTypeId);
        final int _tmpPDriverId;
        _tmpPDriverId = _cursor.getInt(_cursorIndexOfPDriverId);
        _item_2.setDriverId(_tmpPDriverId);
        // The Payment-level trip-current flag is a primitive boolean. The TripStop copy of the
        // same kind of flag is a nullable Boolean, so the two can differ for NULL: false here,
        // null there.
        final boolean _tmpPIsTripCurrent;
        _tmpPIsTripCurrent = _cursor.getInt(_cursorIndexOfPIsTripCurrent) != 0;
        _item_2.IsTripCurrent = _tmpPIsTripCurrent;
        final boolean _tmpPIsUpdateOnServer;
        // The column is named pIsUpdatedOnServer, while the field is IsUpdateOnServer. Both names
        // are needed as written for the mapping to find the column and fill the field.
        _tmpPIsUpdateOnServer = _cursor.getInt(_cursorIndexOfPIsUpdatedOnServer) != 0;
        _item_2.IsUpdateOnServer = _tmpPIsUpdateOnServer;
        final int _tmpPWithPassengerTime;
        _tmpPWithPassengerTime = _cursor.getInt(_cursorIndexOfPWithPassengerTime);
        _item_2.setWithPassengerTime(_tmpPWithPassengerTime);
        final int _tmpPWithoutPassengerTime;
        _tmpPWithoutPassengerTime = _cursor.getInt(_cursorIndexOfPWithoutPassengerTime);
        _item_2.setWithoutPassengerTime(_tmpPWithoutPassengerTime);
        final double _tmpPWithPassengerKM;
        _tmpPWithPassengerKM = _cursor.getDouble(_cursorIndexOfPWithPassengerKM);
        _item_2.setWithPassengerKM(_tmpPWithPassengerKM);
        final double _tmpPWithoutPassengerKM;
        _tmpPWithoutPassengerKM = _cursor.getDouble(_cursorIndexOfPWithoutPassengerKM);
        _item_2.setWithoutPassengerKM(_tmpPWithoutPassengerKM);
        final boolean _tmpPIsPartialPayment;
        _tmpPIsPartialPayment = _cursor.getInt(_cursorIndexOfPIsPartialPayment) != 0;
        _item_2.IsPartialPayment = _tmpPIsPartialPayment;
        // PromoCodeId and PromoTypeId are read with getLong into nullable fields, so NULL stays
        // null and a stored 0 stays 0.
        if (_cursor.isNull(_cursorIndexOfPPromoCodeId)) {
          _item_2.PromoCodeId = null;
        } else {
          _item_2.PromoCodeId = _cursor.getLong(_cursorIndexOfPPromoCodeId);
        }
        if (_cursor.isNull(_cursorIndexOfPPromoTypeId)) {
          _item_2.PromoTypeId = null;
        } else {
          _item_2.PromoTypeId = _cursor.getLong(_cursorIndexOfPPromoTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfPMobileNumber)) {
          _item_2.MobileNumber = null;
        } else {
          _item_2.MobileNumber = _cursor.getString(_cursorIndexOfPMobileNumber);
        }
        final boolean _tmpPSMSReceipt;
        _tmpPSMSReceipt = _cursor.getInt(_cursorIndexOfPSMSReceipt) != 0;
        _item_2.SMSReceipt = _tmpPSMSReceipt;
        if (_cursor.isNull(_cursorIndexOfPaymentExtrasDescription)) {
          _item_2.paymentExtrasDescription = null;
        } else {
          _item_2.paymentExtrasDescription = _cursor.getString(_cursorIndexOfPaymentExtrasDescription);
        }
        // customerId is a primitive long, so a NULL stored value becomes 0.
        _item_2.customerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final boolean _tmpIsLastReceipt;
        _tmpIsLastReceipt = _cursor.getInt(_cursorIndexOfIsLastReceipt) != 0;
        _item_2.isLastReceipt = _tmpIsLastReceipt;
        if (_cursor.isNull(_cursorIndexOfFreeCardNumber)) {
          _item_2.freeCardNumber = null;
        } else {
          _item_2.freeCardNumber = _cursor.getString(_cursorIndexOfFreeCardNumber);
        }
        // meterPrice is nullable, unlike startPrice and minPrice, so NULL survives only for this
        // price column.
        if (_cursor.isNull(_cursorIndexOfMeterPrice)) {
          _item_2.meterPrice = null;
        } else {
          _item_2.meterPrice = _cursor.getDouble(_cursorIndexOfMeterPrice);
        }
        if (_cursor.isNull(_cursorIndexOfHipsTransactionResult)) {
          _item_2.hipsTransactionResult = null;
        } else {
          _item_2.hipsTransactionResult = _cursor.getString(_cursorIndexOfHipsTransactionResult);
        }
        // Embedded objects are attached after all scalar fields are set. The TripStop passed in
        // may be null, per the all-NULL rule above.
        _item_2.setTripStop(_item);
        com.belvito.christianiataxidriver.models.CCTransaction = _item_1;
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement run even when a column lookup or a read
      // throws. The statement goes back to the pool only after the cursor that used it is closed.
      _cursor.close();
      _statement.release();
    }
  }
}
