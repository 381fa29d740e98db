/*
 * Runs on the main looper and, for any message, loads the pending URL into the WebView and then
 * clears it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.app.whatsappmedia.WebviewActivity;

/**
 * Loads the pending address into the WebView.
 */
public class WebLoadHandler extends Handler {

    final WebviewActivity activity;

    public WebLoadHandler(WebviewActivity webviewActivity) {
        // Bound to the main looper, so loadUrl runs on the UI thread whichever thread sends the
        // message.
        super(Looper.getMainLooper());
        activity = webviewActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.pendingUrl != null) {
            activity.webView.loadUrl(activity.pendingUrl);
            // Once cleared, a repeated message loads nothing until a new URL is set.
            activity.pendingUrl = null;
        }
    }
}
