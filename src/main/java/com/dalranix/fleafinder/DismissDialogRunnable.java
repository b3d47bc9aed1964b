/*
 * Runs on the web screen's UI thread. It closes the progress dialog if it is showing, then always
 * clears the field so the next show builds a new dialog.
 */
package com.dalranix.fleafinder;

class DismissDialogRunnable implements Runnable {
	final WebViewActivity activity;

	DismissDialogRunnable(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			activity.progressDialog = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
