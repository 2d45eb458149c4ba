/*
 * Concrete binding for the submenu layout. It maps 17 view slots out of the inflated tree, passes
 * them to the abstract base in that class's parameter order, and runs a binding lifecycle with no
 * data. One dirty-flag word under the instance lock carries the state shared by invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.belvito.christianiataxidriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvito.cabsoluitdriveradv.R;

public class LayoutSubmenuBindingImpl extends LayoutSubmenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 16, and slot 0 is the root, which is why 17 slots are requested
        // below. For example R.id.layout_cancel_tour gets slot 3, and bindings[3] becomes the
        // first view argument, layoutCancelTour.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llNissyTourId, 1);
        sViewsWithIds.put(R.id.tvNissyTourId, 2);
        sViewsWithIds.put(R.id.layout_cancel_tour, 3);
        sViewsWithIds.put(R.id.tv_cancel_tour, 4);
        sViewsWithIds.put(R.id.layout_extras, 5);
        sViewsWithIds.put(R.id.tv_extras, 6);
        sViewsWithIds.put(R.id.layout_reached, 7);
        sViewsWithIds.put(R.id.tv_reached_menu, 8);
        sViewsWithIds.put(R.id.layout_change_faretype, 9);
        sViewsWithIds.put(R.id.tv_change_fare, 10);
        sViewsWithIds.put(R.id.layout_wasted_tour, 11);
        sViewsWithIds.put(R.id.tv_wasted_tour, 12);
        sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.layout_end_trip_explicit, 13);
        sViewsWithIds.put(R.id.tv_end_trip_explicit, 14);
        sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.layout_send_track_link, 15);
        sViewsWithIds.put(R.id.send_track_link, 16);
    }

    /**
     * -1 sets all bits, so the binding reads as pending even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public LayoutSubmenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutSubmenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(LinearLayout) bindings[3]
            ,(LinearLayout) bindings[9]
            ,(LinearLayout) bindings[13]
            ,(LinearLayout) bindings[5]
            ,(LinearLayout) bindings[7]
            ,(LinearLayout) bindings[15]
            ,(LinearLayout) bindings[0]
            ,(LinearLayout) bindings[11]
            ,(LinearLayout) bindings[1]
            ,(TextView) bindings[16]
            ,(TextView) bindings[4]
            ,(TextView) bindings[10]
            ,(TextView) bindings[14]
            ,(TextView) bindings[6]
            ,(TextView) bindings[2]
            ,(TextView) bindings[8]
            ,(TextView) bindings[12]
            );
        // Drops the mapping tag from the root (slot 0, passed as layoutSubmenu) before setRootTag
        // attaches this binding to it.
        this.layoutSubmenu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The flag is set before requestRebind, so any pass it schedules sees work pending.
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
        // Reports success for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is all a pass does; afterwards hasPendingBindings
            // returns false until the next invalidation.
            mDirtyFlags = 0;
        }
    }
}
