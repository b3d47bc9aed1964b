/*
 * Holds the web view client it is given, but its click handler takes no action, so pressing the
 * button does only what the dialog itself does.
 */
package com.dalranix.fleafinder;

import android.content.DialogInterface;

class ErrorDialogClickListener
	implements DialogInterface.OnClickListener
{
	ErrorDialogClickListener( FindPortersWebViewClient webViewClient ) {
		this.webViewClient =webViewClient;
	}
	
	@Override
	public void onClick( DialogInterface dialog, int which ) {
	}
	
	final FindPortersWebViewClient webViewClient;
}
