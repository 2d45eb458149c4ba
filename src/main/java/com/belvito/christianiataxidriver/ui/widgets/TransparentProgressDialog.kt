package com.belvito.christianiataxidriver.ui.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ImageView
import com.belvito.christianiataxidriver.R

/**
 * The blocking progress dialog: the loader of waiting_dialog on a see-through window, the same
 * look as TransparentProgressFragmentDialog. Callers decide whether it may be cancelled.
 */
class TransparentProgressDialog(context: Context?) : Dialog(context!!) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.waiting_dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<ImageView>(R.id.ivLoader).setImageResource(R.drawable.loader)
    }
}
