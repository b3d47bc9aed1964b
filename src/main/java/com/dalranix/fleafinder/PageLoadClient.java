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
		// loadingUrl holds the URL last started. It is cleared only when that same URL
		// finishes; a finish for any other URL leaves it set.
		if (activity.loadingUrl.equalsIgnoreCase(url)) {
			activity.loadingUrl = "";
		}
		activity.dismissProgress();
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loadingUrl = url;
		activity.showProgress("Loading...");
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}
}
