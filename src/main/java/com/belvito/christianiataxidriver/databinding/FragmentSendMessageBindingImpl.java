/*
 * Connects the send-message screen's views to the fields of FragmentSendMessageBinding. A static
 * table gives each view id a slot number from 1 to 17. The public constructor lets mapBindings
 * fill an 18-slot array with the root at slot 0. The private constructor then casts each slot into
 * the matching superclass parameter and marks the binding dirty. The layout has no variables and
 * no observed fields, so the only state is mDirtyFlags: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reads it, each under the instance lock.
 */
package com.belvito.christianiataxidriver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvito.christianiataxidriver.R;

public class FragmentSendMessageBindingImpl extends FragmentSendMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a layout view id to its slot in the bindings array. Slot 0 has no entry
        // because it holds the root. The highest slot here is 17, which is why mapBindings is
        // asked for 18 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_zone_header, 1);
        sViewsWithIds.put(R.id.back_arrow_messages, 2);
        sViewsWithIds.put(R.id.toggleMessageDriver, 3);
        sViewsWithIds.put(R.id.toggle_message_central, 4);
        sViewsWithIds.put(R.id.toggle_message_nextdriver, 5);
        sViewsWithIds.put(R.id.layout_vehicle, 6);
        sViewsWithIds.put(R.id.select_vehicle, 7);
        sViewsWithIds.put(R.id.select_vehicle_line, 8);
        sViewsWithIds.put(R.id.layout_choose_temp, 9);
        sViewsWithIds.put(R.id.select_template_spinner, 10);
        sViewsWithIds.put(R.id.tv_layout, 11);
        sViewsWithIds.put(R.id.layout_sub, 12);
        sViewsWithIds.put(R.id.message_subject, 13);
        sViewsWithIds.put(R.id.message_body, 14);
        sViewsWithIds.put(R.id.et_layout, 15);
        sViewsWithIds.put(R.id.message_editText, 16);
        sViewsWithIds.put(R.id.btnSendMessage, 17);
    }

    public FragmentSendMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the root and every id-mapped view into one array before delegating, so the
        // private constructor can read views by slot number alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSendMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass constructor's parameter order, not slot order. For
        // example, slot 2 (back_arrow_messages) goes first as the ImageView, and slot 0, the root,
        // is cast to RelativeLayout. Changing a slot number in the table without changing it here
        // casts the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.Spinner) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.ToggleButton) bindings[4]
            , (android.widget.ToggleButton) bindings[3]
            , (android.widget.ToggleButton) bindings[5]
            , (android.widget.ScrollView) bindings[11]
            );
        // Clears the tag on the root field first, so that setRootTag can then store this binding
        // on the root view.
        this.rlZoneTableMessages.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so hasPendingBindings stays true until executeBindings has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is replaced rather than combined, because this layout needs only one
                // bit to mean "rebind needed".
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
            // No view is updated here. Resetting the flags is the whole pass, and afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
