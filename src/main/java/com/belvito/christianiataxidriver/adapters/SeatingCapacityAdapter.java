/*
 * Lists seating capacities as radio buttons in a RecyclerView and keeps at most one of them
 * checked. lastCheckedPosition marks the checked row and seatingCapacity the matching entry. A tap
 * handled in ViewHolder updates both and rebinds every row, and getSeatingCapacity hands the
 * current choice to the caller.
 */
package com.belvito.christianiataxidriver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.callbacks.ClickListener;
import com.belvito.christianiataxidriver.database.entities.room_entities.SeatingCapacity;
import com.belvito.christianiataxidriver.enums.TapStreamEnums;
import com.belvito.christianiataxidriver.tour.newTour.dialogs.seating_capacity_dialog.SeatingCapacityDialog;

import java.util.List;

public class SeatingCapacityAdapter
        extends RecyclerView.Adapter<SeatingCapacityAdapter.ViewHolder> {

    private List<SeatingCapacity> seatingCapacityList;
    SeatingCapacity seatingCapacity;
    Context context;

    /**
     * Starts at 0, so the first row shows as checked before any tap.
     */
    private int lastCheckedPosition = 0;

    public SeatingCapacityAdapter(Context context, List<SeatingCapacity> seatingCapacityList) {
        this.context = context;
        this.seatingCapacityList = seatingCapacityList;
        // Preselects the first entry so getSeatingCapacity has a value without a tap; with a null
        // or empty list it stays null.
        if (seatingCapacityList != null && seatingCapacityList.size() > 0) {
            this.seatingCapacity = seatingCapacityList.get(lastCheckedPosition);
        }
    }

    public Object getItem(int location) {
        return seatingCapacityList.get(location);
    }

    @NonNull
    @Override
    public SeatingCapacityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_break_type, parent, false);
        return new ViewHolder(view );
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Example: an entry whose value is 4 shows the upto_text string followed by " 4".
        final String text = context.getString(R.string.upto_text) + " " + seatingCapacityList.get(position).getValue().toString();

        holder.radioButton.setText(text);
        // Setting checked from the position on every bind is what unchecks a recycled row that was
        // checked when it showed another entry.
        holder.radioButton.setChecked(position == lastCheckedPosition);
    }

    @Override
    public int getItemCount() {
        if (seatingCapacityList != null)
        {
            return seatingCapacityList.size();
        }
        else
        {
            return 0;
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        RadioButton radioButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            radioButton = itemView.findViewById(R.id.break_r_btn);
            radioButton.setOnClickListener( new ClickListener("",
                    SeatingCapacityDialog.class.getSimpleName(),
                    TapStreamEnums.DialogSeatingCapacity.SEATING_CAPACITY_SELECTION_CHANGED.name()) {
                @Override
                public void onClickCallback(View v) {
                    // getAdapterPosition gives -1 (RecyclerView.NO_POSITION) when the holder has
                    // no current position, and that is clamped to 0 so the list lookup below stays
                    // in range.
                    lastCheckedPosition = getAdapterPosition();

                    if (lastCheckedPosition < 0) {
                        lastCheckedPosition = 0;
                    }

                    seatingCapacity = seatingCapacityList.get(lastCheckedPosition);
                    // Rebinding every row lets onBindViewHolder uncheck the previously selected
                    // button.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Returns null only when the constructor got a null or empty list.
     */
    public SeatingCapacity getSeatingCapacity() {
        return seatingCapacity;
    }
}
