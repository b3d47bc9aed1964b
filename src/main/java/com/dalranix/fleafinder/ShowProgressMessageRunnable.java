/*
 * Shows a progress dialog for a base screen on the UI thread, or updates the message of one
 * already showing. Repeated calls therefore change the text instead of stacking dialogs.
 */
package com.dalranix.fleafinder;

import android.app.ProgressDialog;

class ShowProgressMessageRunnable implements Runnable {
	final BaseActivity activity;
	private String message;
	private String title;

	public ShowProgressMessageRunnable(BaseActivity activity, String message,
			String title) {
		this.activity = activity;
		this.message = message;
		this.title = title;
	}

	public void run() {
		try {
			if (activity.progressDialog == null
					|| (activity.progressDialog != null && !activity.progressDialog
							.isShowing())) {
				activity.progressDialog = ProgressDialog.show(activity, title,
						message);
			} else {
				if (activity.progressDialog == null
						|| (activity.progressDialog != null && activity.progressDialog
								.isShowing())) {
					activity.progressDialog.setMessage(message);
				}
			}
		} catch (Exception e) {
			// On failure the field is cleared, so the next call tries to create a fresh dialog.
			activity.progressDialog = null;
		}
	}
}
