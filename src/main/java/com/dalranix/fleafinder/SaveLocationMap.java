/*
 * Shows a map screen that tracks the device's current location. It runs either in a view-only mode
 * or in a save mode with a details field and a done button. initViews reads the status and
 * shareStatus extras, builds the layout, creates the location client and wires the done and home
 * clicks. The client connects in onStart and disconnects in onStop; once connected, it requests
 * updates that SaveLocationLocationListener receives together with this activity.
 * finishWithMessage ends the screen with a toast.
 */
package com.dalranix.fleafinder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

public class SaveLocationMap extends BaseActivity
        implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener
{
    LocationClient locationClient;
    LocationRequest locationRequest;
    /**
     * Package-private so code in this package can reach the position; nothing in this class
     * assigns latitude or longitude.
     */
    double latitude;
    double longitude;
    private View contentView;
    EditText detailsEdit;
    GoogleMap googleMap;
    private boolean fromStatus;
    boolean shareStatus;

    private void findViews() {
        detailsEdit = (EditText) findViewById(R.id.edtDetails);
        // fromStatus true means view-only: the details field and done button are hidden and the
        // heading reads Map.
        if (fromStatus) {
            detailsEdit.setVisibility(View.GONE);
            headingView.setText("Map");
            doneView.setVisibility(View.INVISIBLE);
        } else {
            detailsEdit.setVisibility(View.VISIBLE);
            headingView.setText("SaveLocation");
            doneView.setVisibility(View.VISIBLE);
        }
        // The client is created here and connected in onStart, so onStart would throw a
        // NullPointerException if it ran before initViews.
        locationClient = new LocationClient(this, this, this);
        locationRequest = new LocationRequest();
        // high accuracy priority
        locationRequest.setPriority(100);
    }

    @SuppressLint("NewApi")
    private void initMap() {
        // The null check keeps the map from being fetched and configured a second time if initMap
        // runs again.
        if (googleMap == null) {
            googleMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
            googleMap.setMapType(2);
        }
    }

    private void requestLocationUpdates() {
        locationClient.requestLocationUpdates(locationRequest, new SaveLocationLocationListener(this));
    }

    @Override
    public void initViews() {
        showProgress("loading current location..");
        topLayout1.setVisibility(View.GONE);
        topLayout2.setVisibility(View.VISIBLE);
        // Without extras both flags stay false, which gives the save mode with the details field
        // and done button.
        if (getIntent().getExtras() != null) {
            fromStatus = getIntent().getExtras().getBoolean("status");
            shareStatus = getIntent().getExtras().getBoolean("shareStatus");
        }
        contentView = inflater.inflate(R.layout.save_location_map, null);
        middleLayout.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // findViews reads fromStatus, so the extras have to be read before this call.
        findViews();
        // If getting or setting up the map fails, the error is printed and the screen continues
        // without a map.
        try {
            initMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        doneView.setOnClickListener(new SaveLocationMapDetailsClickListener(this));
        homeView.setOnClickListener(new CloseMapClickListener(this));
    }

    // location client connected: start receiving updates
    @Override
    public void onConnected(Bundle bundle) {
        // Updates are requested only here, because the location client cannot serve requests until
        // it is connected.
        requestLocationUpdates();
    }

    // location client failed to connect
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.e("map", "connection failed");
        showToast("connection failed please connect to internet");
    }

    // location client disconnected
    @Override
    public void onDisconnected() {

    }

    /**
     * Dismisses the progress shown since initViews, shows msg as a toast, then closes the screen.
     */
    public void finishWithMessage(String msg) {
        dismissProgress();
        showToast(msg);
        finish();
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
     @Override
    protected void onResume() {
        super.onResume();
    }

    @Override protected void onStart() {

        super.onStart();
        // Each return to the foreground reconnects the client, which triggers onConnected again
        // and a fresh update request.
        locationClient.connect();
    }

    @Override protected void onStop() {
        super.onStop();
        // Disconnecting when the screen stops ends the location updates while it is not visible.
        locationClient.disconnect();
    }
}
