/*
 * Lists the stages a point-of-sale screen passes through, idle through card-reading error.
 */
package com.lordevia.ezpossdk;

enum PosState {
    IDLE,
    TRANSACTION_ONGOING,
    TRANSACTION_WAITING_SIGNATURE,
    TRANSACTION_ERROR,
    SUMMARY_LOADING,
    SUMMARY_DISPLAYING,
    SUMMARY_ERROR,
    RECEIPT_SENDING,
    READING_CARD,
    READING_CARD_ERROR
}
