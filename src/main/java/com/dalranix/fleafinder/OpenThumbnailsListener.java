/*
 * Click handler that opens the thumbnail grid for the current dealer. It passes the dealer
 * screen's imageUrls as a string list extra under the key "list".
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class OpenThumbnailsListener implements
		android.view.View.OnClickListener {
	final DealerInfo dealerInfo;

	OpenThumbnailsListener(DealerInfo dealerInfo) {
		this.dealerInfo = dealerInfo;
	}

	@Override
	public void onClick(View v) {
		Intent thumbnailIntent = new Intent(dealerInfo, ThumbnailView.class);
		ArrayList<String> imageUrls= dealerInfo.imageUrls;
		thumbnailIntent.putStringArrayListExtra("list", imageUrls);
		dealerInfo.startActivity(thumbnailIntent);
	}
}
