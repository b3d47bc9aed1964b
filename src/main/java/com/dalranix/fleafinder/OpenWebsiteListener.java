/*
 * Opens the shown dealer's website in WebViewActivity when the website text is tapped.
 */
package com.dalranix.fleafinder;

import android.content.Intent;
import android.view.View;

class OpenWebsiteListener implements
		android.view.View.OnClickListener {
	final DealerInfo dealerInfo;

	OpenWebsiteListener(DealerInfo dealerInfo) {
		this.dealerInfo = dealerInfo;
	}

	@Override
	public void onClick(View v) {
		// WebViewActivity loads the page given under "URL".
		Intent webIntent = new Intent(dealerInfo, WebViewActivity.class);
		// Read at click time from the dealer object, not from the displayed text.
		webIntent.putExtra("URL", dealerInfo.dealer.website);
		dealerInfo.startActivity(webIntent);
	}
}
