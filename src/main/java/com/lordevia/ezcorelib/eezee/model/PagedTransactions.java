/*
 * Holds one page of transaction summaries with its page number, page size and totals. The paging
 * numbers are Integer and stay null when their key is absent.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PagedTransactions {

    @SerializedName("PageNumber")
    public Integer pageNumber;

    @SerializedName("PageSize")
    public Integer pageSize;

    @SerializedName("TotalPages")
    public Integer totalPages;

    @SerializedName("TotalRecords")
    public Integer totalRecords;

    /**
     * Starts as an empty list. An object built directly, or parsed by Gson with no Records key,
     * therefore still has a non-null list.
     */
    @SerializedName("Records")
    public List<TransactionSummary> transactions = new ArrayList<>();

}
