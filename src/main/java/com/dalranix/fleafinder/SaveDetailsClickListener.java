/*
 * On a click, checks that the map screen's details field holds text. If it does, it shows progress
 * and starts a SaveLocationTask with this installation's id, the details, and the activity's
 * latitude and longitude as strings.
 */
package com.dalranix.fleafinder;

import android.view.View;

import com.dalranix.fleafinder.tasks.SaveLocationTask;
import com.dalranix.fleafinder.util.InstallationId;

class SaveDetailsClickListener implements View.OnClickListener{

    final MapViewActivity activity;

    SaveDetailsClickListener(MapViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String details = activity.detailsEdit.getText().toString();
        // An empty field only shows a toast, and no task is started.
        if (details == null || details.equals(""))
            activity.showToast("Enter Details");
        else {
            activity.showProgress("saving details..");
            new SaveLocationTask(activity, InstallationId.getInstallationId(activity), activity.detailsEdit.getText().toString(), String.valueOf(activity.latitude), String.valueOf(activity.longitude)).execute();
        }
    }
}
