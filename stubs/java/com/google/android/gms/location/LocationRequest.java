// Stand-in for Google Play services (host code, not the app's).
package com.google.android.gms.location;

public class LocationRequest {
    private int priority = 102;
    private long interval = 3600000L;

    public LocationRequest() {
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        // No check here; the library rejects a negative interval.
        this.interval = millis;
        return this;
    }

    long interval() {
        return interval;
    }

    @Override
    public String toString() {
        return "LocationRequest{priority=" + priority + ", interval=" + interval + "}";
    }
}
