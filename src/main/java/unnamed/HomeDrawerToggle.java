package unnamed;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import com.android.app.whatsappmedia.HomeActivity;

/**
 * The drawer icon of the home screen; the options menu is rebuilt when the drawer opens or closes.
 */
public class HomeDrawerToggle extends ActionBarDrawerToggle {

    final HomeActivity activity;

    public HomeDrawerToggle(HomeActivity ha, Activity host, DrawerLayout drawerLayout, int openRes, int closeRes) {
        super(host, drawerLayout, openRes, closeRes);
        activity = ha;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.supportInvalidateOptionsMenu();
    }
}
