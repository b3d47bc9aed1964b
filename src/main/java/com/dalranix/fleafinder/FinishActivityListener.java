/*
 * Click handler that finishes the save-location screen without starting another screen or
 * animation.
 */
package com.dalranix.fleafinder;

import android.view.View;

class FinishActivityListener implements
		android.view.View.OnClickListener {
	final SaveLocation activity;

	FinishActivityListener(SaveLocation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
