package com.belvito.christianiataxidriver.database.daos.room_daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvito.christianiataxidriver.database.entities.room_entities.Payment;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop;
import com.belvito.christianiataxidriver.models.CCTransaction;

/**
 * Room implementation of the payment data access object: holds the database handle and the
 * prepared statements, and implements the insert and delete operations for payments.
 */
public final class PaymentDao_Impl implements PaymentDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Payment> __insertionAdapterOfPayment;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByTourId;

    public PaymentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPayment = new EntityInsertionAdapter<Payment>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Payment value) {
                // Scalar payment columns bound in the column order of the insert query.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                final int tmp = value.IsDiscountPercentage ? 1 : 0;
                stmt.bindLong(2, tmp);
                stmt.bindDouble(3, value.getTipAmount());
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCreatedDate());
                }
                stmt.bindLong(5, value.getPaymentTypeId());
                if (value.getCreditCardNumber() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCreditCardNumber());
                }
                if (value.getReasonId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getReasonId());
                }
                if (value.getReasonDescription() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getReasonDescription());
                }
                if (value.getReferenceNo() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getReferenceNo());
                }
                if (value.getBusinessId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getBusinessId());
                }
                stmt.bindDouble(11, value.getStartPrice());
                stmt.bindDouble(12, value.getMinPrice());
                if (value.getTripEndKM() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindDouble(13, value.getTripEndKM());
                }
                if (value.getTripAmount() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.getTripAmount());
                }
                if (value.getPartialPaymentAmount() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindDouble(15, value.getPartialPaymentAmount());
                }
                if (value.getTripDiscount() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindDouble(16, value.getTripDiscount());
                }
                stmt.bindLong(17, value.getVehicleId());
                if (value.getTourId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getTourId());
                }
                stmt.bindDouble(19, value.getVehLat());
                stmt.bindDouble(20, value.getVehLng());
                if (value.getVehZoneId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, value.getVehZoneId());
                }
                stmt.bindDouble(22, value.getMeterReading());
                if (value.getTripExtra() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindDouble(23, value.getTripExtra());
                }
                if (value.getTotalTripTime() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, value.getTotalTripTime());
                }
                if (value.getDropAddress() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getDropAddress());
                }
                if (value.getDropZoneId() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, value.getDropZoneId());
                }
                if (value.getFareTypeId() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindLong(27, value.getFareTypeId());
                }
                stmt.bindLong(28, value.getDriverId());
                final int tmp_1 = value.IsTripCurrent ? 1 : 0;
                stmt.bindLong(29, tmp_1);
                final int tmp_2 = value.IsUpdateOnServer ? 1 : 0;
                stmt.bindLong(30, tmp_2);
                stmt.bindLong(31, value.getWithPassengerTime());
                stmt.bindLong(32, value.getWithoutPassengerTime());
                stmt.bindDouble(33, value.getWithPassengerKM());
                stmt.bindDouble(34, value.getWithoutPassengerKM());
                final int tmp_3 = value.IsPartialPayment ? 1 : 0;
                stmt.bindLong(35, tmp_3);
                if (value.PromoCodeId == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindLong(36, value.PromoCodeId);
                }
                if (value.PromoTypeId == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindLong(37, value.PromoTypeId);
                }
                if (value.MobileNumber == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.MobileNumber);
                }
                final int tmp_4 = value.SMSReceipt ? 1 : 0;
                stmt.bindLong(39, tmp_4);
                if (value.paymentExtrasDescription == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.paymentExtrasDescription);
                }
                stmt.bindLong(41, value.customerId);
                final int tmp_5 = value.isLastReceipt ? 1 : 0;
                stmt.bindLong(42, tmp_5);
                if (value.freeCardNumber == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.freeCardNumber);
                }
                if (value.meterPrice == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindDouble(44, value.meterPrice);
                }
                if (value.hipsTransactionResult == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.hipsTransactionResult);
                }
                // Embedded TripStop fields follow, or stay NULL when no stop is attached.
                final TripStop _tmpTripStop = value.getTripStop();
                if (_tmpTripStop != null) {
                    stmt.bindDouble(46, _tmpTripStop.getTripEndKM());
                    stmt.bindDouble(47, _tmpTripStop.getTripAmount());
                    stmt.bindDouble(48, _tmpTripStop.getPartialPaymentAmount());
                    stmt.bindDouble(49, _tmpTripStop.getTripDiscount());
                    stmt.bindLong(50, _tmpTripStop.getVehicleId());
                    stmt.bindLong(51, _tmpTripStop.getTourId());
                    stmt.bindDouble(52, _tmpTripStop.getVehLat());
                    stmt.bindDouble(53, _tmpTripStop.getVehLng());
                    if (_tmpTripStop.getVehZoneId() == null) {
                        stmt.bindNull(54);
                    } else {
                        stmt.bindLong(54, _tmpTripStop.getVehZoneId());
                    }
                    stmt.bindDouble(55, _tmpTripStop.getMeterReading());
                    stmt.bindDouble(56, _tmpTripStop.getTripExtra());
                    stmt.bindLong(57, _tmpTripStop.getTotalTripTime());
                    if (_tmpTripStop.getDropAddress() == null) {
                        stmt.bindNull(58);
                    } else {
                        stmt.bindString(58, _tmpTripStop.getDropAddress());
                    }
                    if (_tmpTripStop.getDropZoneId() == null) {
                        stmt.bindNull(59);
                    } else {
                        stmt.bindLong(59, _tmpTripStop.getDropZoneId());
                    }
                    if (_tmpTripStop.getFareTypeId() == null) {
                        stmt.bindNull(60);
                    } else {
                        stmt.bindLong(60, _tmpTripStop.getFareTypeId());
                    }
                    stmt.bindLong(61, _tmpTripStop.getDriverId());
                    final Integer _tmp;
                    if (_tmpTripStop.IsTripCurrent == null) {
                        _tmp = null;
                    } else {
                        _tmp = _tmpTripStop.IsTripCurrent ? 1 : 0;
                    }
                    if (_tmp == null) {
                        stmt.bindNull(62);
                    } else {
                        stmt.bindLong(62, _tmp);
                    }
                    final Integer _tmp_1;
                    if (_tmpTripStop.IsUpdateOnServer == null) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _tmpTripStop.IsUpdateOnServer ? 1 : 0;
                    }
                    if (_tmp_1 == null) {
                        stmt.bindNull(63);
                    } else {
                        stmt.bindLong(63, _tmp_1);
                    }
                    stmt.bindLong(64, _tmpTripStop.getWithPassengerTime());
                    stmt.bindLong(65, _tmpTripStop.getWithoutPassengerTime());
                    stmt.bindDouble(66, _tmpTripStop.getWithPassengerKM());
                    stmt.bindDouble(67, _tmpTripStop.getWithoutPassengerKM());
                    final int tmp_6 = _tmpTripStop.isFixedPrice ? 1 : 0;
                    stmt.bindLong(68, tmp_6);
                } else {
                    stmt.bindNull(46);
                    stmt.bindNull(47);
                    stmt.bindNull(48);
                    stmt.bindNull(49);
                    stmt.bindNull(50);
                    stmt.bindNull(51);
                    stmt.bindNull(52);
                    stmt.bindNull(53);
                    stmt.bindNull(54);
                    stmt.bindNull(55);
                    stmt.bindNull(56);
                    stmt.bindNull(57);
                    stmt.bindNull(58);
                    stmt.bindNull(59);
                    stmt.bindNull(60);
                    stmt.bindNull(61);
                    stmt.bindNull(62);
                    stmt.bindNull(63);
                    stmt.bindNull(64);
                    stmt.bindNull(65);
                    stmt.bindNull(66);
                    stmt.bindNull(67);
                    stmt.bindNull(68);
                }
                // Embedded credit-card transaction fields follow, or stay NULL when absent.
                final CCTransaction _tmpCCTransaction = value.CCTransaction;
                if (_tmpCCTransaction != null) {
                    if (_tmpCCTransaction.TransactionIdACQ == null) {
                        stmt.bindNull(69);
                    } else {
                        stmt.bindString(69, _tmpCCTransaction.TransactionIdACQ);
                    }
                    if (_tmpCCTransaction.TransactionIdTPH == null) {
                        stmt.bindNull(70);
                    } else {
                        stmt.bindString(70, _tmpCCTransaction.TransactionIdTPH);
                    }
                    if (_tmpCCTransaction.MaskedAccountNumber == null) {
                        stmt.bindNull(71);
                    } else {
                        stmt.bindString(71, _tmpCCTransaction.MaskedAccountNumber);
                    }
                    if (_tmpCCTransaction.Timestamp == null) {
                        stmt.bindNull(72);
                    } else {
                        stmt.bindString(72, _tmpCCTransaction.Timestamp);
                    }
                    if (_tmpCCTransaction.Currency == null) {
                        stmt.bindNull(73);
                    } else {
                        stmt.bindString(73, _tmpCCTransaction.Currency);
                    }
                    if (_tmpCCTransaction.Amount == null) {
                        stmt.bindNull(74);
                    } else {
                        stmt.bindString(74, _tmpCCTransaction.Amount);
                    }
                    if (_tmpCCTransaction.Type == null) {
                        stmt.bindNull(75);
                    } else {
                        stmt.bindString(75, _tmpCCTransaction.Type);
                    }
                    if (_tmpCCTransaction.CardType == null) {
                        stmt.bindNull(76);
                    } else {
                        stmt.bindString(76, _tmpCCTransaction.CardType);
                    }
                    if (_tmpCCTransaction.Comments == null) {
                        stmt.bindNull(77);
                    } else {
                        stmt.bindString(77, _tmpCCTransaction.Comments);
                    }
                    if (_tmpCCTransaction.VerificationMethod == null) {
                        stmt.bindNull(78);
                    } else {
                        stmt.bindString(78, _tmpCCTransaction.VerificationMethod);
                    }
                    if (_tmpCCTransaction.EntryMode == null) {
                        stmt.bindNull(79);
                    } else {
                        stmt.bindString(79, _tmpCCTransaction.EntryMode);
                    }
                    if (_tmpCCTransaction.MerchantId == null) {
                        stmt.bindNull(80);
                    } else {
                        stmt.bindString(80, _tmpCCTransaction.MerchantId);
                    }
                    if (_tmpCCTransaction.SalesLocation == null) {
                        stmt.bindNull(81);
                    } else {
                        stmt.bindString(81, _tmpCCTransaction.SalesLocation);
                    }
                    if (_tmpCCTransaction.TerminalId == null) {
                        stmt.bindNull(82);
                    } else {
                        stmt.bindString(82, _tmpCCTransaction.TerminalId);
                    }
                    if (_tmpCCTransaction.Aid == null) {
                        stmt.bindNull(83);
                    } else {
                        stmt.bindString(83, _tmpCCTransaction.Aid);
                    }
                    if (_tmpCCTransaction.SurchargeAmount == null) {
                        stmt.bindNull(84);
                    } else {
                        stmt.bindString(84, _tmpCCTransaction.SurchargeAmount);
                    }
                    if (_tmpCCTransaction.BaseAmount == null) {
                        stmt.bindNull(85);
                    } else {
                        stmt.bindString(85, _tmpCCTransaction.BaseAmount);
                    }
                    if (_tmpCCTransaction.ExtraAmount == null) {
                        stmt.bindNull(86);
                    } else {
                        stmt.bindString(86, _tmpCCTransaction.ExtraAmount);
                    }
                    if (_tmpCCTransaction.VatRate == null) {
                        stmt.bindNull(87);
                    } else {
                        stmt.bindString(87, _tmpCCTransaction.VatRate);
                    }
                    if (_tmpCCTransaction.VatAmount == null) {
                        stmt.bindNull(88);
                    } else {
                        stmt.bindString(88, _tmpCCTransaction.VatAmount);
                    }
                    if (_tmpCCTransaction.CardNumber == null) {
                        stmt.bindNull(89);
                    } else {
                        stmt.bindString(89, _tmpCCTransaction.CardNumber);
                    }
                    if (_tmpCCTransaction.CardTrack2 == null) {
                        stmt.bindNull(90);
                    } else {
                        stmt.bindString(90, _tmpCCTransaction.CardTrack2);
                    }
                } else {
                    stmt.bindNull(69);
                    stmt.bindNull(70);
                    stmt.bindNull(71);
                    stmt.bindNull(72);
                    stmt.bindNull(73);
                    stmt.bindNull(74);
                    stmt.bindNull(75);
                    stmt.bindNull(76);
                    stmt.bindNull(77);
                    stmt.bindNull(78);
                    stmt.bindNull(79);
                    stmt.bindNull(80);
                    stmt.bindNull(81);
                    stmt.bindNull(82);
                    stmt.bindNull(83);
                    stmt.bindNull(84);
                    stmt.bindNull(85);
                    stmt.bindNull(86);
                    stmt.bindNull(87);
                    stmt.bindNull(88);
                    stmt.bindNull(89);
                    stmt.bindNull(90);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Payment` (`id`,`IsDiscountPercentage`,`TipAmount`,`CreatedDate`,`PaymentTypeId`,`CreditCardNumber`,`ReasonId`,`ReasonDescription`,`ReferenceNo`,`BusinessId`,`StartPrice`,`MinPrice`,`pTripEndKm`,`pTripAmount`,`pPartialPaymentAmount`,`pTripDiscount`,`pVehicleId`,`pTourId`,`pVehLat`,`pVehLng`,`pVehZoneId`,`pMeterReading`,`pTripExtra`,`pTotalTripTime`,`pDropAddress`,`pDropZoneId`,`pFareTypeId`,`pDriverId`,`pIsTripCurrent`,`pIsUpdatedOnServer`,`pWithPassengerTime`,`pWithoutPassengerTime`,`pWithPassengerKM`,`pWithoutPassengerKM`,`pIsPartialPayment`,`pPromoCodeId`,`pPromoTypeId`,`pMobileNumber`,`pSMSReceipt`,`paymentExtrasDescription`,`customerId`,`isLastReceipt`,`freeCardNumber`,`meterPrice`,`hipsTransactionResult`,`tStopTripStartKM`,`tStopTripAmount`,`tStopPartialPaymentAmount`,`tStopTripDiscount`,`tStopVehicleId`,`tStopTourId`,`tStopVehLat`,`tStopVehLng`,`tStopVehZoneId`,`tStopMeterReading`,`tStopTripExtra`,`tStopTotalTripTime`,`tStopDropAddress`,`tStopDropZoneId`,`tStopFareTypeId`,`tStopDriverId`,`tStopIsTripCurrent`,`tStopIsUpdateOnServer`,`tStopWithPassengerTime`,`tStopWithoutPassengerTime`,`tStopWithPassengerKM`,`tStopWithoutPassengerKM`,`tIsFixedPrice`,`TransactionIdACQ`,`TransactionIdTPH`,`MaskedAccountNumber`,`Timestamp`,`Currency`,`Amount`,`Type`,`CardType`,`Comments`,`VerificationMethod`,`EntryMode`,`MerchantId`,`SalesLocation`,`TerminalId`,`Aid`,`SurchargeAmount`,`BaseAmount`,`ExtraAmount`,`VatRate`,`VatAmount`,`CardNumber`,`CardTrack2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteByTourId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Payment WHERE pTourId = ?";
                return _query;
            }
        };
    }

    @Override
    public long insertPaymentObject(final Payment paymentobject) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfPayment.insertAndReturnId(paymentobject);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByTourId(final long tourid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTourId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, tourid);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByTourId.release(_stmt);
        }
    }
}
