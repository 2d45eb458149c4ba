/*
 * Sorts lists in place: Messages by SentDate with the newest first, and Reasons by ascending
 * sequence, handing the same Reason list back.
 */
package com.belvito.christianiataxidriver.util.common_util

import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.models.Message
import com.belvito.christianiataxidriver.models.Reason
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections

object SortUtil {
    /**
     * Sorts newest-first by reversing an ascending date comparison. A SentDate that fails to parse
     * is logged and that pair compares as -1 before the reversal.
     */
    fun sortArrayList(messages: ArrayList<Message?>): Int {

        Collections.sort(
            messages,
            Collections.reverseOrder { o1: Message?, o2: Message? ->
                val dt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                try {
                    // A null message or null SentDate ranks below any dated message, so it sorts last.
                    if (o1 != null && o2 != null) {
                        if (o1.SentDate != null && o2.SentDate != null) {
                            dt.parse(o1.SentDate).compareTo(dt.parse(o2.SentDate))
                        } else (o1.SentDate != null).compareTo(o2.SentDate != null)
                    } else (o1?.SentDate != null).compareTo(o2?.SentDate != null)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    ErrorLogUtil.logException(e)
                    ErrorLogUtil.logError("Exception: CommonUtill Line number 1557", e.toString(), e)
                    -1
                }
            })
        return -1
    }

    /**
     * Exchange sort by ascending sequence that changes and returns the given list. Example:
     * sequences 3,1,2 become 1,3,2 after the first pass, then 1,2,3.
     */
    fun sortWastedReasonsList(list: ArrayList<Reason>): ArrayList<Reason> {
        val l = list.size
        if (l > 0) {
            for (i in 0 until list.size - 1) {
                for (j in i + 1 until list.size) {
                    if (list[i].sequence > list[j].sequence) {
                        val swap = list[i]
                        list[i] = list[j]
                        list[j] = swap
                    }
                }
            }
        }
        return list
    }
}
