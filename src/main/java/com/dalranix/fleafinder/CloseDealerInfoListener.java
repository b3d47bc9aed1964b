/*
 * Click handler that finishes the dealer details screen and returns to the screen that opened it.
 */
package com.dalranix.fleafinder;

import android.view.View;

class CloseDealerInfoListener implements
		android.view.View.OnClickListener {
	final DealerInfo dealerInfo;

	CloseDealerInfoListener(DealerInfo dealerInfo) {
		this.dealerInfo = dealerInfo;
	}

	@Override
	public void onClick(View v) {
		dealerInfo.finish();
	}
}
