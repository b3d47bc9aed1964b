/*
 * Click handler that closes the all-dealers screen by finishing it, with no result and no custom
 * animation.
 */
package com.dalranix.fleafinder;

import android.view.View;

class CloseAllDealersListener implements
		android.view.View.OnClickListener {
	final AllDealers activity;

	CloseAllDealersListener(AllDealers activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
