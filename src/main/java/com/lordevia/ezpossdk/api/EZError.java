/*
 * Defines the int status codes reported by the SDK as plain constants, grouped by hundreds: init
 * results, communication failures, activity abort, offline checks, plus transaction and parameter
 * checks. The headings do not match the numbers exactly, since the not-grouped and transaction
 * codes sit inside the 100s range next to the init codes. Every value is still distinct, so a code
 * identifies one constant.
 */
package com.lordevia.ezpossdk.api;

public class EZError {

    /**
     * 100s: Init
     */
    public static final int SUCCESS = 100;
    public static final int CLIENT_ID_INCOMPLETE = 101;
    public static final int CLIENT_SECRET_INCOMPLETE = 102;
    public static final int LOGIN_INCOMPLETE = 104;

    /**
     * 200s: Communication
     */
    public static final int UNKNOWN_ERRROR = 200;
    public static final int NO_NETWORK = 201;
    public static final int SERVER_COMMUNICATION_ERROR = 202;
    public static final int AUTHENTICATION_ERROR = 203;
    public static final int SERVER_CONFIGURATION_ERROR = 204;
    public static final int SERVER_CONFIGURATION_ERROR_NO_ACQ_ID = 205;


    /**
     * 300s: Activity related
     */
    public static final int ABORTED = 301;


    /**
     * 400s: Offline related
     */
    public static final int OFFLINE_TRANSACTIONS_ARE_NOT_ENABLED = 400;
    public static final int ENVIRONMENT_IS_NOT_INITIALIZED = 401;
    public static final int ENVIRONMENT_DOESNT_MATCH = 402;
    public static final int USER_DOESNT_MATCH = 403;
    public static final int OFFLINE_TRANSACTIONS_IS_DISABLED_ON_SERVER = 404;
    public static final int OFFLINE_TRANSACTIONS_MPOS_ERROR = 405;
    public static final int OFFLINE_TRANSACTIONS_PW_CONFIG_DISABLED = 406;


    /**
     * Not grouped
     */
    public static final int CALLBACK_IS_NULL = 125;
    /**
     * Together with CALLBACK_IS_NULL just above, 125 through 130 fall between the init codes and
     * the 141-149 transaction codes.
     */
    public static final int CONTEXT_IS_NOT_ACTIVITY = 127;
    public static final int INIT_REQUEST_IN_PROGRESS = 128;
    public static final int TRANSACTION_ID_IS_INCOMPLETE = 129;
    public static final int PARAMETERS_INCOMPLETE = 130;

    /**
     * 1xx: Transaction related
     */
    public static final int CONTEXT_IS_NULL = 143;
    /**
     * Declared after 143, so reading in order does not give ascending codes; 141 through 149 are
     * all taken.
     */
    public static final int NOT_INITIATED = 141;
    public static final int UNKNOWN_MODE = 142;
    public static final int AMOUNT_IS_NULL = 144;
    public static final int SERVER_CURRENCY_ERROR = 145;
    public static final int TERMINAL_ID_INCOMPLETE = 146;
    public static final int MERCHANT_ID_INCOMPLETE = 147;
    public static final int SURCHARGE_IS_NULL = 148;
    public static final int CURRENCY_IS_NULL = 149;

}
