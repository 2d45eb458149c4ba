/*
 * Shows an ordered list of trip points as editable rows: the first row is the pick-up point, the
 * last is the drop-off, and rows between are stops. The adapter keeps the list reference it was
 * given, so address changes and removals made here change that same list. Tapping a row opens
 * FareCalculatorUtil.showAddressSuggestion, and the chosen address is written into the point
 * unless it duplicates one already present. Every selection or remove press also hides the
 * fragment's estimated fare. getItems prunes points with no address before the list is handed
 * back.
 */
package com.belvito.christianiataxidriver.ui.Fare_Calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvito.christianiataxidriver.HomeActivity;
import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.callbacks.ClickListener;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem;
import com.belvito.christianiataxidriver.enums.AddressTypeEnum;
import com.belvito.christianiataxidriver.enums.TapStreamEnums;
import com.belvito.christianiataxidriver.models.AddressUpdateModel;
import com.belvito.christianiataxidriver.util.FareCalculatorUtil;
import com.belvito.christianiataxidriver.util.PrefsUtil;
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil;
import com.belvito.christianiataxidriver.util.fare_util.AddressSelectionCallback;

import java.util.ArrayList;
import java.util.List;

public class WayPointsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Assigned directly from the constructor argument, not copied, so the creator sees every edit
     * made through the rows.
     */
    ArrayList<TripPointsItem> listOfItems;
    Context context;
    FareCalculatorFragment fragment;

    public WayPointsRecyclerViewAdapter(Context context, FareCalculatorFragment fareCalculatorFragment,
                                        ArrayList<TripPointsItem> list) {
        listOfItems = list;
        this.context = context;
        this.fragment = fareCalculatorFragment;

    }

    /**
     * Position alone decides the type. With three items, position 0 gives 1 (pick-up), 2 gives 2
     * (drop-off) and 1 gives 3 (stop). A one-item list yields pick-up, because position 0 is
     * tested first.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return WayPointTypeEnum.WAY_POINT_PICK_ADDRESS.getValue();
        } else if (position == listOfItems.size() - 1) {
            return WayPointTypeEnum.WAY_POINT_DROP_ADDRESS.getValue();
        }
        return WayPointTypeEnum.WAY_POINT_STOP.getValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Pick-up rows get their own layout and holder, while stops and the drop-off share one
        // holder whose bindView chooses icons from the row's position.
        if (viewType == WayPointTypeEnum.WAY_POINT_PICK_ADDRESS.getValue()) {
            return new WayPointPickAddressViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pick_point_new, parent, false));
        } else if (viewType == WayPointTypeEnum.WAY_POINT_STOP.getValue() ||
                viewType == WayPointTypeEnum.WAY_POINT_DROP_ADDRESS.getValue()) {
            return new WayPointViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_way_point_new, parent, false));
        }
        return new WayPointViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pick_point_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast matches the holder because RecyclerView supplies a holder that
        // onCreateViewHolder built for this same view type.
        if (getItemViewType(position) == WayPointTypeEnum.WAY_POINT_PICK_ADDRESS.getValue()) {
            WayPointPickAddressViewHolder wayPointPickAddressViewHolder = (WayPointPickAddressViewHolder) holder;
            wayPointPickAddressViewHolder.bindView();
        } else if (getItemViewType(position) == WayPointTypeEnum.WAY_POINT_STOP.getValue()
                || getItemViewType(position) == WayPointTypeEnum.WAY_POINT_DROP_ADDRESS.getValue()) {
            WayPointViewHolder wayPointViewHolder = (WayPointViewHolder) holder;
            wayPointViewHolder.bindView();
        }

    }

    @Override
    public int getItemCount() {
        return listOfItems.size();
    }

    /**
     * Removes points without an address and returns the remaining ones.
     */
    public ArrayList<TripPointsItem> getItems() {

        // Items are gathered first and removed afterwards, because removing inside the for-each
        // loop would throw ConcurrentModificationException.
        List<TripPointsItem> toRemove = new ArrayList<>();
        for (TripPointsItem item : listOfItems) {
            if (item.getFormattedAddress() == null || item.getFormattedAddress().isEmpty()) {
                toRemove.add(item);
            }
        }

        listOfItems.removeAll(toRemove);

        // Removing points shifts rows and changes which one is first or last, so every row is
        // rebound; the returned list is the same object the adapter keeps.
        notifyDataSetChanged();

        return listOfItems;

    }

    /**
     * Scans every point, with no early exit, and reports a match on latitude and longitude
     * compared with ==, or on an equal non-null formatted address. The point being edited is
     * included, so choosing the address it already holds also counts as a duplicate.
     */
    public boolean isLocationAlreadyAdded(TripPointsItem tripPointsItem) {
        boolean added = false;
        for (TripPointsItem item : listOfItems) {
            if ((item.getLatitude() == tripPointsItem.getLatitude()
                    && item.getLongitude() == tripPointsItem.getLongitude())
                    || (item.getFormattedAddress() != null
                    && item.getFormattedAddress().equals(tripPointsItem.getFormattedAddress()))) {
                added = true;
            }
        }
        return added;
    }

    /**
     * Holds the pick-up address field of the first trip point.
     */
    public class WayPointPickAddressViewHolder extends RecyclerView.ViewHolder {
        AppCompatEditText etPickPoint;

        public WayPointPickAddressViewHolder(@NonNull View itemView) {
            super(itemView);
            etPickPoint = (AppCompatEditText) itemView.findViewById(com.belvito.cabsoluitdriveradv.R.id.tvPickAddress);
        }

        public void bindView() {
            // Reads the point at the holder's current adapter position, so the holder must already
            // be attached to this adapter.
            TripPointsItem pointsItem = listOfItems.get(getAdapterPosition());
            etPickPoint.setText(pointsItem.getFormattedAddress());
            // The field is disabled once the stored tour info reports a started trip.
            if (PrefsUtil.getPrefTourInfo() != null && PrefsUtil.getPrefTourInfo().isTripStarted()) {
                etPickPoint.setEnabled(false);
            }

            etPickPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Looked up again at click time, because the row may have moved since it was
                    // bound.
                    TripPointsItem pointsItem = listOfItems.get(getAdapterPosition());

                    // A point already reached cannot be changed; the driver gets a snackbar and
                    // the picker does not open.
                    if (pointsItem.isIsReached()) {
                        SnackbarUtil.displaySnackbar(context, HomeActivity.Companion.getView(), context.getString(R.string.reached_not_changed));
                        return;
                    }

                    // The current text is passed to the suggestion picker in a new TextView that
                    // is not attached to the row.
                    TextView textView = new TextView(view.getContext());
                    textView.setText(etPickPoint.getText());

                    FareCalculatorUtil.showAddressSuggestion(context, textView, AddressTypeEnum.PICK_UP, new AddressSelectionCallback() {
                        @Override
                        public void addressSelected(@NonNull AddressUpdateModel addressUpdateModel) {
                            // The chosen address is staged in a new point only for the duplicate
                            // check; on success the list entry itself is edited in place.
                            TripPointsItem tripPointsItem = new TripPointsItem();
                            tripPointsItem.setFormattedAddress(addressUpdateModel.getDropAddress());
                            tripPointsItem.setLatitude(addressUpdateModel.getVehLat());
                            tripPointsItem.setLongitude(addressUpdateModel.getVehLng());

                            // Hidden before the duplicate check, so even a rejected choice clears
                            // the estimate on screen.
                            fragment.hideEstimatedFareLayout();

                            if (isLocationAlreadyAdded(tripPointsItem)) {

                                SnackbarUtil.displaySnackbar(context, HomeActivity.Companion.getView(), context.getString(R.string.address_added_twice));
                            } else {
                                listOfItems.get(getAdapterPosition()).setFormattedAddress(addressUpdateModel.getDropAddress());
                                listOfItems.get(getAdapterPosition()).setLatitude(addressUpdateModel.getVehLat());
                                listOfItems.get(getAdapterPosition()).setLongitude(addressUpdateModel.getVehLng());
                                listOfItems.get(getAdapterPosition()).setTripPointsId(0L);
                            }
                            // Runs on both branches, so the row is rebound from its point whether
                            // or not the choice was accepted.
                            notifyItemChanged(getAdapterPosition());

                        }
                    });

                }
            });

        }
    }

    /**
     * Holds the address field of a stop or of the drop-off point.
     */
    public class WayPointViewHolder extends RecyclerView.ViewHolder {

        AppCompatEditText etDropPoint;
        ImageView cancelBtn;
        ImageView pointIcon, wayPointIcon;

        WayPointViewHolder(View itemView) {
            super(itemView);
            etDropPoint = (AppCompatEditText) itemView.findViewById(R.id.etWayPointAddress);
            cancelBtn = (ImageView) itemView.findViewById(R.id.ivBtnRemove);
            pointIcon = (ImageView) itemView.findViewById(R.id.wayPointIcon);
            wayPointIcon = (ImageView) itemView.findViewById(R.id.wayPointIconDivergent);
        }

        void bindView() {
            // The last row shows pointIcon with the drop drawable; stop rows hide pointIcon and
            // show the other icon instead.
            if (getAdapterPosition() == listOfItems.size() - 1) {
                pointIcon.setVisibility(View.VISIBLE);
                wayPointIcon.setVisibility(View.GONE);
                pointIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.drop_point_fare));
            } else {
                pointIcon.setVisibility(View.GONE);
                wayPointIcon.setVisibility(View.VISIBLE);
                pointIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.pick_location));
            }
            TripPointsItem pointsItem = listOfItems.get(getAdapterPosition());
            // The remove button appears only when showRemoveButtons allows removal and this point
            // has not been reached yet.
            if (showRemoveButtons()) {
                if (!pointsItem.isIsReached())
                    cancelBtn.setVisibility(View.VISIBLE);
                else {
                    cancelBtn.setVisibility(View.GONE);
                }
            } else {
                cancelBtn.setVisibility(View.GONE);
            }

            ClickListener clickListener = new ClickListener("", TapStreamEnums.INSTANCE.getRvWayPointsRecyclerViewAdapter(),
                    TapStreamEnums.RVWayPointsRecyclerViewAdapter.CANCEL_WAY_POINT_ITEM.name()) {
                @Override
                public void onClickCallback(View v) {

                }
            };
            cancelBtn.setOnClickListener(clickListener);
            cancelBtn.setOnClickListener(view -> {

                // Counts the points that already have an address; empty rows are not counted.
                int count = 0;
                for (TripPointsItem item : listOfItems) {
                    if (item.getFormattedAddress() != null && !item.getFormattedAddress().isEmpty()) {
                        count = count + 1;
                    }
                }

                // With at most two addressed points, removing a filled row would leave fewer than
                // two, so a snackbar is shown instead. For example, with pick-up and drop-off
                // filled and one empty stop, count is 2, but the empty stop has no text and is
                // removed.
                if (count <= 2 && etDropPoint.getText().toString().length() != 0) {
                    SnackbarUtil.displaySnackbar(context, HomeActivity.Companion.getView(), context.getString(R.string.remove_drop_address));
                } else {
                    // A reached point stays in the list, but the rows are refreshed either way.
                    if (!listOfItems.get(getAdapterPosition()).isIsReached())
                        listOfItems.remove(getAdapterPosition());
                    // Positions and first or last roles shift after a removal, so every row is
                    // rebound.
                    notifyDataSetChanged();

                }
                // Runs after every press, including refused ones.
                fragment.hideEstimatedFareLayout();
            });
            etDropPoint.setText(pointsItem.getFormattedAddress());
            etDropPoint.setOnClickListener(view -> {

                if (listOfItems.get(getAdapterPosition()).isIsReached()) {
                    return;
                }

                TextView textView = new TextView(view.getContext());
                textView.setText(etDropPoint.getText());
                AddressTypeEnum addressTypeEnum;
                // The type comes from the position at click time: the last row gets DROP_UP,
                // position 0 gets PICK_UP, and any other row gets WAY_POINT.
                if (getAdapterPosition() == (getItemCount() - 1)) {
                    addressTypeEnum = AddressTypeEnum.DROP_UP;
                } else if (getAdapterPosition() == 0) {
                    addressTypeEnum = AddressTypeEnum.PICK_UP;
                } else {
                    addressTypeEnum = AddressTypeEnum.WAY_POINT;
                }

                // Follows the same flow as the pick-up row: stage the new point, hide the fare,
                // reject duplicates, otherwise update the entry and reset its id to 0.
                FareCalculatorUtil.showAddressSuggestion(context, textView, addressTypeEnum, model -> {

                    TripPointsItem tripPointsItem = new TripPointsItem();
                    tripPointsItem.setFormattedAddress(model.getDropAddress());
                    tripPointsItem.setLatitude(model.getVehLat());
                    tripPointsItem.setLongitude(model.getVehLng());

                    fragment.hideEstimatedFareLayout();

                    if (isLocationAlreadyAdded(tripPointsItem)) {

                        SnackbarUtil.displaySnackbar(context, HomeActivity.Companion.getView(), context.getString(R.string.address_added_twice));
                    } else {
                        listOfItems.get(getAdapterPosition()).setFormattedAddress(model.getDropAddress());
                        listOfItems.get(getAdapterPosition()).setLatitude(model.getVehLat());
                        listOfItems.get(getAdapterPosition()).setLongitude(model.getVehLng());
                        listOfItems.get(getAdapterPosition()).setTripPointsId(0L);
                    }
                    // Rebinds the row on both branches, as in the pick-up holder.
                    notifyItemChanged(getAdapterPosition());
                });
            });
        }

        /**
         * Remove buttons are shown only while more than two points exist
         * and at least two points after the first are not reached yet.
         */
        boolean showRemoveButtons() {

            boolean showButtons = false;
            if (listOfItems.size() > 2) {
                int notReachedCount = 0;
                // Index 0 is skipped so the pick-up point never counts. For example, with pick-up,
                // a reached stop and drop-off, size is 3 but only one point is not reached, so the
                // buttons stay hidden.
                for (int i = 1; i < listOfItems.size(); i++) {
                    if (!listOfItems.get(i).isIsReached()) {
                        notReachedCount = notReachedCount + 1;
                    }
                }
                if (notReachedCount >= 2)
                    showButtons = true;
            }

            return showButtons;
        }
    }

}
