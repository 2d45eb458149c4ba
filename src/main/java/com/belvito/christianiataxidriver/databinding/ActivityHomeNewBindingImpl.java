/*
 * Concrete binding for activity_home_new that finds each view in the inflated tree and forwards
 * invalidation, lifecycle and execution to the included action-bar binding. Static tables assign
 * the include and every id'd view a slot in an 11-element array that mapBindings fills; the
 * private constructor casts those slots into the parent's fields. mDirtyFlags bit 0 is set when
 * the included binding reports a change, bit 1 by invalidateAll, and executeBindings clears both
 * before running the child. No variables are bound, so setVariable discards its input.
 */
package com.belvito.christianiataxidriver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvito.christianiataxidriver.R;

public class ActivityHomeNewBindingImpl extends ActivityHomeNewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots: 0 is the root drawer, 1 the content container, 2 the include, and 3 to 10 the
    // views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The include sits inside the view in slot 1 and its binding is stored in slot 2.
    sIncludes.setIncludes(1, 
            new String[] {"layout_action_bar"},
            new int[] {2},
            new int[] {R.layout.layout_action_bar});
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the slot index that the constructor casts; changing a number here without
    // the matching cast yields the wrong view or a ClassCastException.
    sViewsWithIds.put(R.id.activity_home, 3);
    sViewsWithIds.put(com.belvito.cabsoluitdriveradv.R.id.tvTourAutoEndingWarning, 4);
    sViewsWithIds.put(R.id.body, 5);
    sViewsWithIds.put(com.belvito.cabsoluitdriveradv.R.id.bodyLeftFrame, 6);
    sViewsWithIds.put(com.belvito.cabsoluitdriveradv.R.id.bodyRightFrame, 7);
    sViewsWithIds.put(com.belvito.cabsoluitdriveradv.R.id.nav_view, 8);
    sViewsWithIds.put(R.id.app_version_layout, 9);
    sViewsWithIds.put(com.belvito.cabsoluitdriveradv.R.id.app_version, 10);
  }

  public ActivityHomeNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityHomeNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the included binding, observed as field 0.
    super(bindingComponent, root, 1
        , (com.belvito.christianiataxidriver.databinding.LayoutActionBarBinding) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (com.google.android.material.navigation.NavigationView) bindings[8]
        , (android.widget.TextView) bindings[4]
        );
    // Registers the child so its changes arrive in onFieldChange with localFieldId 0.
    setContainedBinding(this.actionBarCustom);
    // Clears the tags used to locate these views during mapping.
    this.content.setTag(null);
    this.drawerLayout.setTag(null);
    // Stores this binding on the root so it can be looked up from the view later.
    setRootTag(root);
    // Marks everything dirty so the first frame runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the catch-all flag, which forces a full rebind.
        mDirtyFlags = 0x2L;
    }
    // Invalidates the child too, since its state is not covered by this object's flags.
    actionBarCustom.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending for this one.
    if (actionBarCustom.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id, and the value is not stored.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    actionBarCustom.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeActionBarCustom((com.belvito.christianiataxidriver.databinding.LayoutActionBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeActionBarCustom(com.belvito.christianiataxidriver.databinding.LayoutActionBarBinding ActionBarCustom, int fieldId) {
    // Only fieldId 0 marks the child dirty; any other field id is ignored and reported as
    // unhandled.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the work so a change raised during execution sets them again
      // instead of being lost.
      mDirtyFlags = 0;
    }
    // Runs the included binding's pending bindings as part of this pass.
    executeBindingsOn(actionBarCustom);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): actionBarCustom
      flag 1 (0x2L): null
    flag mapping end*/
}
