package com.android.app.whatsappmedia;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebviewActivity$webChromeClient extends WebChromeClient
{
	final WebviewActivity host;

	public WebviewActivity$webChromeClient(WebviewActivity activity)
	{
		super();
		host = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress)
	{
		super.onProgressChanged(view, progress);

		host.activity.setTitle("Loading...");
		// The window progress scale runs 0 to 10000, so page progress of 0 to 100 is multiplied by
		// 100, e.g. 45 becomes 4500.
		host.activity.setProgress(progress * 100);

		if (progress == 100)
		{
			// The loading title is set on every progress event and only reset once the page
			// reaches 100.
			host.activity.setTitle(R.string.app_name);
		}
	}
}
