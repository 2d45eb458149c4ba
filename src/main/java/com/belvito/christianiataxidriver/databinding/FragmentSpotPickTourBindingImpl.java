/*
 * Finds the spot-pick tour layout's views and hands them to FragmentSpotPickTourBinding. A static
 * table gives each view id a slot from 1 to 27. The public constructor lets mapBindings fill a
 * 28-slot array with the root at slot 0. The private constructor casts the slots into the
 * superclass parameters and then schedules one rebind. The layout has no variables or observed
 * fields, so the rebind cycle only sets and clears mDirtyFlags under the instance lock.
 */
package com.belvito.christianiataxidriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvito.cabsoluitdriveradv.R;

public class FragmentSpotPickTourBindingImpl extends FragmentSpotPickTourBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers given here are the ones the private constructor reads back. Slot 0
        // belongs to the root and has no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnStopTourSpot, 1);
        sViewsWithIds.put(R.id.btnReachPick, 2);
        sViewsWithIds.put(R.id.btnMultiCustomerAction, 3);
        sViewsWithIds.put(R.id.btnContinueTrip, 4);
        sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.layout_time_distance_spot, 5);
        sViewsWithIds.put(R.id.currencyText, 6);
        sViewsWithIds.put(R.id.tvPriceSpot, 7);
        sViewsWithIds.put(R.id.tvMinPriceSpot, 8);
        sViewsWithIds.put(R.id.tvTimeTourSpot, 9);
        sViewsWithIds.put(R.id.tvDistanceSpot, 10);
        sViewsWithIds.put(R.id.tvFareTypeSpot, 11);
        sViewsWithIds.put(R.id.tvTourIdMeterScreen, 12);
        sViewsWithIds.put(R.id.llStreetPick, 13);
        sViewsWithIds.put(R.id.tvStreetPickPickAddress, 14);
        sViewsWithIds.put(R.id.tvStreetPickDropAddress, 15);
        sViewsWithIds.put(R.id.llBookingOfferedLayout, 16);
        sViewsWithIds.put(R.id.tvCustomerName, 17);
        sViewsWithIds.put(R.id.tvPhoneNo, 18);
        sViewsWithIds.put(R.id.tvPickAddress, 19);
        sViewsWithIds.put(R.id.tvDropAddress, 20);
        sViewsWithIds.put(R.id.tvTripInfo, 21);
        sViewsWithIds.put(R.id.tvTourMessageInfo, 22);
        sViewsWithIds.put(R.id.layoutSplitTour, 23);
        sViewsWithIds.put(R.id.rvListOfWayPoints, 24);
        sViewsWithIds.put(R.id.btnAddEditWayPoint, 25);
        sViewsWithIds.put(R.id.layoutBookingMultiCustomer, 26);
        sViewsWithIds.put(R.id.rvMultiCustomersDistinctList, 27);
    }

    public FragmentSpotPickTourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 28 is one more than the highest slot in the table, so slot 27
        // (rvMultiCustomersDistinctList) fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentSpotPickTourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass constructor's order. Slot 25 (btnAddEditWayPoint)
        // goes first, and slot 0, the root, is passed tenth as layoutTourSpot. Renumbering the
        // table without updating these indices casts the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the tag on the root first, so that setRootTag can then store this binding on the
        // root view.
        this.layoutTourSpot.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones field initializer runs before the constructor body, so the first
                // call to this method replaces that value with 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones initial value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views. Clearing the flags completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
