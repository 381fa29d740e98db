package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;

import com.android.app.whatsappmedia.HomeActivity;
import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.WebviewActivity;
import com.android.app.whatsappmedia.constants.MyConstants;

/**
 * Opens the drawer entry's page ("About", "Contact us") in the web page screen.
 */
public class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    final HomeActivity activity;

    public DrawerItemClickListener(HomeActivity ha) {
        activity = ha;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openPage(activity, position == 0 ? "/WAM/about.html" : "/WAM/contact.html");
        ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).closeDrawers();
    }

    /** Opens the server page at the given path in the web page screen. */
    static void openPage(Activity activity, String page) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("URL_PATH", MyConstants.HTTP_BASE_URL + page);
        activity.startActivity(intent);
    }
}
