/*
 * Shows fare types as a single-choice list of radio buttons, using the same row layout as the
 * break-type list. The fare type in the saved tour info is preselected when its id is in the list;
 * otherwise the first entry is preselected. getFareType returns the current choice, which changes
 * on each click.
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
import com.belvito.christianiataxidriver.database.entities.room_entities.FareType;
import com.belvito.christianiataxidriver.enums.TapStreamEnums;
import com.belvito.christianiataxidriver.util.PrefsUtil;

import java.util.List;

public class FairTypeAdapter extends RecyclerView.Adapter<FairTypeAdapter.ViewHolder> {

    Context context;
    private List<FareType> fareTypeList;
    private FareType fareType = null;
    private int lastCheckedPosition = 0;


    public FairTypeAdapter(Context context, List<FareType> fareTypeList) {
        this.context = context;
        this.fareTypeList = fareTypeList;
        // Ids are compared with equals, null entries are skipped and the first match wins. For
        // example, if the saved id equals the third entry's id, pos stops at 2; with no match the
        // selection stays at 0.
        FareType fareTypeFromTour = PrefsUtil.getPrefTourInfo().getFareType();
        if (fareTypeFromTour != null) {
            int pos = 0;
            for (FareType fareType : fareTypeList) {
                if (fareType != null && fareType.getFareTypeId().equals(fareTypeFromTour.getFareTypeId())) {
                    lastCheckedPosition = pos;
                    break;
                }
                pos++;
            }
        }
        // The list must be non-empty, or this get throws.
        fareType = fareTypeList.get(lastCheckedPosition);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the break-type row layout and its break_r_btn id.
        View view = LayoutInflater.from(context).inflate(R.layout.item_break_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final FareType fareType = fareTypeList.get(position);
        holder.r.setText(fareType.getName());
        holder.r.setChecked(position == lastCheckedPosition);

    }


    @Override
    public int getItemCount() {
        return fareTypeList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton r;

        public ViewHolder(View itemView) {
            super(itemView);
            r = itemView.findViewById(R.id.break_r_btn);
            r.setOnClickListener(new ClickListener("", TapStreamEnums.INSTANCE.fareTypeAdapterScreenName()
                    , TapStreamEnums.FareTypeAdapter.FARE_TYPE_SELECTION_CHANGED_ON_FARE_DIALOG.name()) {
                @Override
                public void onClickCallback(View v) {
                    // A click on the already checked row still stores it and redraws every row.
                    lastCheckedPosition = getAdapterPosition();
                    fareType = fareTypeList.get(lastCheckedPosition);
                    notifyDataSetChanged();
                }
            });
        }
    }

    public FareType getFareType() {
        return fareType;
    }


}
