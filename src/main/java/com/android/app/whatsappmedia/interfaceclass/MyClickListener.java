/*
 * Callback receiving the clicked item's position and its view.
 */
package com.android.app.whatsappmedia.interfaceclass;

import android.view.View;

public interface MyClickListener {
	void onItemClick(int position, View v);
}
