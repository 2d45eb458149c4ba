/*
 * Shows seating-capacity options as radio buttons labelled "Upto N" on the fare calculator and
 * keeps one choice, which the caller reads through getSeatingCapacity. Picking a different option
 * makes the fragment hide its estimated-fare layout. All rows are then redrawn so the checked
 * state and the text color follow the new choice. A null or empty list gives no rows and a null
 * selection.
 */
package com.belvito.christianiataxidriver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.callbacks.ClickListener;
import com.belvito.christianiataxidriver.database.entities.room_entities.SeatingCapacity;
import com.belvito.christianiataxidriver.enums.TapStreamEnums;
import com.belvito.christianiataxidriver.ui.Fare_Calculator.FareCalculatorFragment;

import java.util.List;

public class FCSeatingCapacityAdapter extends RecyclerView.Adapter<FCSeatingCapacityAdapter.ViewHolder> {

    Context context;
    private List<SeatingCapacity> seatingCapacityList;
    SeatingCapacity seatingCapacity = null;
    FareCalculatorFragment fragment;

    public FCSeatingCapacityAdapter(Context context, List<SeatingCapacity> seatingCapacityList, FareCalculatorFragment fragment) {
        this.context = context;
        this.seatingCapacityList = seatingCapacityList;
        this.fragment = fragment;
        // The guard leaves seatingCapacity null for a null or empty list. lastCheckedPosition is
        // already 0 here, because Java runs field initializers before the constructor body
        // whatever their place in the source.
        if (seatingCapacityList != null && seatingCapacityList.size() > 0)
            seatingCapacity = seatingCapacityList.get(lastCheckedPosition);
    }

    private int lastCheckedPosition = 0;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_seating_capacity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SeatingCapacity seatingCapacity = seatingCapacityList.get(position);
        // A value of 4 shows as "Upto 4".
        holder.r.setText("Upto " + seatingCapacity.getValue());
        holder.r.setChecked(position == lastCheckedPosition);
        // The text color is chosen on every bind so a recycled row loses the "on" color when it is
        // no longer the checked one.
        if (position == lastCheckedPosition)
            holder.r.setTextColor(ContextCompat.getColor(context, R.color.toggle_on_text));
        else
            holder.r.setTextColor(ContextCompat.getColor(context, R.color.toggle_off_text));
    }

    @Override
    public int getItemCount() {
        if (this.seatingCapacityList != null) return seatingCapacityList.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatRadioButton r;

        public ViewHolder(View itemView) {
            super(itemView);
            r = itemView.findViewById(R.id.btnSeatingCapacity);
            r.setOnClickListener(new ClickListener("", FareCalculatorFragment.class.getSimpleName()
                    , TapStreamEnums.FareCalculatorScreen.SEATING_CAPACITY_SELECTION_CHANGED_ON_FARE_CALCULATOR_SCREEN.name()) {
                @Override
                public void onClickCallback(View v) {
                    // Clicking the row that is already checked does nothing, so the estimate stays
                    // visible and no redraw happens.
                    if (lastCheckedPosition != getAdapterPosition()) {
                        lastCheckedPosition = getAdapterPosition();
                        seatingCapacity = seatingCapacityList.get(lastCheckedPosition);
                        fragment.hideEstimatedFareLayout();
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public SeatingCapacity getSeatingCapacity() {
        return seatingCapacity;
    }


}
