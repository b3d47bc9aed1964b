/*
 * Click handler that finishes the saved-locations screen and, right after finish, applies the
 * slide_from_left and slide_to_right exit animations.
 */
package com.dalranix.fleafinder;

import android.view.View;

class CloseSavedLocationsListener implements
		android.view.View.OnClickListener {
	final SavedLocations activity;

	CloseSavedLocationsListener(SavedLocations activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_from_left,
				R.anim.slide_to_right);
	}
}
