/*
 * Sends transaction log entries to a remote endpoint through Retrofit and keeps entries that fail
 * in an in-memory retry queue. init must run before logging, because it creates logApi and records
 * the package name and environment. Each entry's state in entryStatuses moves through INIT,
 * RUNNING and PROCESSED; a failure sets it back to INIT and puts it in pendingEntries. Queued
 * entries are retried only when a later entry is sent immediately, and entries older than
 * TIME_TO_LIVE_DAYS are dropped before that retry.
 */
package com.lordevia.ezcorelib.eezee.log;

import android.content.Context;

import com.lordevia.ezcorelib.eezee.model.LogEntry;
import com.lordevia.ezcorelib.eezee.model.LogTransactionProcess;
import com.lordevia.ezcorelib.eezee.utils.ServerDateUtils2;
import com.lordevia.ezcorelib.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LogService {
    private static LogService sInstance;

    /**
     * Lazily creates the shared instance on the first call.
     */
    public static LogService getsInstance() {
        if (sInstance == null) {
            sInstance = new LogService();
        }

        return sInstance;
    }

    /**
     * Status codes kept in entryStatuses: INIT waits to be sent or resent, RUNNING has a request
     * in flight, and PROCESSED is done or expired.
     */
    public static final int INIT = 0;
    public static final int RUNNING = 1;
    public static final int PROCESSED = 2;

    public static final String WARNING = "WARNING";
    public static final String ERROR = "ERROR";
    public static final String DEBUG = "DEBUG";

    /**
     * Age limit counted from an entry's logTimestamp; older entries are marked PROCESSED and leave
     * the queue.
     */
    public static final int TIME_TO_LIVE_DAYS = 2;

    private LogApi logApi;

    private String appName;
    private String environment;
    private Context context;

    /**
     * Entries waiting for another attempt; entryStatuses maps entries to their current status
     * code.
     */
    private final List<LogEntry> pendingEntries = new ArrayList<>();
    private final Map<LogEntry, Integer> entryStatuses = new HashMap<>();

    /**
     * Must be called before any logging, since logApi stays null until then; the package name
     * becomes the appname path segment.
     */
    public void init(Context context, String environmentName) {
        this.context = context;
        this.environment = environmentName;

        this.appName = context.getPackageName();

        OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://logfunctions.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClientBuilder.build())
                .build();

        logApi = retrofit.create(LogApi.class);
    }

    public void logTransaction(String buyerId, String merchantId, String transactionId, String tphMerchantId,
                               String payToken, Boolean sendImmediately, String type, String message) {

        // Builds the payload from the arguments; type is stored as networkType.
        LogTransactionProcess logTransaction = new LogTransactionProcess(buyerId, merchantId, payToken, message);
        logTransaction.transactionId = transactionId;
        logTransaction.tphMerchantId = tphMerchantId;
        logTransaction.networkType = type;

        submitEntry(logTransaction, sendImmediately);
    }

    private void submitEntry(LogEntry entry, Boolean sendImmediately) {
        // A null flag counts as immediate. An immediate send first retries the queue and then
        // sends this entry; otherwise the entry only waits until some later immediate send.
        if(sendImmediately == null || sendImmediately) {
            sendPendingEntries();
            sendEntry(entry);
        }
        else {
            queueEntry(entry);
        }
    }

    private void sendEntry(final LogEntry entry) {
        if(entry == null) return;

        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any unsuccessful HTTP status is treated like a transport failure, so the entry
                // goes back to the queue.
                if(!response.isSuccessful()) {
                    markFailed(entry);
                } else {
                    markSent(entry);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                markFailed(entry);
            }
        };

        // Marked RUNNING before the call is enqueued, so a retry pass skips it while the request
        // is in flight.
        markPending(entry);

        // Only LogTransactionProcess entries are uploaded; any other LogEntry type stays marked
        // RUNNING and is not sent.
        if(entry instanceof LogTransactionProcess) {
            logApi.logTransaction(appName, environment, (LogTransactionProcess) entry).enqueue(callback);
        }
    }

    private void markPending(LogEntry logEntry) {
        entryStatuses.put(logEntry, RUNNING);
    }

    private void markSent(LogEntry logEntry) {
        entryStatuses.put(logEntry, PROCESSED);
    }

    private void markFailed(LogEntry logEntry) {
        // Retried entries are still in pendingEntries, so this check keeps a failed retry from
        // being queued twice.
        if(!pendingEntries.contains(logEntry)) {
            queueEntry(logEntry);
        }
        entryStatuses.put(logEntry, INIT);
    }

    private void sendPendingEntries() {

        removeExpiredEntries();

        // Entries that were queued but never sent have no status yet, so they get INIT here and
        // are sent in the same pass.
        for (LogEntry entry : pendingEntries) {
            if(entryStatuses.get(entry) == null)
                entryStatuses.put(entry, INIT);

            Integer status = entryStatuses.get(entry);
            if(status != null && status == INIT) {
                sendEntry(entry);
            }
        }

        // Runs after removeExpiredEntries has taken PROCESSED entries out of pendingEntries, so
        // finished or expired entries are then forgotten entirely.
        entryStatuses.values().removeAll(Collections.singleton(PROCESSED));
    }

    //Marks entries older than the time to live as processed and drops processed entries from the queue
    private void removeExpiredEntries() {
        for (Map.Entry<LogEntry, Integer> entry : entryStatuses.entrySet()) {
            // Entries whose timestamp cannot be parsed never expire. With TIME_TO_LIVE_DAYS at 2,
            // an entry stamped two days and one minute ago is past its expiry and becomes
            // PROCESSED.
            Date date = ServerDateUtils2.parseServerDate(entry.getKey().logTimestamp);
            if(date != null) {
                Date expire = DateUtils.addDaysToDate(date, TIME_TO_LIVE_DAYS);
                if(expire.compareTo(new Date()) < 0) {
                    entry.setValue(PROCESSED);
                }
            }

            // Covers both newly expired entries and those that markSent already set to PROCESSED.
            if(entry.getValue() == PROCESSED) {
                pendingEntries.remove(entry.getKey());
            }
        }
    }

    private void queueEntry(LogEntry entry) {
        if(entry == null) return;
        pendingEntries.add(entry);
    }
}
