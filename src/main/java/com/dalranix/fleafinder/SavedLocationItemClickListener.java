/*
 * Opens the single-location map for the saved location tapped in the list.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalranix.fleafinder.e.MapLocation;

class SavedLocationItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final SavedLocations activity;

	SavedLocationItemClickListener(SavedLocations activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent locationIntent = new Intent(activity, SingleLocationMap.class);
		// getItem returns Object, so the cast is needed to pick a typed putExtra overload. The key
		// "locationdo" is the same one the dealer screens use.
		locationIntent.putExtra("locationdo",
				(MapLocation) activity.locationAdapter
						.getItem(position));
		activity.startActivity(locationIntent);
	}
}
