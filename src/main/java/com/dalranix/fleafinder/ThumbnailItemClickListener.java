/*
 * Opens the full image for a tapped thumbnail, passing its URL under "url". The position indexes
 * the same imageUrls list the grid adapter reads, so the two stay in step.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ThumbnailItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final ThumbnailView activity;

	ThumbnailItemClickListener(ThumbnailView activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent imageIntent = new Intent(activity, SingleImageView.class);
		String urlTxt = activity.imageUrls.get(position);
		imageIntent.putExtra("url", urlTxt);
		activity.startActivity(imageIntent);
	}
}
