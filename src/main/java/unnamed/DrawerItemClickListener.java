package unnamed;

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
        String page = position == 0 ? "/WAM/about.html" : "/WAM/contact.html";
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("URL_PATH", MyConstants.HTTP_BASE_URL + page);
        activity.startActivity(intent);
        ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).closeDrawers();
    }
}
