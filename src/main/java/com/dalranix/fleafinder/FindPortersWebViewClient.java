/*
 * Drives a WebView for FindPorters: links load inside the same view, the activity's loading dialog
 * closes when a page finishes, and a load error shows a toast and reuses the given AlertDialog to
 * display the error text with an OK button.
 */
package com.dalranix.fleafinder;

import android.app.AlertDialog;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class FindPortersWebViewClient extends WebViewClient
{
	FindPortersWebViewClient( FindPorters findPorters, AlertDialog dialog )
	{
		
		this.findPorters =findPorters;
		this.dialog =dialog;
	}
	
	@Override
	public void onPageFinished( WebView view, String url )
	{
		Log.i( "Main", "Finished loading URL: " + url );
		// Later page finishes find the dialog already closed and skip the dismiss.
		if ( this.findPorters.loadingDialog.isShowing() ) {
			this.findPorters.loadingDialog.dismiss();
		}
	}
	
	@Override
	public void onReceivedError( WebView view, int errorCode, String description, 
			String failingUrl )
	{
		Log.e( "Main", "Error: " + description );
		Toast.makeText( this.findPorters, "unable to load" + description, Toast.LENGTH_SHORT ).show();
	    dialog.setTitle( "Error" );
	    dialog.setMessage( description );
	    dialog.setButton( "OK", new ErrorDialogClickListener( this ) );
	    dialog.show();
	}

	@Override
	public boolean shouldOverrideUrlLoading( WebView view, String url )
	{
		Log.i( "Main", "Processing webview url click..." );
		view.loadUrl( url );
		// Returning true tells WebView the host handled the URL, and the explicit loadUrl keeps
		// navigation in this view rather than handing it to another app.
		return (true);
	}
	private final AlertDialog dialog;
	final FindPorters findPorters;
}
