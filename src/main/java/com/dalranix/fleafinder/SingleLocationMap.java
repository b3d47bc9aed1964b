/*
 * Shows a single place on a map. initViews reads a MapLocation from the locationdo extra and
 * reuses the save_location_map layout with its details field hidden. initMap then adds a marker
 * titled with the description and zooms to level 16 there. The progress shown at the start is
 * hidden inside initMap. Home goes to CloseSingleLocationMapListener, and back finishes with a
 * slide.
 */
package com.dalranix.fleafinder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalranix.fleafinder.e.MapLocation;

public class SingleLocationMap extends BaseActivity {

    private GoogleMap googleMap;
    private View contentView;
    private MapLocation mapLocation;

    private void findViews() {

        headingView.setText("Map");
        doneView.setVisibility(View.INVISIBLE);
        contentView.findViewById(R.id.edtDetails).setVisibility(View.GONE);
    }

    @SuppressLint("NewApi")
    private void initMap() {
        if (googleMap == null) {
            // Progress is dismissed before the map is fetched, so it is hidden even if a later
            // step throws and initViews catches the error.
            dismissProgress();
            googleMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
            googleMap.setMapType(2);
            // Without extras mapLocation stays null, this line throws, and initViews catches it,
            // so no marker is added and the camera is not moved.
            MarkerOptions markerOptions=new MarkerOptions().position(new LatLng(mapLocation.latitude, mapLocation.longitude)).
                    title(mapLocation.description);
            googleMap.addMarker(markerOptions);
            // Each zoom step doubles the scale, so level 16 shows four times closer than level 14.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mapLocation.latitude, mapLocation.longitude),16.0f));
        }
    }

    @Override
    public void initViews() {
        showProgress("loading current location..");
        topLayout1.setVisibility(View.GONE);
        topLayout2.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.INVISIBLE);
        if (getIntent().getExtras() != null) {

            // HotItemClickListener passes the photo's GPS position and the item's name under this
            // key.
            mapLocation = (MapLocation) getIntent().getSerializableExtra("locationdo");
        }

        contentView = inflater.inflate(R.layout.save_location_map, null);
        middleLayout.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        findViews();
        try {
            initMap();
        } catch (Exception e) {
            e.printStackTrace();
        }

        homeView.setOnClickListener(new CloseSingleLocationMapListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
