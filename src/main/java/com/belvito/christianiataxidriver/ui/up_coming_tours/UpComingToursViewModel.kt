/*
 * Keeps one live Firebase Realtime Database query on the tenant's upcoming-bookings node and
 * passes its results on through fireBaseResponse. fireBaseCall replaces any earlier registration,
 * and the detach closure and onCleared make sure no listener outlives the ViewModel.
 */
package com.belvito.christianiataxidriver.ui.up_coming_tours

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvito.christianiataxidriver.firebase.FirebaseVehicleLocationUtil
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.LiveDataWrapper
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class UpComingToursViewModel : ViewModel() {

    //Firebase
    var fireBaseResponse: MutableLiveData<LiveDataWrapper<DataSnapshot?>> = MutableLiveData()

    private var detach: (() -> Unit)? = null

    fun fireBaseCall(argsModel: UpComingToursFragmentArgsModel?) {
        val dialog = CommonUtil.getProgressDialog()
        dialog?.show()
        detach?.invoke()
        val query = FirebaseDatabase.getInstance()
            .getReference(FirebaseVehicleLocationUtil.tenantId + UpComingToursFragment.UPCOMING_BOOKINGS_NODE)
            .orderByChild(argsModel?.orderBy ?: "")
        val listener = query.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    CommonUtil.hideProgressDialog(dialog)
                    // Fires again on every change under the node, so observers get each full
                    // snapshot, and false marks the success case the fragment checks through
                    // isOnFailure.
                    fireBaseResponse.value = LiveDataWrapper(false, snapshot)
                }

                override fun onCancelled(error: DatabaseError) {
                    CommonUtil.hideProgressDialog(dialog)
                    fireBaseResponse.value = LiveDataWrapper(true, null)
                }
            })
        // Captures this query and listener, so the next call or onCleared removes exactly this
        // registration and hides its dialog.
        detach = { query.removeEventListener(listener); CommonUtil.hideProgressDialog(dialog) }
    }

    override fun onCleared() {
        detach?.invoke()
        detach = null
        super.onCleared()
    }


}
