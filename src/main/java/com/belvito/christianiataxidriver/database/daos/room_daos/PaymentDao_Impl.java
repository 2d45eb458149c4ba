/*
 * Maps Payment objects, each with an optional embedded TripStop and CCTransaction, to and from one
 * 90-column Payment table through Room. The constructor prepares two reusable statements on the
 * shared database handle: an INSERT OR REPLACE adapter that binds every field by position, and a
 * DELETE keyed on pTourId. Writes run inside explicit transactions. Each read binds its arguments
 * into a pooled RoomSQLiteQuery, resolves every column index by name once, then builds one Payment
 * per row. An embedded object is rebuilt only when at least one of its columns is non-null.
 * Cursors and pooled queries are released in finally blocks.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvito.christianiataxidriver.database.entities.room_entities.Payment;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop;
import com.belvito.christianiataxidriver.models.CCTransaction;
import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;

/**
 * Room implementation of the payment data access object: holds the database handle and the
 * prepared statements, and implements the insert and delete operations for payments.
 */
public final class PaymentDao_Impl implements PaymentDao {
    /**
     * Shared database handle for every operation here. Each method first calls
     * assertNotSuspendingTransaction on it, the writes open and close their transactions on it,
     * the reads run their cursors through it, and both prepared statements built in the
     * constructor are bound to it. All of them therefore see the same connections and the same
     * transaction state.
     */
    private final RoomDatabase __db;
    /**
     * Adapter that turns one Payment into one executed INSERT OR REPLACE. Its SQL comes from
     * createQuery and its values come from bind. Within this class only insertPaymentObject uses
     * it, through insertAndReturnId, which also hands the new row id back to the caller.
     */
    private final EntityInsertionAdapter<Payment> __insertionAdapterOfPayment;
    /**
     * Single shared DELETE statement that is reused across calls. A caller acquires it, binds the
     * tour id, executes it and releases it. While one caller holds it, a concurrent acquire
     * compiles a separate statement instead of waiting, so the shared instance is never used by
     * two callers at once.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByTourId;

    /**
     * Creates both statement holders eagerly, but Room compiles each SQL string only when its
     * holder is first acquired. An error in the insert or delete SQL therefore surfaces on the
     * first call that uses it, not while this constructor runs.
     */
    public PaymentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Room calls createQuery to compile the insert, then calls bind for each entity before it
        // executes the statement. The link between the two methods is purely positional: parameter
        // N in bind must feed the Nth column named in createQuery, across all 90 positions.
        this.__insertionAdapterOfPayment = new EntityInsertionAdapter<Payment>(__db) {
            // Binds positions 1 to 45 from the Payment itself, 46 to 68 from the embedded TripStop
            // and 69 to 90 from the embedded CCTransaction. To add or move a field, renumber every
            // later bind call and edit the column list in createQuery to match. A mismatch does
            // not raise an error; the values are silently stored in the wrong columns.
            @Override
            public void bind(SupportSQLiteStatement stmt, Payment value) {
                // Scalar payment columns bound in the column order of the insert query.
                if (value.getId() == null) {
                    // A null id is written as SQL NULL, so when id is the table's INTEGER PRIMARY
                    // KEY, SQLite assigns a fresh row id, and insertAndReturnId hands that id
                    // back. A non-null id is written unchanged and, through OR REPLACE, takes over
                    // any existing row that has the same key.
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                // SQLite has no boolean type, so the primitive flag is stored as the integer 1 for
                // true and 0 for false. Every reader in this class converts the value back with !=
                // 0, so any non-zero integer found in this column would read as true.
                final int tmp = value.IsDiscountPercentage ? 1 : 0;
                stmt.bindLong(2, tmp);
                // The tip is a primitive double written without a null check, so column 3 is never
                // NULL for rows written through this adapter. A tip of zero is stored as 0.0, not
                // as an absent value.
                stmt.bindDouble(3, value.getTipAmount());
                // CreatedDate is kept as text, exactly as the entity holds it. This class does no
                // date parsing, formatting or time-zone conversion, so the stored format is
                // whatever string the caller put into the Payment.
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCreatedDate());
                }
                // The payment type id is a primitive int and is always written. Every reader takes
                // it back with getInt and no isNull test, which matches this unconditional bind at
                // position 5.
                stmt.bindLong(5, value.getPaymentTypeId());
                // Nullable text column. A Java null becomes SQL NULL and any other value is stored
                // as text. The readers mirror this by calling isNull before getString, so a null
                // card number round-trips as null.
                if (value.getCreditCardNumber() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCreditCardNumber());
                }
                // ReasonId is a boxed Integer. The null check comes first so that the unboxing
                // inside bindLong happens only for a real value. Without the check, inserting a
                // payment that has no reason would throw a NullPointerException in the middle of
                // the insert.
                if (value.getReasonId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getReasonId());
                }
                // The reason description goes to column 8 as text or NULL, independently of
                // ReasonId. Nothing here requires the two to be set together, so either one can be
                // present without the other.
                if (value.getReasonDescription() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getReasonDescription());
                }
                // The reference number is stored as text at position 9, so any leading zeros or
                // letters in it survive the round trip unchanged.
                if (value.getReferenceNo() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getReferenceNo());
                }
                // BusinessId is a boxed Integer, like ReasonId. A null is kept as SQL NULL rather
                // than being turned into 0, and the readers restore it as a null Integer.
                if (value.getBusinessId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getBusinessId());
                }
                // The start and minimum prices are primitive doubles, written unconditionally at
                // positions 11 and 12. The readers restore them with getDouble and no null check.
                stmt.bindDouble(11, value.getStartPrice());
                stmt.bindDouble(12, value.getMinPrice());
                // From position 13 onward the Payment getters feed p-prefixed columns:
                // getTripEndKM goes to pTripEndKm, getTripAmount to pTripAmount, and so on up to
                // pIsPartialPayment at 35. Trip end kilometres are a boxed Double here, so an
                // unknown value stays NULL instead of becoming 0.0.
                if (value.getTripEndKM() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindDouble(13, value.getTripEndKM());
                }
                // The trip amount is optional. A null Double becomes NULL at position 14 and reads
                // back as a null Double in every reader below.
                if (value.getTripAmount() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.getTripAmount());
                }
                // The partial payment amount is bound as NULL when the boxed value is null and as
                // a double otherwise, at position 15 (pPartialPaymentAmount).
                if (value.getPartialPaymentAmount() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindDouble(15, value.getPartialPaymentAmount());
                }
                // The trip discount at position 16 follows the same nullable Double pattern. The
                // number is stored on its own; the IsDiscountPercentage flag that goes with it
                // lives separately at position 2.
                if (value.getTripDiscount() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindDouble(16, value.getTripDiscount());
                }
                // The vehicle id is a primitive and is always written at position 17 as
                // pVehicleId.
                stmt.bindLong(17, value.getVehicleId());
                // This is the pTourId value that deleteByTourId and every tour-filtered query
                // compare with. A payment stored with a null tour id matches none of those pTourId
                // = ? filters, because comparing NULL with a value is never true in SQL. Such a
                // row can only be reached by the queries that do not filter on the tour.
                if (value.getTourId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getTourId());
                }
                // Vehicle latitude and longitude are primitive doubles at positions 19 and 20.
                // Both are always written, with no way to store NULL for them.
                stmt.bindDouble(19, value.getVehLat());
                stmt.bindDouble(20, value.getVehLng());
                // The vehicle zone id is a boxed Integer written to pVehZoneId, and NULL when the
                // payment has none.
                if (value.getVehZoneId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, value.getVehZoneId());
                }
                // The meter reading is a primitive double and is always written at position 22.
                stmt.bindDouble(22, value.getMeterReading());
                // The trip extra is a boxed Double at position 23. A null stays NULL rather than
                // becoming 0.0, so the readers can tell "no extra" apart from "extra of zero".
                if (value.getTripExtra() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindDouble(23, value.getTripExtra());
                }
                // The total trip time is a boxed Integer bound with bindLong, which widens it to a
                // 64-bit integer. The readers fetch it back with getInt into an Integer.
                if (value.getTotalTripTime() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, value.getTotalTripTime());
                }
                // The drop address text goes to pDropAddress, and NULL when it is unknown.
                if (value.getDropAddress() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getDropAddress());
                }
                // The drop zone id and the fare type id, positions 26 and 27, are both optional
                // Integers that use the same null-or-value pattern.
                if (value.getDropZoneId() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindLong(26, value.getDropZoneId());
                }
                // The fare type id reaches pFareTypeId only after its null check, so the unboxing
                // here can never throw.
                if (value.getFareTypeId() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindLong(27, value.getFareTypeId());
                }
                // The driver id is a primitive int and is always written to pDriverId at position
                // 28.
                stmt.bindLong(28, value.getDriverId());
                // IsTripCurrent is stored in pIsTripCurrent as 1 or 0.
                // getPaymentByCurrentServerAndTourId and getPaymentByCurrentServerAndTempId keep
                // only the rows where this column is 1.
                final int tmp_1 = value.IsTripCurrent ? 1 : 0;
                stmt.bindLong(29, tmp_1);
                // IsUpdateOnServer goes into the column spelled pIsUpdatedOnServer. Every
                // unsynced-payment query below selects rows where this column is 0, so a payment
                // inserted with this flag false becomes visible to those queries as soon as the
                // insert commits.
                final int tmp_2 = value.IsUpdateOnServer ? 1 : 0;
                stmt.bindLong(30, tmp_2);
                // The times with and without a passenger are primitive ints written at positions
                // 31 and 32. The matching kilometre doubles follow at 33 and 34. None of the four
                // has a null check.
                stmt.bindLong(31, value.getWithPassengerTime());
                stmt.bindLong(32, value.getWithoutPassengerTime());
                stmt.bindDouble(33, value.getWithPassengerKM());
                stmt.bindDouble(34, value.getWithoutPassengerKM());
                // The partial-payment flag is stored as 1 or 0 in pIsPartialPayment at position
                // 35. It is kept separately from the partial amount at position 15, so the two can
                // disagree only if the caller sets them that way.
                final int tmp_3 = value.IsPartialPayment ? 1 : 0;
                stmt.bindLong(35, tmp_3);
                // PromoCodeId is read as a public field rather than through a getter, but it
                // follows the same null-or-value rule. It is bound as a 64-bit integer at position
                // 36.
                if (value.PromoCodeId == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindLong(36, value.PromoCodeId);
                }
                // PromoTypeId is a boxed Long at position 37, like PromoCodeId, and stays NULL
                // when it is unset.
                if (value.PromoTypeId == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindLong(37, value.PromoTypeId);
                }
                // The mobile number is stored as text, not as a number, so a leading plus sign or
                // leading zeros are kept exactly as given.
                if (value.MobileNumber == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.MobileNumber);
                }
                // SMSReceipt is a primitive boolean, stored as 1 or 0 in pSMSReceipt at position
                // 39.
                final int tmp_4 = value.SMSReceipt ? 1 : 0;
                stmt.bindLong(39, tmp_4);
                // The extras description is text at position 40, and NULL when the field is null.
                if (value.paymentExtrasDescription == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.paymentExtrasDescription);
                }
                // customerId is a primitive long and is always written. The readers restore it
                // with getLong and no null check.
                stmt.bindLong(41, value.customerId);
                // isLastReceipt is stored as 1 or 0 at position 42.
                final int tmp_5 = value.isLastReceipt ? 1 : 0;
                stmt.bindLong(42, tmp_5);
                // freeCardNumber is stored as text at position 43, or as NULL.
                if (value.freeCardNumber == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.freeCardNumber);
                }
                // meterPrice is a boxed Double at position 44. A null keeps the column NULL, so
                // the readers can distinguish it from a price of zero.
                if (value.meterPrice == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindDouble(44, value.meterPrice);
                }
                // hipsTransactionResult, the last Payment column, is stored as text at position
                // 45. The embedded objects start at position 46.
                if (value.hipsTransactionResult == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.hipsTransactionResult);
                }
                // Embedded TripStop fields follow, or stay NULL when no stop is attached.
                final TripStop _tmpTripStop = value.getTripStop();
                // When a stop is present, all 23 embedded columns at positions 46 to 68 receive
                // values. Without one, the else branch binds NULL to the same 23 positions. These
                // NULL binds matter because a reused statement keeps its earlier bindings until
                // they are rebound. Skipping them could copy the previous payment's stop into this
                // row.
                if (_tmpTripStop != null) {
                    // Position 46 is the column named tStopTripStartKM, and it receives
                    // getTripEndKM. The readers read tStopTripStartKM back into setTripEndKM, so
                    // the pairing is the same in both directions and the value round-trips. These
                    // first stop values are bound without null checks.
                    stmt.bindDouble(46, _tmpTripStop.getTripEndKM());
                    stmt.bindDouble(47, _tmpTripStop.getTripAmount());
                    stmt.bindDouble(48, _tmpTripStop.getPartialPaymentAmount());
                    stmt.bindDouble(49, _tmpTripStop.getTripDiscount());
                    stmt.bindLong(50, _tmpTripStop.getVehicleId());
                    // The stop's own tour id goes to tStopTourId. That column is separate from the
                    // payment's pTourId at position 18, and the tour-filtered queries look only at
                    // pTourId.
                    stmt.bindLong(51, _tmpTripStop.getTourId());
                    stmt.bindDouble(52, _tmpTripStop.getVehLat());
                    stmt.bindDouble(53, _tmpTripStop.getVehLng());
                    // The vehicle zone id is one of the few stop fields with a null check. NULL is
                    // written when the stop has no zone.
                    if (_tmpTripStop.getVehZoneId() == null) {
                        stmt.bindNull(54);
                    } else {
                        stmt.bindLong(54, _tmpTripStop.getVehZoneId());
                    }
                    // The stop's meter reading, extra amount and total trip time are written as
                    // plain numbers at positions 55 to 57, with no null checks.
                    stmt.bindDouble(55, _tmpTripStop.getMeterReading());
                    stmt.bindDouble(56, _tmpTripStop.getTripExtra());
                    stmt.bindLong(57, _tmpTripStop.getTotalTripTime());
                    // The stop's drop address is text at position 58, and NULL when it is unset.
                    if (_tmpTripStop.getDropAddress() == null) {
                        stmt.bindNull(58);
                    } else {
                        stmt.bindString(58, _tmpTripStop.getDropAddress());
                    }
                    // The stop's drop zone and fare type ids are optional Integers at positions 59
                    // and 60, each with its own null check.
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
                    // The stop's driver id is written unconditionally at position 61.
                    stmt.bindLong(61, _tmpTripStop.getDriverId());
                    // On TripStop, IsTripCurrent is a nullable Boolean, which gives three states:
                    // null is bound as NULL, true as 1 and false as 0. The intermediate Integer
                    // carries the null through, so the Boolean is never unboxed when it is
                    // missing.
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
                    // The stop's IsUpdateOnServer follows the same three-state rule and goes to
                    // tStopIsUpdateOnServer at position 63. It is independent of the payment's own
                    // pIsUpdatedOnServer at position 30, and no query here filters on it.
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
                    // The stop's times and kilometres with and without a passenger fill positions
                    // 64 to 67, mirroring the payment's positions 31 to 34.
                    stmt.bindLong(64, _tmpTripStop.getWithPassengerTime());
                    stmt.bindLong(65, _tmpTripStop.getWithoutPassengerTime());
                    stmt.bindDouble(66, _tmpTripStop.getWithPassengerKM());
                    stmt.bindDouble(67, _tmpTripStop.getWithoutPassengerKM());
                    // isFixedPrice is a primitive boolean, so whenever a stop exists,
                    // tIsFixedPrice at position 68 holds 0 or 1 and is never NULL. As a result, a
                    // row written with a stop can never pass the readers' all-columns-null test,
                    // and it always reads back with a TripStop.
                    final int tmp_6 = _tmpTripStop.isFixedPrice ? 1 : 0;
                    stmt.bindLong(68, tmp_6);
                } else {
                    // No stop: all 23 embedded stop positions are cleared to NULL. This is exactly
                    // the pattern the readers treat as a missing TripStop, so a payment saved
                    // without a stop reads back with getTripStop() null.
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
                // A present transaction fills positions 69 to 90, and an absent one binds NULL to
                // the same 22 positions. A transaction whose fields are all null is stored exactly
                // like no transaction, so it reads back as null rather than as an empty
                // CCTransaction.
                if (_tmpCCTransaction != null) {
                    // Every transaction field is a String, including the amounts and VAT values.
                    // Each one is stored as text or NULL, and nothing is converted to a number on
                    // the way in or out.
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
                    // The transaction timestamp is stored at position 72 as the string the
                    // transaction carries, without any parsing.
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
                    // Amount is kept as text at position 74, so its exact formatting, such as the
                    // decimal separator or padding, is preserved.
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
                    // The verification method and the entry mode are plain strings at positions 78
                    // and 79.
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
                    // TerminalId at position 82 and Aid at position 83 are copied as text, like
                    // the other transaction fields.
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
                    // The surcharge, base and extra amounts at positions 84 to 86 are strings,
                    // like Amount, not numbers.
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
                    // The VAT rate and the VAT amount are stored as text at positions 87 and 88.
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
                    // CardNumber at position 89 and CardTrack2 at position 90 close the column
                    // list. CardTrack2 fills the last placeholder in createQuery.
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
                    // No transaction: positions 69 to 90 are set to NULL, so no values remain from
                    // an earlier bind of the reused statement.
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

            // Supplies the insert SQL that Room compiles once for this adapter and then reuses for
            // every payment.
            @Override
            public String createQuery() {
                // Lists 90 columns and 90 placeholders in the exact order that bind uses them.
                // With OR REPLACE, if the new row conflicts with an existing one on a primary key
                // or unique constraint, SQLite deletes the old row and inserts this one instead of
                // failing the statement.
                return "INSERT OR REPLACE INTO `Payment` (`id`,`IsDiscountPercentage`,`TipAmount`,`CreatedDate`,`PaymentTypeId`,`CreditCardNumber`,`ReasonId`,`ReasonDescription`,`ReferenceNo`,`BusinessId`,`StartPrice`,`MinPrice`,`pTripEndKm`,`pTripAmount`,`pPartialPaymentAmount`,`pTripDiscount`,`pVehicleId`,`pTourId`,`pVehLat`,`pVehLng`,`pVehZoneId`,`pMeterReading`,`pTripExtra`,`pTotalTripTime`,`pDropAddress`,`pDropZoneId`,`pFareTypeId`,`pDriverId`,`pIsTripCurrent`,`pIsUpdatedOnServer`,`pWithPassengerTime`,`pWithoutPassengerTime`,`pWithPassengerKM`,`pWithoutPassengerKM`,`pIsPartialPayment`,`pPromoCodeId`,`pPromoTypeId`,`pMobileNumber`,`pSMSReceipt`,`paymentExtrasDescription`,`customerId`,`isLastReceipt`,`freeCardNumber`,`meterPrice`,`hipsTransactionResult`,`tStopTripStartKM`,`tStopTripAmount`,`tStopPartialPaymentAmount`,`tStopTripDiscount`,`tStopVehicleId`,`tStopTourId`,`tStopVehLat`,`tStopVehLng`,`tStopVehZoneId`,`tStopMeterReading`,`tStopTripExtra`,`tStopTotalTripTime`,`tStopDropAddress`,`tStopDropZoneId`,`tStopFareTypeId`,`tStopDriverId`,`tStopIsTripCurrent`,`tStopIsUpdateOnServer`,`tStopWithPassengerTime`,`tStopWithoutPassengerTime`,`tStopWithPassengerKM`,`tStopWithoutPassengerKM`,`tIsFixedPrice`,`TransactionIdACQ`,`TransactionIdTPH`,`MaskedAccountNumber`,`Timestamp`,`Currency`,`Amount`,`Type`,`CardType`,`Comments`,`VerificationMethod`,`EntryMode`,`MerchantId`,`SalesLocation`,`TerminalId`,`Aid`,`SurchargeAmount`,`BaseAmount`,`ExtraAmount`,`VatRate`,`VatAmount`,`CardNumber`,`CardTrack2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Holder for the delete statement. Like the adapter, its SQL is compiled on the first
        // acquire and reused afterwards.
        this.__preparedStmtOfDeleteByTourId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Filters on pTourId alone, so every payment of the tour is removed whatever its
                // current or synced flags are. Rows whose pTourId is NULL are never deleted by
                // this statement.
                final String _query = "DELETE FROM Payment WHERE pTourId = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces one payment inside its own transaction and returns the row id that
     * SQLite reports for it.
     */
    @Override
    public long insertPaymentObject(final Payment paymentobject) {
        // Room's guard for blocking calls. It throws when this method runs inside a coroutine that
        // has inherited a suspending Room transaction but is running outside that transaction's
        // thread, instead of letting the call block on the transaction's connection.
        __db.assertNotSuspendingTransaction();
        // The transaction makes the insert all-or-nothing. When the caller already holds an outer
        // transaction, this one nests inside it, and the outer commit or rollback decides the
        // final outcome.
        __db.beginTransaction();
        try {
            // insertAndReturnId acquires the shared statement, calls bind with this payment,
            // executes the insert and releases the statement. The result is the new row id, or -1
            // if SQLite reports that no row was inserted.
            long _result = __insertionAdapterOfPayment.insertAndReturnId(paymentobject);
            // endTransaction commits only after this mark. If the insert throws, this line is
            // skipped and the finally block rolls the transaction back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on every path. It commits when the transaction was marked successful and rolls
            // back otherwise, so the connection never stays inside an open transaction.
            __db.endTransaction();
        }
    }

    /**
     * Removes every payment row whose pTourId equals the given id, inside a transaction.
     */
    @Override
    public void deleteByTourId(final long tourid) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled DELETE, or a freshly compiled one if another caller is holding
        // the shared instance.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTourId.acquire();
        int _argIndex = 1;
        // The tour id fills the single placeholder at position 1. Binding before beginTransaction
        // is fine because binding only sets a value on the statement object; nothing runs until
        // executeUpdateDelete.
        _stmt.bindLong(_argIndex, tourid);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, and this method discards
            // that count. Deleting a tour that has no payments removes nothing and is not treated
            // as an error.
            _stmt.executeUpdateDelete();
            // Marks success so that endTransaction commits the delete. If execution throws, this
            // line is skipped and the delete is rolled back.
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction comes first, so the transaction is closed before the statement is
            // handed back.
            __db.endTransaction();
            // Handing the statement back lets the next caller reuse the compiled DELETE. The
            // finally block makes sure this happens on every path, including after an exception.
            __preparedStmtOfDeleteByTourId.release(_stmt);
        }
    }

  /**
   * Returns every payment stored for one tour, whatever its current and synced flags are. The
   * order is whatever SQLite yields, because the SQL has no ORDER BY.
   */
  @Override
  public List<Payment> getPaymentsByTourId(final long tourId) {
    // SELECT * returns the table's columns in schema order, so each column is found by name below
    // instead of being assumed to sit at a fixed position.
    final String _sql = "SELECT * FROM Payment where pTourId = ?";
    // Borrows a pooled query object with one argument slot. The finally block releases it back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long tour id fills placeholder 1. No transaction is opened for this read.
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    // Runs the query through Room without copying the cursor into memory and without a
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved once here, before the row loop. getColumnIndexOrThrow
      // throws if a name is absent from the result, so a renamed column fails loudly on this line
      // instead of mapping the wrong data.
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
      // The trip-related Payment fields live in p-prefixed columns. Note pTripEndKm with a
      // lower-case m, which matches the column list of the insert.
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
      // pIsTripCurrent and pIsUpdatedOnServer hold the 1-or-0 flags written at positions 29 and
      // 30.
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
      // customerId, isLastReceipt, freeCardNumber, meterPrice and hipsTransactionResult have no p
      // prefix; their column names match the Payment field names.
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfIsLastReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastReceipt");
      final int _cursorIndexOfFreeCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "freeCardNumber");
      final int _cursorIndexOfMeterPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "meterPrice");
      final int _cursorIndexOfHipsTransactionResult = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsTransactionResult");
      // The 23 TripStop columns start here. The column tStopTripStartKM is looked up under the
      // local name TStopTripEndKM because its value ends up in setTripEndKM.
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
      // tIsFixedPrice is the last TripStop column. Its prefix is t rather than tStop.
      final int _cursorIndexOfTIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tIsFixedPrice");
      // The 22 CCTransaction columns use the bare field names, without any prefix.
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
      // The list is presized to the row count. A tour with no payments yields an empty list, never
      // null.
      final List<Payment> _result = new ArrayList<Payment>(_cursor.getCount());
      // The cursor starts before the first row and moveToNext advances it, so the loop body runs
      // once per row and not at all for an empty result.
      while(_cursor.moveToNext()) {
        final TripStop _item;
        // The TripStop counts as absent only if all 23 of its columns are NULL; a single non-null
        // column is enough to build it. In that case the primitive fields below are read without
        // their own null checks, while the nullable ones keep theirs.
        if (_cursor.isNull(_cursorIndexOfTStopTripEndKM) && _cursor.isNull(_cursorIndexOfTStopTripAmount) && _cursor.isNull(_cursorIndexOfTStopPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTStopTripDiscount) && _cursor.isNull(_cursorIndexOfTStopVehicleId) && _cursor.isNull(_cursorIndexOfTStopTourId) && _cursor.isNull(_cursorIndexOfTStopVehLat) && _cursor.isNull(_cursorIndexOfTStopVehLng) && _cursor.isNull(_cursorIndexOfTStopVehZoneId) && _cursor.isNull(_cursorIndexOfTStopMeterReading) && _cursor.isNull(_cursorIndexOfTStopTripExtra) && _cursor.isNull(_cursorIndexOfTStopTotalTripTime) && _cursor.isNull(_cursorIndexOfTStopDropAddress) && _cursor.isNull(_cursorIndexOfTStopDropZoneId) && _cursor.isNull(_cursorIndexOfTStopFareTypeId) && _cursor.isNull(_cursorIndexOfTStopDriverId) && _cursor.isNull(_cursorIndexOfTStopIsTripCurrent) && _cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer) && _cursor.isNull(_cursorIndexOfTStopWithPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithPassengerKM) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfTIsFixedPrice)) {
          _item = null;
        } else {
          // A fresh TripStop is created for each row, so no embedded object is shared between
          // payments in the returned list.
          _item = new TripStop();
          // Reads tStopTripStartKM into setTripEndKM. This is the same pairing the adapter uses at
          // position 46, so the value round-trips unchanged.
          _item.setTripEndKM(_cursor.getDouble(_cursorIndexOfTStopTripEndKM));
          _item.setTripAmount(_cursor.getDouble(_cursorIndexOfTStopTripAmount));
          _item.setPartialPaymentAmount(_cursor.getDouble(_cursorIndexOfTStopPartialPaymentAmount));
          _item.setTripDiscount(_cursor.getDouble(_cursorIndexOfTStopTripDiscount));
          _item.setVehicleId(_cursor.getInt(_cursorIndexOfTStopVehicleId));
          // The stop's tour id is read with getLong, matching the bindLong at position 51.
          _item.setTourId(_cursor.getLong(_cursorIndexOfTStopTourId));
          _item.setVehLat(_cursor.getDouble(_cursorIndexOfTStopVehLat));
          _item.setVehLng(_cursor.getDouble(_cursorIndexOfTStopVehLng));
          // The vehicle zone id keeps its null: a NULL column gives a null Integer instead of 0.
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
          // The drop address is checked with isNull before getString, so a NULL column becomes a
          // Java null.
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
          // The nullable Boolean is restored in two steps: NULL gives null, and any other value is
          // compared with 0. Example: a stored 1 gives true, 0 gives false and NULL gives null.
          // This mirrors the three-state bind at position 62.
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
          _item.IsTripCurrent = _tmpIsTripCurrent;
          // The same three-state decoding applies to the stop's IsUpdateOnServer, read from
          // tStopIsUpdateOnServer.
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
          // The passenger times are read with getInt and the kilometres with getDouble, matching
          // the bindLong and bindDouble calls at positions 64 to 67.
          _item.setWithPassengerTime(_cursor.getInt(_cursorIndexOfTStopWithPassengerTime));
          _item.setWithoutPassengerTime(_cursor.getInt(_cursorIndexOfTStopWithoutPassengerTime));
          _item.setWithPassengerKM(_cursor.getDouble(_cursorIndexOfTStopWithPassengerKM));
          _item.setWithoutPassengerKM(_cursor.getDouble(_cursorIndexOfTStopWithoutPassengerKM));
          // isFixedPrice is a primitive boolean, so tIsFixedPrice is decoded as != 0 without a
          // null check.
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfTIsFixedPrice);
          _item.isFixedPrice = _tmp_2 != 0;
        }
        final CCTransaction _item_1;
        // The transaction counts as absent only if all 22 transaction columns are NULL, which is
        // the pattern the adapter writes when CCTransaction is null.
        if (_cursor.isNull(_cursorIndexOfTransactionIdACQ) && _cursor.isNull(_cursorIndexOfTransactionIdTPH) && _cursor.isNull(_cursorIndexOfMaskedAccountNumber) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCardType) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfVerificationMethod) && _cursor.isNull(_cursorIndexOfEntryMode) && _cursor.isNull(_cursorIndexOfMerchantId) && _cursor.isNull(_cursorIndexOfSalesLocation) && _cursor.isNull(_cursorIndexOfTerminalId) && _cursor.isNull(_cursorIndexOfAid) && _cursor.isNull(_cursorIndexOfSurchargeAmount) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfExtraAmount) && _cursor.isNull(_cursorIndexOfVatRate) && _cursor.isNull(_cursorIndexOfVatAmount) && _cursor.isNull(_cursorIndexOfCardNumber) && _cursor.isNull(_cursorIndexOfCardTrack2)) {
          _item_1 = null;
        } else {
          // Each of the 22 String fields is copied with its own null check, so a partly filled
          // transaction keeps its nulls field by field.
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
        // The Payment is built after both embedded objects so that they can be attached at the end
        // of the row.
        final Payment _item_2;
        _item_2 = new Payment();
        final Long _tmpId;
        // A NULL id stays a null Long instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item_2.setId(_tmpId);
        final boolean _tmpIsDiscountPercentage;
        // Primitive boolean columns are decoded as getInt != 0, so a stored 1 gives true and a
        // stored 0 gives false.
        _tmpIsDiscountPercentage = _cursor.getInt(_cursorIndexOfIsDiscountPercentage) != 0;
        _item_2.IsDiscountPercentage = _tmpIsDiscountPercentage;
        final double _tmpTipAmount;
        _tmpTipAmount = _cursor.getDouble(_cursorIndexOfTipAmount);
        _item_2.setTipAmount(_tmpTipAmount);
        final String _tmpCreatedDate;
        // CreatedDate comes back as the same text that was stored, or null.
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item_2.setCreatedDate(_tmpCreatedDate);
        final int _tmpPaymentTypeId;
        // The payment type id is read with getInt and no null check, matching the unconditional
        // bind at position 5.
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
        // ReasonId and BusinessId are nullable Integers, and each one is checked with isNull
        // before getInt.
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
        // The start and minimum prices are plain doubles, read without null checks.
        _tmpStartPrice = _cursor.getDouble(_cursorIndexOfStartPrice);
        _item_2.setStartPrice(_tmpStartPrice);
        final double _tmpMinPrice;
        _tmpMinPrice = _cursor.getDouble(_cursorIndexOfMinPrice);
        _item_2.setMinPrice(_tmpMinPrice);
        final Double _tmpPTripEndKM;
        // The trip end kilometres, trip amount, discount and extra are nullable Doubles here, and
        // each one is guarded by isNull.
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
        final Long _tmpPTourId;
        // The payment's tour id is read as a nullable Long. For this query it always equals the
        // argument, because the WHERE clause compares pTourId with it.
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
        final boolean _tmpPIsTripCurrent;
        // The 1-or-0 flags written at positions 29 and 30 are decoded here. This query does not
        // filter on them, so both true and false can occur.
        _tmpPIsTripCurrent = _cursor.getInt(_cursorIndexOfPIsTripCurrent) != 0;
        _item_2.IsTripCurrent = _tmpPIsTripCurrent;
        final boolean _tmpPIsUpdateOnServer;
        _tmpPIsUpdateOnServer = _cursor.getInt(_cursorIndexOfPIsUpdatedOnServer) != 0;
        _item_2.IsUpdateOnServer = _tmpPIsUpdateOnServer;
        // The passenger time and kilometre fields are primitives read without null checks.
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
        // PromoCodeId and PromoTypeId are boxed Longs assigned directly to public fields, and they
        // are null when the column is NULL.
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
        // The mobile number text is restored exactly as it was written, or as null.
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
        // customerId is a primitive long, read without a null check.
        _item_2.customerId = _cursor.getLong(_cursorIndexOfCustomerId);
        final boolean _tmpIsLastReceipt;
        _tmpIsLastReceipt = _cursor.getInt(_cursorIndexOfIsLastReceipt) != 0;
        _item_2.isLastReceipt = _tmpIsLastReceipt;
        if (_cursor.isNull(_cursorIndexOfFreeCardNumber)) {
          _item_2.freeCardNumber = null;
        } else {
          _item_2.freeCardNumber = _cursor.getString(_cursorIndexOfFreeCardNumber);
        }
        // meterPrice keeps NULL as a null Double, distinct from 0.0.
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
        // Attaches the embedded objects. Either one may be null under the all-null rules above.
        _item_2.setTripStop(_item);
        _item_2.CCTransaction = _item_1;
        // Rows are appended in cursor order.
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup or a row
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every payment, across all tours, whose sync flag is 0.
   */
  @Override
  public List<Payment> getPaymentsByIsUpdatedOnServer() {
    // The filter value is a literal in the SQL, so nothing needs to be bound.
    final String _sql = "SELECT * FROM Payment where pIsUpdatedOnServer = 0";
    // Zero argument slots are requested because the statement has no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Here the first TripStop index keeps the column's own name, TStopTripStartKM, unlike in
      // getPaymentsByTourId; the value still goes to setTripEndKM.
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
      // The list is presized to the row count. When no payment is unsynced, the result is an empty
      // list.
      final List<Payment> _result = new ArrayList<Payment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Declared final here but assigned only after both embedded objects are built, further
        // down the loop body.
        final Payment _item;
        // The embedded trip stop is left null when all of its columns are null
        final TripStop _tmpTripStop;
        // The && chain stops at the first non-null column, so when a stop exists, usually only one
        // isNull call runs.
        if (_cursor.isNull(_cursorIndexOfTStopTripStartKM) && _cursor.isNull(_cursorIndexOfTStopTripAmount) && _cursor.isNull(_cursorIndexOfTStopPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTStopTripDiscount) && _cursor.isNull(_cursorIndexOfTStopVehicleId) && _cursor.isNull(_cursorIndexOfTStopTourId) && _cursor.isNull(_cursorIndexOfTStopVehLat) && _cursor.isNull(_cursorIndexOfTStopVehLng) && _cursor.isNull(_cursorIndexOfTStopVehZoneId) && _cursor.isNull(_cursorIndexOfTStopMeterReading) && _cursor.isNull(_cursorIndexOfTStopTripExtra) && _cursor.isNull(_cursorIndexOfTStopTotalTripTime) && _cursor.isNull(_cursorIndexOfTStopDropAddress) && _cursor.isNull(_cursorIndexOfTStopDropZoneId) && _cursor.isNull(_cursorIndexOfTStopFareTypeId) && _cursor.isNull(_cursorIndexOfTStopDriverId) && _cursor.isNull(_cursorIndexOfTStopIsTripCurrent) && _cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer) && _cursor.isNull(_cursorIndexOfTStopWithPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithPassengerKM) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfTIsFixedPrice)) {
          _tmpTripStop = null;
        } else {
          // In this reader each value passes through a typed local before its setter. The mapping
          // is the same as in getPaymentsByTourId.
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
          // The stop's tour id is a primitive long here and is read without a null check.
          _tmpTourId = _cursor.getLong(_cursorIndexOfTStopTourId);
          _tmpTripStop.setTourId(_tmpTourId);
          final double _tmpVehLat;
          _tmpVehLat = _cursor.getDouble(_cursorIndexOfTStopVehLat);
          _tmpTripStop.setVehLat(_tmpVehLat);
          final double _tmpVehLng;
          _tmpVehLng = _cursor.getDouble(_cursorIndexOfTStopVehLng);
          _tmpTripStop.setVehLng(_tmpVehLng);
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
          // The stop's IsTripCurrent is decoded through an Integer and then a Boolean, so that
          // NULL survives as null.
          final Integer _tmp_isTripCurrent;
          if (_cursor.isNull(_cursorIndexOfTStopIsTripCurrent)) {
            _tmp_isTripCurrent = null;
          } else {
            _tmp_isTripCurrent = _cursor.getInt(_cursorIndexOfTStopIsTripCurrent);
          }
          final Boolean _tmpIsTripCurrent;
          if(_tmp_isTripCurrent == null) {
            _tmpIsTripCurrent = null;
          } else {
            _tmpIsTripCurrent = _tmp_isTripCurrent != 0;
          }
          _tmpTripStop.IsTripCurrent = _tmpIsTripCurrent;
          // The stop's IsUpdateOnServer uses the same decode, which preserves NULL.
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
          final boolean _tmpIsFixedPrice;
          final int _tmp_1;
          // isFixedPrice has no null path: tIsFixedPrice is decoded as != 0.
          _tmp_1 = _cursor.getInt(_cursorIndexOfTIsFixedPrice);
          _tmpIsFixedPrice = _tmp_1 != 0;
          _tmpTripStop.isFixedPrice = _tmpIsFixedPrice;
        }
        // The embedded card transaction is left null when all of its columns are null
        final CCTransaction _tmpCCTransaction;
        // Checks the 22 transaction columns in the same order the adapter binds them, positions 69
        // to 90. A single non-null value is enough to build a CCTransaction.
        if (_cursor.isNull(_cursorIndexOfTransactionIdACQ) && _cursor.isNull(_cursorIndexOfTransactionIdTPH) && _cursor.isNull(_cursorIndexOfMaskedAccountNumber) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCardType) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfVerificationMethod) && _cursor.isNull(_cursorIndexOfEntryMode) && _cursor.isNull(_cursorIndexOfMerchantId) && _cursor.isNull(_cursorIndexOfSalesLocation) && _cursor.isNull(_cursorIndexOfTerminalId) && _cursor.isNull(_cursorIndexOfAid) && _cursor.isNull(_cursorIndexOfSurchargeAmount) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfExtraAmount) && _cursor.isNull(_cursorIndexOfVatRate) && _cursor.isNull(_cursorIndexOfVatAmount) && _cursor.isNull(_cursorIndexOfCardNumber) && _cursor.isNull(_cursorIndexOfCardTrack2)) {
          _tmpCCTransaction = null;
        } else {
          // Each transaction field is copied through a local String with its own null check.
          _tmpCCTransaction = new CCTransaction();
          final String _tmpTransactionIdACQ;
          if (_cursor.isNull(_cursorIndexOfTransactionIdACQ)) {
            _tmpTransactionIdACQ = null;
          } else {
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
        // The Payment is created only now, after both embedded objects exist.
        _item = new Payment();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final boolean _tmpIsDiscountPercentage;
        final int _tmp_2;
        // IsDiscountPercentage is decoded through an int local: 1 gives true and 0 gives false.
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
        final Double _tmpTripEndKM_1;
        if (_cursor.isNull(_cursorIndexOfPTripEndKm)) {
          _tmpTripEndKM_1 = null;
        } else {
          // The trip end kilometres come from pTripEndKm as a nullable Double.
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
        final Long _tmpTourId;
        if (_cursor.isNull(_cursorIndexOfPTourId)) {
          _tmpTourId = null;
        } else {
          // The tour id can be null here, because this query does not filter on pTourId.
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
        _tmp_4 = _cursor.getInt(_cursorIndexOfPIsUpdatedOnServer);
        // The query keeps only rows with pIsUpdatedOnServer = 0, so this flag is false for every
        // payment this method returns.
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
        // customerId comes back as a primitive long.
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
        // Both embedded objects are attached last, and either may be null.
        _item.setTripStop(_tmpTripStop);
        _item.CCTransaction = _tmpCCTransaction;
        _result.add(_item);
      }
      // Returns the filled list, or an empty one if no payment is unsynced.
      return _result;
    } finally {
      // The cursor and the pooled query are released on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one unsynced payment, or null when there is none.
   */
  @Override
  public Payment getPaymentByServer() {
    // Same SQL as getPaymentsByIsUpdatedOnServer, but only the first row the cursor yields is
    // mapped. When several payments are unsynced, which one comes first is not fixed, because the
    // SQL has no ORDER BY.
    final String _sql = "SELECT * FROM Payment where pIsUpdatedOnServer = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The full result is queried, but only one row is read and the others are ignored.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // The index variables here drop the P prefix: for example, _cursorIndexOfTripEndKM points at
      // pTripEndKm.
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
      // Declared final and assigned in exactly one branch of the if below, so the compiler proves
      // it has a value before the return.
      final Payment _result;
      // moveToFirst returns false on an empty result, which leads to the null return in the else
      // branch. Callers must handle null.
      if (_cursor.moveToFirst()) {
        final TripStop _tmpTripStop;
        // The same all-null test as in the list readers, applied to the first row only.
        if (_cursor.isNull(_cursorIndexOfTStopTripStartKM) && _cursor.isNull(_cursorIndexOfTStopTripAmount) && _cursor.isNull(_cursorIndexOfTStopPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTStopTripDiscount) && _cursor.isNull(_cursorIndexOfTStopVehicleId) && _cursor.isNull(_cursorIndexOfTStopTourId) && _cursor.isNull(_cursorIndexOfTStopVehLat) && _cursor.isNull(_cursorIndexOfTStopVehLng) && _cursor.isNull(_cursorIndexOfTStopVehZoneId) && _cursor.isNull(_cursorIndexOfTStopMeterReading) && _cursor.isNull(_cursorIndexOfTStopTripExtra) && _cursor.isNull(_cursorIndexOfTStopTotalTripTime) && _cursor.isNull(_cursorIndexOfTStopDropAddress) && _cursor.isNull(_cursorIndexOfTStopDropZoneId) && _cursor.isNull(_cursorIndexOfTStopFareTypeId) && _cursor.isNull(_cursorIndexOfTStopDriverId) && _cursor.isNull(_cursorIndexOfTStopIsTripCurrent) && _cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer) && _cursor.isNull(_cursorIndexOfTStopWithPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithPassengerKM) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfTIsFixedPrice)) {
          _tmpTripStop = null;
        } else {
          _tmpTripStop = new TripStop();
          // Values go straight from the cursor into the setters, with tStopTripStartKM feeding
          // setTripEndKM as in the other readers.
          _tmpTripStop.setTripEndKM(_cursor.getDouble(_cursorIndexOfTStopTripStartKM));
          _tmpTripStop.setTripAmount(_cursor.getDouble(_cursorIndexOfTStopTripAmount));
          _tmpTripStop.setPartialPaymentAmount(_cursor.getDouble(_cursorIndexOfTStopPartialPaymentAmount));
          _tmpTripStop.setTripDiscount(_cursor.getDouble(_cursorIndexOfTStopTripDiscount));
          _tmpTripStop.setVehicleId(_cursor.getInt(_cursorIndexOfTStopVehicleId));
          _tmpTripStop.setTourId(_cursor.getLong(_cursorIndexOfTStopTourId));
          _tmpTripStop.setVehLat(_cursor.getDouble(_cursorIndexOfTStopVehLat));
          _tmpTripStop.setVehLng(_cursor.getDouble(_cursorIndexOfTStopVehLng));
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
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfTStopIsTripCurrent)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfTStopIsTripCurrent);
          }
          // The conditional keeps three states: NULL gives null, 0 gives false and any other
          // integer gives true.
          _tmpTripStop.IsTripCurrent = _tmp == null ? null : _tmp != 0;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfTStopIsUpdateOnServer);
          }
          // The same three-state decode for the stop's IsUpdateOnServer.
          _tmpTripStop.IsUpdateOnServer = _tmp_1 == null ? null : _tmp_1 != 0;
          _tmpTripStop.setWithPassengerTime(_cursor.getInt(_cursorIndexOfTStopWithPassengerTime));
          _tmpTripStop.setWithoutPassengerTime(_cursor.getInt(_cursorIndexOfTStopWithoutPassengerTime));
          _tmpTripStop.setWithPassengerKM(_cursor.getDouble(_cursorIndexOfTStopWithPassengerKM));
          _tmpTripStop.setWithoutPassengerKM(_cursor.getDouble(_cursorIndexOfTStopWithoutPassengerKM));
          // isFixedPrice is a primitive and is decoded without a null check.
          _tmpTripStop.isFixedPrice = _cursor.getInt(_cursorIndexOfTIsFixedPrice) != 0;
        }
        final CCTransaction _tmpCCTransaction;
        // The transaction is null only when all 22 of its columns are NULL.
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
        // Builds the single Payment for the first row.
        _result = new Payment();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        // Boolean columns are decoded inline as getInt != 0.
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
        _result.setStartPrice(_cursor.getDouble(_cursorIndexOfStartPrice));
        _result.setMinPrice(_cursor.getDouble(_cursorIndexOfMinPrice));
        final Double _tmpTripEndKM;
        // The nullable Double columns are still guarded one by one with isNull.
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
        _result.IsTripCurrent = _cursor.getInt(_cursorIndexOfIsTripCurrent) != 0;
        // Always false for the returned payment, because the query only matches pIsUpdatedOnServer
        // = 0.
        _result.IsUpdateOnServer = _cursor.getInt(_cursorIndexOfIsUpdateOnServer) != 0;
        _result.setWithPassengerTime(_cursor.getInt(_cursorIndexOfWithPassengerTime));
        _result.setWithoutPassengerTime(_cursor.getInt(_cursorIndexOfWithoutPassengerTime));
        _result.setWithPassengerKM(_cursor.getDouble(_cursorIndexOfWithPassengerKM));
        _result.setWithoutPassengerKM(_cursor.getDouble(_cursorIndexOfWithoutPassengerKM));
        _result.IsPartialPayment = _cursor.getInt(_cursorIndexOfIsPartialPayment) != 0;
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
        _result.SMSReceipt = _cursor.getInt(_cursorIndexOfSMSReceipt) != 0;
        if (_cursor.isNull(_cursorIndexOfPaymentExtrasDescription)) {
          _result.paymentExtrasDescription = null;
        } else {
          _result.paymentExtrasDescription = _cursor.getString(_cursorIndexOfPaymentExtrasDescription);
        }
        _result.customerId = _cursor.getLong(_cursorIndexOfCustomerId);
        _result.isLastReceipt = _cursor.getInt(_cursorIndexOfIsLastReceipt) != 0;
        if (_cursor.isNull(_cursorIndexOfFreeCardNumber)) {
          _result.freeCardNumber = null;
        } else {
          _result.freeCardNumber = _cursor.getString(_cursorIndexOfFreeCardNumber);
        }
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
        // Attaches the embedded objects, either of which may be null.
        _result.setTripStop(_tmpTripStop);
        _result.CCTransaction = _tmpCCTransaction;
      } else {
        // Empty result: the method returns null rather than an empty Payment.
        _result = null;
      }
      // Returns the mapped first row or null. The finally block still closes the cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the current, not yet uploaded payments for a tour and maps each row, with its
  // trip stop and card transaction, onto Payment objects.
  @Override
  public List<Payment> getPaymentByCurrentServerAndTourId(final int pTourId) {
    // All three conditions must hold: pIsTripCurrent is 1, pIsUpdatedOnServer is 0 and pTourId
    // equals the argument. Rows with a NULL tour id never match.
    final String _sql = "SELECT * FROM Payment where pIsTripCurrent = 1 and pIsUpdatedOnServer = 0 and pTourId = ?";
    // One argument slot, for the tour id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int tour id is widened to long for bindLong.
    _statement.bindLong(_argIndex, pTourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // The index names in this method keep the P prefix, as in getPaymentsByTourId.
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
      // The list is presized to the row count. When no rows match, the result is an empty list.
      final List<Payment> _result = new ArrayList<Payment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TripStop _tripStop;
        // The all-null test is negated here, so the TripStop is built in the then-branch and null
        // is set in the else-branch. The outcome is the same as in the other readers.
        if (! (_cursor.isNull(_cursorIndexOfTStopTripStartKM) && _cursor.isNull(_cursorIndexOfTStopTripAmount) && _cursor.isNull(_cursorIndexOfTStopPartialPaymentAmount) && _cursor.isNull(_cursorIndexOfTStopTripDiscount) && _cursor.isNull(_cursorIndexOfTStopVehicleId) && _cursor.isNull(_cursorIndexOfTStopTourId) && _cursor.isNull(_cursorIndexOfTStopVehLat) && _cursor.isNull(_cursorIndexOfTStopVehLng) && _cursor.isNull(_cursorIndexOfTStopVehZoneId) && _cursor.isNull(_cursorIndexOfTStopMeterReading) && _cursor.isNull(_cursorIndexOfTStopTripExtra) && _cursor.isNull(_cursorIndexOfTStopTotalTripTime) && _cursor.isNull(_cursorIndexOfTStopDropAddress) && _cursor.isNull(_cursorIndexOfTStopDropZoneId) && _cursor.isNull(_cursorIndexOfTStopFareTypeId) && _cursor.isNull(_cursorIndexOfTStopDriverId) && _cursor.isNull(_cursorIndexOfTStopIsTripCurrent) && _cursor.isNull(_cursorIndexOfTStopIsUpdateOnServer) && _cursor.isNull(_cursorIndexOfTStopWithPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerTime) && _cursor.isNull(_cursorIndexOfTStopWithPassengerKM) && _cursor.isNull(_cursorIndexOfTStopWithoutPassengerKM) && _cursor.isNull(_cursorIndexOfTIsFixedPrice))) {
          _tripStop = new TripStop();
          // tStopTripStartKM feeds setTripEndKM, consistent with the insert.
          _tripStop.setTripEndKM(_cursor.getDouble(_cursorIndexOfTStopTripStartKM));
          _tripStop.setTripAmount(_cursor.getDouble(_cursorIndexOfTStopTripAmount));
          _tripStop.setPartialPaymentAmount(_cursor.getDouble(_cursorIndexOfTStopPartialPaymentAmount));
          _tripStop.setTripDiscount(_cursor.getDouble(_cursorIndexOfTStopTripDiscount));
          _tripStop.setVehicleId(_cursor.getInt(_cursorIndexOfTStopVehicleId));
          _tripStop.setTourId(_cursor.getLong(_cursorIndexOfTStopTourId));
          _tripStop.setVehLat(_cursor.getDouble(_cursorIndexOfTStopVehLat));
          _tripStop.setVehLng(_cursor.getDouble(_cursorIndexOfTStopVehLng));
          final Integer _tmpVehZoneId;
          if (_cursor.isNull(_cursorIndexOfTStopVehZoneId)) {
            _tmpVehZoneId = null;
          } else {
            _tmpVehZoneId = _cursor.getInt(_cursorIndexOfTStopVehZoneId);
          }
          _tripStop.setVehZoneId(_tmpVehZoneId);
          _tripStop.setMeterReading(_cursor.getDouble(_cursorIndexOfTStopMeterReading));
          _tripStop.setTripExtra(_cursor.getDouble(_cursorIndexOfTStopTripExtra));
          _tripStop.setTotalTripTime(_cursor.getInt(_cursorIndexOfTStopTotalTripTime));
          final String _tmpDropAddress;
          if (_cursor.isNull(_cursorIndexOfTStopDropAddress)) {
            _tmpDropAddress = null;
          } else {
            _tmpDropAddress = _cursor.getString(_cursorIndexOfTStopDropAddress);
          }
          _tripStop.setDropAddress(_tmpDropAddress);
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
          _tripStop.setDriverId(_cursor.getInt(_cursorIndexOfTStopDriverId));
          // The stop's IsTripCurrent is read into an Integer first, so a NULL column is not
          // confused with 0.
          final Integer _tmpIsTripCurrentValue;
          if (_cursor.isNull(_cursorIndexOfTStopIsTripCurrent)) {
            _tmpIsTripCurrentValue = null;
          } else {
            _tmpIsTripCurrentValue = _cursor.getInt(_cursorIndexOfTStopIsTripCurrent);
          }
          // The Integer then becomes a Boolean: null stays null and any non-zero value becomes
          // true.
          final Boolean _tmpIsTripCurrent;
          if (_tmpIsTripCurrentValue == null) {
            _tmpIsTripCurrent = null;
          } else {
            _tmpIsTripCurrent = _tmpIsTripCurrentValue != 0;
          }
          _tripStop.IsTripCurrent = _tmpIsTripCurrent;
          // The same two-step decode applies to the stop's IsUpdateOnServer.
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
          // isFixedPrice is a primitive boolean and is never null.
          final boolean _tmpIsFixedPrice;
          _tmpIsFixedPrice = _cursor.getInt(_cursorIndexOfTIsFixedPrice) != 0;
          _tripStop.isFixedPrice = _tmpIsFixedPrice;
        }  else  {
          _tripStop = null;
        }
        final CCTransaction _ccTransaction;
        // The negated all-null test for the 22 transaction columns: any non-null column leads to a
        // CCTransaction.
        if (! (_cursor.isNull(_cursorIndexOfTransactionIdACQ) && _cursor.isNull(_cursorIndexOfTransactionIdTPH) && _cursor.isNull(_cursorIndexOfMaskedAccountNumber) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCardType) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfVerificationMethod) && _cursor.isNull(_cursorIndexOfEntryMode) && _cursor.isNull(_cursorIndexOfMerchantId) && _cursor.isNull(_cursorIndexOfSalesLocation) && _cursor.isNull(_cursorIndexOfTerminalId) && _cursor.isNull(_cursorIndexOfAid) && _cursor.isNull(_cursorIndexOfSurchargeAmount) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfExtraAmount) && _cursor.isNull(_cursorIndexOfVatRate) && _cursor.isNull(_cursorIndexOfVatAmount) && _cursor.isNull(_cursorIndexOfCardNumber) && _cursor.isNull(_cursorIndexOfCardTrack2))) {
          _ccTransaction = new CCTransaction();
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
          // All 22 transaction columns are NULL, so the payment carries no transaction.
          _ccTransaction = null;
        }
        // The Payment is created after both embedded objects and then filled column by column.
        final Payment _item = new Payment();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final boolean _tmpIsDiscountPercentage;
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
        final int _tmpPVehicleId;
        _tmpPVehicleId = _cursor.getInt(_cursorIndexOfPVehicleId);
        _item.setVehicleId(_tmpPVehicleId);
        final Long _tmpPTourId;
        if (_cursor.isNull(_cursorIndexOfPTourId)) {
          _tmpPTourId = null;
        } else {
          _tmpPTourId = _cursor.getLong(_cursorIndexOfPTourId);
        }
        // The tour id read back always equals the argument, because pTourId = ? is part of the
        // filter.
        _item.setTourId(_tmpPTourId);
        final double _tmpPVehLat;
        _tmpPVehLat = _cursor.getDouble(_cursorIndexOfPVehLat);
        _item.setVehLat(_tmpPVehLat);
        final double _tmpPVehLng;
        _tmpPVehLng = _cursor.getDouble(_cursorIndexOfPVehLng);
        _item.setVehLng(_tmpPVehLng);
        final Integer _tmpPVehZoneId;
        if (_cursor.isNull(_cursorIndexOfPVehZoneId)) {
          _tmpPVehZoneId = null;
        } else {
          _tmpPVehZoneId = _cursor.getInt(_cursorIndexOfPVehZoneId);
        }
        _item.setVehZoneId(_tmpPVehZoneId);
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
        final int _tmpPDriverId;
        _tmpPDriverId = _cursor.getInt(_cursorIndexOfPDriverId);
        _item.setDriverId(_tmpPDriverId);
        final boolean _tmpPIsTripCurrent;
        _tmpPIsTripCurrent = _cursor.getInt(_cursorIndexOfPIsTripCurrent) != 0;
        // Always true here, because the query only matches pIsTripCurrent = 1.
        _item.IsTripCurrent = _tmpPIsTripCurrent;
        final boolean _tmpPIsUpdateOnServer;
        _tmpPIsUpdateOnServer = _cursor.getInt(_cursorIndexOfPIsUpdatedOnServer) != 0;
        // Always false here, because the query only matches pIsUpdatedOnServer = 0.
        _item.IsUpdateOnServer = _tmpPIsUpdateOnServer;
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
        final boolean _tmpPIsPartialPayment;
        _tmpPIsPartialPayment = _cursor.getInt(_cursorIndexOfPIsPartialPayment) != 0;
        _item.IsPartialPayment = _tmpPIsPartialPayment;
        // In this method the promo ids, the mobile number and the other field-style values are
        // read into locals before they are assigned. The result is the same as assigning them
        // directly.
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
        final String _tmpPMobileNumber;
        if (_cursor.isNull(_cursorIndexOfPMobileNumber)) {
          _tmpPMobileNumber = null;
        } else {
          _tmpPMobileNumber = _cursor.getString(_cursorIndexOfPMobileNumber);
        }
        _item.MobileNumber = _tmpPMobileNumber;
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
        final long _tmpCustomerId;
        _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
        _item.customerId = _tmpCustomerId;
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
        final Double _tmpMeterPrice;
        if (_cursor.isNull(_cursorIndexOfMeterPrice)) {
          _tmpMeterPrice = null;
        } else {
          _tmpMeterPrice = _cursor.getDouble(_cursorIndexOfMeterPrice);
        }
        _item.meterPrice = _tmpMeterPrice;
        final String _tmpHipsTransactionResult;
        if (_cursor.isNull(_cursorIndexOfHipsTransactionResult)) {
          _tmpHipsTransactionResult = null;
        } else {
          _tmpHipsTransactionResult = _cursor.getString(_cursorIndexOfHipsTransactionResult);
        }
        _item.hipsTransactionResult = _tmpHipsTransactionResult;
        // The embedded objects are attached last, and each may be null.
        _item.setTripStop(_tripStop);
        _item.CCTransaction = _ccTransaction;
        _result.add(_item);
      }
      // Returns all matching payments for the tour, possibly as an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the payments where pIsTripCurrent is 1, pIsUpdatedOnServer is 0 and pTourId equals the
   * given id.
   */
  @Override
  public List<Payment> getPaymentByCurrentServerAndTempId(final int tempId) {
    // Same SQL as getPaymentByCurrentServerAndTourId: the argument is compared with pTourId, so
    // both methods return the same rows for the same value.
    final String _sql = "SELECT * FROM Payment where pIsTripCurrent = 1 and pIsUpdatedOnServer = 0 and pTourId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long and bound at position 1.
    _statement.bindLong(_argIndex, tempId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // The _1 suffix separates the TripStop indices from Payment indices that share the same
      // stem. _cursorIndexOfTripEndKM_1 points at tStopTripStartKM, while _cursorIndexOfTripEndKM
      // points at pTripEndKm. Swapping the two would read payment values into the stop.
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
      // The fixed-price index has no suffix because only TripStop has such a column.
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
      // The list is presized to the row count. An empty result gives an empty list.
      final List<Payment> _result = new ArrayList<Payment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Payment _item;
        final TripStop _tmpTripStop;
        // Uses only the _1 indices. The TripStop is null when all 23 embedded columns are NULL.
        if (_cursor.isNull(_cursorIndexOfTripEndKM_1) && _cursor.isNull(_cursorIndexOfTripAmount_1) && _cursor.isNull(_cursorIndexOfPartialPaymentAmount_1) && _cursor.isNull(_cursorIndexOfTripDiscount_1) && _cursor.isNull(_cursorIndexOfVehicleId_1) && _cursor.isNull(_cursorIndexOfTourId_1) && _cursor.isNull(_cursorIndexOfVehLat_1) && _cursor.isNull(_cursorIndexOfVehLng_1) && _cursor.isNull(_cursorIndexOfVehZoneId_1) && _cursor.isNull(_cursorIndexOfMeterReading_1) && _cursor.isNull(_cursorIndexOfTripExtra_1) && _cursor.isNull(_cursorIndexOfTotalTripTime_1) && _cursor.isNull(_cursorIndexOfDropAddress_1) && _cursor.isNull(_cursorIndexOfDropZoneId_1) && _cursor.isNull(_cursorIndexOfFareTypeId_1) && _cursor.isNull(_cursorIndexOfDriverId_1) && _cursor.isNull(_cursorIndexOfIsTripCurrent_1) && _cursor.isNull(_cursorIndexOfIsUpdateOnServer_1) && _cursor.isNull(_cursorIndexOfWithPassengerTime_1) && _cursor.isNull(_cursorIndexOfWithoutPassengerTime_1) && _cursor.isNull(_cursorIndexOfWithPassengerKM_1) && _cursor.isNull(_cursorIndexOfWithoutPassengerKM_1) && _cursor.isNull(_cursorIndexOfIsFixedPrice)) {
          _tmpTripStop = null;
        } else {
          _tmpTripStop = new TripStop();
          final double _tmpTripEndKM;
          // Each stop value passes through a typed local before its setter.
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
          // The stop's IsTripCurrent is decoded in two steps, so NULL stays null and any non-zero
          // value becomes true.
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
          // isFixedPrice is read into an int and compared with 0. It has no null case.
          final int _tmpIsFixedPrice;
          _tmpIsFixedPrice = _cursor.getInt(_cursorIndexOfIsFixedPrice);
          _tmpTripStop.isFixedPrice = _tmpIsFixedPrice != 0;
        }
        final CCTransaction _tmpCCTransaction;
        // No Payment column shares a name with a transaction column, so the transaction indices
        // need no suffix.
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
        // The Payment fields now use the unsuffixed indices.
        _item = new Payment();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final boolean _tmpIsDiscountPercentage;
        final int _tmp_2;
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
        // Reads pTripEndKm through the unsuffixed index into a nullable Double.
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
        final int _tmpVehicleId_1;
        _tmpVehicleId_1 = _cursor.getInt(_cursorIndexOfVehicleId);
        _item.setVehicleId(_tmpVehicleId_1);
        final Long _tmpTourId_1;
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
        // True for every returned row, given the pIsTripCurrent = 1 filter.
        _tmpIsTripCurrent_1 = _tmp_3 != 0;
        _item.IsTripCurrent = _tmpIsTripCurrent_1;
        final boolean _tmpIsUpdateOnServer_1;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUpdateOnServer);
        // False for every returned row, given the pIsUpdatedOnServer = 0 filter.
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
        final boolean _tmpIsPartialPayment;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPartialPayment);
        _tmpIsPartialPayment = _tmp_5 != 0;
        _item.IsPartialPayment = _tmpIsPartialPayment;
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
        // Attaches the stop and the transaction built above. Either one can be null.
        _item.setTripStop(_tmpTripStop);
        _item.CCTransaction = _tmpCCTransaction;
        _result.add(_item);
      }
      // Returns all matching payments, or an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the payments of a tour that are not yet synced, each with its optional embedded
  // trip stop and card transaction (null when all of their columns are null).
  @Override
  public List<Payment> getPaymentsByTourAndUpdatedOnServer(final long tourId) {
    // Unlike the current-trip queries, this ignores pIsTripCurrent, so it returns both current and
    // non-current unsynced payments of the tour.
    final String _sql = "SELECT * FROM Payment where pTourId = ? and pIsUpdatedOnServer = 0";
    // One argument slot, for the tour id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long tour id is bound at position 1.
    _statement.bindLong(_argIndex, tourId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // The TripStop indices here use a lower-case t after IndexOf, matching the column names.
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
      // The list is presized to the row count. It is empty when the tour has no unsynced payments.
      final List<Payment> _result = new ArrayList<Payment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // _tmp is declared without a value and assigned only in the branch that builds a stop,
        // where it carries the fixed-price flag. The compiler accepts this because _tmp is read
        // only inside that branch.
        final TripStop _tmpTripStopId;
        boolean _tmp;
        // The TripStop stays null when all 23 embedded columns are NULL.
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
          // VehZoneId is set directly in each branch: a NULL column passes null to the setter, and
          // otherwise the int value is passed.
          if (_cursor.isNull(_cursorIndexOftStopVehZoneId)) {
            _tmpTripStopId.setVehZoneId(null);
          } else {
            _tmpTripStopId.setVehZoneId(_cursor.getInt(_cursorIndexOftStopVehZoneId));
          }
          _tmpTripStopId.setMeterReading(_cursor.getDouble(_cursorIndexOftStopMeterReading));
          _tmpTripStopId.setTripExtra(_cursor.getDouble(_cursorIndexOftStopTripExtra));
          _tmpTripStopId.setTotalTripTime(_cursor.getInt(_cursorIndexOftStopTotalTripTime));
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
          // The stop's IsTripCurrent is decoded through _tmp_6 and _tmp_7, so NULL stays null.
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
          // The stop's IsUpdateOnServer is decoded the same way, through _tmp_8 and _tmp_9.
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
          // tIsFixedPrice is decoded as != 0 into _tmp and then copied to the stop.
          _tmp = _cursor.getInt(_cursorIndexOftIsFixedPrice) != 0;
          _tmpTripStopId.isFixedPrice = _tmp;
        }
        final CCTransaction _tmpCCTransaction;
        // The transaction is built only if at least one of its 22 columns is non-null.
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
        // In this reader every Payment column is first read into a local, and the Payment is
        // created only after all the reads. If a read throws, the exception leaves the loop before
        // any Payment is created for that row.
        final Payment _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // The primitive flags are decoded as != 0.
        final boolean _tmpIsDiscountPercentage;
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
        // The tour id has a nullable type but always equals the argument here, because of the
        // WHERE clause.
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
        // Unlike the sync flag, the current flag is not filtered, so it can hold either value.
        _tmpIsTripCurrent = _cursor.getInt(_cursorIndexOfIsTripCurrent) != 0;
        final boolean _tmpIsUpdateOnServer;
        // Always false here, because the query matches only pIsUpdatedOnServer = 0.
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
        // The Payment is created and every local is copied into it, in column order.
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
        // The embedded objects come last, and each may be null.
        _item.setTripStop(_tmpTripStopId);
        _item.CCTransaction = _tmpCCTransaction;
        _result.add(_item);
      }
      // Returns the list, possibly empty.
      return _result;
    } finally {
      // The cursor and the pooled query are released on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room asks the generated DAO which type converters it needs. Every value here is bound and read
   * as a built-in SQLite type, so the list is empty and immutable.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
