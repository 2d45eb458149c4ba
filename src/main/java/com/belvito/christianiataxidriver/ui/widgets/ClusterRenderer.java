/*
 * Draws map markers for clustered items: single items get their own icon and title, and clusters
 * get a bitmap made from an inflated custom layout that shows a drawable and the item count. The
 * static factory returns null when the map is null or no running activity is live. The constructor
 * posts the icon setup to a Handler, and that task registers this renderer with the cluster
 * manager at its end. Cluster drawing reads the icon generator, image view and drawable that the
 * posted task sets.
 */
package com.belvito.christianiataxidriver.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.base_classes.BaseActivity;
import com.belvito.christianiataxidriver.models.MapClusterItem;
import com.belvito.christianiataxidriver.util.common_util.AppUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

public class ClusterRenderer extends DefaultClusterRenderer<MapClusterItem> {
    private IconGenerator mClusterIconGenerator;
    private ImageView mClusterImageView;
    Drawable drawable;

    public static ClusterRenderer getClusterRenderer(GoogleMap googleMap, ClusterManager<MapClusterItem> mClusterManager, int drawableId) {
        if(googleMap == null){
            return null;
        }
        
        // Returns null when the running activity is missing or finishing, so callers must handle a
        // null renderer.
        return AppUtils.INSTANCE.getRunningActivity() != null && !AppUtils.INSTANCE.getRunningActivity().isFinishing() ? new ClusterRenderer(googleMap, mClusterManager,drawableId) : null;
    }

    public ClusterRenderer(GoogleMap mMap, ClusterManager<MapClusterItem> mClusterManager, int drawableId) {
        // The running activity is the context passed to super; the map null check can only follow,
        // since super must come first.
        super(AppUtils.INSTANCE.getRunningActivity(), mMap, mClusterManager);
        if(mMap == null){
            return;
        }
        // A Handler made here posts to the calling thread's Looper, so this setup runs later on
        // that same thread.
        new Handler().post(() -> {
            //since this handler will execute in future, we can have a chance where our activity reference may be null or finished
            BaseActivity activity = AppUtils.INSTANCE.getRunningActivity();
                if (activity == null) return;
                if (activity.isFinishing()) return;
                mClusterIconGenerator = new IconGenerator(activity);
                // The running activity is read again after building the icon generator and
                // rechecked before it is used for inflation.
                activity = AppUtils.INSTANCE.getRunningActivity();
                if (activity == null) return;
                if (activity.isFinishing()) return;
                LayoutInflater layoutInflaterAndroid = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (layoutInflaterAndroid == null) return;
                View clusterContentView = layoutInflaterAndroid.inflate(R.layout.custom_cluster, null);
                mClusterIconGenerator.setContentView(clusterContentView);
                mClusterImageView = clusterContentView.findViewById(R.id.image);
                // The drawable is loaded once, here, and reused for every cluster icon.
                drawable = AppUtils.INSTANCE.getRunningActivity().getResources().getDrawable(drawableId);
                try {
                    // The cluster manager gets this renderer only after the icon fields are set;
                    // any exception from registering is printed and not rethrown.
                    mClusterManager.setRenderer(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        );
    }

    @Override
    protected void onBeforeClusterItemRendered(MapClusterItem item, MarkerOptions markerOptions) {
        if(item == null){
            return;
        }
            // Items without an icon keep the default title and icon, but every non-null item is
            // marked visible.
            if(item.getIcon() !=null){
                markerOptions.title(item.getTitle());
                markerOptions.icon(item.getIcon());
            }
            markerOptions.visible(true);

    }

    @Override
    protected void onBeforeClusterRendered(Cluster<MapClusterItem> cluster, MarkerOptions markerOptions) {
        if(cluster == null){
            return;
        }
        // Bounds are set to the drawable's minimum size before it is placed in the cluster
        // layout's image view.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mClusterImageView.setImageDrawable(drawable);
        // For a cluster of 12 items the text is "12", and makeIcon draws the inflated layout with
        // that text into the marker bitmap.
        String clusterSize =
                String.valueOf(cluster.getSize());
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mClusterIconGenerator.makeIcon(clusterSize)));
    }

}
