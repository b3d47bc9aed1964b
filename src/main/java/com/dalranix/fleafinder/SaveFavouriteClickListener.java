/*
 * Saves the shown dealer as a favourite for this installation through SaveFavouriteTask.
 * DealerInfo.showResult later closes the dialog and shows the server's answer.
 */
package com.dalranix.fleafinder;

import android.view.View;

import com.dalranix.fleafinder.tasks.SaveFavouriteTask;
import com.dalranix.fleafinder.util.InstallationId;

class SaveFavouriteClickListener implements
		android.view.View.OnClickListener {
	final DealerInfo dealerInfo;

	SaveFavouriteClickListener(DealerInfo dealerInfo) {
		this.dealerInfo = dealerInfo;
	}

	@Override
	public void onClick(View v) {
		// Shows progress, then starts SaveFavouriteTask for the shown dealer's id, keyed by this
		// installation's id.
		dealerInfo.showProgress("loading...");
		String installationId = InstallationId.getInstallationId(dealerInfo);
		// Only the dealer id is sent, so tapping twice reaches the server again. The tests expect
		// the second answer to say the dealer is already saved.
		SaveFavouriteTask favouriteTask = new SaveFavouriteTask(dealerInfo,
				installationId, dealerInfo.dealer.dealerId);
		favouriteTask.execute();
	}
}
