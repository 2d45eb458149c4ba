/*
 * Shows break options as a single-choice list of radio buttons and keeps the chosen option for the
 * caller, who reads it through getBreakType. The first option is selected when the adapter is
 * built. A click stores the row's position and option, then redraws every row so that only that
 * position stays checked.
 */
package com.belvito.christianiataxidriver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.callbacks.ClickListener;
import com.belvito.christianiataxidriver.enums.TapStreamEnums;
import com.belvito.christianiataxidriver.models.BreakOption;

import java.util.List;

public class BreakTypeAdapter extends RecyclerView.Adapter<BreakTypeAdapter.ViewHolder> {

    Context context;
    private List<BreakOption> breakTypeList;
    BreakOption breakType = null;

    public BreakTypeAdapter(Context context, List<BreakOption> breakTypeList) {
        this.context = context;
        this.breakTypeList = breakTypeList;
        // The list must hold at least one item, because get(0) throws otherwise; this gives
        // getBreakType a value before any click.
        breakType = breakTypeList.get(0);
    }

    /**
     * Position of the checked row; it starts at 0 to match the option taken in the constructor.
     */
    private int lastCheckedPosition = 0;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_break_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final BreakOption breakType = breakTypeList.get(position);
        holder.r.setText(breakType.getValue());
        // The checked state is set on every bind because a recycled RadioButton keeps whatever
        // state it had before.
        holder.r.setChecked(position == lastCheckedPosition);

    }


    @Override
    public int getItemCount() {
        return breakTypeList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton r;

        public ViewHolder(View itemView) {
            super(itemView);
            r = itemView.findViewById(R.id.break_r_btn);
            r.setOnClickListener(new ClickListener("", TapStreamEnums.INSTANCE.breakOptionDialogScreenName()
                    , TapStreamEnums.BreakTypeAdapter.BREAK_TYPE_SELECTED.name()) {
                @Override
                public void onClickCallback(View v) {
                    // For example, clicking row 2 while row 0 is checked sets the position to 2.
                    // notifyDataSetChanged then rebinds all rows, which unchecks row 0.
                    lastCheckedPosition = getAdapterPosition();
                    breakType = breakTypeList.get(lastCheckedPosition);
                    notifyDataSetChanged();
                }
            });
        }
    }

    public BreakOption getBreakType() {
        return breakType;
    }


}
