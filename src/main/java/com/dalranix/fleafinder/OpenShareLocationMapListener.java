/*
 * Click handler that replaces the save-location screen with the map, sending status false and
 * shareStatus true. shareStatus is the one extra that differs from the save listener.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;

class OpenShareLocationMapListener implements
		android.view.View.OnClickListener {
	final SaveLocation activity;

	OpenShareLocationMapListener(SaveLocation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent shareLocation = new Intent(activity, SaveLocationMap.class);
		shareLocation.putExtra("status", false);
		shareLocation.putExtra("shareStatus", true);
		activity.startActivity(shareLocation);
		activity.finish();
	}
}
