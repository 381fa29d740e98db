/*
 * Fills an inner pager of audio, image and video pages from a server folder, plus a text page when
 * withTexts is true. onCreateView builds the page views once. loadItems runs whenever the tab is
 * both resumed and visible: it checks the network, then on a new thread connects over FTP, lists
 * serverFolder, may fetch the texts file, and hands the results back on the UI thread to
 * fillPages, which sorts files by extension and rebuilds every adapter. Taps open viewer
 * activities through openItem. The audio play button drives a single MediaPlayer, which
 * stopPreview releases on pause, on completion, on a second tap and on each reload.
 */
package com.android.app.whatsappmedia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.app.networkutils.Network;
import com.android.app.whatsappmedia.AudioEditorActivity;
import com.android.app.whatsappmedia.FullImageActivity;
import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.TextEditActivity;
import com.android.app.whatsappmedia.VideoplayerActivity;
import com.android.app.whatsappmedia.adapter.AdapterForTexts;
import com.android.app.whatsappmedia.adapter.CustomAdapterForAudioListview;
import com.android.app.whatsappmedia.adapter.LatestArrivalAdapter;
import com.android.app.whatsappmedia.adapter.ListOfDetails;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.croutonviews.Crouton;
import com.android.app.whatsappmedia.croutonviews.Style;
import com.android.app.whatsappmedia.interfaceclass.AudioeditorClickListener;
import com.android.app.whatsappmedia.interfaceclass.MyClickListener;
import com.android.app.whatsappmedia.interfaceclass.UpdateableFavouriteClickListener;
import com.android.app.whatsappmedia.pojo.Globalclass;
import com.android.app.whatsappmedia.pojo.ListOfAudioDetails;
import com.android.app.whatsappmedia.utilys.FTPUtilys;
import com.android.app.whatsappmedia.views.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.net.ftp.FTPClient;

import unnamed.PublicTabColorizer;

/**
 * The Public tab: the public folder's audio, images and videos, and the texts file, each on an
 * inner tab. The Private and Favourite tabs change only where the items come from.
 */
public class FragmentForPublic extends Fragment implements MyClickListener,
		AudioeditorClickListener, UpdateableFavouriteClickListener,
		AdapterView.OnItemClickListener, MediaPlayer.OnCompletionListener {
	RecyclerView audioList;
	GridView imageGrid;
	GridView videoGrid;
	ListView textList;
	/**
	 * audio and globals are parallel lists: the globals entry at index i holds the playing flag of
	 * audio row i, and fillPages adds to both together.
	 */
	ArrayList<ListOfAudioDetails> audio = new ArrayList<ListOfAudioDetails>();
	ArrayList<Globalclass> globals = new ArrayList<Globalclass>();
	ArrayList<ListOfDetails> images = new ArrayList<ListOfDetails>();
	ArrayList<ListOfDetails> videos = new ArrayList<ListOfDetails>();
	ArrayList<String> texts = new ArrayList<String>();
	CustomAdapterForAudioListview audioAdapter;
	MediaPlayer player;
	ImageView playView;

	public static FragmentForPublic newInstance() {
		return new FragmentForPublic();
	}

	String serverFolder() {
		return MyConstants.UPLOADPATH_PUBLIC;
	}

	boolean fromPrivate() {
		return false;
	}

	boolean withTexts() {
		return true;
	}

	SlidingTabLayout.TabColorizer tabColorizer() {
		return new PublicTabColorizer(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_public, container, false);
		SlidingTabLayout tabs = (SlidingTabLayout) view.findViewById(R.id.tabs);
		ViewPager pager = (ViewPager) view.findViewById(R.id.public_view_pager);

		// Inflating with the pager as parent, but not attached, gives the views pager layout
		// params; the adapter below adds each view itself.
		audioList = (RecyclerView) inflater.inflate(R.layout.childfragment_audio, pager, false);
		audioList.setLayoutManager(new LinearLayoutManager(getActivity()));
		imageGrid = (GridView) inflater.inflate(R.layout.childfragment_imageslayout, pager, false);
		videoGrid = (GridView) inflater.inflate(R.layout.childfragment_imageslayout, pager, false);
		imageGrid.setOnItemClickListener(this);
		videoGrid.setOnItemClickListener(this);
		// Page order must match titles; without texts there are three pages, and the fourth title
		// is never asked for.
		final ArrayList<View> pages = new ArrayList<View>(Arrays.asList(audioList, imageGrid, videoGrid));
		if (withTexts()) {
			textList = (ListView) inflater.inflate(R.layout.childfragment_text, pager, false);
			textList.setOnItemClickListener(this);
			pages.add(textList);
		}
		final String[] titles = { "Audio", "Images", "Videos", "Texts" };

		// The pages are plain views, kept for the fragment's life.
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The same view instance comes back each time, so a page scrolled away and back
				// keeps its adapter.
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}
		});
		tabs.setCustomTabColorizer(tabColorizer());
		tabs.setViewPager(pager);
		return view;
	}

	// The hint the pager last set: a page it makes again gets its saved hint (false) back instead.
	boolean shown = true;

	// Lists are loaded again each time the tab is shown.
	@Override
	public void onResume() {
		super.onResume();
		// shown is false only after the pager has hidden this page, so only a visible page loads
		// on resume; a hint that arrives after resume loads in setUserVisibleHint instead.
		if (shown) {
			loadItems();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		shown = isVisibleToUser;
		// isResumed stops a load before the views exist, so whichever of the two calls comes last
		// does the load.
		if (isVisibleToUser && isResumed()) {
			loadItems();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops any preview so audio does not keep playing after the tab leaves the screen.
		stopPreview();
	}

	void loadItems() {
		// The activity and folder are read on the UI thread, because the worker may run after
		// getActivity returns null, and FragmentForPrivate's folder reads preferences through the
		// activity.
		final Activity activity = getActivity();
		if (!Network.checkConnectivity(activity)) {
			Crouton.makeText(activity, "Please check your network connection", Style.ALERT).show();
			return;
		}
		final String folder = serverFolder();
		// Each call starts its own thread with its own client; overlapping loads each deliver
		// results, and the one finishing last fills the pages.
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<ListOfDetails> list = null;
				String textsJson = null;
				FTPClient ftpClient = new FTPClient();
				try {
					// With no host or a zero port, the pages are left empty.
					if (FTPUtilys.connect(ftpClient)) {
						list = FTPUtilys.listDirectory(ftpClient, folder);
						if (withTexts()) {
							ByteArrayOutputStream out = new ByteArrayOutputStream();
							// A false return leaves textsJson null, so the texts page ends up
							// empty.
							if (ftpClient.retrieveFile(MyConstants.FTP_PATH_OF_TEXT_JSON, out)) {
								textsJson = out.toString("UTF-8");
							}
						}
					}
				} catch (IOException e) {
					// An IOException after the listing keeps the list, so the media pages still
					// fill, without texts.
					e.printStackTrace();
				} finally {
					FTPUtilys.disconnect(ftpClient);
				}
				final ArrayList<ListOfDetails> files = list;
				final String json = textsJson;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The fragment may have been detached while the thread ran, and fillPages
						// needs its views and activity, so the result is dropped in that case.
						if (isAdded()) {
							fillPages(files, json);
						}
					}
				});
			}
		}).start();
	}

	void fillPages(ArrayList<ListOfDetails> files, String textsJson) {
		// Stopping first clears the flags in the old globals and resets the old play button before
		// those lists are replaced.
		stopPreview();
		audio = new ArrayList<ListOfAudioDetails>();
		globals = new ArrayList<Globalclass>();
		images = new ArrayList<ListOfDetails>();
		videos = new ArrayList<ListOfDetails>();
		texts = new ArrayList<String>();
		if (files != null) {
			for (ListOfDetails file : files) {
				String name = file.getFtpFile().getName();
				if (name.lastIndexOf(".") < 0) {
					continue;
				}
				// The extension keeps its dot and is matched ignoring case: Song.MP3 gives .MP3
				// and goes to audio, .wav goes to videos, and names like a.tar.gz (.gz) or names
				// with no dot are dropped.
				String extension = name.substring(name.lastIndexOf("."));
				if (extension.equalsIgnoreCase(".jpg") || extension.equalsIgnoreCase(".png")) {
					images.add(file);
				} else if (extension.equalsIgnoreCase(".mp3")) {
					audio.add(new ListOfAudioDetails(file.getFtpFile(), file.getFullPath()));
					globals.add(new Globalclass());
				} else if (extension.equalsIgnoreCase(".3gp") || extension.equalsIgnoreCase(".mp4") || extension.equalsIgnoreCase(".wav")) {
					videos.add(file);
				}
			}
		}
		if (textsJson != null) {
			try {
				String[] textArray = new Gson().fromJson(textsJson, String[].class);
				// A JSON literal null parses to a null array; malformed JSON is caught below.
				// Either way the texts stay empty.
				if (textArray != null) {
					texts.addAll(Arrays.asList(textArray));
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
		// This fragment implements the row click, audio editor and favourite interfaces, and is
		// handed to the adapter three times.
		audioAdapter = new CustomAdapterForAudioListview(getActivity(), audio, this, globals, this, this);
		audioList.setAdapter(audioAdapter);
		imageGrid.setAdapter(new LatestArrivalAdapter(getActivity(), images, ImageLoader.getInstance()));
		videoGrid.setAdapter(new LatestArrivalAdapter(getActivity(), videos, ImageLoader.getInstance()));
		if (textList != null) {
			textList.setAdapter(new AdapterForTexts(getActivity(), texts));
		}
	}

	void openItem(Class<?> viewer, String path, String name) {
		Intent intent = new Intent(getActivity(), viewer);
		intent.putExtra("path", path);
		intent.putExtra("name", name);
		// Every viewer gets the same four extras: path, name, ID set to LIVE, and FROM_PRIVATE
		// from the hook.
		intent.putExtra("ID", "LIVE");
		intent.putExtra("FROM_PRIVATE", fromPrivate());
		startActivity(intent);
	}

	@Override
	public void onAudioEditorClick(int position) {
		openItem(AudioEditorActivity.class, audio.get(position).getPath(), audio.get(position).getFtpFile().getName());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The parent's identity picks the list; any other parent is textList, the only other view
		// registered here.
		if (parent == imageGrid) {
			openItem(FullImageActivity.class, images.get(position).getFullPath(), images.get(position).getFtpFile().getName());
		} else if (parent == videoGrid) {
			openItem(VideoplayerActivity.class, videos.get(position).getFullPath(), videos.get(position).getFtpFile().getName());
		} else {
			Intent intent = new Intent(getActivity(), TextEditActivity.class);
			intent.putExtra("text", texts.get(position));
			startActivity(intent);
		}
	}

	// The play button of an audio row: plays the file in the list, the next tap stops it.
	@Override
	public void onItemClick(int position, View v) {
		// This is read before stopPreview, which clears every flag. A tap on the playing row only
		// stops it; a tap on another row stops that one and starts this one.
		boolean wasPlaying = globals.get(position).isPlaying();
		stopPreview();
		if (wasPlaying) {
			return;
		}
		player = MediaPlayer.create(getActivity(), Uri.parse(audio.get(position).getPath()));
		// MediaPlayer.create returns null when the file cannot be opened, and then nothing is
		// marked as playing.
		if (player != null) {
			player.setOnCompletionListener(this);
			player.start();
			globals.get(position).setPlaying(true);
			playView = (ImageView) v;
			playView.setImageResource(R.drawable.play_toggle);
		}
	}

	void stopPreview() {
		if (player != null) {
			player.release();
			player = null;
		}
		for (Globalclass global : globals) {
			global.setPlaying(false);
		}
		if (playView != null) {
			playView.setImageResource(R.drawable.play);
			playView = null;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stopPreview();
	}

	@Override
	public void onFavouriteUpdated(int position, boolean isFavourite) {
		// Only that row is redrawn here; the Favourite tab reloads the whole list instead.
		audioAdapter.notifyItemChanged(position);
	}
}
