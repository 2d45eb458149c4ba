/*
 * Shows zones in a ListView, each row giving a zone's number of cars, upcoming tours and
 * not-picked tours, and turns the two tour counts into links to other screens. The adapter keeps
 * its own copy of the zone list, filled in the constructor and replaced by updateZonesList.
 * getView binds each row through a ViewHolder and calls clickListner, so tapping a row's counters
 * makes HomeActivity open the broadcasted-tours or upcoming-tours screen.
 */
package com.belvito.christianiataxidriver.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvito.christianiataxidriver.HomeActivity;
import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.callbacks.ClickListener;
import com.belvito.christianiataxidriver.enums.TapStreamEnums;
import com.belvito.christianiataxidriver.models.ZoneOrder;
import com.belvito.christianiataxidriver.ui.broadcasted_tours.BroadCastedToursFragmentArgsModel;
import com.belvito.christianiataxidriver.ui.up_coming_tours.UpComingToursFragmentArgsModel;

import java.util.ArrayList;

public class ZoneOrderAdapter extends BaseAdapter {
    ListView btlistView;
    private ArrayList<ZoneOrder> zoneOrderArrayList;
    Context context;
    String orderBy;
    HomeActivity activity;
    RelativeLayout map_body;


    public ZoneOrderAdapter(Context context, HomeActivity activity, ArrayList<ZoneOrder> zoneOrderArrayList, String orderBy) {
        this.activity = activity;
        this.context = context;
        // Copying into a new list means later changes to the caller's list are not shown until
        // updateZonesList is called.
        this.zoneOrderArrayList = new ArrayList<>();
        this.zoneOrderArrayList.addAll(zoneOrderArrayList);
        this.orderBy = orderBy;
    }

    @Override
    public int getCount() {
        if(zoneOrderArrayList!=null)
        {
            return zoneOrderArrayList.size();
        }
        else
        {
            return 0;
        }
    }

    public void updateZonesList(ArrayList<ZoneOrder> zoneOrders) {
        // The same list object is cleared and refilled, then notifyDataSetChanged makes the
        // ListView redraw from the new zones.
        this.zoneOrderArrayList.clear();
        this.zoneOrderArrayList.addAll(zoneOrders);
        notifyDataSetChanged();
    }

    @Override
    public ZoneOrder getItem(int position) {
        return zoneOrderArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_zone, null);
            holder = new ViewHolder();
            holder.tvZoneName = convertView.findViewById(R.id.tv_zone_name);
            holder.tvNoOfCars = convertView.findViewById(R.id.tv_zone_cars);
            holder.tvNoOfUpcomingTours = convertView.findViewById(R.id.tv_upcoming_orders);
            holder.tvNoOfNotPickedTours = convertView.findViewById(R.id.tv_not_picked_orders);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ZoneOrder order = zoneOrderArrayList.get(position);
        // Example: NeighbourId 5 and name "Center" show as 5, a tab, then Center.
        holder.tvZoneName.setText(order.getZone().NeighbourId+ "\t" + order.getZone().Name);
        holder.tvNoOfCars.setText(Integer.toString(order.getNoOfCars()));
        holder.tvNoOfUpcomingTours.setText(Integer.toString(order.getNoOfUpcomingTours()));
        holder.tvNoOfNotPickedTours.setText(Integer.toString(order.getNoOfNotPickedTours()));

        // Listeners are set again on every bind because a recycled row would otherwise keep the
        // zone id of the row it showed before.
        clickListner(holder.tvNoOfNotPickedTours,holder.tvNoOfUpcomingTours,order.getZone().NeighbourId);


        // Only the first row gets the pick_from icon. Every other row clears the icon, which also
        // removes one left on a recycled view, and gets the whiteBG background.
        if(position == 0){
            holder.tvZoneName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pick_from,0,0,0);
            holder.tvZoneName.invalidate();

            convertView.invalidate();
        }
        else {
            holder.tvZoneName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            holder.tvZoneName.invalidate();

            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteBG));
            convertView.invalidate();
        }

        return convertView;
    }


    public void clickListner(TextView tvNoOfNotPickedTours,TextView  tvNoOfUpcomingTours,int zoneId) {
        tvNoOfNotPickedTours.setOnClickListener(new ClickListener("",
                TapStreamEnums.INSTANCE.zoneAndMapsScreenName(),
                TapStreamEnums.ZoneAdapter.BROADCASTED_TOURS_REDIRECTION_BTN_CLICKED_ON_ZONES_SCREEN.name()) {
            @Override
            public void onClickCallback(View v) {
                // A Handler built with no arguments uses the current thread's looper, so the
                // redirect runs on a later turn of that loop, after the click handling has
                // returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The broadcasted-tours screen gets only the "BookingId" argument, while
                        // the upcoming-tours screen below also gets the row's zone id.
                        activity.redirectToBroadcastedTours(new BroadCastedToursFragmentArgsModel("BookingId"));
                    }
                });
            }
        });

        tvNoOfUpcomingTours.setOnClickListener(new ClickListener("",
                TapStreamEnums.INSTANCE.zoneAndMapsScreenName(),
                TapStreamEnums.ZoneAdapter.UPCOMING_TOURS_REDIRECTION_BTN_CLICKED_ON_ZONES_SCREEN.name()) {
            @Override
            public void onClickCallback(View v) {
                new Handler().post(()-> activity.redirectToUpcomingTours(new UpComingToursFragmentArgsModel("BookingId",zoneId)));
            }
        });
    }

    static class ViewHolder {
        TextView tvZoneName, tvNoOfCars, tvNoOfUpcomingTours, tvNoOfNotPickedTours;
    }
}
