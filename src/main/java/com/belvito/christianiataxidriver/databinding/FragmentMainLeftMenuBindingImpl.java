/*
 * Concrete binding for fragment_main_left_menu that finds each view in the inflated tree and fills
 * the parent's fields; it holds no bound expressions. The static table gives 24 id'd views slots 1
 * to 24 in a 25-element array that mapBindings fills, with slot 0 holding the root. The private
 * constructor casts the slots, keeps the root privately and marks itself dirty. executeBindings
 * just clears mDirtyFlags, so a rebind pass updates no view.
 */
package com.belvito.christianiataxidriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvito.cabsoluitdriveradv.R;

public class FragmentMainLeftMenuBindingImpl extends FragmentMainLeftMenuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so mapBindings resolves only the views in this tree.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the slot index that the constructor casts; the two lists must stay in step
    // or a view lands in the wrong field or the cast fails.
    sViewsWithIds.put(R.id.btnStartTour, 1);
    sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.beforeAcceptLayout, 2);
    sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.layoutZoneViews, 3);
    sViewsWithIds.put(R.id.tvZoneMenu, 4);
    sViewsWithIds.put(R.id.tvZoneMenuCount, 5);
    sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.lineView1, 6);
    sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.taxiStatusViews, 7);
    sViewsWithIds.put(R.id.tvAvailable, 8);
    sViewsWithIds.put(R.id.tvAvailableTime, 9);
    sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.lineView2, 10);
    sViewsWithIds.put(R.id.btnTotalTrips, 11);
    sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.totalTripsBtn, 12);
    sViewsWithIds.put(R.id.tvTotalTripsCount, 13);
    sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.lineView3, 14);
    sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.totalTimeViews, 15);
    sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.btnTotalTimeInformation, 16);
    sViewsWithIds.put(R.id.tvTotalShiftTime, 17);
    sViewsWithIds.put(R.id.myAssignedTrips, 18);
    sViewsWithIds.put(R.id.tvAssignedBtnCount, 19);
    sViewsWithIds.put(R.id.broadCastedTrips, 20);
    sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.tvBrodCastedBtn, 21);
    sViewsWithIds.put(R.id.tvBrodCastedBtnCount, 22);
    sViewsWithIds.put(R.id.btnShiftReports, 23);
    sViewsWithIds.put(R.id.btnFareCalculator, 24);
  }
  /**
   * Root view from slot 0, kept here because the parent class exposes no field for it.
   */
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentMainLeftMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private FragmentMainLeftMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: this binding observes nothing, so onFieldChange below never has a field
    // to handle.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[3]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[14]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag used to locate the root during mapping.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, the catch-all one, so any invalidation is a full rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id; the value is not stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, every change notification is reported as unhandled.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, since no expressions are bound.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
