/*
 * Shows a waiting dialog holding an animated loader image that the user cannot cancel.
 * onCreateView inflates the layout through the host activity's inflater, and onViewCreated then
 * has Glide load the loader drawable into the ImageView inside that layout.
 */
package com.belvito.christianiataxidriver.ui.widgets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.bumptech.glide.Glide

class TransparentProgressFragmentDialog : GeneralDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back press cannot cancel the dialog, so it closes only when code dismisses it.
        isCancelable = false
        // Returns null when no activity is attached; the inner return leaves onCreateView directly
        // with the inflated view.
        return activity?.let { activity ->
            return activity.layoutInflater?.inflate(R.layout.waiting_dialog, container)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Glide is bound to the application context rather than to this fragment, so the image
        // load is not tied to the fragment's lifecycle.
        Glide.with(DriverApplication.getInstance() as Context).load(R.drawable.loader)
            .into(view.findViewById<ImageView>(R.id.ivLoader))
    }

}
