/*
 * Sends the text typed into the map screen's details box to SaveLocationTask under this
 * installation's id. The map's stored latitude and longitude go with it.
 */
package com.dalranix.fleafinder;

import android.view.View;

import com.dalranix.fleafinder.tasks.SaveLocationTask;
import com.dalranix.fleafinder.util.InstallationId;

class SaveLocationMapDetailsClickListener implements
		android.view.View.OnClickListener {
	final SaveLocationMap mapActivity;

	SaveLocationMapDetailsClickListener(SaveLocationMap mapActivity) {
		this.mapActivity = mapActivity;
	}

	@Override
	public void onClick(View v) {
		String details = mapActivity.detailsEdit.getText().toString();
		// Empty text only shows a toast. Nothing is sent and no progress dialog appears.
		if (details == null || details.equals("")) {
			mapActivity.showToast("Enter Details");
		} else {
			// The dialog goes up before the task starts. The task gets the field text again plus
			// the stored coordinates as strings.
			mapActivity.showProgress("saving details..");
			String installationId = InstallationId
					.getInstallationId(mapActivity);
			SaveLocationTask locationTask = new SaveLocationTask(mapActivity,
					installationId, mapActivity.detailsEdit.getText()
							.toString(), String.valueOf(mapActivity.latitude),
					String.valueOf(mapActivity.longitude));
			locationTask.execute();
		}
	}
}
