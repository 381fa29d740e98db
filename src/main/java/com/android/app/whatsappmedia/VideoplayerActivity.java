/*
 * Shows one video for editing, and at start decides where the file comes from. An "ID" of "LIVE"
 * with no usable local copy starts a background download into the app's video folder, "CUS_UP"
 * uses the given path as it is, and any other id treats the file as already stored in that folder
 * and reads its thumbnail and duration. Favourite state is read from a Gson-encoded map in
 * preferences and drawn on the heart button. Click listeners, the download-done handler and the
 * copy-progress listener are separate classes that take this activity and work through its public
 * fields and static accessors. Gallery or file-picker results start a transcoding task on the
 * current video.
 */
package com.android.app.whatsappmedia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.app.networkutils.Network;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.croutonviews.Crouton;
import com.android.app.whatsappmedia.croutonviews.Style;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.android.app.whatsappmedia.utilys.ConfigUtillys;
import com.android.app.whatsappmedia.utilys.TimeUtils;
import com.android.app.whatsappmedia.utilys.Utils;
import com.android.app.whatsappmedia.utilys.VideoRotate;
import com.android.app.whatsappmedia.views.ButtonFloat;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.io.CopyStreamAdapter;

import unnamed.LiveFavouritesType;
import unnamed.ShareClickListener;
import unnamed.DeleteClickListener;
import unnamed.CopyProgressListener;
import unnamed.VideoUploadRunnable;
import unnamed.DownloadRunnable;
import unnamed.DownloadProgressRunnable;
import unnamed.VideoSaveOptionListener;
import unnamed.PublicSaveListener;
import unnamed.CancelDialogListener;
import unnamed.QuitListener;
import unnamed.GridFavouritesType;
import unnamed.VideoMakePublicListener;
import unnamed.VideoCancelPublicListener;
import unnamed.DownloadDoneHandler;
import unnamed.PlayClickListener;
import unnamed.EditClickListener;
import unnamed.SaveClickListener;
import unnamed.TrimClickListener;
import unnamed.VideoFavouriteClickListener;
import unnamed.PublicClickListener;

public class VideoplayerActivity extends ActionBarActivity {
	
	ButtonFloat trimButton;
	/**
	 * Value of the "path" extra. It is the key into favouriteMap, and the file that is played for
	 * "CUS_UP".
	 */
	public String originalPath;
	ImageView deleteButton;
	ImageView publicButton;
	ImageView saveButton;
	/**
	 * Value of the "name" extra. It is looked up, case-insensitively, among the files in
	 * storageDirectory.
	 */
	public String fileName;
	
	ImageView playButton;
	
	ButtonFloat shareButton;
	public ButtonFloat favouriteButton;
	
	ButtonFloat editButton;
	TextView titleText;
	/**
	 * Ends with a separator, so fileName can be appended directly. It names the same folder as
	 * videoDirectory.
	 */
	public String storageDirectory;
	File videoDirectory;
	String selectedPath=null;
	/**
	 * Set only when a file matching fileName is found and its size is at least 1 KB.
	 */
	boolean existsLocally=false;
	/**
	 * Value of the "ID" extra. "LIVE", "CUS_UP" or any other value picks the onCreate branch, so
	 * the extra must be present.
	 */
	public String videoId;
	
	public ImageView thumbnailView;
	
	/**
	 * Written on the download thread before each DownloadProgressRunnable is posted to the UI
	 * thread.
	 */
	public int downloadPercent=0;
	/**
	 * Replaced in onCreate by a DownloadDoneHandler bound to this activity.
	 */
	public Handler handler=new Handler();
	
	/**
	 * Horizontal bar running 0 to 100. It is shown only for the LIVE download and for
	 * saveToSDCard.
	 */
	private ProgressDialog progressDialog;
	public FTPClient ftpClient=new FTPClient();
	public String uploadUrl=null;
	
	/**
	 * Keyed by originalPath. It is replaced whenever preferences hold a JSON copy of the map.
	 */
	public HashMap<String,Boolean> favouriteMap=new HashMap<String, Boolean>();
	
	public HashMap<String,Boolean> uploadStatusMap=new HashMap<String, Boolean>();
	
	
	public Gson gson=new Gson();
	
	public boolean isFavourite=false;
	
	public boolean isPending=false;
	
	/**
	 * The file that saving, uploading and transcoding act on. It is set in each onCreate branch.
	 */
	public String currentVideoPath;
	
	public String fileNameNoSpaces;
	
	/**
	 * Request codes matched in onActivityResult. Both lead to the same transcoding call.
	 */
	public int galleryRequestCode=100;
	
	int fileRequestCode=200;
	
	public CopyStreamAdapter progressListener;
	
	
	
	String pickedPath=null;
	/**
	 * Message handed to every transcoding task started from onActivityResult.
	 */
	String transcodingMessage="Merging video with audio in progress...";
	
	public boolean isReady;
	
	public AlertDialog dialog;
	TextView messageText;
	TextView saveOption;
	TextView publicOption;
	TextView cancelOption;
	TextView quitOption;
	AlertDialog.Builder dialogBuilder;
	
	String durationString=null;
	/**
	 * Read from "FROM_PRIVATE". Only when it is true is the menu with the make-public item
	 * inflated.
	 */
	boolean fromPrivate=false;
	public boolean isUploading=false;
	
	/**
	 * Read from "IS_TRIMMMED". A missing key reads false. When true, back opens the save dialog
	 * instead of finishing.
	 */
	boolean isTrimmedVideo=false;
	
	/**
	 * When true, showSaveDialog builds nothing.
	 */
	public boolean dialogShown=false;
	
	Typeface robotoTypeface = null;
	TextView durationText;
	
	/**
	 * Placeholder player. The grid branch releases it and replaces it with one created for the
	 * stored file.
	 */
	MediaPlayer mediaPlayer=new MediaPlayer();
	
	public RelativeLayout controlsLayout;
	
	int durationMs=0;
	
	/**
	 * Set only in the grid branch. It stops onBackPressed from deleting the stored copy.
	 */
	public boolean isFromGrid=false;

	/**
	 * Static accessor, so listener classes can reach the private progress dialog.
	 */
	public static ProgressDialog getProgressDialog(VideoplayerActivity activity) {
		return activity.progressDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_editvideoplayer);
		favouriteButton=(ButtonFloat)findViewById(R.id.fav);
		editButton=(ButtonFloat)findViewById(R.id.edit);
		trimButton=(ButtonFloat)findViewById(R.id.trim);
		thumbnailView=(ImageView)findViewById(R.id.snapshot);
		shareButton=(ButtonFloat)findViewById(R.id.share);
		playButton=(ImageView)findViewById(R.id.preview);
		
		deleteButton=(ImageView)findViewById(R.id.delete);
		saveButton=(ImageView)findViewById(R.id.save);
		publicButton=(ImageView)findViewById(R.id.publicC);
		
		dialogBuilder=new AlertDialog.Builder(this);
		durationText=(TextView)findViewById(R.id.audioDuration);
		
		controlsLayout=(RelativeLayout)findViewById(R.id.controls);
		
		// The launching intent must carry extras; getExtras() is read without a null check.
		originalPath=this.getIntent().getExtras().getString("path");
		fileName = this.getIntent().getExtras().getString("name");
		
		isTrimmedVideo=this.getIntent().getExtras().getBoolean("IS_TRIMMMED");
		
		System.out.println("name from grid :" + fileName);
		
		robotoTypeface = Typeface.createFromAsset(getResources().getAssets(),"fonts/RobotoCondensed-Regular.ttf");

		
		videoId=this.getIntent().getExtras().getString("ID");
		
		// Configured here, but shown only when a download starts or when saving.
		progressDialog=new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.setCancelable(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		
		
		fromPrivate=this.getIntent().getExtras().getBoolean("FROM_PRIVATE");
		
		
		getSupportActionBar().setTitle(Html.fromHtml("<b><font color='#ffffff'>Edit Video</font></b>"));
		this.getSupportActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bluegradient));
		titleText=(TextView)findViewById(R.id.titletext);
		Typeface tf = Typeface.createFromAsset(getResources().getAssets(),"fonts/robotolight.ttf"); 

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		
		storageDirectory=Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+"WAM"+"/wamfiles/media"+"/video"+ File.separator;
		System.out.println("Storing in internal path"+storageDirectory);
		videoDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+"WAM"+"/wamfiles/media"+ File.separator+"video/");
		// Scans the folder for a file named like fileName. A match leaves the download path only
		// if its size in KB is above zero.
		if(videoDirectory.exists()){
			File[] files=videoDirectory.listFiles();
			System.out.println(files!=null?files.length:0);
			if(files!=null&&files.length>0){
				for(File file:files){
					String name=file.getName();
					System.out.println("internal name :"+name);
					System.out.println("name :"+fileName);
					if(name.equalsIgnoreCase(fileName)){
						// Integer division by 1024. For example, a 900-byte file gives 0, so
						// existsLocally stays false and a LIVE video is fetched again.
						long size=new File(storageDirectory+fileName).length()/1024;
						int sizeInt=Integer.parseInt(String.valueOf(size));
						
						progressDialog.dismiss();
						
						if(sizeInt>0){
							existsLocally=true;
						}
						break;
					}
				}
			}
		}
		// LIVE videos without a usable local copy are downloaded. Without network, only an alert
		// is shown, and the path still points where the download would write.
		if(!existsLocally && videoId.equalsIgnoreCase("LIVE")){
			if(Network.checkConnectivity(this)){
				downloadVideo();
				progressDialog.show();
			}else{
				Crouton.makeText(VideoplayerActivity.this, "Please check your network connection", Style.ALERT).show();
			}
			currentVideoPath = storageDirectory+fileName;
			
			// Gson needs the generic type token to rebuild a HashMap<String,Boolean> from the
			// stored JSON.
			Type fromFavouritesType = new LiveFavouritesType(VideoplayerActivity.this).getType();
			String favouritesFromPreference=PreferenceHandler.getfavouriteFromPreference(VideoplayerActivity.this, MyConstants.KEY_HASHMAP_FAVOURITES);
			if(favouritesFromPreference!=null){
				favouriteMap=gson.fromJson(favouritesFromPreference, fromFavouritesType);
			}
			// Requires both a key for originalPath and a true value; otherwise the white heart is
			// drawn.
			if(favouriteMap.containsKey(originalPath)&&favouriteMap.get(originalPath)){
				isFavourite=true;
				favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.redheart));
			}else{
				favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.whiteheart));
			}
		}else if (videoId.equalsIgnoreCase("CUS_UP")) {
			currentVideoPath = originalPath;
			progressDialog.dismiss();
			favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.ic_action_good_selected));
			// Tries the stored copy first and falls back to originalPath. If both fail, the image
			// is left unchanged.
			Bitmap createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(storageDirectory+fileName, MediaStore.Video.Thumbnails.MINI_KIND);
			System.out.println("thumbnail:" + createVideoThumbnail);
			if (createVideoThumbnail != null) {
				thumbnailView.setImageBitmap(createVideoThumbnail);
			} else {
				Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(originalPath,MediaStore.Video.Thumbnails.MINI_KIND);
				if (bitmap != null) {
					thumbnailView.setImageBitmap(bitmap);
				}
			}
		}
		else{
			currentVideoPath=storageDirectory+fileName;
			isFromGrid=true;
			Bitmap createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(storageDirectory+fileName, MediaStore.Video.Thumbnails.MINI_KIND);
			System.out.println("thumbnail:"+ createVideoThumbnail);
			// A null thumbnail clears the image view.
			thumbnailView.setImageBitmap(createVideoThumbnail);
			System.out.println("videoPath : " + currentVideoPath);
			
			if(mediaPlayer!=null){
				// create() returns null when the file can't be opened. durationMs then stays 0 and
				// the duration label is left unset. The player is only read for the duration, so
				// it is released at once.
				mediaPlayer.release();
				mediaPlayer=MediaPlayer.create(this, Uri.fromFile(new File(currentVideoPath)));
				if(mediaPlayer!=null)
				{
					durationMs=mediaPlayer.getDuration();
					mediaPlayer.release();
				}
				if(durationMs!=0)
				{
					durationString=TimeUtils.getFormattedTimeFromMilliseconds(durationMs);
					durationText.setText(durationString);
				}
			}
			
			
			progressDialog.dismiss();
			
			Type fromFavouritesType = new GridFavouritesType(this).getType();
			String favouritesFromPreference=PreferenceHandler.getfavouriteFromPreference(this, MyConstants.KEY_HASHMAP_FAVOURITES);
			if(favouritesFromPreference!=null){
				favouriteMap=gson.fromJson(favouritesFromPreference, fromFavouritesType);
			}
			if(favouriteMap.containsKey(originalPath)&&favouriteMap.get(originalPath)){
				isFavourite=true;
				favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.redheart));
				
			}else{
				favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.whiteheart));
			}
			
		}
		
		
		// Builds the title from the file name without its extension. For example, a stripped name
		// of "my_clip-1" becomes "My_clip-1" and then "My clip 1". The stripped name must not be
		// empty, or charAt(0) throws.
		String strippedFileName=Utils.getRemovedExtensionName(fileName);
		
		String firstLetter=String.valueOf(Character.toUpperCase(strippedFileName.charAt(0)));
		String capitalizedName=firstLetter+strippedFileName.substring(1);
		
		String removedUnderscoreOrHyphen=capitalizedName.replaceAll("[-_]", " ");
		titleText.setText(removedUnderscoreOrHyphen);
		titleText.setTypeface(tf, Typeface.BOLD);
		handler=new DownloadDoneHandler(this);
		
		
		playButton.setOnClickListener(new PlayClickListener(this));
		editButton.setOnClickListener(new EditClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
		trimButton.setOnClickListener(new TrimClickListener(this));
		favouriteButton.setOnClickListener(new VideoFavouriteClickListener(this));
		publicButton.setOnClickListener(new PublicClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		// Kept in a field so the upload code can report copy progress back to this activity.
		progressListener=new CopyProgressListener(this);
	}

	/**
	 * Shows the progress dialog, starts an upload of currentVideoPath when online, then moves the
	 * stored file into the save folder and toasts on success.
	 */
	public void saveToSDCard(){
		System.out.println("saving video path : "+currentVideoPath);
		progressDialog.show();
		fileNameNoSpaces=new File(currentVideoPath).getName();
		// For example, "My clip.mp4" becomes "Myclip.mp4". This is the name moveFile expects in
		// storageDirectory.
		fileNameNoSpaces=fileNameNoSpaces.replace(" ","");
		// Upload folder is the private upload path, then the stored mobile number without '+', then "/".
		uploadUrl=MyConstants.UPLOADPATH_PRIVATE+PreferenceHandler.getStringFromPreference(this,MyConstants.KEY_MOBILE_NUMBER).replace("+","")+"/";
		System.out.println("Video path "+currentVideoPath);
		if(Network.checkConnectivity(this)){
			
			uploadVideo(uploadUrl, currentVideoPath);
		}else{
			progressDialog.dismiss();
		}
		// Runs straight after the upload thread is started and does not wait for it. It also runs
		// when offline.
		boolean moveFileToDirectory = ConfigUtillys.moveFile(storageDirectory, fileNameNoSpaces, MyConstants.SAVEVIDEO_FILEPATH);
		if(moveFileToDirectory){
			Toast.makeText(VideoplayerActivity.this, "Video saved successfully ", Toast.LENGTH_LONG).show();
			
		}
		
	
		
	}
	/**
	 * Runs the upload on a new thread. path is the remote folder, and filePath is the local file.
	 */
	public void uploadVideo(String path,String filePath){
		
		new Thread(new VideoUploadRunnable(this,path,filePath)).start();
	
		
	}
	
	
	private void downloadVideo() {
		new Thread(new DownloadRunnable(this)).start();
	}
	/**
	 * Static accessor, so DownloadRunnable can call the private download method.
	 */
	public static void downloadFileFor(VideoplayerActivity activity, String path, String directoryName, String fileName) {
		activity.downloadFile(path,directoryName,fileName);
		
	}

	/**
	 * Streams an HTTP GET body in 1 KB chunks into directoryName/fileName, creating the folder if
	 * needed. After each chunk it updates downloadPercent and posts a progress runnable to the UI
	 * thread.
	 */
	private void downloadFile(String path, String directoryName,String fileName) {
		int count;
		try {
			java.net.URL url = new URL(path);

			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();

			connection.setRequestMethod("GET");
			connection.setDoOutput(false);

			// connecting to url
			connection.connect();

			File _directory = new File(directoryName);

			// have the object build the directory structure, if needed.
			_directory.mkdirs();

			File _file = new File(_directory, fileName);

			// create a new file, to save the downloaded file
			FileOutputStream fos = new FileOutputStream(_file);

			// Stream used for reading the data from the internet
			InputStream inputStream = connection.getInputStream();

			int lenghtOfFile = connection.getContentLength();
			System.out.println("Total size : " + lenghtOfFile);

			byte[] buffer = new byte[1024];

			int total = 0;

			// read returns -1 at end of stream, which ends the loop.
			while ((count = inputStream.read(buffer)) > 0) {
				// writing buffered data to the output stream
				fos.write(buffer, 0, count);
				total += count;
				// update progress bar values

				// the downloaded size is multiplied by 100 to get an integer percent

				downloadPercent = (int) ((total * 100L) / lenghtOfFile);
				runOnUiThread(new DownloadProgressRunnable(this));
				System.out.println("Downloaded size : " + total);
			}

			fos.close();
			inputStream.close();

		} catch (Exception e) {

			// Any failure is printed, and whatever was written before it is deleted, so the
			// next open downloads the video again.
			new File(directoryName, fileName).delete();
			e.printStackTrace();

		}

	}
	/**
	 * For a trimmed video, back only opens the save prompt. Otherwise, a copy not opened from the
	 * grid is deleted before finishing.
	 */
	@Override
	public void onBackPressed() {
		if(isTrimmedVideo)
		{
			showSaveDialog();
		}
		else 
		{
			
			if(!isFromGrid)
			{
				File videoFile = new File(storageDirectory+fileName);
				if(videoFile.exists()){
					videoFile.delete();
				}
			}
			finish();
			
		}
	}
	
	/**
	 * The public menu appears only for private videos; otherwise true is returned with an empty
	 * menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		boolean superCall=true;
		if(fromPrivate)
		{
			MenuInflater menuInflater = getMenuInflater();
			menuInflater.inflate(R.menu.public_menu, menu);
		    superCall=super.onCreateOptionsMenu(menu);
		}
		
		return superCall;
	    
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Up finishes directly, skipping the save prompt and the deletion done by onBackPressed.
		case android.R.id.home:
			finish();
			
			break;
		case R.id.public_video:
			if(Network.checkConnectivity(this)){
				showPublicDialog();
			}else{
				Crouton.makeText(this, "Please check your network connection", Style.ALERT).show();
			}
			break;

		}
		return true;
	}
	
	
	/**
	 * Reuses the shared builder and overwrites the shared option fields and the dialog field with
	 * this four-option prompt.
	 */
	private void showSaveDialog()
	{
		if(!dialogShown)
		{
		View view=getLayoutInflater().inflate(R.layout.dialog, null);
		dialogBuilder.setView(view);
		messageText=(TextView)view.findViewById(R.id.alert);
		saveOption=(TextView)view.findViewById(R.id.first);
		publicOption=(TextView)view.findViewById(R.id.second);
		cancelOption=(TextView)view.findViewById(R.id.third);
		quitOption=(TextView)view.findViewById(R.id.fourth);
		messageText.setText("Video has been edited. Do you want to save?");
		messageText.setTypeface(robotoTypeface);
		saveOption.setText("Save");
		publicOption.setText("Save as Public");
		cancelOption.setText("Cancel");
		quitOption.setText("Quit");
		quitOption.setVisibility(View.VISIBLE);
		
		saveOption.setOnClickListener(new VideoSaveOptionListener(this));
		publicOption.setOnClickListener(new PublicSaveListener(this));
		cancelOption.setOnClickListener(new CancelDialogListener(this));
		quitOption.setOnClickListener(new QuitListener(this));
		dialog=dialogBuilder.create();
		dialog.show();
		}
	}
	
	/**
	 * Static accessor so listener classes can reach the private make-public prompt.
	 */
	public static void showPublicDialogOf(VideoplayerActivity activity) {
		activity.showPublicDialog();
	}

	/**
	 * Same builder, with a two-option layout. After it runs, the dialog field holds this prompt.
	 */
	private void showPublicDialog()
	{
		View view=getLayoutInflater().inflate(R.layout.dialog2, null);
		dialogBuilder.setView(view);
		messageText=(TextView)view.findViewById(R.id.alert);
		publicOption=(TextView)view.findViewById(R.id.second);
		cancelOption=(TextView)view.findViewById(R.id.third);
		quitOption=(TextView)view.findViewById(R.id.fourth);
		messageText.setText("Do you want to make this video as public?");
		publicOption.setText("Make Public");
		cancelOption.setText("Cancel");
		publicOption.setOnClickListener(new VideoMakePublicListener(this));
		cancelOption.setOnClickListener(new VideoCancelPublicListener(this));
		dialog=dialogBuilder.create();
		dialog.show();
		
	}
	
	/**
	 * Both request codes resolve the returned URI to a file path. A transcoding task starts only
	 * when that path and currentVideoPath are both non-null, with no rotation.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == galleryRequestCode && resultCode == RESULT_OK
				&& data != null && data.getData() != null) {
			selectedPath = getPathFromUri(data.getData());
			if(selectedPath!=null && currentVideoPath!=null){
				new TranscdingBackground(this,currentVideoPath,selectedPath,transcodingMessage,VideoRotate.ROTATE_0).execute();
			}
		}
		if (requestCode == fileRequestCode && resultCode == RESULT_OK
				&& data != null && data.getData() != null) {
			pickedPath = getPathFromUri(data.getData());
			selectedPath=pickedPath;
			if(selectedPath!=null && currentVideoPath!=null){
				new TranscdingBackground(this,currentVideoPath,selectedPath,transcodingMessage,VideoRotate.ROTATE_0).execute();
			}

		}
	}
	/**
	 * A null cursor means the URI is not a content URI, so its own path is returned. Otherwise the
	 * first row's DATA column is read, or null comes back when there is no row or no such column;
	 * the Images constant names the same column shared by all media types.
	 */
	private String getPathFromUri(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if (cursor == null)
			return uri.getPath(); // in case it's not a content URI, e.g. file
									// browser
		else {
			boolean hasRow = cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			String path = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
			cursor.close();
			return path;
		}
	}

}
