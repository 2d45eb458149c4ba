/*
 * Backs an autocomplete text field with address suggestions. Its filter sends the typed text and
 * an address type to PlacesUtil.autoComplete, and publishResults swaps in the returned list, then
 * refreshes or invalidates the view. getCount, getItem and getView read the private resultList
 * instead of ArrayAdapter's own storage. android.widget.Filter runs performFiltering on a worker
 * thread and publishResults on the UI thread.
 */
package com.belvito.christianiataxidriver.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.enums.AddressTypeEnum;
import com.belvito.christianiataxidriver.log.ErrorLogUtil;
import com.belvito.christianiataxidriver.models.AddressWithPlaceId;
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil;

import java.util.ArrayList;

public class GooglePlacesAutocompleteAdapter extends ArrayAdapter implements Filterable {
    Context context;
    /**
     * Null until a filter result carrying values is published, and getCount returns 0 until then.
     * addItems clears this list in place, so a list must have been published first.
     */
    private ArrayList<AddressWithPlaceId> resultList;

    AddressTypeEnum addressTypeEnum;
    public GooglePlacesAutocompleteAdapter(Context context, int resourceId, AddressTypeEnum addressTypeEnum) {
        super(context, resourceId);
        this.context  = context;
        this.addressTypeEnum = addressTypeEnum;
    }

    @Override
    public int getCount() {
        if (resultList != null)
            return resultList.size();
        return 0;
    }

    @Override
    public AddressWithPlaceId getItem(int position) {
        // Narrows ArrayAdapter's return type to AddressWithPlaceId; there is no bounds check, so
        // callers must stay below getCount.
        return resultList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        // A new row is inflated without a parent and its ViewHolder is stored in the tag. A
        // recycled row, where view and convertView are the same object, gets its holder back from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.places_suggestion_item,null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The text is set only for a valid position; otherwise a recycled row keeps its old text.
        if (resultList != null && resultList.size() != 0 && position < resultList.size())
            holder.text.setText(resultList.get(position).getAddress());


        return convertView;
    }

    public void addItems(ArrayList<AddressWithPlaceId> items) {
        resultList.clear();
        resultList.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public android.widget.Filter getFilter() {
        android.widget.Filter filter = new android.widget.Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {


                FilterResults filterResults = new FilterResults();
                // A null or empty constraint returns FilterResults with null values and count 0,
                // so publishResults keeps the old list but invalidates the view.
                if (constraint != null && constraint.length() > 0) {
                    // A null address type is replaced by WAY_POINT and stored, so later filtering
                    // reuses it.
                    if(addressTypeEnum == null)
                        addressTypeEnum = AddressTypeEnum.WAY_POINT;
                    ArrayList<AddressWithPlaceId> list = PlacesUtil.autoComplete(constraint.toString(), addressTypeEnum);
                    filterResults.values = list;
                    filterResults.count = list.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                try {
                    // If a query returns no addresses, resultList becomes that empty list and
                    // count 0 leads to notifyDataSetInvalidated.
                    if (results != null && results.values != null)
                        resultList = (ArrayList<AddressWithPlaceId>) results.values;
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                } catch (Exception e) {
                    // Any exception here, including a failed cast of results.values, is logged and
                    // not rethrown.
                    ErrorLogUtil.Companion.logException(e);
                }
            }
        };
        return filter;
    }

    static class ViewHolder {
        TextView text;
    }
}
