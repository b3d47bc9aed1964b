/*
 * Click handler that finishes the save-location map and, right after finish, applies the
 * slide_from_left and slide_to_right exit animations.
 */
package com.dalranix.fleafinder;

import android.view.View;

class CloseMapClickListener implements
		android.view.View.OnClickListener {
	final SaveLocationMap activity;

	CloseMapClickListener(SaveLocationMap activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_from_left,
				R.anim.slide_to_right);
	}
}
