package unnamed;

import com.android.app.whatsappmedia.WebviewActivity;

/**
 * Hands the page address to the activity's handler, which loads it on the UI thread.
 */
public class WebLoadRunnable implements Runnable {

    final WebviewActivity activity;

    public WebLoadRunnable(WebviewActivity webviewActivity) {
        activity = webviewActivity;
    }

    @Override
    public void run() {
        activity.pendingUrl = activity.url;
        activity.handler.sendEmptyMessage(0);
    }
}
