/*
 * Extends the save-location map with a filter. initViews records the "location" extra before the
 * shared map set-up, then replaces the done and home handlers. onConnected sends fixes to
 * MapLocationListener, and back returns to SearchList.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.os.Bundle;

/**
 * The map of SearchList's location buttons: a SaveLocationMap whose fixes go to
 * MapLocationListener, which marks the database locations of the "location" extra's type.
 */
public class MapViewActivity extends SaveLocationMap {
    String locationFilter;
    boolean showLocations;

    @Override
    public void initViews() {
        // Read before super.initViews, so the filter is already set during the shared set-up.
        // showLocations is true only when the extra exists.
        locationFilter = getIntent().getStringExtra("location");
        showLocations = locationFilter != null;
        super.initViews();
        doneView.setOnClickListener(new SaveDetailsClickListener(this));
        homeView.setOnClickListener(new MapViewFinishListener(this));
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Replaces the parent's connection handling, using the locationClient and locationRequest
        // that SaveLocationMap holds.
        locationClient.requestLocationUpdates(locationRequest, new MapLocationListener(this));
    }

    public void onBackPressed() {
        super.onBackPressed();
        // SearchList finished itself when it opened this screen, so back starts it again.
        startActivity(new Intent(this, SearchList.class));
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
