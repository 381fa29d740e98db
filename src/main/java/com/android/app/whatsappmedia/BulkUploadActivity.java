/*
 * Lists the device's images (newest first) and audio in two grid adapters, which a two-page tabbed
 * pager shows. The upload button gathers the selected items from both adapters and checks that
 * there is a selection and a connection. It then uploads the files one after another on a worker
 * thread through a single FTPClient, behind a dialog the user cannot cancel. Back on the UI
 * thread, the screen closes only when every file was stored.
 */
package com.android.app.whatsappmedia;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.android.app.networkutils.Network;
import com.android.app.whatsappmedia.adapter.CustomUploadFragmentViewPagerAdapter;
import com.android.app.whatsappmedia.adapter.CustomUplpoadAudioFragmentGridAdapter;
import com.android.app.whatsappmedia.adapter.CustomUplpoadFragmentImagesGridAdapter;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.croutonviews.Crouton;
import com.android.app.whatsappmedia.croutonviews.Style;
import com.android.app.whatsappmedia.fragments.BulkUploadPageFragment;
import com.android.app.whatsappmedia.fragments.CustomAudiolist;
import com.android.app.whatsappmedia.fragments.CustomGallery;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.android.app.whatsappmedia.utilys.FTPUtilys;
import com.android.app.whatsappmedia.views.PagerSlidingTabStrip;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;

/**
 * Lists the device's images and audio in two tabs; the selected files are uploaded to the
 * user's private folder.
 */
public class BulkUploadActivity extends FragmentActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Both adapters are filled once in onCreate, and onClick reads their selections back when the
	 * upload starts.
	 */
	public CustomUplpoadFragmentImagesGridAdapter imagesAdapter;
	public CustomUplpoadAudioFragmentGridAdapter audioAdapter;
	/**
	 * A new dialog is made for each upload. It is dismissed only from the UI-thread callback after
	 * the worker thread ends.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bulkupload);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.upload_tabs);
		ViewPager pager = (ViewPager) findViewById(R.id.upload_view_pager);
		Button uploadButton = (Button) findViewById(R.id.btnGalleryOk);
		uploadButton.setOnClickListener(this);

		ImageLoader imageLoader = ImageLoader.getInstance();
		imagesAdapter = new CustomUplpoadFragmentImagesGridAdapter(this, imageLoader);
		audioAdapter = new CustomUplpoadAudioFragmentGridAdapter(this, imageLoader);

		ArrayList<CustomGallery> images = new ArrayList<CustomGallery>();
		// Only the file path column is asked for, so column 0 below is that path. If the cursor is
		// null, the image list stays empty.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				CustomGallery item = new CustomGallery();
				item.sdcardPath = cursor.getString(0);
				images.add(item);
			}
			cursor.close();
		}
		imagesAdapter.addAll(images);

		ArrayList<CustomAudiolist> audios = new ArrayList<CustomAudiolist>();
		// No sort order is given, so audio rows come in whatever order the provider returns them.
		cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
						MediaStore.Audio.Media.ARTIST }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				CustomAudiolist item = new CustomAudiolist();
				item.sdcardPath = cursor.getString(0);
				// When the title is null, the file name stands in for it: "/sdcard/Music/a b.mp3"
				// shows as "a b.mp3".
				item.title = cursor.getString(1) != null ? cursor.getString(1) : new File(item.sdcardPath).getName();
				item.artist = cursor.getString(2);
				audios.add(item);
			}
			cursor.close();
		}
		audioAdapter.addAll(audios);

		List<Fragment> fragments = new ArrayList<Fragment>();
		// Page indices 0 and 1 line up with the tab titles "Images" and "Audio" passed below.
		fragments.add(BulkUploadPageFragment.newInstance(0));
		fragments.add(BulkUploadPageFragment.newInstance(1));
		pager.setAdapter(new CustomUploadFragmentViewPagerAdapter(getSupportFragmentManager(),
				new CharSequence[] { "Images", "Audio" }, 0, fragments));
		tabs.setViewPager(pager);
	}

	/**
	 * Copies the list's checked state for the tapped row into the item's isSeleted flag. The casts
	 * require a list view whose items are CustomGallery objects.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((CustomGallery) parent.getItemAtPosition(position)).isSeleted = ((AbsListView) parent)
				.isItemChecked(position);
	}

	@Override
	public void onClick(View v) {
		// Audio items are added to the image selection, so one loop uploads both kinds. For audio,
		// only the isSeleted flag decides whether an item is included.
		final ArrayList<CustomGallery> selected = imagesAdapter.getSelected();
		for (int i = 0; i < audioAdapter.getCount(); i++) {
			if (audioAdapter.getItem(i).isSeleted) {
				selected.add(audioAdapter.getItem(i));
			}
		}
		// The selection check comes before the network check, so an empty selection always gets
		// this message, even when offline.
		if (selected.isEmpty()) {
			Toast.makeText(this, "Please select files to upload", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!Network.checkConnectivity(this)) {
			Crouton.makeText(this, "Please check your network connection", Style.ALERT).show();
			return;
		}
		// The dialog cannot be cancelled, so the user cannot leave it while the worker thread is
		// still uploading.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Uploading...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The target folder is the private root plus the saved mobile number with "+"
				// removed, then "/". For example, "+123" gives UPLOADPATH_PRIVATE + "123/".
				String uploadPath = MyConstants.UPLOADPATH_PRIVATE + PreferenceHandler.getStringFromPreference(
						BulkUploadActivity.this, MyConstants.KEY_MOBILE_NUMBER).replace("+", "") + "/";
				int stored = 0;
				// One client is shared by every file in the loop. Each file goes to
				// FTPUtilys.storeFile with no progress listener.
				FTPClient ftpClient = new FTPClient();
				for (CustomGallery item : selected) {
					// The server name is the local file name with its spaces removed, so "my
					// song.mp3" is stored as "mysong.mp3".
					File file = new File(item.sdcardPath);
					// A new user has no folder yet: storeFile makes it.
					if (FTPUtilys.storeFile(BulkUploadActivity.this, ftpClient, null, uploadPath, file.getName().replace(" ", ""), file)) {
						// A failed file is only left uncounted; the loop still tries the rest.
						stored++;
					}
				}
				// A final copy is needed so the UI-thread Runnable can read the count.
				final int count = stored;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
						// Success requires every file to be stored. If 3 are selected and 2 are
						// stored, the user sees "Upload failed" and the screen stays open.
						if (count == selected.size()) {
							Toast.makeText(BulkUploadActivity.this, count + " file(s) uploaded", Toast.LENGTH_SHORT).show();
							finish();
						} else {
							Toast.makeText(BulkUploadActivity.this, "Upload failed", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}
}
