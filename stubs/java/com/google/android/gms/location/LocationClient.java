// Stand-in for Google Play services (host code, not the app's).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import java.util.IdentityHashMap;
import java.util.Map;

public class LocationClient implements GooglePlayServicesClient {
    private final Context context;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private final Map<LocationListener, android.location.LocationListener> registered = new IdentityHashMap<>();
    private boolean connected;

    public LocationClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        this.context = context;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    @Override
    public void connect() {
        connected = true;
        // Always reports success on the next main-looper turn and never calls the failure
        // listener, unlike the library, which binds to Google Play services first.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected && callbacks != null) {
                callbacks.onConnected(null);
            }
        });
    }

    @Override
    public void disconnect() {
        LocationManager manager = locationManager();
        for (android.location.LocationListener forwarder : registered.values()) {
            manager.removeUpdates(forwarder);
        }
        registered.clear();
        connected = false;
    }

    public Location getLastLocation() {
        LocationManager manager = locationManager();
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public void requestLocationUpdates(LocationRequest request, LocationListener listener) {
        LocationManager manager = locationManager();
        android.location.LocationListener old = registered.remove(listener);
        if (old != null) {
            manager.removeUpdates(old);
        }
        android.location.LocationListener forwarder = listener::onLocationChanged;
        try {
            // Asks only the GPS provider; the request's priority is ignored.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval(), 0f, forwarder,
                    Looper.getMainLooper());
            registered.put(listener, forwarder);
        } catch (SecurityException e) {
            if (failedListener != null) {
                failedListener.onConnectionFailed(new ConnectionResult(8));
            }
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
