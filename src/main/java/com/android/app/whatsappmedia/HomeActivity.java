/*
 * Builds the main tabbed screen. It sets up a custom action-bar title, a navigation drawer with
 * two entries, and a ViewPager of five fragments linked to a sliding tab strip that opens on the
 * middle tab. During onCreate it also stores the file-found flag in preferences and shows the
 * installed version name. It also makes sure four watermark PNGs exist on storage, writing each
 * one from a bundled drawable only when its file is missing. The drawer toggle created in
 * setupDrawer is later used by onPostCreate, onConfigurationChanged and onOptionsItemSelected, so
 * it must exist before those callbacks run.
 */
package com.android.app.whatsappmedia;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.app.networkutils.MyUtils;
import com.android.app.whatsappmedia.adapter.AdapterForViewPager;
import com.android.app.whatsappmedia.adapter.DrawerListAdapter;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.fragments.FragmentForFavourite;
import com.android.app.whatsappmedia.fragments.FragmentForLatestHome;
import com.android.app.whatsappmedia.fragments.FragmentForPrivate;
import com.android.app.whatsappmedia.fragments.FragmentForPublic;
import com.android.app.whatsappmedia.fragments.FragmentForUpLoad;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.android.app.whatsappmedia.utilys.FolderUtils;
import com.android.app.whatsappmedia.views.PagerSlidingTabStrip;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.DrawerItemClickListener;
import unnamed.HomeDrawerToggle;
import unnamed.TitleClickListener;

public class HomeActivity extends ActionBarActivity implements
		OnPageChangeListener {

	ActionBar actionBar;
	private ViewPager viewPager;
	private PagerSlidingTabStrip pagerTabStrip;
	private ListView drawerList;
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	private TextView versionText;
	private AdapterForViewPager adapter;
	/**
	 * Null until onCreate copies MyConstants.WATERMARK_FILE_FOLDER into it; it is then used both
	 * to build the watermark path and as the folder to create.
	 */
	String watermarkFolder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tab_layout_home_screen);

		// Writes true under KEY_IS_FILE_FOUND every time this screen is created; LandingThread
		// reads the same key in its constructor.
		PreferenceHandler.storeValidationPreferenceBoolean(HomeActivity.this,
				MyConstants.KEY_IS_FILE_FOUND, true);
		// Inflate the custom action bar title layout
		actionBar = getSupportActionBar();
		// Inflated with a null parent because the view is handed to the action bar as its custom
		// view rather than attached to this layout.
		View v = LayoutInflater.from(this).inflate(
				R.layout.custom_action_title, null);
		TextView titleText = (TextView) v.findViewById(R.id.titleIntentText);
		Typeface arialBold = MyUtils.getTypeFace(this, "Arial Bold.ttf");
		titleText.setTypeface(arialBold);
		String titleName = "WHATSAPP MEDIA";
		titleText.setText(Html.fromHtml("" + titleName
				+ "<small><sup><sup><small><small>Beta</small></small></small></sup></\u200c" + "\u200bsup>"));
		actionBar.setCustomView(v);
		// Set the actionbar background color
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#5A2099")));
		// DISPLAY_SHOW_CUSTOM is what makes the inflated title view appear; DISPLAY_HOME_AS_UP
		// enables the home affordance that the drawer toggle uses for its indicator.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_HOME_AS_UP
				| ActionBar.DISPLAY_SHOW_CUSTOM);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerTabStripHome);
		drawerList = (ListView) findViewById(R.id.navigationDrawerList);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		versionText = (TextView) findViewById(R.id.versionText);

		// Both must run here, because drawerToggle is dereferenced in onPostCreate, which the
		// framework calls right after onCreate.
		setupDrawerList();
		setupDrawer();

		List<Fragment> fragList = createFragments();
		adapter = new AdapterForViewPager(this, getSupportFragmentManager(),
				fragList);

		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(adapter);
		// The page-change listener is registered on the tab strip, not the pager, so page
		// selections reach onPageSelected through the strip.
		pagerTabStrip.setOnPageChangeListener(this);
		pagerTabStrip.setViewPager(viewPager);
		// Index 2 is the third entry built in createFragments, FragmentForLatestHome, so that tab
		// is shown first.
		viewPager.setCurrentItem(2);
		
		watermarkFolder = MyConstants.WATERMARK_FILE_FOLDER;
		// Publishes the full watermark path in a static field so other code reads the same
		// location; it must be set before the folder and file checks below.
		MyConstants.WATERMARK_FILE_PATH = watermarkFolder + "watermark.png";
		// subString is the path before its last slash, i.e. the folder without a trailing
		// separator: a folder of "/sdcard/x/" gives "/sdcard/x/watermark.png" and then
		// "/sdcard/x".
		int slash = MyConstants.WATERMARK_FILE_PATH.lastIndexOf("/");
		String subString = MyConstants.WATERMARK_FILE_PATH.substring(0, slash);
		// The package lookup is for this app's own package; NameNotFoundException is only printed,
		// so the version label stays empty and onCreate carries on.
		try {
			String versionName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;

			String versionString = "Version : " + versionName;

			versionText.setText(versionString);

			Typeface type = Typeface.createFromAsset(getResources()
					.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
			versionText.setTypeface(type);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		// The second existence check after creation means the PNG writes are skipped altogether if
		// the folder still cannot be found.
		if (!FolderUtils.checkIfFolderExists(subString)) {
			FolderUtils.createFolder(watermarkFolder);
		}

		if (FolderUtils.checkIfFolderExists(subString)) {
			// Four drawables are decoded, each paired with one of the four MyConstants watermark
			// paths below; the decoding happens even when all four files already exist.
			Bitmap icon = BitmapFactory.decodeResource(getResources(),
					R.drawable.watermark_new);
			Bitmap iconHorizontal = BitmapFactory.decodeResource(
					getResources(), R.drawable.watermark);

			Bitmap iconOriginal = BitmapFactory.decodeResource(getResources(),
					R.drawable.newwatermark);
			Bitmap iconInverse = BitmapFactory.decodeResource(getResources(),
					R.drawable.watermark_inverse);
			File picFile = new File(MyConstants.WATERMARK_FILE_PATH);
			File picFilehorizontal = new File(
					MyConstants.WATERMARK_FILE_PATH_horizontal);
			File picFilehorizontal_put = new File(
					MyConstants.WATERMARK_FILE_PATH_ORIGINAL);
			File picFilehorizontal_putInverse = new File(
					MyConstants.WATERMARK_FILE_PATH_INVERSE);
			// Each file is written only when absent, so an existing file is never overwritten.
			// Try-with-resources closes the stream, and a failure is printed without stopping the
			// remaining writes.
			if (!picFile.exists()) {
				try (FileOutputStream fos = new FileOutputStream(picFile)) {
					icon.compress(CompressFormat.PNG, 100, fos);

					fos.flush();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (!picFilehorizontal.exists()) {
				try (FileOutputStream fos = new FileOutputStream(
							picFilehorizontal)) {
					iconHorizontal.compress(CompressFormat.PNG, 100, fos);

					fos.flush();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (!picFilehorizontal_put.exists()) {
				try (FileOutputStream fos = new FileOutputStream(
							picFilehorizontal_put)) {
					iconOriginal.compress(CompressFormat.PNG, 100, fos);
					fos.flush();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (!picFilehorizontal_putInverse.exists()) {
				try (FileOutputStream fos = new FileOutputStream(
							picFilehorizontal_putInverse)) {
					iconInverse.compress(CompressFormat.PNG, 100, fos);
					fos.flush();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

		try {

			// Any exception while attaching the title tap handler is printed instead of aborting
			// onCreate.
			titleText.setOnClickListener(new TitleClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Populates the navigation drawer.<br />
	 * <br />
	 */
	private void setupDrawerList() {
		String str[] = new String[] { "About", "Contact us" };
		DrawerListAdapter adapter = new DrawerListAdapter(HomeActivity.this,
				str);

		drawerList.setAdapter(adapter);

		// DrawerItemClickListener gets the activity so it can act on taps on the two entries set
		// above.
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
	}

	/**
	 * Setups up the navigation drawer.
	 * 
	 * <br />
	 */
	private void setupDrawer() {

		// The toggle is kept in a field because the options-menu, post-create and configuration
		// callbacks all forward to it; the two string resources are its open and close
		// descriptions.
		drawerToggle = new HomeDrawerToggle(this, this, drawerLayout,
				R.string.drawer_open, R.string.drawer_close);

		drawerToggle.setDrawerIndicatorEnabled(true);

		// Registering the toggle as the drawer listener lets it follow drawer open/close events
		// and update the indicator.
		drawerLayout.setDrawerListener(drawerToggle);
	}

	/**
	 * Creates the fragments.<br />
	 * <br />
	 */
	private List<Fragment> createFragments() {
		// List order fixes the tab indices: 0 public, 1 private, 2 latest home, 3 favourite, 4
		// upload. setCurrentItem(2) and onPageSelected depend on these positions.
		List<Fragment> fragList = new ArrayList<Fragment>();
		fragList.add(FragmentForPublic.newInstance());
		fragList.add(FragmentForPrivate.newInstance());
		fragList.add(FragmentForLatestHome.newInstance());
		fragList.add(FragmentForFavourite.newInstance());
		fragList.add(FragmentForUpLoad.newInstance());
		return fragList;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.settings,
				menu);
		// The shared settings menu has a share item that this screen hides; returning true makes
		// the menu show.
		menu.findItem(R.id.action_share_wall_paper).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// pass the event to ActionBarDrawerToggle
		// if it returns true, then it has handled
		// the nav drawer indicator touch event
		if (drawerToggle.onOptionsItemSelected(item)) {
			// True means the toggle consumed the home tap by opening or closing the drawer, so the
			// superclass never sees it.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		System.out.println("onPageScrollStateChanged :" + arg0);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		System.out.println("onPageScrolled :" + arg0);
	}

	@Override
	public void onPageSelected(int arg0) {

		// Only tab 3 (favourite) and tab 1 (private) trigger notifyDataSetChanged, which makes the
		// pager query the adapter again when those tabs are selected; other tabs do nothing here.
		if (arg0 == 3) {
			viewPager.getAdapter().notifyDataSetChanged();
		}
		if (arg0 == 1) {
			viewPager.getAdapter().notifyDataSetChanged();
		}

	}

	/**
	 * Sync the toggle state after onRestoreInstanceState has occurred.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// drawerToggle is non-null here because onCreate has already called setupDrawer.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarding the new configuration lets the toggle refresh its indicator after rotation or
		// similar changes.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Returns the given instance's pager, which stays null until that instance's onCreate has run.
	 */
	public static ViewPager getViewPager(HomeActivity ins) {
		return ins.viewPager;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
