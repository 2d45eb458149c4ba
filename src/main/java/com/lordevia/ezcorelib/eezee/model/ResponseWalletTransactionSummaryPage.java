/*
 * Holds one page of wallet transaction summaries. Unlike PagedTransactions, its counters are int
 * and default to 0, and records starts null.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseWalletTransactionSummaryPage {

    @SerializedName("PageNumber")
    public int pageNumber;

    @SerializedName("PageSize")
    public int pageSize;

    @SerializedName("TotalPages")
    public int totalPages;

    @SerializedName("TotalRecords")
    public int totalRecords;

    @SerializedName("Records")
    public List<WalleTransactionSummary> records;
}
