package com.android.app.whatsappmedia;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebviewActivity$webViewClient extends WebViewClient {
	
	
	final WebviewActivity host;

	public WebviewActivity$webViewClient(WebviewActivity activity) {
		super();
		host = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		// Shown and reset at each page start, including redirects and back navigation.
		host.progressBar.setVisibility(View.VISIBLE);
		host.progressBar.setProgress(0);

		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Both indicators are hidden when the page finishes. The progress is set to 100 only after
		// the bar is already hidden.
		host.progressBar.setVisibility(View.GONE);
		host.loadingText.setVisibility(View.GONE);
		host.progressBar.setProgress(100);

	}

}
