/*
 * Lists a tour's trip points in a RecyclerView and lets the driver act on them. The first row
 * shows a start icon. The last row shows an end icon and, while its address is the
 * add_drop_address placeholder, opens an address search to set the drop address. Middle rows show
 * whether they were reached, and tapping an unreached one (when config allows manual reach) opens
 * a confirmation dialog. That dialog reports the reach to the server through ToursManager. On
 * success it marks the row, stores the point in the local database and plays the notification
 * sound. The adapter holds and mutates the caller's list directly.
 */
package com.belvito.christianiataxidriver.ui.left_panel;

import android.app.AlertDialog;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belvito.christianiataxidriver.HomeActivity;
import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.callbacks.ClickListener;
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripPointsDao;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem;
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation;
import com.belvito.christianiataxidriver.databinding.ItemAddressPointBinding;
import com.belvito.christianiataxidriver.enums.AddressTypeEnum;
import com.belvito.christianiataxidriver.enums.TapStreamEnums;
import com.belvito.christianiataxidriver.managers.IRestResponse;
import com.belvito.christianiataxidriver.managers.ToursManager;
import com.belvito.christianiataxidriver.models.requestModels.TripReachApi.TripPointReached;
import com.belvito.christianiataxidriver.tour.newTour.ToursActionsUtil;
import com.belvito.christianiataxidriver.ui.trip_start.TourStartedFragment;
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog;
import com.belvito.christianiataxidriver.util.CommonUtil;
import com.belvito.christianiataxidriver.util.ConnectivityUtil;
import com.belvito.christianiataxidriver.util.CurrentLocationUtil;
import com.belvito.christianiataxidriver.util.FareCalculatorUtil;
import com.belvito.christianiataxidriver.util.PrefsUtil;
import com.belvito.christianiataxidriver.util.common_util.AppUtils;
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil;
import com.belvito.christianiataxidriver.util.driver_app_utils.ConfigUtils;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import timber.log.Timber;

public class TourAddressesWayPointsRecyclerViewAdapter extends RecyclerView.Adapter<TourAddressesWayPointsRecyclerViewAdapter.AddressPointViewHolder> {
  /**
   * This is the caller's list object. clear/addAll and reach flags change it in place, so the
   * caller sees these changes too.
   */
  List<TripPointsItem> tripPoints;
  /**
   * Used to inflate and show the manual-reach dialog and to read string resources.
   */
  Context context;


  public TourAddressesWayPointsRecyclerViewAdapter(List<TripPointsItem> tripPoint, Context context) {
    this.tripPoints = tripPoint;
    this.context = context;

  }

  @NonNull
  @Override
  public AddressPointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_point, parent, false);
    AddressPointViewHolder addressPointViewHolder = new AddressPointViewHolder(view);
    return addressPointViewHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull AddressPointViewHolder addressPointViewHolder, int position) {
    addressPointViewHolder.onBind(tripPoints.get(position));
  }

  @Override
  public int getItemCount() {
    // A null list yields 0 rows instead of throwing.
    if (tripPoints == null || tripPoints.size() < 1) return 0;

    return tripPoints.size();
  }

  /**
   * The index must be a valid position in tripPoints. Only that row is redrawn.
   */
  public void setTripPointsAsReached(int index) {
    tripPoints.get(index).setIsReached(true);
    notifyItemChanged(index);
  }

  public void addPointsDuringDiversion(List<TripPointsItem> tripPointsItems) {
    // A null or empty diversion list leaves the current points untouched. Otherwise the same list
    // object is refilled, for example 3 old points become the 4 new ones, and all rows are
    // redrawn.
    if (tripPointsItems != null && tripPointsItems.size() > 0) {
      tripPoints.clear();
      tripPoints.addAll(tripPointsItems);
      notifyDataSetChanged();
    }
  }

  /**
   * index is the adapter position captured when the row was tapped. The request below is only
   * built if the tour has started and the device is connected.
   */
  private void showReachedDialog(final TripPointsItem tripPoint , int index ) {
    View view = LayoutInflater.from(context).inflate(R.layout.manual_reach_way_point, null);

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setView(view);
    AlertDialog manualReachDialog=builder.create();

    Button btnCancel = view.findViewById(R.id.btn_cancel_dialog);
    Button btnReached = view.findViewById(R.id.btn_reached_dialog);

    TextView dialogText = view.findViewById(R.id.text_dialog);
    dialogText.setText(tripPoint.getFormattedAddress());


    btnReached.setOnClickListener(new ClickListener("", TourStartedFragment.class.getSimpleName(), TapStreamEnums.DialogManualReachDialogOfWayPoint.BTN_REACHED_CLICHED_DIALOG.name()) {

      @Override
      public void onClickCallback(View v) {
        // With no stored tour info this check passes, and the reach is allowed.
        if (PrefsUtil.getPrefTourInfo() != null && !PrefsUtil.getPrefTourInfo().isTripStarted()) {
          SnackbarUtil.displaySnackbar(context, HomeActivity.Companion.getView(), context.getString(R.string.continue_to_edit));
          return;
        }

        // When offline nothing happens: the dialog stays open and no message is shown.
        if (ConnectivityUtil.Companion.isConnected()) {
          TripPointReached tripPointReached = new TripPointReached();

          tripPointReached.setTripPointId(tripPoint.getTripPointsId());
          tripPointReached.setReachedType(1);
          // The long tour id is narrowed to int by the cast.
          tripPointReached.setTourId((int) PrefsUtil.getTourId());
          tripPointReached.setVehLat(CurrentLocationUtil.Companion.getCurrentLocation().getLatitude());
          tripPointReached.setVehLng(CurrentLocationUtil.Companion.getCurrentLocation().getLongitude());

          VehicleLocation vehicleLocation=PrefsUtil.getVehicleLocation();

          // The zone id is sent only when a stored vehicle location with a non-null zone exists;
          // otherwise it is left unset.
          if(vehicleLocation!=null && vehicleLocation.getZoneId()!=null){
            tripPointReached.setVehZoneId(PrefsUtil.getVehicleLocation().getZoneId());
          }

          tripPointReached.setMeterReading(PrefsUtil.getMeterReading());
          tripPointReached.setIsManualReach(true);

          // The progress dialog is shown in onStart and hidden in both onSuccess and onFailure.
          final TransparentProgressDialog pg=CommonUtil.INSTANCE.getProgressDialog();

          new ToursManager().tripPointReached(tripPointReached, new IRestResponse() {
            @Override
            public void onStart() {
              pg.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

              CommonUtil.INSTANCE.hideProgressDialog(pg);

              // Marks the list item at the captured index and redraws that row. The next line also
              // flags the tapped object, which is the one written to the database.
              setTripPointsAsReached(index);

              tripPoint.setIsReached(true);

              // The object gets the local row id of the stored point matching its server trip
              // point id, so the write targets that stored record.
              tripPoint.setId(getTripPointIdFromDB(tripPoint));

              CTripPointsDao.INSTANCE.insertTripPointObject(tripPoint);

              // A failure to play the sound is caught, so the dialog is still dismissed.
              try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(context, notification);
                r.play();
              } catch (Exception e) {
                e.printStackTrace();
              }

              manualReachDialog.dismiss();

            }


            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
              // On failure the dialog stays open, and the failure is only logged.
              CommonUtil.INSTANCE.hideProgressDialog(pg);
              Timber.e("Failure: MultiPlaces Util isTripPointReached");

            }
          });
        }
      }
    });

    btnCancel.setOnClickListener(new ClickListener("", TourStartedFragment.class.getSimpleName(), TapStreamEnums.DialogManualReachDialogOfWayPoint.BTN_CANCEL_CLICKED_DIALOG.name()) {
      @Override
      public void onClickCallback(View v) {
        manualReachDialog.dismiss();
      }
    });

    // A tap outside cannot close the dialog; only Cancel or a successful reach closes it.
    manualReachDialog.setCanceledOnTouchOutside(false);
    manualReachDialog.show();

  }

  /**
   * Looks up the stored point by its server trip point id and returns that row's local id.
   */
  long getTripPointIdFromDB(TripPointsItem tripPointsItem)
  {
    return CTripPointsDao.INSTANCE.getTripPointByTripPointId(tripPointsItem.getTripPointsId()).getId();
  }

  public class AddressPointViewHolder extends RecyclerView.ViewHolder {

    public AddressPointViewHolder(@NonNull View itemView) {
      super(itemView);

      binding = DataBindingUtil.bind(itemView);
    }

    ItemAddressPointBinding binding;

    public void onBind(final TripPointsItem tripPoint) {

      // Recycled holders keep the previous row's listener. Clearing it first ensures the first
      // row, and a last row without the placeholder, end up not clickable.
      binding.getRoot().setOnClickListener(null);
      // The first check wins, so in a one-item list the single row gets the start icon and no
      // drop-address handler.
      if (getAdapterPosition() == 0) {
        binding.tvPlaceName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.from_location, 0, 0, 0);
      }
      else if (getAdapterPosition() == getItemCount() - 1) {
        binding.tvPlaceName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.to_location, 0, 0, 0);
        // Only the placeholder drop row becomes clickable. Once a real address replaces the
        // placeholder, the next bind leaves the row inert.
        if(context.getString(R.string.add_drop_address).equals(tripPoint.getFormattedAddress()))
          binding.getRoot().setOnClickListener(new ClickListener("", TourStartedFragment.class.getSimpleName(), TapStreamEnums.RVTourAddressesWayPointsRecyclerViewAdapter.ADD_DROP_ADDRESS_CLICKED_RV.name()) {

            @Override
            public void onClickCallback(View v) {

              HomeActivity activity = AppUtils.INSTANCE.getHomeActivity();
              TextView textView = new TextView(activity);
              if (ConnectivityUtil.Companion.isNetworkAvailable()) {

                // The address type is chosen from the position at click time: last gives DROP_UP,
                // 0 gives PICK_UP, anything else gives WAY_POINT. A throwaway TextView serves as
                // the suggestion's target view.
                FareCalculatorUtil.showAddressSuggestion(activity,textView, getAdapterPosition() == getItemCount() - 1 ? AddressTypeEnum.DROP_UP: getAdapterPosition() == 0 ? AddressTypeEnum.PICK_UP:AddressTypeEnum.WAY_POINT, model -> {

                    ToursActionsUtil.INSTANCE.updateAddress(model.getDropAddress() , model,activity);

                    // The chosen address is written into the list item, and the full refresh
                    // rebinds this row against the placeholder check.
                    tripPoints.get(getAdapterPosition()).setFormattedAddress(model.getDropAddress());
                    //UI update
                    notifyDataSetChanged();
                  });
              } else SnackbarUtil.displaySnackbar(activity, HomeActivity.Companion.getView(), activity.getString(R.string.internet_not_available));

                }

              });
      }
      else {

        if (tripPoint.isIsReached())
          binding.tvPlaceName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked_cirlcle, 0, 0, 0);
        else
          binding.tvPlaceName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pick_location, 0, 0, 0);

        binding.getRoot().setOnClickListener(new ClickListener("", TourStartedFragment.class.getSimpleName(), TapStreamEnums.RVTourAddressesWayPointsRecyclerViewAdapter.MANUAL_REACH_WAY_POINT_RV.name()) {

          @Override
          public void onClickCallback(View v) {
           // Reached points, or manual reach disabled by config, make the tap do nothing. The
           // position is read at tap time.
           if (!tripPoint.isIsReached() && ConfigUtils.INSTANCE.isManualReachEnabled()) {
                int index = getAdapterPosition();
                showReachedDialog(tripPoint, index);
            }
          }
        });
      }
      // Every row, whatever its branch, shows the point's formatted address.
      binding.tvPlaceName.setText(tripPoint.getFormattedAddress());
    }
  }
}
