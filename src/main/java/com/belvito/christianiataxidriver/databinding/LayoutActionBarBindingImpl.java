/*
 * Wires the action-bar layout's views into typed fields and runs the data-binding lifecycle
 * without binding any data. The static table gives each view id a slot. The public constructor
 * fills a 25-slot array by walking the inflated view tree, and the private constructor passes
 * those slots to the base class as typed views. One dirty-flag word, guarded by the instance lock,
 * links invalidateAll, hasPendingBindings and executeBindings: invalidating sets it, executing
 * clears it, and a binding counts as pending while it is nonzero.
 */
package com.belvito.christianiataxidriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvito.cabsoluitdriveradv.R;

public class LayoutActionBarBindingImpl extends LayoutActionBarBinding {

    /**
     * No included layouts are declared, so mapping visits only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is absent because it
        // holds the root view, so slots run from 0 to 24 and match the count of 25 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo_img, 1);
        sViewsWithIds.put(R.id.btn_drawer, 2);
        sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.tvNotificationDrawer, 3);
        sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.menu_options, 4);
        sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.tv_message_compose, 5);
        sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.tv_inbox, 6);
        sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.ivImageView, 7);
        sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.inbox_count, 8);
        sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.tv_spot_customer, 9);
        sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.tv_calculate_price, 10);
        sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.tv_total_completed, 11);
        sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.tv_total_brodcasted, 12);
        sViewsWithIds.put(R.id.clockLayout, 13);
        sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.bodyVideoFrame, 14);
        sViewsWithIds.put(R.id.textclock, 15);
        sViewsWithIds.put(R.id.locationStatus, 16);
        sViewsWithIds.put(R.id.internetStatus, 17);
        sViewsWithIds.put(R.id.bluetoothStatus, 18);
        sViewsWithIds.put(R.id.profileImage, 19);
        sViewsWithIds.put(R.id.driverName, 20);
        sViewsWithIds.put(R.id.driverId, 21);
        sViewsWithIds.put(R.id.messagesScreenRedirection, 22);
        sViewsWithIds.put(R.id.tvNewMsgCount, 23);
        sViewsWithIds.put(com.belvito.christianiataxidriver.R.id.status_internet, 24);
    }

    /**
     * Starts with every bit set, so the binding reads as pending before invalidateAll first runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutActionBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LayoutActionBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base-class constructor's parameter order, not slot order. For
        // example R.id.tv_inbox maps to slot 6, and bindings[6] is cast to FrameLayout in that
        // field's position. A view of another type in a slot fails its cast here.
        super(bindingComponent, root, 0
            ,(RelativeLayout) bindings[0]
            ,(ImageView) bindings[18]
            ,(FrameLayout) bindings[14]
            ,(RelativeLayout) bindings[2]
            ,(LinearLayout) bindings[13]
            ,(TextView) bindings[21]
            ,(TextView) bindings[20]
            ,(TextView) bindings[8]
            ,(ImageView) bindings[17]
            ,(ImageView) bindings[7]
            ,(ImageView) bindings[16]
            ,(ImageView) bindings[1]
            ,(ImageView) bindings[4]
            ,(ConstraintLayout) bindings[22]
            ,(ImageView) bindings[19]
            ,(View) bindings[24]
            ,(TextClock) bindings[15]
            ,(ImageView) bindings[10]
            ,(FrameLayout) bindings[6]
            ,(ImageView) bindings[5]
            ,(TextView) bindings[23]
            ,(TextView) bindings[3]
            ,(ImageView) bindings[9]
            ,(TextView) bindings[12]
            ,(TextView) bindings[11]
            );
        // Clears the tag used during mapping; setRootTag then records this binding on the root so
        // it can be found from the view, and invalidateAll schedules the first pass.
        this.actionbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts any variable id and stores nothing, since this binding holds no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so no change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass only resets the flags; there are no expressions to apply, so the views stay
            // as inflated.
            mDirtyFlags = 0;
        }
    }
}
