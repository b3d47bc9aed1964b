/*
 * Handles location fixes on the save-location map. It stores the coordinates, and once the map
 * exists it reverse-geocodes the point to a sublocality name, drops a titled marker and zooms in.
 * When sharing is on, it also sends the position as plain text and finishes the screen.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Locale;

class SaveLocationLocationListener implements
		LocationListener {
	final SaveLocationMap activity;

	SaveLocationLocationListener(SaveLocationMap activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(Location location) {
		activity.latitude = location.getLatitude();
		activity.longitude = location.getLongitude();
		if (activity.googleMap != null) {
			List<Address> addresses = null;
			String subLocality = "";
			// Any geocoding failure is caught and leaves the name empty, so the marker falls back
			// to the default title. This includes a null result list, which throws inside the try.
			try {
				Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
				addresses = geocoder.getFromLocation(activity.latitude,
						activity.longitude, 1);
				if (addresses.size() > 0) {
					Address address = addresses.get(0);
					subLocality = address.getSubLocality();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.dismissProgress();
			MarkerOptions marker = null;
			// getSubLocality may return null, so both null and empty fall back to "Save Location".
			if (subLocality != null && !subLocality.equalsIgnoreCase("")) {
				marker = new MarkerOptions().position(
						new LatLng(activity.latitude, activity.longitude))
						.title(subLocality);
			} else {
				marker = new MarkerOptions().position(
						new LatLng(activity.latitude, activity.longitude))
						.title("Save Location");
			}
			activity.googleMap.addMarker(marker);
			activity.googleMap.moveCamera(CameraUpdateFactory
					.newLatLngZoom(new LatLng(activity.latitude,
							activity.longitude), 16));
			// The share goes out as soon as a fix arrives with a map, and finish then closes the
			// screen.
			if (activity.shareStatus) {
				Intent shareLocation = new Intent(Intent.ACTION_SEND);
				shareLocation.setType("text/plain");
				shareLocation.putExtra(Intent.EXTRA_SUBJECT,
						"MyCurentLocation");
				shareLocation.putExtra(Intent.EXTRA_TEXT,
						"http://maps.google.com/maps?z=12&t=m&q=loc:"
								+ activity.latitude + "+"
								+ activity.longitude);
				activity.startActivity(shareLocation);
				activity.finish();
			}
		}
	}
}
