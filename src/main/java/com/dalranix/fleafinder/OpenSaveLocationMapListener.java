/*
 * Click handler that replaces the save-location screen with the map, sending status and
 * shareStatus both false. The share listener differs only in sending shareStatus true.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;

class OpenSaveLocationMapListener implements
		android.view.View.OnClickListener {
	final SaveLocation activity;

	OpenSaveLocationMapListener(SaveLocation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent saveLocation = new Intent(activity, SaveLocationMap.class);
		saveLocation.putExtra("status", false);
		saveLocation.putExtra("shareStatus", false);
		activity.startActivity(saveLocation);
		activity.finish();
	}
}
