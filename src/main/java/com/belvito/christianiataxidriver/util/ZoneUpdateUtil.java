/*
 * Resets zone-related cached state and announces a zone change over EventBus. It also finds which
 * configured zone polygon contains a given location.
 */
package com.belvito.christianiataxidriver.util;

import com.belvito.christianiataxidriver.firebase.FirebaseVehicleLocationUtil;
import com.belvito.christianiataxidriver.log.ErrorLogUtil;
import com.belvito.christianiataxidriver.models.Zone;
import com.belvito.christianiataxidriver.ui.left_menu_main.ZoneValuesChangedEventBusModel;
import com.belvito.christianiataxidriver.ui.zones_and_maps.ZoneChangedEventMapsFragmentBusModel;
import com.google.android.gms.maps.model.LatLng;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZoneUpdateUtil {
    public void zoneUpdated(int currentZone) {
        try {
            // Clearing all the data related to previous zones
            FirebaseVehicleLocationUtil.INSTANCE.getZoneOrders().clear();
            // Both cluster lists are dropped so stale items from the previous zone are not reused.
            GeometryUtil.mClusterUnattendedItems = null;
            GeometryUtil.mClusterUpcomingItems = null;

            // Any zone number below 1, such as 0 or -1, counts as no zone, so placeholder "----"
            // values go out before the map event.
            if (currentZone < 1) {
                EventBus.getDefault().post(new ZoneValuesChangedEventBusModel("----", "----", false));
            }

            EventBus.getDefault().post(new ZoneChangedEventMapsFragmentBusModel(currentZone));
        } catch (Exception e) {
            ErrorLogUtil.Companion.logException(e);
        }
    }

    public static Zone calculateCurrentZone(LatLng currentLatLng) {
        if (Constant.zones != null) {
            // Returns the first matching zone in the map's iteration order, or null when
            // Constant.zones is null or no polygon contains the point.
            for (Map.Entry<String, Zone> zone : Constant.zones.entrySet()) {
                Zone z = zone.getValue();
                // Zones without a coordinate list are skipped rather than tested.
                if (z.LatLngs != null && GeometryUtil.isPointInPolygon(currentLatLng, z.getLatLongs())) {
                    return z;
                }
            }
        }
        return null;
    }
}
