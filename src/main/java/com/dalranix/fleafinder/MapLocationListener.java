/*
 * Reacts to each location fix on the map screen. It records the coordinates, and once the map
 * exists it either marks the device position or draws the filtered saved locations. It can then
 * share the position and close the screen. It reads showLocations, locationFilter and shareStatus
 * from the activity, so these must be set before fixes arrive. With no map yet, a fix only updates
 * the stored coordinates and the progress dialog stays up.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalranix.fleafinder.query.LocationQuery;
import com.dalranix.fleafinder.e.MapLocation;

import java.util.Vector;

class MapLocationListener implements
		LocationListener {
	final MapViewActivity mapActivity;

	MapLocationListener(MapViewActivity mapActivity) {
		this.mapActivity = mapActivity;
	}

	@Override
	public void onLocationChanged(Location location) {
		// The coordinates are stored before the map check, so the activity holds the latest fix
		// even before the map is ready.
		mapActivity.latitude = location.getLatitude();
		mapActivity.longitude = location.getLongitude();
		if (mapActivity.googleMap != null) {
			mapActivity.dismissProgress();
			if (!mapActivity.showLocations) {
				MarkerOptions marker = new MarkerOptions()
						.position(
								new LatLng(mapActivity.latitude,
										mapActivity.longitude))
						.title("Hello Maps ");
				mapActivity.googleMap.addMarker(marker);
				// Zoom 16 centers closely on the device position. Each fix adds another marker,
				// because earlier markers are not removed.
				mapActivity.googleMap.moveCamera(CameraUpdateFactory
						.newLatLngZoom(new LatLng(
								mapActivity.latitude, mapActivity.longitude), 16));
			} else {
				// Otherwise the filtered saved locations are loaded. A null or empty result draws
				// nothing and leaves the camera where it is.
				Vector<MapLocation> locations = LocationQuery
						.loadLocations(mapActivity.locationFilter);
				if (locations != null && !locations.isEmpty()) {
					// The four icons are built once per fix and shared by every marker in the
					// loop.
					BitmapDescriptor bathroomIcon = BitmapDescriptorFactory
							.fromResource(R.drawable.marker_bathroom);
					BitmapDescriptor atmIcon = BitmapDescriptorFactory
							.fromResource(R.drawable.marker_atm);
					BitmapDescriptor storeIcon = BitmapDescriptorFactory
							.fromResource(R.drawable.marker_store);
					BitmapDescriptor parkingIcon = BitmapDescriptorFactory
							.fromResource(R.drawable.marker_parking);
					for (int i = 0; i < locations.size(); i++) {
						MapLocation mapLocation = locations.get(i);
						MarkerOptions marker = new MarkerOptions()
								.position(
										new LatLng(
												mapLocation.latitude,
												mapLocation.longitude))
								.title(mapLocation.name);
						// Names are matched ignoring case. "Bathroom", "portpottie" or
						// "PortaPotty" get the bathroom icon, "ATM" gets the atm icon and
						// "Parking" gets the parking icon. Any other name, such as "Booth 12",
						// gets the store icon.
						if (mapLocation.name
								.equalsIgnoreCase("bathroom")
								|| mapLocation.name
										.equalsIgnoreCase("portpottie")
								|| mapLocation.name
										.equalsIgnoreCase("portapotty")) {
							marker.icon(bathroomIcon);
						} else if (mapLocation.name
								.equalsIgnoreCase("atm")) {
							marker.icon(atmIcon);
						} else if (mapLocation.name
								.equalsIgnoreCase("parking")) {
							marker.icon(parkingIcon);
						} else {
							marker.icon(storeIcon);
						}
						mapActivity.googleMap.addMarker(marker);
					}
					// The camera centers on the first location in the result, not on the device.
					MapLocation mapLocation = locations.get(0);
					mapActivity.googleMap.moveCamera(CameraUpdateFactory
							.newLatLngZoom(new LatLng(
									mapLocation.latitude,
									mapLocation.longitude), 16));
				}
			}
			// The share text ends with the latitude and longitude joined by a plus. For example,
			// 41.5 and -72.25 give loc:41.5+-72.25. The map screen then finishes.
			if (mapActivity.shareStatus) {
				Intent shareLocation = new Intent(Intent.ACTION_SEND);
				shareLocation.setType("text/plain");
				shareLocation.putExtra(Intent.EXTRA_SUBJECT,
						"MyCurentLocation");
				shareLocation.putExtra(Intent.EXTRA_TEXT,
						"http://maps.google.com/maps?z=12&t=m&q=loc:"
								+ mapActivity.latitude + "+"
								+ mapActivity.longitude);
				mapActivity.startActivity(shareLocation);
				mapActivity.finish();
			}
		}
	}
}
