/*
 * Full-screen page viewer for the URL passed as "URL_PATH". When online, it configures the
 * WebView, replaces handler with a WebLoadHandler, and starts WebLoadRunnable on a new thread. The
 * two nested clients report load progress back through the host's title and progress bar. When
 * offline, it hides the bar and shows a dialog that only its Close button can dismiss. Back steps
 * through WebView history before leaving, and the menu key is swallowed.
 */
package com.android.app.whatsappmedia;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.app.networkutils.Network;

import unnamed.WebLoadHandler;
import unnamed.WebLoadRunnable;
import unnamed.CloseDialogListener;

public class WebviewActivity extends Activity {
	

	
	public WebView webView;
	public ProgressBar progressBar;
	TextView loadingText;
	/**
	 * Same object as this. The nested clients use it to set the window title and progress.
	 */
	final Activity activity = this;
	
	public String url;
	
	public String pendingUrl=null;
	
	/**
	 * Replaced in onCreate by a WebLoadHandler bound to this activity.
	 */
	public Handler handler=new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.activity_webview);
		url=this.getIntent().getExtras().getString("URL_PATH");
		
		webView = (WebView)findViewById(R.id.webView1);
		
		loadingText=(TextView)findViewById(R.id.loadingtextWeb);
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		
		
		handler=new WebLoadHandler(this);
		
		if(Network.checkConnectivity(activity))
		{
			webView.setPadding(0, 0, 0, 0);
			// Starts at 10 percent scale. Overview mode and wide viewport below then fit the page
			// to the screen.
			webView.setInitialScale(10);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setJavaScriptEnabled(true);
			
			webView.setWebViewClient(new webViewClient(this));
			webView.setWebChromeClient(new webChromeClient(this));
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.setVerticalScrollBarEnabled(false);
			webView.setHorizontalScrollBarEnabled(false);
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			webView.setScrollbarFadingEnabled(false);
			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			// The load is left to WebLoadRunnable on a separate thread; nothing here calls
			// loadUrl.
			new Thread(new WebLoadRunnable(this)).start();
		}else{
			
			progressBar.setVisibility(View.GONE);
		    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
			// set title
			alertDialogBuilder.setTitle("WARNING")
				// set dialog message
				.setMessage("No Network Connection")
				.setCancelable(false)
				.setIcon(R.drawable.warning_icon)
				.setNegativeButton("Close",new CloseDialogListener(this));
				AlertDialog alertDialog = alertDialogBuilder.create();
				// show alert
				alertDialog.show();
		}
		
		
	}
	@Override
	public void onBackPressed() {
		if(webView.canGoBack())
		{
			webView.goBack();
			
		}
		else
		{
			  super.onBackPressed();
		}
	}
	/**
	 * Returning true consumes the menu key so no options menu opens. Every other key goes to the
	 * default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// swallow the menu key
		if (keyCode == KeyEvent.KEYCODE_MENU) {
		return true;
		} return super.onKeyDown(keyCode, event);
		} 
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Mirrors page progress into the activity title and window progress.
	 */
	public static class webChromeClient extends WebChromeClient
	{
		final WebviewActivity host;

		public webChromeClient(WebviewActivity activity)
		{
			super();
			host = activity;
		}

		@Override
		public void onProgressChanged(WebView view, int progress)
		{
			super.onProgressChanged(view, progress);

			host.activity.setTitle("Loading...");
			// Window progress runs 0 to 10000, so the percent is scaled by 100. For example, 50
			// becomes 5000.
			host.activity.setProgress(progress * 100);

			// At 100 percent, the "Loading..." title is replaced with the app name.
			if (progress == 100)
			{
				host.activity.setTitle(R.string.app_name);
			}
		}
	}

	/**
	 * Shows the progress bar at 0 when a page starts, and hides it and the loading text when the
	 * page finishes.
	 */
	public static class webViewClient extends WebViewClient {
		
		
		final WebviewActivity host;

		public webViewClient(WebviewActivity activity) {
			super();
			host = activity;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			host.progressBar.setVisibility(View.VISIBLE);
			host.progressBar.setProgress(0);

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			host.progressBar.setVisibility(View.GONE);
			host.loadingText.setVisibility(View.GONE);
			host.progressBar.setProgress(100);

		}

	}
}
