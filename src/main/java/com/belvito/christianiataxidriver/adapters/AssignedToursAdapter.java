/*
 * Shows the tours assigned to the driver in a RecyclerView owned by an AssignedToursFragment. Each
 * row gets the tour id, pick-up and drop-off addresses and scheduled time, with "- - - -" (or an
 * empty id) when a value is null. Rows of broadcast tours show a take-trip button; tapping it
 * records a tap event, animates the button and passes the tour id to ToursActionsUtil.takeTrip.
 * Tapping a row or its message icon records an event through ClickListener and asks the fragment's
 * redirections to open the tour detail or the messaging screen. The adapter keeps the caller's
 * list by reference, so the fragment must notify it after changing that list.
 */
package com.belvito.christianiataxidriver.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.callbacks.ClickListener;
import com.belvito.christianiataxidriver.enums.TapStreamEnums;
import com.belvito.christianiataxidriver.models.AssignedToursModel;
import com.belvito.christianiataxidriver.tour.newTour.ToursActionsUtil;
import com.belvito.christianiataxidriver.ui.assgined_tours.AssignedToursFragment;
import com.belvito.christianiataxidriver.util.AnimUtil;
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil;

import java.util.ArrayList;

public class AssignedToursAdapter extends RecyclerView.Adapter<AssignedToursAdapter.ViewHolder> {

    /**
     * The fragment does two jobs here: its getActivity supplies the inflater, and its
     * getRedirections is called from the click handlers.
     */
    AssignedToursFragment context;
    /**
     * This is the caller's own list, not a copy; getItemCount and onBindViewHolder read it
     * directly.
     */
    ArrayList<AssignedToursModel> myshiftReportsTours;


    public AssignedToursAdapter(AssignedToursFragment assignedToursFragment, ArrayList<AssignedToursModel> assignedToursModels) {
        this.context = assignedToursFragment;
        this.myshiftReportsTours = assignedToursModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context.getActivity()).inflate(R.layout.listview_assigned_trips, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Views are recycled, so every bind sets each text, the button's visibility and all three
        // click listeners again instead of relying on an earlier bind.
        final AssignedToursModel assignedToursModel = myshiftReportsTours.get(position);
        if (assignedToursModel.getId() != null) {
            holder.id.setText("#" + assignedToursModel.getId());
        } else {
            holder.id.setText("");
        }
        if (assignedToursModel.getPickUP_Address() != null) {
            holder.pick.setText(assignedToursModel.getPickUP_Address());
        } else {
            holder.pick.setText("- - - -");
        }
        if (assignedToursModel.getDropOFF_Address() != null) {
            holder.drop.setText(assignedToursModel.getDropOFF_Address());
        } else {
            holder.drop.setText("- - - -");
        }
        if (assignedToursModel.getScheduleDateTime() != null) {
            holder.pickTime.setText(DateTimeUtil.INSTANCE.getDateTimeForAppLocalWithText(assignedToursModel.getScheduleDateTime()));
        } else {
            holder.pickTime.setText("- - - -");
        }

        // Visibility is set in both branches because a recycled holder may still show the button
        // from an earlier broadcast row.
        if (assignedToursModel.isBroadCasted()) {
            holder.btnTakeTripAssigned.setVisibility(View.VISIBLE);
            holder.btnTakeTripAssigned.setOnClickListener(view -> {
                ClickListener.Companion.recordEvent("", TapStreamEnums.INSTANCE.assignedToursAdapter()
                        , TapStreamEnums.RVAssignedtoursAdapter.TAKE_TRIP_ASSIGNED_TOUR_SCREEN.name());
                AnimUtil.INSTANCE.animateEaseInOut(view);
                // getId returns a boxed number, and intValue turns it into the int that takeTrip
                // expects.
                ToursActionsUtil.INSTANCE.takeTrip(assignedToursModel.getId().intValue());
            });
        } else {
            holder.btnTakeTripAssigned.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new ClickListener("", TapStreamEnums.INSTANCE.assignedToursAdapter()
                , TapStreamEnums.RVAssignedtoursAdapter.ASSIGNED_TOUR_ITEM_CLICKED.name()) {
            @Override
            public void onClickCallback(View v) {
                context.getRedirections().redirectToAssignedTourDetail(assignedToursModel);
            }
        });

        // The message icon is looked up on the item view at every bind rather than cached in the
        // ViewHolder. For id 42 the prefilled text is "BookingID: 42" followed by two line
        // separators, so whatever the driver types starts after a blank line.
        holder.itemView.findViewById(R.id.ivMessageForBooking).setOnClickListener(
                new ClickListener("", TapStreamEnums.INSTANCE.assignedToursAdapter()
                        , TapStreamEnums.RVAssignedtoursAdapter.MESSAGE_REDIRECT_ON_ASSIGNED_TOURS_LISTING_SCREEN.name()) {
                    @Override
                    public void onClickCallback(View v) {
                        context.getRedirections().redirectToMessagingScreen("BookingID: " + assignedToursModel.getId() + System.lineSeparator() + System.lineSeparator());
                    }
                }
        );

    }

    @Override
    public int getItemCount() {
        return myshiftReportsTours.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binds do not have to search the view
     * tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView pick, drop, id, pickTime;
        Button btnTakeTripAssigned;

        public ViewHolder(View itemView) {
            super(itemView);

            // These two ids come from the com.belvito.cabsoluitdriveradv R class, not this app's
            // R.
            id = itemView.findViewById(com.belvito.cabsoluitdriveradv.R.id.tv_pick_zone);
            pick = itemView.findViewById(R.id.tv_assigned_tours_pick);
            drop = itemView.findViewById(R.id.tv_assigned_tours_drop);
            pickTime = itemView.findViewById(com.belvito.cabsoluitdriveradv.R.id.tv_pick_time);
            btnTakeTripAssigned = itemView.findViewById(R.id.btnTakeTripAssigned);
        }
    }


}
