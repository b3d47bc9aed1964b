/*
 * Shows the porters page in a WebView placed in the shared middle area. initViews raises a loading
 * dialog, then hands this activity and a fresh AlertDialog to FindPortersWebViewClient before
 * loading the page. That puts the client in place for the first page events. Back returns to
 * SearchList.
 */
package com.dalranix.fleafinder;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * The porters page of the vendor service in a WebView. The loading dialog stays up until the
 * page finishes.
 */
public class FindPorters extends BaseActivity {
    ProgressDialog loadingDialog;
    private WebView webView;

    @Override
    public void initViews() {
        headingView.setText("Find Porters");
        topLayout1.setVisibility(View.GONE);
        topLayout2.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.INVISIBLE);
        // The web_view layout's root must itself be a WebView, or this cast throws
        // ClassCastException.
        webView = (WebView) inflater.inflate(R.layout.web_view, null);
        middleLayout.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Raised before loadUrl and kept in a field, so the web client, which holds this activity,
        // can reach it.
        loadingDialog = ProgressDialog.show(this, "", "loading..");
        // The AlertDialog is only created here, not shown.
        webView.setWebViewClient(new FindPortersWebViewClient(this, new AlertDialog.Builder(this).create()));
        webView.loadUrl("http://www.vendor-service.example/porters.html");
    }

    public void onBackPressed() {
        super.onBackPressed();
        // SearchList finished itself when it opened this screen, so back starts it again.
        startActivity(new Intent(this, SearchList.class));
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
