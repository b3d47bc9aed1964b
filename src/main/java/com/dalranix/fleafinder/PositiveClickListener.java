/*
 * Dialog button handler that closes the alert and passes its payload, which the alert turns from
 * null into empty, to handleDialogResult.
 */
package com.dalranix.fleafinder;

import android.content.DialogInterface;

class PositiveClickListener implements
		DialogInterface.OnClickListener {
	final ShowAlertRunnable owner;
	PositiveClickListener(
			ShowAlertRunnable owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity
				.handleDialogResult(owner.payload);
	}
}
