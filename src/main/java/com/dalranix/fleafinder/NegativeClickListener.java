/*
 * Dialog button handler that closes the alert and passes its payload, which the alert turns from
 * null into empty, to onLoadError.
 */
package com.dalranix.fleafinder;

import android.content.DialogInterface;

class NegativeClickListener implements
		DialogInterface.OnClickListener {
	final ShowAlertRunnable owner;
	NegativeClickListener(
			ShowAlertRunnable owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.onLoadError(owner.payload);
	}
}
