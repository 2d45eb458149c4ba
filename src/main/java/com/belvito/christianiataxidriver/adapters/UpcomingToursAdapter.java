/*
 * Fills a ListView with upcoming bookings, one row per Booking, showing its pickup zone and
 * scheduled time. getView inflates the row layout once and keeps its TextViews in a ViewHolder
 * stored as the view's tag, so recycled rows skip the lookups. The list is kept by reference, so
 * clearData empties the same list the caller passed in.
 */
package com.belvito.christianiataxidriver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.log.ErrorLogUtil;
import com.belvito.christianiataxidriver.models.Booking;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UpcomingToursAdapter extends BaseAdapter {
    Context context;
    private ArrayList<Booking> upcomingTours;

    public UpcomingToursAdapter(Context context, ArrayList<Booking> upcomingTours) {
        this.context = context;
        this.upcomingTours = upcomingTours;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows rather than failing.
        if(upcomingTours!=null)
        {
            return upcomingTours.size();
        }
        else
        {
            return 0;
        }

    }

    @Override
    public Booking getItem(int position) {
        return upcomingTours.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_broadcasted_tours, null);
            holder = new ViewHolder();

            holder.tv_pick_zone = (TextView) convertView.findViewById(R.id.tv_pick_zone);
            holder.tv_pick_time = (TextView) convertView.findViewById(R.id.tv_pick_time);
            holder.title_pick_zone = (TextView) convertView.findViewById(R.id.pick_zone_title);

            holder.btn_send = (TextView) convertView.findViewById(R.id.btn_action);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The action button is hidden on every row, new or recycled.
        holder.btn_send.setVisibility(View.GONE);

        holder.title_pick_zone.setText(context.getString(R.string.pick_zone)+ ":");
        final Booking booking = upcomingTours.get(pos);


       // set Zone Name
        if (booking.PickZoneName != null && !booking.PickZoneName.isEmpty() && booking.PickZoneId != 0) {
            holder.tv_pick_zone.setText(booking.PickZoneId + " " + booking.PickZoneName);

        } else {
            if (booking.PickZoneName != null && !booking.PickZoneName.isEmpty() && booking.PickZoneId != 0) {
                if (booking.PickZoneName == "" || (booking.PickZoneName == null && booking.PickZoneId != 0))
                    holder.tv_pick_zone.setText(booking.PickZoneId);

            }

            else {
                holder.tv_pick_zone.setText("- - - -");
            }
        }

        try {


            // ScheduleDate is read with pattern yyyy-MM-dd'T'HH:mm:ss and shown as MM/dd/yyyy
            // HH:mm. Both formats use the device's default time zone, so the clock time is shown
            // unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date d1 = sdf.parse(booking.ScheduleDate);

            DateFormat toFormat = new SimpleDateFormat("MM/dd/yyyy");
            toFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm");
            holder.tv_pick_time.setText(toFormat.format(d1));
        }
        catch (ParseException ex)
        {
            // A value that does not match the input pattern leaves the time blank and is logged,
            // and the row is still returned.
            holder.tv_pick_time.setText("");
            ErrorLogUtil.Companion.logException(ex);
            ErrorLogUtil.Companion.logError("Exception: UpcomingTourAdapter Line 91",ex.toString(), ex);
        }
        return convertView;
    }


    /**
     * Does not call notifyDataSetChanged; the caller has to do that for the list view to drop the
     * old rows.
     */
    public void clearData() {
        // clear the data
        upcomingTours.clear();
    }

    static class ViewHolder {
        TextView tv_pick_zone, tv_pick_time, btn_send, title_pick_zone;
    }
}
