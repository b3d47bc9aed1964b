/*
 * Click handler that finishes the thumbnail grid screen, with no result and no custom animation.
 */
package com.dalranix.fleafinder;

import android.view.View;

class CloseThumbnailListener implements
		android.view.View.OnClickListener {
	final ThumbnailView activity;

	CloseThumbnailListener(ThumbnailView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
