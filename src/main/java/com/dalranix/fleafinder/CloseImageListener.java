/*
 * Click handler that finishes the single-image screen, with no result and no custom animation.
 */
package com.dalranix.fleafinder;

import android.view.View;

class CloseImageListener implements
		android.view.View.OnClickListener {
	final SingleImageView activity;

	CloseImageListener(SingleImageView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
