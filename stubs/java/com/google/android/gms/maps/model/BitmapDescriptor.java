// Stand-in for Google Play services (host code, not the app's).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final float hue;
    private final int resourceId;

    BitmapDescriptor(float hue, int resourceId) {
        this.hue = hue;
        this.resourceId = resourceId;
    }

    /** 0 for a default (hue) marker. */
    public int getResourceId() {
        return resourceId;
    }

    public float getHue() {
        return hue;
    }

    @Override
    public String toString() {
        return resourceId != 0 ? "BitmapDescriptor{resource=0x" + Integer.toHexString(resourceId) + "}"
                : "BitmapDescriptor{defaultMarker hue=" + hue + "}";
    }
}
