// Stand-in for Google Play services (host code, not the app's).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "CameraUpdate{" + position + "}";
    }
}
