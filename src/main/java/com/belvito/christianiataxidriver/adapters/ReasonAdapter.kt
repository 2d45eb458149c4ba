package com.belvito.christianiataxidriver.adapters

import android.content.Context
import android.widget.ArrayAdapter
import com.belvito.christianiataxidriver.models.Reason

/**
 * Spinner of re-open / wasted-tour reasons. The items are the reasons' names: the callers read the
 * selected name back and look its reason up by that name.
 */
class ReasonAdapter(context: Context, resource: Int, reasons: Array<Reason?>) :
    ArrayAdapter<String>(context, resource, reasons.map { it?.name.orEmpty() })
