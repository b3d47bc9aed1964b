package com.dalranix.fleafinder;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageLoadClient extends WebViewClient {
	final WebViewActivity activity;

	PageLoadClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// pendingMessage holds the URL last started. It is cleared only when that same URL
		// finishes; a finish for any other URL leaves it set.
		if (activity.pendingMessage.equalsIgnoreCase(url)) {
			activity.pendingMessage = "";
		}
		activity.showProgress();
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.pendingMessage = url;
		activity.showMessage("Loading...");
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}
}
