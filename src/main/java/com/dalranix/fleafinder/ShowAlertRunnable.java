/*
 * Builds and shows an alert on the web screen, closing any alert still showing first. It keeps the
 * payload that its button handlers pass back to the activity.
 */
package com.dalranix.fleafinder;

import android.app.AlertDialog;

class ShowAlertRunnable implements Runnable {
	final WebViewActivity activity;
	private String title;
	private String message;
	private String positiveLabel;
	private String negativeLabel;
	String payload;

	public ShowAlertRunnable(WebViewActivity activity, String title,
			String message, String positiveLabel, String negativeLabel,
			String payload) {
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.positiveLabel = positiveLabel;
		this.negativeLabel = negativeLabel;
		// A null payload becomes empty, so both button handlers receive a string rather than null.
		if (payload != null) {
			this.payload = payload;
		} else {
			this.payload = "";
		}
	}

	public void run() {
		if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}
		activity.alertBuilder = new AlertDialog.Builder(activity);
		if (title != null && !title.equalsIgnoreCase("")) {
			activity.alertBuilder.setTitle("" + title);
		}
		activity.alertBuilder.setMessage("" + message);
		// The positive button is always added. The negative one is added only when its label is
		// non-empty, so a one-button alert never reaches onLoadError.
		activity.alertBuilder.setPositiveButton("" + positiveLabel,
				new PositiveClickListener(this));
		if (negativeLabel != null && !negativeLabel.equalsIgnoreCase("")) {
			activity.alertBuilder.setNegativeButton("" + negativeLabel,
					new NegativeClickListener(this));
		}
		try {
			activity.alertDialog = activity.alertBuilder.create();
			activity.alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
