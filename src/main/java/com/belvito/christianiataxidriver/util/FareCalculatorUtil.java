/*
 * Holds the fare calculator's map markers and address picker as static state shared by every call.
 * setToAddressWithPath keeps the last non-deleted trip point as tripAddress and then redraws the
 * route through setWayPointMarkers, which clears the earlier markers before anything else.
 * showAddressSuggestion builds a dialog whose search field schedules a delayed Places autocomplete
 * on the shared main-thread handler; background results are posted back and applied only if the
 * text has not changed since. A chosen suggestion reaches deliver either at once or after a
 * place-details lookup, and deliver fills an AddressUpdateModel with the stored tour id.
 * resetMarkersAndHandler clears the markers and cancels the pending search.
 */
package com.belvito.christianiataxidriver.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvito.christianiataxidriver.HomeActivity;
import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.database.entities.room_entities.CalculateFareResponseModel;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripAddress;
import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem;
import com.belvito.christianiataxidriver.enums.AddressTypeEnum;
import com.belvito.christianiataxidriver.models.AddressUpdateModel;
import com.belvito.christianiataxidriver.models.AddressWithPlaceId;
import com.belvito.christianiataxidriver.util.fare_util.AddressSelectionCallback;
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;
import timber.log.Timber;

/**
 * The fare calculator's map and address state: the markers of the estimated route (pick, drop,
 * stops), the drop address to store once the tour has an id, and the address suggestion picker.
 */
public class FareCalculatorUtil {

    /** Milliseconds of typing pause before suggestions are fetched. */
    private static final long SUGGESTION_DELAY = 500L;

    public static Marker car;
    public static Marker pick;
    public static Marker drop;
    public static ArrayList<Marker> wayPoints = new ArrayList<>();
    /** Drop address of the last estimate; saved with the tour id when the tour starts. */
    public static TripAddress tripAddress;

    /**
     * Bound to the main looper, so delayed searches and posted results both touch views on the UI
     * thread; every open picker shares it.
     */
    private static final Handler suggestionHandler = new Handler(Looper.getMainLooper());
    /**
     * Only the latest scheduled search is kept here, so it can be replaced on each edit or
     * cancelled by resetMarkersAndHandler.
     */
    private static Runnable suggestionRunnable;

    /**
     * Keeps the estimate's drop point (its last trip point not deleted) as the tour's drop address
     * and shows the estimated route's markers.
     */
    public static void setToAddressWithPath(CalculateFareResponseModel calculateFareResponseModel) {
        // A null model leaves both tripAddress and the markers unchanged.
        if (calculateFareResponseModel == null) return;
        List<TripPointsItem> points = activePoints(calculateFareResponseModel);
        // With no active points the previous tripAddress is kept, though the markers are still
        // cleared. Example: points A, B (deleted), C make C the drop address.
        if (!points.isEmpty()) {
            TripPointsItem last = points.get(points.size() - 1);
            tripAddress = new TripAddress(null, 0, last.getFormattedAddress(), last.getLatitude(), last.getLongitude());
        }
        setWayPointMarkers(calculateFareResponseModel);
    }

    /**
     * Puts the pick marker on the first trip point, the drop marker on the last and a stop marker
     * on each point between; deleted points are skipped. Earlier markers are removed first.
     */
    public static void setWayPointMarkers(CalculateFareResponseModel calculateFareResponseModel) {
        GoogleMap map = HomeActivity.Companion.getMap();
        // Removal comes before the null checks, so a missing map or model still clears the old
        // markers.
        removeMarkers();
        if (map == null || calculateFareResponseModel == null) return;
        List<TripPointsItem> points = activePoints(calculateFareResponseModel);
        if (points.isEmpty()) return;
        TripPointsItem first = points.get(0);
        pick = PlacesUtil.INSTANCE.addMarker(map, new LatLng(first.getLatitude(), first.getLongitude()), R.drawable.pick_map_pin);
        // A single point gets only a pick marker. Example with four points: pick on 0, drop on 3,
        // stop markers on 1 and 2.
        if (points.size() > 1) {
            TripPointsItem last = points.get(points.size() - 1);
            drop = PlacesUtil.INSTANCE.addMarker(map, new LatLng(last.getLatitude(), last.getLongitude()), R.drawable.drop_map_pin);
        }
        // Runs from the second point to the one before last, so one or two points add no stop
        // markers.
        for (int i = 1; i < points.size() - 1; i++) {
            TripPointsItem point = points.get(i);
            wayPoints.add(PlacesUtil.INSTANCE.addMarker(map, new LatLng(point.getLatitude(), point.getLongitude()), R.drawable.drop_point_fare));
        }
    }

    /** Removes the route markers and cancels a pending suggestion search. */
    public static void resetMarkersAndHandler() {
        removeMarkers();
        if (suggestionRunnable != null) {
            suggestionHandler.removeCallbacks(suggestionRunnable);
            suggestionRunnable = null;
        }
    }

    private static void removeMarkers() {
        // Each marker is removed from the map and its reference nulled, so a repeated call removes
        // nothing twice.
        if (car != null) car.remove();
        if (pick != null) pick.remove();
        if (drop != null) drop.remove();
        car = null;
        pick = null;
        drop = null;
        // wayPoints is public and not final, so a null value is replaced with a fresh list for
        // setWayPointMarkers to add to.
        if (wayPoints != null) {
            for (Marker marker : wayPoints) {
                if (marker != null) marker.remove();
            }
            wayPoints.clear();
        } else {
            wayPoints = new ArrayList<>();
        }
    }

    private static List<TripPointsItem> activePoints(CalculateFareResponseModel model) {
        List<TripPointsItem> result = new ArrayList<>();
        // Null trip points give an empty list, and both callers then place no markers.
        if (model.getTripPoints() == null) return result;
        for (TripPointsItem point : model.getTripPoints()) {
            // Both public methods use this filtered list, so first, last and middle positions mean
            // the same points in each.
            if (point != null && !point.isDeleted()) result.add(point);
        }
        return result;
    }

    /**
     * Opens the address picker: a search field (starting with the text view's text) and the
     * matching addresses, fetched after each pause in typing. The chosen address (with its
     * position, looked up by place id when the suggestion has none) goes to the callback and the
     * text view.
     */
    public static void showAddressSuggestion(Context context, TextView textView, AddressTypeEnum addressTypeEnum,
                                             AddressSelectionCallback callback) {
        if (context == null) return;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(context);
        search.setSingleLine(true);
        search.setText(textView == null ? "" : textView.getText());
        ListView list = new ListView(context);
        layout.addView(search);
        layout.addView(list);
        // Kept in the same order as the adapter's strings, so a clicked list position indexes the
        // matching suggestion object.
        ArrayList<AddressWithPlaceId> results = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(layout)
                .setNegativeButton(android.R.string.cancel, (d, w) -> d.dismiss()).create();

        // A one-element array lets the same runnable be used by the text watcher and by the first
        // search after the dialog opens.
        Runnable[] searchNow = new Runnable[1];
        searchNow[0] = () -> {
            String keyword = search.getText().toString().trim();
            // A blank field schedules no request, so the previous suggestions stay listed.
            if (keyword.isEmpty()) return;
            // autoComplete returns its results directly, so it runs on its own thread and the list
            // is updated through the handler.
            new Thread(() -> {
                ArrayList<AddressWithPlaceId> found = null;
                try {
                    found = PlacesUtil.autoComplete(keyword, addressTypeEnum);
                } catch (Exception e) {
                    Timber.e(e);
                }
                // A thrown exception or null result becomes an empty list, which clears the shown
                // suggestions.
                ArrayList<AddressWithPlaceId> finalFound = found == null ? new ArrayList<>() : found;
                suggestionHandler.post(() -> {
                    // Drops stale answers: if "Oslo" was searched and the field now reads "Oslo
                    // S", the "Oslo" results are ignored.
                    if (!keyword.equals(search.getText().toString().trim())) return;
                    results.clear();
                    results.addAll(finalFound);
                    adapter.clear();
                    for (AddressWithPlaceId address : finalFound) {
                        // Shows the formatted address when present, else the plain address text.
                        adapter.add(address.getFormattedAddress() != null ? address.getFormattedAddress() : address.getAddress());
                    }
                    adapter.notifyDataSetChanged();
                });
            }).start();
        };
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending search and reschedules it, so a fetch happens only
                // after 500 ms without typing.
                if (suggestionRunnable != null) suggestionHandler.removeCallbacks(suggestionRunnable);
                suggestionRunnable = searchNow[0];
                suggestionHandler.postDelayed(suggestionRunnable, SUGGESTION_DELAY);
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            AddressWithPlaceId chosen = results.get(position);
            String address = chosen.getFormattedAddress() != null ? chosen.getFormattedAddress() : chosen.getAddress();
            // Coordinates on the suggestion are used directly; otherwise the place id is looked
            // up. With neither, the click does nothing and the dialog stays open.
            if (chosen.getLatitude() != null && chosen.getLongitude() != null) {
                dialog.dismiss();
                deliver(textView, callback, address, chosen.getLatitude(), chosen.getLongitude());
            } else if (chosen.getPlaceId() != null) {
                PlacesUtil.getLocationFromPlaceId(chosen.getPlaceId(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            // Reads result.geometry.location from the place-details JSON; a
                            // missing field throws, is logged, and leaves the dialog open.
                            JsonObject result = JsonParser.parseString(new String(responseBody, StandardCharsets.UTF_8))
                                    .getAsJsonObject().getAsJsonObject("result");
                            JsonObject location = result.getAsJsonObject("geometry").getAsJsonObject("location");
                            // The place's formatted_address is preferred over the suggestion's
                            // text.
                            String formatted = result.has("formatted_address") ? result.get("formatted_address").getAsString() : address;
                            dialog.dismiss();
                            deliver(textView, callback, formatted, location.get("lat").getAsDouble(), location.get("lng").getAsDouble());
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Only logged; the dialog stays open so another suggestion can be picked.
                        Timber.e(error, "place details failed");
                    }
                });
            }
        });
        dialog.show();
        // Text prefilled from the text view is searched at once instead of waiting for an edit.
        if (search.getText().length() > 0) suggestionHandler.post(searchNow[0]);
    }

    private static void deliver(TextView textView, AddressSelectionCallback callback, String address, double lat, double lng) {
        AddressUpdateModel model = new AddressUpdateModel();
        // The tour id from preferences is narrowed to int, and the chosen place's coordinates go
        // into the model's vehicle position fields.
        model.setTourId((int) PrefsUtil.getTourId());
        model.setDropAddress(address);
        model.setVehLat(lat);
        model.setVehLng(lng);
        // The text view is updated before the callback runs, and either may be absent.
        if (textView != null) textView.setText(address);
        if (callback != null) callback.addressSelected(model);
    }
}
