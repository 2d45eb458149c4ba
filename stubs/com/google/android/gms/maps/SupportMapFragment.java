// Stand-in for Google Maps SDK for Android (play-services-maps, not served by Maven Central): the map fragment shows a plain grey view in place of the map and hands a
// GoogleMap stand-in to each getMapAsync callback once that view exists; a posted callback is dropped once that view is destroyed.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;

    @NonNull
    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        map = new GoogleMap(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GoogleMap ready = map;
        for (OnMapReadyCallback callback : new ArrayList<>(pending)) post(view, ready, callback);
        pending.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    /** Calls back on the main thread only while the map's view still exists, as a real map fragment does. */
    private void post(View view, GoogleMap ready, OnMapReadyCallback callback) {
        view.post(() -> {
            if (map == ready) callback.onMapReady(ready);
        });
    }

    /** Called back on the main thread once the view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        View view = getView();
        GoogleMap ready = map;
        if (ready != null && view != null) {
            post(view, ready, callback);
        } else {
            pending.add(callback);
        }
    }
}
