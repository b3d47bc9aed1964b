/*
 * Shows a web page in a WebView with JavaScript turned on. It loads the URL extra when extras are
 * present and a default page otherwise. If no network is connected at start, it shows a warning
 * alert tagged Internet instead, and handleDialogResult finishes the activity when that tag comes
 * back. Dialog calls are posted with runOnUiThread, so they can be made from any thread. Back
 * steps through the page history before it leaves.
 */
package com.dalranix.fleafinder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends Activity {

	private WebView webView;
	public AlertDialog alertDialog;
	ProgressDialog progressDialog;
	public AlertDialog.Builder alertBuilder;
	String loadingUrl = "";
	private String testDeviceId = "INSERT_YOUR_TEST_DEVICE_ID_HERE";

	public String url = "http://google.com/";
	/**
	 * Returns true only when an active network exists and is in the CONNECTED state; with no
	 * active network it returns false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null) {
			return netInfo.getState() == NetworkInfo.State.CONNECTED;
		}
		return false;
	}




	public void dismissProgress() {
		runOnUiThread(new DismissDialogRunnable(this));
	}




	public void showProgress(String msg) {
		
		runOnUiThread(new ShowProgressRunnable(this, msg,""));
	}
	public void showAlert(String title, String message, String positive,
			String negative, String tag) {
		runOnUiThread(new ShowAlertRunnable(this, title, message, positive,
				negative, tag));
	}
	public void onLoadError(String msg){

	}

	public void handleDialogResult(String tag) {
		// The comparison ignores case, so a tag of internet matches as well.
		if (tag.equalsIgnoreCase("Internet")) {

			finish();
		}
	}
	public void onBackPressed() {
		// While the WebView has history, back goes to the previous page; only at the first page
		// does back reach the activity.
		if(webView.canGoBack())
			webView.goBack();
		else
			
		super.onBackPressed();
	}
	@SuppressLint("SetJavaScriptEnabled") protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.web_view);
		
		if( getIntent().getExtras() != null  )
		{
			
			url= getIntent().getExtras().getString("URL");
		}

		webView=(WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);

		// The connectivity check runs once, at creation; a network that drops later is not
		// detected here.
		if( isNetworkAvailable( this ) == true )
			{
			webView.loadUrl(url);
			webView.setWebViewClient(new PageLoadClient(this));
			
			}
		else
			showAlert(getString(R.string.Warning),
					getString(R.string.internet_msg), "Ok",  null,
					"Internet");
	}

}
