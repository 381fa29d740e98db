/*
 * Shows the landing layout and immediately starts a LandingThread bound to this activity.
 */
package com.android.app.whatsappmedia;

import android.app.Activity;
import android.os.Bundle;

public class LandingPage extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_landing_page);
		new LandingThread(this).start();
	}

}
