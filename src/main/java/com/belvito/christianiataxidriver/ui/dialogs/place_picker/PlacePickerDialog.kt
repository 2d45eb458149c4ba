/*
 * Shows a Google map in a dialog that has no title and cannot be cancelled. onCreateView inflates
 * the layout and makes the dialog window transparent with no title. onViewCreated finds the nested
 * SupportMapFragment and registers this dialog as its map-ready callback. onMapReady then stores
 * and configures the map. The map exists only after that asynchronous callback fires, so every use
 * of it must handle null.
 */
package com.belvito.christianiataxidriver.ui.dialogs.place_picker

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.util.CurrentLocationUtil
import com.belvito.christianiataxidriver.util.MapsUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment

class PlacePickerDialog : GeneralDialog(), OnMapReadyCallback {
    lateinit var parent: HomeActivity


    /**
     * Null until onMapReady runs. It stays null if the layout has no SupportMapFragment under
     * mapFragment, because the safe cast then skips getMapAsync.
     */
    var map: GoogleMap? = null


    override fun onMapReady(googleMap: GoogleMap?) {
        map = googleMap
        map?.mapType = GoogleMap.MAP_TYPE_NORMAL
        map?.isIndoorEnabled = true
        map?.isBuildingsEnabled = true
        // The Maps SDK throws a SecurityException here unless location permission has already been
        // granted.
        map?.isMyLocationEnabled = true
        map?.uiSettings?.isZoomControlsEnabled = false
        map?.uiSettings?.isCompassEnabled = false
        map?.uiSettings?.isRotateGesturesEnabled = true
        map?.uiSettings?.isMyLocationButtonEnabled = false

        // Zooms to the last known position at level 15, which is about street level. When no
        // position is known, the camera stays at the map's default view.
        if (CurrentLocationUtil.currentLatLng != null) {
            val cameraUpdate =
            CameraUpdateFactory.newLatLngZoom(CurrentLocationUtil.currentLatLng, 15F)
            map?.animateCamera(cameraUpdate)
        }

        MapsUtil.styleMaps(context, map)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.place_picker_layout, container, false)

        // requestFeature must run before the window's content is set, so it is called here, before
        // the returned view is attached to the dialog.
        if (dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            this.isCancelable = false
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (
                childFragmentManager.findFragmentById(R.id.mapFragment) as? SupportMapFragment
                )?.getMapAsync(this)
    }

    override fun onStart() {
        super.onStart()
        this.isCancelable = false
        dialog?.setCancelable(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDetach() {
        super.onDetach()
        this.dismiss()
    }

    companion object {
        val TAG: String = "PlacePickerDialog"

        fun newInstance(): PlacePickerDialog {
            return PlacePickerDialog()
        }
    }
}
