/*
 * Shows the web screen's progress dialog when none is showing. Unlike the base screen's version, a
 * dialog that is already up keeps its old message.
 */
package com.dalranix.fleafinder;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {
	final WebViewActivity activity;
	private String message;
	private String title;

	public ShowProgressRunnable(WebViewActivity activity, String message,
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
			}
		} catch (Exception e) {
			// Clearing the field lets the next call try again with a new dialog.
			e.printStackTrace();
			activity.progressDialog = null;
		}
	}
}
