/*
 * Shows payment methods in a spinner, drawing each entry as a TextView built in code with an icon
 * chosen from the method's name. getView draws the closed spinner and getDropDownView draws the
 * open list. getCount, getItem and getPosition read the same values list as those two methods.
 * getPosition maps a selected name back to an index, and removeTTCard drops one entry from that
 * list and asks the spinner to redraw.
 */
package com.belvito.christianiataxidriver.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.models.PaymentMethod;
import com.belvito.christianiataxidriver.util.common_util.DensityUtil;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class PaymentMethodAdapter extends ArrayAdapter<PaymentMethod> {
    private Context context;
    /**
     * Holds the list given to the constructor, which is also passed to the ArrayAdapter
     * superclass; every lookup in this class reads it directly.
     */
    private ArrayList<PaymentMethod> values;

    public PaymentMethodAdapter(Context context, int textViewResourceId, ArrayList<PaymentMethod> values) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    /**
     * Returns the index of the first item whose name equals selectedItem exactly, with case
     * mattering. When nothing matches, including a null selectedItem, it returns 0, so the spinner
     * falls back to the first entry.
     */
    public int getPosition(String selectedItem) {
        for (int index = 0; index < values.size(); index++) {
            PaymentMethod item = values.get(index);
            if (item != null && item.getName().equals(selectedItem)) {
                return index;
            }
        }
        return 0;
    }

    @Override
    public PaymentMethod getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so the id of every entry after a removed one shifts down by one
        // after removeTTCard.
        return position;
    }

    // This function used to show view for default text on spinner
    @Override
    public View getView(int pos, View convertView, @NonNull ViewGroup parent) {
        // convertView is not reused: each call builds a new TextView, 60 dp tall converted to
        // pixels by DensityUtil, with 20 sp text aligned left and centred vertically.
        TextView tv = new TextView(context);

        double height = 60;
        tv.setHeight((int) DensityUtil.INSTANCE.convertDpToPixel((float)height, this.context));

        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        tv.setCompoundDrawablePadding(10);

        if (pos < values.size()) {
            tv.setText(values.get(pos).getName());
        }

        // The name tests run in sequence and each match replaces the left icon, so when several
        // match, the last matching test wins, and a name matching none gets no icon. The first two
        // use case-sensitive contains and the rest compare the whole name ignoring case, so "CASH"
        // gets the cash icon but "cash payment" gets none.
        if (values.get(pos).getName().contains("General Credit")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.general_credit), null, null, null);
        }
        if (values.get(pos).getName().contains("Oslo Card")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.general_credit), null, null, null);
        }
        if (values.get(pos).getName().equalsIgnoreCase("credit card")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.credit_card), null, null, null);
        }
        if (values.get(pos).getName().equalsIgnoreCase("cash")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.cash), null, null, null);
        }
        if (values.get(pos).getName().equalsIgnoreCase("tt - card")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.tt_card), null, null, null);
        }
        if (values.get(pos).getName().equalsIgnoreCase("wasted trip")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.wasted_trip), null, null, null);
        }
        if (values.get(pos).getName().equalsIgnoreCase("Vipps")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.vipps), null, null, null);
        }

        return tv;
    }

    // This function is triggered when drop down is open to show all options
    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup
            parent) {
        // The open list uses the same 60 dp height but larger 22 sp text, 20 px side and 10 px top
        // and bottom padding, and default horizontal gravity.
        TextView tv = new TextView(context);

        double height = 60;
        tv.setHeight((int) DensityUtil.INSTANCE.convertDpToPixel((float)height, this.context));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tv.setPadding(20, 10, 20, 10);
        tv.setCompoundDrawablePadding(10);
        tv.setGravity(Gravity.CENTER_VERTICAL);

        if (values.get(position) != null) {
            tv.setText(values.get(position).getName());
        }

        // In the drop-down, a name containing "Oslo Card" matches both of the next two tests. Both
        // set the general_credit icon, the same one the closed spinner shows.
        if (values.get(position).getName().contains("General Credit")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.general_credit), null, null, null);
        }
        if (values.get(position).getName().contains("Oslo Card")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.general_credit), null, null, null);
        }
        if (values.get(position).getName().contains("Oslo Card")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.general_credit), null, null, null);
        }
        if (values.get(position).getName().equalsIgnoreCase("credit card")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.credit_card), null, null, null);
        }
        if (values.get(position).getName().equalsIgnoreCase("cash")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.cash), null, null, null);
        }
        if (values.get(position).getName().equalsIgnoreCase("tt - card")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.tt_card), null, null, null);
        }
        if (values.get(position).getName().equalsIgnoreCase("wasted trip")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.wasted_trip), null, null, null);
        }
        if (values.get(position).getName().equalsIgnoreCase("Vipps")) {
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.vipps), null, null, null);
        }

        return tv;
    }

    public void removeTTCard() {
        // Removes only the first item whose name equals "TT - Card" ignoring case. The break right
        // after remove is needed because advancing the for-each over a list it has just changed
        // makes the ArrayList iterator throw ConcurrentModificationException. If nothing matches,
        // the list is untouched and no redraw is requested.
        for (PaymentMethod item : values) {
            if (item.getName().equalsIgnoreCase("TT - Card")) {
                values.remove(item);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
