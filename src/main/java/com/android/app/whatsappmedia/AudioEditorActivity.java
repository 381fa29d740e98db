/*
 * Shows one audio item in an editing screen: it finds or downloads the file, plays it through a
 * preview player, and on request loads it into a waveform where two markers pick a range that can
 * be written to a new file. Intent extras give the path, the name and a source ID: "LIVE" items
 * not yet cached are downloaded on a background thread into a local media folder, "CUS_UP" items
 * play from the given path, and all others play from the cache. Marker positions, scroll offset
 * and waveform length are all kept in pixels at the current zoom and are shared by the touch
 * callbacks, the zoom buttons and updateDisplay, which places the markers and moves the scroll
 * toward its target. Editor playback needs loadSoundFile to finish first, since startPlayback
 * returns early while its player is null. Share, favourite, save, upload, camera and video-merge
 * actions each use either the trimmed file, written first by saveTrimmedAudio, or the untrimmed
 * one.
 */
package com.android.app.whatsappmedia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.app.networkutils.Network;
import com.android.app.whatsappmedia.audioeditorlibrary.CheapSoundFile;
import com.android.app.whatsappmedia.audioeditorlibrary.MarkerView;
import com.android.app.whatsappmedia.audioeditorlibrary.WaveformView;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.croutonviews.Crouton;
import com.android.app.whatsappmedia.croutonviews.Style;
import com.android.app.whatsappmedia.customview.SeekArc;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.android.app.whatsappmedia.utilys.MyUtils;
import com.android.app.whatsappmedia.utilys.TimeUtils;
import com.android.app.whatsappmedia.utilys.Utils;
import com.android.app.whatsappmedia.utilys.VideoRotate;
import com.android.app.whatsappmedia.views.ButtonFloat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.io.CopyStreamAdapter;

import unnamed.AudioPlayToggleListener;

/**
 * The activity is its own listener for the waveform, both markers, player completion and the
 * screen's buttons, so every callback reads and writes the same pixel-position fields below.
 */
public class AudioEditorActivity extends ActionBarActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener, MarkerView.MarkerListener, WaveformView.WaveformListener {

    ImageView videoButton;
    AlertDialog.Builder dialogBuilder;
    /**
     * Holds whichever dialog is currently shown, so each Cancel button can dismiss it through this
     * one field.
     */
    public AlertDialog dialog;
    RelativeLayout trimPanel;
    TextView dialogText;
    TextView dialogButton1;
    TextView dialogButton2;
    TextView dialogButton3;
    TextView dialogButton4;
    ImageView cameraButton;

    private long startTime;
    /**
     * Time of the last progress-bar update while a sound file loads; the loader's listener only
     * updates the bar once more than 100 ms have passed since this value.
     */
    private long loadStartTime;
    /**
     * Preview playback position and total length in milliseconds; their ratio drives the seek arc
     * percentage in updateRunnable.
     */
    private double playbackMillis=0.0;
    private double durationMillis=0.0;
    /**
     * Scroll speed after a fling; updateDisplay adds a thirtieth of it to offset on each call and
     * shrinks it by 80 toward zero.
     */
    private int flingVelocity;
    /**
     * Start of the current editor playback window in milliseconds, converted from the pixel where
     * playback began.
     */
    private int playStartMillis;
    /**
     * Added to the player's own position to get time within the whole file; it is non-zero only
     * when a byte subset of the file was loaded, because then the player's time zero is
     * playStartMillis.
     */
    private int playOffsetMillis;
    /**
     * Playback pauses once the absolute position reaches this value, checked in updateDisplay.
     */
    private int playEndMillis;
    /**
     * Start-marker position saved at the start of a marker drag; the drag moves markers by a delta
     * from these saved values, not from their current ones.
     */
    private int markerStartPos;
    /**
     * Marker paddings in pixels, scaled from density in initWaveformViews so they keep the same
     * physical size on any screen.
     */
    private int startMarkerPadX;
    private int endMarkerPadX;
    private int startMarkerPadY;
    private int endMarkerPadY;
    private int endMarkerStartPos;
    /**
     * When a waveform touch began; a touch released within 300 ms of this is treated as a tap.
     */
    private long touchDownTime;
    private ImageButton playPauseButton;
    private float density;
    private ImageButton zoomInButton;
    private ImageButton zoomOutButton;

    private int lastEndPosition;
    /**
     * Scroll position in waveform pixels of the visible left edge; a waveform pixel maps to screen
     * x as pixel minus offset.
     */
    private int offset;
    private Handler handler;
    /**
     * True while the editor player runs; startPlayback, pausePlayback and updateDisplay read and
     * change it under the activity's lock.
     */
    private boolean isPlaying;
    /**
     * True while edit mode is on; upload and video-merge paths then write and use the trimmed file
     * instead of the original.
     */
    boolean isEditing=false;


    RelativeLayout editPanel;
    RelativeLayout buttonBar;
    public ImageView playButton;
    public TextView description;
    public TextView author;
    public TextView songName;
    private TextView durationText;
    ButtonFloat shareButton;
    ButtonFloat trimToggleButton;
    ButtonFloat saveButton;
    ButtonFloat favouriteButton;



    public String filePath;
    public String playbackPath;
    /**
     * Output of the most recent saveTrimmedAudio call; it is null when no free output name was
     * found.
     */
    public String trimmedPath;

    /**
     * Editor player, created and prepared by LoadSoundFileThread; it stays null until a sound file
     * has loaded, which keeps startPlayback from running.
     */
    private MediaPlayer mediaPlayer;


    public String audioUri;

    private String tempPath;

    private WaveformView waveform;
    private MarkerView startMarker;
    private MarkerView endMarker;
    private TextView statusText;
    private File audioFile;
    private String statusLabel="";


    private SeekArc seekArc;
    private boolean startMarkerVisible;
    private boolean endMarkerVisible;
    /**
     * Offset that updateDisplay eases offset toward; setting it equal to offset stops the easing.
     */
    private int targetOffset;
    /**
     * True while a finger is on the waveform or a marker; setScrollOffset then ignores requests
     * and updateDisplay stops moving offset on its own.
     */
    private boolean isTouching;
    private float touchStartX;
    private int touchStartOffset;
    /**
     * True while a marker is being moved by key presses; waveformDraw then redraws only when
     * playing or flinging.
     */
    private boolean markerMoving;
    /**
     * Start marker in waveform pixels at the current zoom; trap keeps it between 0 and
     * maxPosition.
     */
    private int startPosition;
    private int lastStartPosition;
    /**
     * End marker in waveform pixels; marker moves keep it at or after startPosition when the end
     * marker itself is moved.
     */
    private int endPosition;
    /**
     * Measured waveform width, recorded on each waveformDraw; half of it is the distance used to
     * centre a position on screen.
     */
    private int waveformWidth;
    /**
     * Length of the whole waveform in pixels at the current zoom, zero until a sound file is set;
     * it is the upper bound for trap and for scrolling.
     */
    private int maxPosition;



    private int defaultStartMillis=2000;
    private int defaultEndMillis=2000;
    /**
     * Player used for plain preview before editing, driven by AudioPlayToggleListener through the
     * static accessors at the end; it is separate from the editor's mediaPlayer.
     */
    private MediaPlayer previewPlayer;
    /**
     * Handler on which updateRunnable is posted every 100 ms during preview playback.
     */
    private Handler uiHandler=new Handler();
    public String fileName;
    public ProgressDialog loadingDialog;
    /**
     * Written by the download thread and read by the runnable it posts to the UI thread, so the
     * dialog shows the latest percentage.
     */
    public int downloadProgress=0;
    public String mediaDirPath;
    File mediaDirectory;
    public String source;
    public FTPClient ftpClient=new FTPClient();
    /**
     * Set in onCreate when a file with the same name and at least 1 kB of data already sits in the
     * media folder, which skips the download.
     */
    boolean isCachedLocally=false;
    private String fileExtension;
    private String trimmedOutputPath;
    public boolean isTrimmed=false;
    /**
     * Cleared when the load dialog is cancelled; LoadSoundFileThread then discards the file it
     * just parsed instead of showing it.
     */
    private boolean isLoading;
    public String uploadName=null;
    boolean isFavourite=false;
    public CopyStreamAdapter progressListener;
    /**
     * When false, startPlayback plays from the fully prepared file and seeks to the start time
     * instead of loading a byte range.
     */
    private boolean useSubsetPlayback;
    String fallbackPath=null;
    public String uploadPath=null;
    /**
     * Favourite flags keyed by file path, loaded from and saved back to preferences as JSON; an
     * entry set to false counts as not favourite.
     */
    HashMap<String, Boolean> favourites = new HashMap<String, Boolean>();
    public HashMap<String, Boolean> favouritesCache = new HashMap<String, Boolean>();
    public Gson gson = new Gson();
    public String selectedPath;
    /**
     * Once set, a back press finishes at once instead of offering to save the edited audio.
     */
    boolean uploadStarted=false;
    /**
     * Request codes that onActivityResult uses to tell results apart; only the video pick code is
     * handled there.
     */
    int videoPickRequest = 100;
    int recordRequest = 200;
    public int seekArcProgress=0;
    private ProgressDialog progressDialog;
    /**
     * Parsed audio from CheapSoundFile, set by the load thread; the waveform, frame offsets and
     * trimmed writes all read it.
     */
    private CheapSoundFile soundFile;
    String mergedVideoPath=null;
    boolean isFromPrivate=false;
    public boolean uploadFinished=false;





    /**
     * Toggles editor playback from the start marker; startPlayback itself also pauses when already
     * playing.
     */
    private View.OnClickListener playPauseListener = new View.OnClickListener() {

        public void onClick(View sender) {
            if (isPlaying) {
                pausePlayback();
            } else {
                startPlayback(startPosition);
            }
        }
    };
    /**
     * Zooming rescales every pixel position, so the waveform's recomputed start, end, length and
     * offset are copied back; setting targetOffset equal to offset stops updateDisplay from easing
     * toward a target from the old scale.
     */
    private View.OnClickListener zoomOutListener = new View.OnClickListener() {
        public void onClick(View sender) {
            waveform.zoomOut();
            startPosition = waveform.getStart();
            endPosition = waveform.getEnd();
            maxPosition = waveform.maxPos();
            offset = waveform.getOffset();
            targetOffset = offset;
            updateDisplay();
            updateZoomButtons();
        }
    };
    private View.OnClickListener rewindListener;
    private View.OnClickListener forwardListener;
    private View.OnClickListener extraListener1;
    private View.OnClickListener extraListener2;
    private ImageView toggleButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before initWaveformViews, which looks up the waveform, markers
        // and zoom buttons by id.
        setContentView(R.layout.activity_audio_editor);
        tempPath=null;
        audioUri=null;
        mediaPlayer=null;
        isPlaying=false;
        soundFile=null;
        markerMoving=false;
        handler=new Handler();
        initWaveformViews();
        dialogBuilder = new AlertDialog.Builder(this);
        dialog = dialogBuilder.create();
        // The intent must carry extras, or these calls fail; "path" is the source location, "name"
        // the file name used in the local cache.
        filePath=getIntent().getExtras().getString("path");
        fileName=getIntent().getExtras().getString("name");
        source=getIntent().getExtras().getString("ID");
        getSupportActionBar().setTitle(Html.fromHtml("<b><font color='#ffffff'>Edit Audio</font></b>"));
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_bg));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        isFromPrivate=getIntent().getExtras().getBoolean("FROM_PRIVATE");
        loadingDialog=new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(true);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadingDialog.setProgress(0);
        loadingDialog.setMax(100);

        description=(TextView)findViewById(R.id.phone_number);
        author=(TextView)findViewById(R.id.caller_name);
        playButton=(ImageView)findViewById(R.id.play_button);
        trimToggleButton=(ButtonFloat)findViewById(R.id.trim_toggle_button);
        saveButton=(ButtonFloat)findViewById(R.id.save_button);
        favouriteButton=(ButtonFloat)findViewById(R.id.favourite_button);
        toggleButton=(ImageView)findViewById(R.id.edit_toggle_button);
        trimPanel=(RelativeLayout)findViewById(R.id.trim_panel);
        buttonBar=(RelativeLayout)findViewById(R.id.button_bar);
        shareButton=(ButtonFloat)findViewById(R.id.share_button);
        videoButton=(ImageView)findViewById(R.id.video_button);
        durationText=(TextView)findViewById(R.id.duration_text);
        cameraButton=(ImageView)findViewById(R.id.camera_button);
        seekArc = (SeekArc)findViewById(R.id.trim_seek_arc);
        // Loaded once here and reused by the save prompt in onBackPressed.
        robotoCondensed= Typeface.createFromAsset(getResources().getAssets(),"fonts/RobotoCondensed-Regular.ttf");
        shareButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        trimToggleButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        favouriteButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);


        cameraButton.setOnClickListener(this);


        editPanel=(RelativeLayout)findViewById(R.id.edit_panel);

        toggleButton.setBackgroundResource(R.drawable.edit_icon);
        Typeface roboFont=Typeface.createFromAsset(getResources().getAssets(),"fonts/robotolight.ttf");
        Typeface roboCondensed=Typeface.createFromAsset(getResources().getAssets(),"fonts/RobotoCondensed-Regular.ttf");
        durationText.setTypeface(roboFont);
        author.setTypeface(roboCondensed);
        description.setTypeface(roboFont);

        // Capitalises the first letter and turns dashes and underscores into spaces for the title;
        // "my_song-1.mp3" shows as "My song 1.mp3". An empty name would fail at charAt(0).
        String formattedName=String.valueOf(Character.toUpperCase(fileName.charAt(0)))+fileName.substring(1);
        author.setText(formattedName.replaceAll("[-_]"," "));

        // Save stays disabled until edit mode is turned on.
        saveButton.setEnabled(false);
        // Ends with a separator so a file name can be appended directly.
        mediaDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + "WAM" + "/wamfiles/media/audio" + File.separator;
        System.out.println("Storing in internal path" + mediaDirPath);
        mediaDirectory = new File(mediaDirPath);
        // A cache hit needs a name match, ignoring case, and a size of at least one full kilobyte:
        // a 900-byte file gives 900 / 1024 = 0 and is not treated as cached.
        if (mediaDirectory.exists()) {
            File[] files = mediaDirectory.listFiles();
            System.out.println(files != null ? files.length : 0);
            if (files != null && files.length > 0) {

                for (File internalFile : files) {
                    String internalName = internalFile.getName();
                    System.out.println("internal name :" + internalName);
                    System.out.println("name :" + fileName);
                    if (internalName.equalsIgnoreCase(fileName)) {
                        long size = new File(mediaDirPath+fileName).length();
                        long sizeInkb = size / 1024;
                        int finalSize = Integer.parseInt(String.valueOf(sizeInkb));
                        loadingDialog.dismiss();
                        if (finalSize > 0) {
                            isCachedLocally = true;
                        }
                        break;
                    }
                }
            }


        }
        // Three cases follow: an uncached "LIVE" item is downloaded, a "CUS_UP" item plays from
        // its own path, and anything else, including a cached "LIVE" item, plays from the cache
        // and counts as saved.
        if(!isCachedLocally && source.equalsIgnoreCase("LIVE")) {
            // Server file
            if (Network.checkConnectivity(this)) {
                loadingDialog.show();
                startLoadingThread();

            }

            // The TypeToken keeps the generic map type so Gson restores HashMap<String, Boolean>
            // from the stored JSON.
            Type typeforCall= new TypeToken<HashMap<String, Boolean>>() {
            }.getType();
            String jsonData = PreferenceHandler.getfavouriteFromPreference(this, MyConstants.KEY_HASHMAP_FAVOURITES);
            if (jsonData!=null){
                favourites = gson.fromJson(jsonData, typeforCall);
            }
            // The containsKey check comes first so get never returns null into the boolean test.
            if(favourites.containsKey(filePath) && favourites.get(filePath)){
                isFavourite=true;
                favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.fav_fill));
            }else{
                favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.fav_blank));
            }
        }else if(source.equalsIgnoreCase("CUS_UP")){
            playbackPath=filePath;
            loadingDialog.dismiss();
            favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.fav_fill_red));
        }else{
            playbackPath=mediaDirPath+fileName;
            // Marks the cached file as one to keep; when this is false, leaving the screen deletes
            // mediaDirPath + fileName.
            isSavedFile=true;
            System.out.println("Media player path : " + playbackPath);
            favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.fav_blank));
            Type typeforCall= new TypeToken<HashMap<String, Boolean>>() {
            }.getType();
            String jsonData = PreferenceHandler.getfavouriteFromPreference(this, MyConstants.KEY_HASHMAP_FAVOURITES);
            if (jsonData!=null){
                favourites = gson.fromJson(jsonData, typeforCall);
            }
            if(favourites.containsKey(filePath) && favourites.get(filePath)){
                isFavourite=true;
                favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.fav_fill));
            }else{
                favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.fav_blank));
            }
        }

        // MediaPlayer.create returns null when the file cannot be opened; the getDuration call
        // below then throws and is caught, leaving durationMillis at 0 and the duration label
        // unchanged.
        if(playbackPath!=null) {
            previewPlayer=MediaPlayer.create(this,Uri.parse(playbackPath));
        }
        try{
            durationMillis=previewPlayer.getDuration();
            System.out.println("Media Player after create final time : "+TimeUtils.getFormattedTimeFromMilliseconds(durationMillis));
            durationText.setText(TimeUtils.getFormattedTimeFromMilliseconds(durationMillis));
        }catch(Exception e){
            e.printStackTrace();
        }
        // Audio File Progress
        progressListener=new CopyStreamAdapter() {
            @Override
            public void bytesTransferred(long total, int bytesTransferred, long streamSize) {
                final int percent = (int) (100 * total / Integer.parseInt(PreferenceHandler.getStringFromPreference(AudioEditorActivity.this, MyConstants.KEY_FILE_LENGTH)));
                loadingDialog.setProgressNumberFormat("%1d/%2d kB");
                loadingDialog.setProgress(percent);
            }
        };

        // Only records the arc's last progress value; touch start and stop do nothing.
        seekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                seekArcProgress=progress;
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
            }
        });
        // Preview play and pause are handled by AudioPlayToggleListener, which reaches this
        // activity's preview state through the static accessors below.
        playButton.setOnClickListener(new AudioPlayToggleListener(this));

    }

    //Start Downloading Thread
    private void startLoadingThread() {
        // Network reads are not allowed on the main thread, so the download runs here and reports
        // back with runOnUiThread.
        Thread loadingThread = new Thread(new Runnable() {
            @Override
            public void run() {
               downloadFile(filePath, mediaDirPath, fileName);
            }
        });
        loadingThread.start();
    }

    // Downloading files
    private void downloadFile(String downloadUrl, String downloadPath, String fileName) {

        // Streams the URL into downloadPath/fileName in 1 kB reads. playbackPath points at the
        // file before any byte arrives. Any failure dismisses the loading dialog and deletes
        // whatever was written so far.
        InputStream inputStream = null;
        try {
            URL url = new URL(downloadUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            // connect
            urlConnection.connect();
            // set the path where we want to save the file
            File SDCardRoot = new File(downloadPath);
            // mkdirs creates any missing folders and does nothing when they already exist.
            SDCardRoot.mkdirs();
            //create a new file, to save the downloaded file
            File file = new File(SDCardRoot, fileName);
            // playbackPath is set before any data arrives, so other code can see the path of a
            // file that is still being written.
            playbackPath=file.getAbsolutePath();
            FileOutputStream fileOutput = new FileOutputStream(file);
            // Stream used for reading the data from the internet
            inputStream = urlConnection.getInputStream();
            int totalSize = urlConnection.getContentLength();
            System.out.println("Total size : " + totalSize);

            int downloadedSize = 0;
            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
                // The 100L makes the multiply use long arithmetic, so large files do not overflow
                // int before the division: 5,000,000 of 10,000,000 bytes gives 50.
                downloadProgress = (int) (downloadedSize * 100L / totalSize);
                // Views can only be changed on the UI thread; the dialog closes when a posted
                // update sees 100.
                runOnUiThread(new Runnable() {
                    public void run() {
                        loadingDialog.setProgress(downloadProgress);
                        if (downloadProgress == 100) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                System.out.println("Downloaded size : " + downloadedSize);
            }
            fileOutput.close();
            inputStream.close();
            // audioUri is set only after the whole body was written and both streams closed.
            audioUri = playbackPath;
        } catch (Exception e) {
            loadingDialog.dismiss();
            // Removing the partial file keeps a later onCreate from treating it as a cached copy.
            new File(downloadPath, fileName).delete();
            e.printStackTrace();
        }
    }






    /**
     * Needed by the interface; it does nothing, and startPlayback sets its own completion listener
     * that pauses playback.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    /**
     * The editor's and the preview's players are stopped and released here. The posted
     * updateRunnable is removed so it cannot run after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if( mediaPlayer!=null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer=null;
        if (previewPlayer != null) {
            previewPlayer.release();
        }
        super.onDestroy();
        if (updateRunnable !=null)
        uiHandler.removeCallbacks(updateRunnable);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The zoom level is read before initWaveformViews re-binds the views and resets
        // maxPosition, so it can be put back afterwards.
        final int saveZoomLevel = waveform.getZoomLevel();

        super.onConfigurationChanged(newConfig);
        initWaveformViews();
        updateZoomButtons();

        // Runs 500 ms later on the main handler, restoring the saved zoom and recomputing heights
        // for the new density before the zoom buttons are refreshed.
        handler.postDelayed(new Runnable() {
            public void run() {
                // Set the old zoom level on the new screen
                waveform.setZoomLevel(saveZoomLevel);
                waveform.recomputeHeights(density);

                updateZoomButtons();
            }
        }, 500);
    }
    // Menu manager

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The upload menu appears only when the intent set FROM_PRIVATE; otherwise true is
        // returned with no items inflated.
        if(isFromPrivate) {
            getMenuInflater().inflate(R.menu.activity_trimmed_audio_editor, menu);
            return super.onCreateOptionsMenu(menu);
        }else {
            return true;
        }

    }

    // Back pressed manager
    @Override
    public void onBackPressed(){
        // isTrimmed is true exactly while edit mode is on, so an edited item asks whether to save
        // unless an upload has already started.
        if(isTrimmed) {
            if (previewPlayer!=null) {
                previewPlayer.stop();
            }
            if(source!=null && source.equalsIgnoreCase("CUS_UP")) {
                if(!uploadStarted) {
                    // The "CUS_UP" prompt builds a fresh builder and offers no public option; the
                    // other branch reuses the builder made in onCreate.
                    dialogBuilder = new AlertDialog.Builder(this);
                    View layoutView = getLayoutInflater().inflate(R.layout.dialog_full_screen, null);
                    dialogBuilder.setView(layoutView);
                    dialogText = (TextView) layoutView.findViewById(R.id.dialogText);
                    dialogButton1 = (TextView) layoutView.findViewById(R.id.dialogButton1);
                    dialogButton2 = (TextView) layoutView.findViewById(R.id.dialogButton2);
                    dialogButton3 = (TextView) layoutView.findViewById(R.id.dialogButton3);
                    dialogButton4 = (TextView) layoutView.findViewById(R.id.dialogButton4);
                    dialogText.setText("Audio has been edited. Do you want to save?");
                    dialogButton1.setText("Save");
                    dialogButton2.setText("Cancel");
                    dialogButton3.setText("Quit");
                    dialogButton4.setVisibility(View.GONE);
                    dialogButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // uploadAudio starts the upload on its own thread, so finishing the
                            // activity right after does not wait for it.
                            uploadAudio();
                            finish();
                        }
                    });
                    dialogButton2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialogButton3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog = dialogBuilder.create();
                    dialog.show();
                }else{
                    finish();
                }
            }else{
                if(!uploadStarted) {
                    View layoutView = getLayoutInflater().inflate(R.layout.dialog_full_screen, null);
                    dialogBuilder.setView(layoutView);
                    dialogText = (TextView) layoutView.findViewById(R.id.dialogText);
                    dialogButton1 = (TextView) layoutView.findViewById(R.id.dialogButton1);
                    dialogButton2 = (TextView) layoutView.findViewById(R.id.dialogButton2);
                    dialogButton3 = (TextView) layoutView.findViewById(R.id.dialogButton3);
                    dialogButton4 = (TextView) layoutView.findViewById(R.id.dialogButton4);
                    dialogText.setText("Audio has been edited. Do you want to save?");
                    dialogText.setTypeface(robotoCondensed);
                    dialogButton1.setText("Save");
                    dialogButton2.setText("Save as Public");
                    dialogButton3.setText("Cancel");
                    dialogButton4.setText("Quit");
                    dialogButton4.setVisibility(View.VISIBLE);
                    dialogButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadAudio();
                            finish();
                        }
                    });
                    dialogButton2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no connectivity the tap does nothing and the prompt stays open.
                            if (Network.checkConnectivity(AudioEditorActivity.this)) {
                               //Upload to public
                                dialog.dismiss();
                                showPublicDialog();
                            }
                        }
                    });
                    dialogButton3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialogButton4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    dialog = dialogBuilder.create();
                    dialog.show();
                }else{
                    finish();
                }
            }
        }else {
            // Close activity
            if (previewPlayer!=null) {
                if(previewPlayer.isPlaying()){
                    previewPlayer.stop();
                }
            }
            // Any copy at the cache path is deleted unless onCreate chose the cache as the
            // playback source; for a downloaded "LIVE" item that copy is the download itself.
            if(!isSavedFile) {
                File localFile=new File(mediaDirPath+fileName);
                if(localFile.exists()){
                    localFile.delete();
                }
            }
            finish();
        }
    }
    // Menu listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Same exit steps as a back press on an unedited item, with no save prompt even in
            // edit mode.
            case android.R.id.home:
                // Close activity
                if (previewPlayer!=null) {
                    if(previewPlayer.isPlaying()){
                        previewPlayer.stop();
                    }
                }
                if(!isSavedFile) {
                    File localFile=new File(mediaDirPath+fileName);
                    if(localFile.exists()){
                        localFile.delete();
                    }
                }finish();
                return true;
            case R.id.menu_public_upload:
                if (Network.checkConnectivity(this)) {
                    showPublicDialog();
                }else{
                    Crouton.makeText(this, "Please check your network connection", Style.ALERT).show();
                }

                return true;
        }
        // Every item, handled or not, reports the selection as consumed.
        return true;
    }

    private void showPublicDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layoutView = getLayoutInflater().inflate(R.layout.dialog_full_screen_public, null);
        builder.setView(layoutView);
        dialogText = (TextView) layoutView.findViewById(R.id.dialogText);
        dialogButton2 = (TextView) layoutView.findViewById(R.id.dialogButton2);
        dialogButton3 = (TextView) layoutView.findViewById(R.id.dialogButton3);
        dialogButton4 = (TextView) layoutView.findViewById(R.id.dialogButton4);
        dialogText.setText("Do you want to make this audio as public?");
        dialogButton2.setText("Make Public");
        dialogButton3.setText("Cancel");
        // Make Public runs publicUpload but leaves the dialog open; only Cancel dismisses it.
        dialogButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               AudioEditorActivity.this.publicUpload();
            }
        });
        dialogButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Space starts playback from the start marker, or pauses it, since startPlayback pauses
        // when already playing.
        if (keyCode == KeyEvent.KEYCODE_SPACE) {
            startPlayback(startPosition);
            return true;
        }

        return super.onKeyDown(keyCode, msg);
    }

    /**
     * Called back by the waveform; it records the width and asks for another update only while
     * something moves: playback, a fling, or an offset still easing toward targetOffset. When
     * markers are being moved by keys, easing alone does not trigger an update.
     */
    public void waveformDraw() {
        waveformWidth = waveform.getMeasuredWidth();
        if (targetOffset == offset || markerMoving) {
            if (isPlaying) {
                updateDisplay();
            } else if (flingVelocity != 0) {
                updateDisplay();
            }
        } else {
            updateDisplay();
        }
    }


    /**
     * Saves the anchor for a drag and stops any fling.
     */
    public void waveformTouchStart(float x) {
        isTouching = true;
        touchStartX = x;
        touchStartOffset = offset;
        flingVelocity = 0;
        touchDownTime = System.currentTimeMillis();
    }

    public void waveformTouchMove(float x) {
        // Dragging left scrolls forward: with a start offset of 100 and a touch at x 300, a finger
        // at x 250 gives offset 150, then trap keeps it within the waveform.
        offset = trap((int) (touchStartOffset + (touchStartX - x)));
        updateDisplay();
    }

    public void waveformTouchEnd() {
        isTouching = false;

        // Matching targetOffset to where the finger left the waveform keeps updateDisplay from
        // pulling it back.
        targetOffset = offset;

        // A touch under 300 ms is a tap; touchStartX + offset converts the tapped screen x into a
        // waveform pixel.
        if (System.currentTimeMillis() - touchDownTime < 300) {
            if (isPlaying) {
                int seekMsec = waveform.pixelsToMillisecs((int) (touchStartX + offset));
                // A tap inside the playing window seeks there; the player's time excludes
                // playOffsetMillis, so it is subtracted. A tap outside the window pauses.
                if (seekMsec >= playStartMillis &&
                        seekMsec < playEndMillis) {
                    mediaPlayer.seekTo(seekMsec - playOffsetMillis);
                } else {
                    pausePlayback();
                }
            } else {
                startPlayback((int) (touchStartX + offset));
            }
        }
    }

    public void waveformFling(float x) {
        isTouching = false;

        targetOffset = offset;

        // The sign is flipped so a leftward fling scrolls forward, matching the drag direction;
        // updateDisplay applies and decays it.
        flingVelocity = (int) (-x);
        updateDisplay();
    }

    public void markerDraw() {
    }

    /**
     * Both markers are saved because dragging the start marker moves the whole selection.
     */
    public void markerTouchStart(MarkerView marker, float x) {
        isTouching = true;
        touchStartX = x;
        endMarkerStartPos = endPosition;
        markerStartPos = startPosition;
    }

    public void markerTouchMove(MarkerView marker, float x) {
        float delta = x - touchStartX;

        if (marker == startMarker) {
            // Each end is clamped on its own, so the selection can shrink at the edge: with
            // maxPosition 1000, markers at 800 and 950 and a delta of 100 give 900 and 1000.
            startPosition = trap((int) (markerStartPos + delta));
            endPosition = trap((int) (endMarkerStartPos + delta));
        } else {
            endPosition = trap((int) (endMarkerStartPos + delta));
            // The end marker alone cannot be dragged before the start marker.
            if (endPosition < startPosition)
                endPosition = startPosition;
        }

        updateDisplay();
    }

    public void markerTouchEnd(MarkerView marker) {
        isTouching = false;
        if (marker == startMarker) {
            // After release the view scrolls so the dragged marker sits in the middle of the
            // waveform.
            moveLeftMarkerToView();
        } else {
            moveRightMarkerToView();
        }
    }

    /**
     * Moves a marker left by velocity pixels from a key press.
     */
    public void markerLeft(MarkerView marker, int velocity) {
        markerMoving = true;

        if (marker == startMarker) {
            int saveStart = startPosition;
            startPosition = trap(startPosition - velocity);
            // The end marker follows by the distance the start actually moved, so a clamp at 0
            // also limits it: start 5 with velocity 10 becomes 0 and the end moves back only 5.
            endPosition = trap(endPosition - (saveStart - startPosition));

            moveLeftMarkerToView();
        }

        if (marker == endMarker) {
            // When both markers coincide, both move left together so the end never passes the
            // start.
            if (endPosition == startPosition) {
                startPosition = trap(startPosition - velocity);
                endPosition = startPosition;
            } else {
                endPosition = trap(endPosition - velocity);
            }

            moveRightMarkerToView();
        }

        updateDisplay();
    }

    public void markerRight(MarkerView marker, int velocity) {
        markerMoving = true;

        if (marker == startMarker) {
            int saveStart = startPosition;
            // The start moves right up to maxPosition and the end follows by the distance the
            // start actually moved, then is clamped to maxPosition too.
            startPosition += velocity;
            if (startPosition > maxPosition) {
                startPosition = maxPosition;
            }
            endPosition += (startPosition - saveStart);
            if (endPosition > maxPosition) {
                endPosition = maxPosition;
            }

            moveLeftMarkerToView();
        }

        if (marker == endMarker) {
            endPosition += velocity;
            if (endPosition > maxPosition) {
                endPosition = maxPosition;
            }
            moveRightMarkerToView();
        }

        updateDisplay();
    }

    public void markerEnter(MarkerView marker) {
    }

    /**
     * Ends a key move so waveformDraw resumes its normal update rule.
     */
    public void markerKeyUp() {
        markerMoving = false;
        updateDisplay();
    }

    public void markerFocus(MarkerView marker) {
        markerMoving = false;

        // Focus sets the scroll target at once to centre the marker; the posted updateDisplay 100
        // ms later moves the view toward it.
        if (marker == startMarker) {
            moveLeftMarkerFocus();
        } else {
            moveRightMarkerFocus();
        }

        handler.postDelayed(new Runnable() {
            public void run() {
                updateDisplay();
            }
        }, 100);
    }
    /**
     * Binds the waveform, markers and zoom and play buttons and sets their start state; onCreate
     * and onConfigurationChanged both call it, so it must cope with a sound file already loaded or
     * not.
     */
    private void initWaveformViews() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;

        // With density 2.0 the paddings come to 92, 96, 20 and 20 pixels.
        startMarkerPadX = (int)(46 * density);
        endMarkerPadX = (int)(48 * density);
        startMarkerPadY = (int) (10 * density);
        endMarkerPadY = (int)(10 * density);

        playPauseButton = (ImageButton) findViewById(R.id.play_pause_button);
        playPauseButton.setOnClickListener(playPauseListener);
        zoomInButton = (ImageButton) findViewById(R.id.zoom_in_button);
        zoomInButton.setOnClickListener(zoomInListener);
        zoomOutButton = (ImageButton) findViewById(R.id.zoom_out_button);
        zoomOutButton.setOnClickListener(zoomOutListener);
        updatePlayButton();

        waveform = (WaveformView) findViewById(R.id.waveform);
        waveform.setListener(this);

        statusText = (TextView) findViewById(R.id.info);
        statusText.setText(statusLabel);

        // Positions restart at zero length; if a sound file is already loaded it is handed to the
        // new waveform and maxPosition comes from it again.
        maxPosition = 0;
        lastStartPosition = -1;
        lastEndPosition = -1;

        if (soundFile != null) {
            waveform.setSoundFile(soundFile);
            waveform.recomputeHeights(density);
            maxPosition = waveform.maxPos();
        }

        startMarker = (MarkerView) findViewById(R.id.start_marker);
        startMarker.setListener(this);
        // Markers start fully opaque with their visible flags set, matching the state
        // updateDisplay expects before it hides one that scrolls off screen.
        startMarker.setAlpha(255);
        startMarker.setFocusable(true);
        startMarker.setFocusableInTouchMode(true);
        startMarkerVisible = true;

        endMarker = (MarkerView) findViewById(R.id.end_marker);
        endMarker.setListener(this);
        endMarker.setAlpha(255);
        endMarker.setFocusable(true);
        endMarker.setFocusableInTouchMode(true);
        endMarkerVisible = true;

        updateDisplay();
    }
    /**
     * Shows a progress dialog and parses the file on LoadSoundFileThread; the result reaches the
     * UI through finishOpeningSoundFile, or is dropped if the dialog was cancelled first.
     */
    private void loadSoundFile(final String filePath) {
        startTime = System.currentTimeMillis();
        loadStartTime = System.currentTimeMillis();
        isLoading = true;

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("Loading");
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(
                new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        isLoading = false;
                    }
                });
        progressDialog.show();

        final CheapSoundFile.ProgressListener listener =
                new CheapSoundFile.ProgressListener() {
                    // Throttles dialog updates to about every 100 ms; the bar's position is the
                    // dialog's maximum times the fraction, so a maximum of 100 and 0.42 show 42.
                    public boolean reportProgress(double fractionComplete) {
                        long now = System.currentTimeMillis();
                        if (now - loadStartTime > 100) {
                            progressDialog.setProgress(
                                    (int) (progressDialog.getMax() * fractionComplete));
                            loadStartTime = now;
                        }
                        return true;
                    }
                };

        // Load the sound file in a background thread
        useSubsetPlayback = false;
        new Thread(){
            public void run(){
                tempPath = filePath;
            }
        }.start();

        new LoadSoundFileThread(filePath, listener).start();

    }

    /**
     * Parses the file and prepares the editor player off the main thread; the results are written
     * into the activity's fields.
     */
    private class LoadSoundFileThread extends Thread {
        String mFilename;
        CheapSoundFile.ProgressListener mListener;

        LoadSoundFileThread(String filename, CheapSoundFile.ProgressListener listener) {
            mFilename = filename;
            mListener = listener;
        }

        public void run() {
            try {
                soundFile = CheapSoundFile.create(mFilename, mListener);
                // A null parse result closes the dialog and leaves the waveform without a file.
                if (soundFile == null) {
                    progressDialog.dismiss();
                    return;
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(mFilename);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepare();
            } catch (final Exception e) {
                progressDialog.dismiss();
                e.printStackTrace();
                audioFile = null;
                return;
            }
            progressDialog.dismiss();
            // The Handler was created on the main thread in onCreate, so posting to it runs
            // finishOpeningSoundFile there, where views can be changed.
            if (isLoading) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        AudioEditorActivity.this.finishOpeningSoundFile();
                    }
                };
                handler.post(runnable);
            } else {
                // A cancelled load discards both the parsed file and the player, so startPlayback
                // keeps returning early.
                mediaPlayer = null;
                soundFile = null;
                audioFile = null;
            }
        }
    }
    /**
     * Gives the parsed file to the waveform, scales it to the screen, and resets scroll, fling and
     * markers so the screen shows the start of the file.
     */
    private void finishOpeningSoundFile() {
        waveform.setSoundFile(soundFile);
        waveform.recomputeHeights(density);

        maxPosition = waveform.maxPos();
        lastStartPosition = -1;
        lastEndPosition = -1;

        isTouching = false;
        offset = 0;
        targetOffset = 0;
        flingVelocity = 0;
        // Markers start at 0 and 15 seconds; for a 10 second file the end is then cut back to
        // maxPosition.
        resetMarkers();
        if (endPosition > maxPosition) {
            endPosition = maxPosition;
        }

        // Status shows file type, sample rate, average bitrate and length in seconds.
        statusLabel = soundFile.getFiletype() + ", " +
                soundFile.getSampleRate() + " Hz, " +
                soundFile.getAvgBitrateKbps() + " kbps, " +
                formatPixelTime(maxPosition)+" "+
                getResources().getString(R.string.time_seconds);
        statusText.setText(statusLabel);

        updateDisplay();
    }
    /**
     * Applies playback, fling and easing to the scroll offset, then pushes the markers and offset
     * to the waveform and places the marker views; synchronized with startPlayback and
     * pausePlayback so they do not change playback state halfway through.
     */
    synchronized private void updateDisplay() {
        if (isPlaying) {
            // Absolute time is the player position plus playOffsetMillis; the cursor is drawn at
            // that pixel and the view aims to keep it centred.
            int now = mediaPlayer.getCurrentPosition() + playOffsetMillis;
            int pixels = waveform.millisecsToPixels(now);
            waveform.setPlayback(pixels);
            setScrollOffset(pixels - (waveformWidth / 2));
            if (now >= playEndMillis) {
                pausePlayback();
            }
        }

        if (!isTouching) {
            if (flingVelocity != 0) {
                // A fling of 400 moves 13, 10, 8, 5 and 2 pixels over five calls as speed drops by
                // 80 each time, stopping once it is within 80 of zero.
                offset += flingVelocity / 30;
                if (flingVelocity > 80) {
                    flingVelocity -= 80;
                } else if (flingVelocity < -80) {
                    flingVelocity += 80;
                } else {
                    flingVelocity = 0;
                }

                // The right limit keeps the centre of the view at or before the end of the
                // waveform; the zero check comes second, so a waveform shorter than half the view
                // width gives offset 0.
                if (offset + (waveformWidth / 2) > maxPosition) {
                    offset = maxPosition - (waveformWidth / 2);
                    flingVelocity = 0;
                }
                if (offset < 0) {
                    offset = 0;
                    flingVelocity = 0;
                }
                targetOffset = offset;
            } else {
                // Eases toward the target: more than 10 pixels away it moves a tenth of the gap,
                // closer it moves 1 pixel. From 0 toward 500 the first steps are 50, then 45.
                int delta = targetOffset - offset;

                int maxStep = 10;
                if (delta > maxStep) {
                    delta = delta / maxStep;
                } else if (delta > 0) {
                    delta = 1;
                } else if (delta < -maxStep) {
                    delta = delta / maxStep;
                } else if (delta < 0) {
                    delta = -1;
                }
                else {
                    delta = 0;
                }

                offset += delta;
            }
        }
        waveform.setParameters(startPosition, endPosition, offset);
        waveform.invalidate();

        startMarker.setContentDescription(
                getResources().getText(R.string.start_marker) + " " +
                        formatPixelTime(startPosition));
        endMarker.setContentDescription(
                getResources().getText(R.string.end_marker) + " " +
                        formatPixelTime(endPosition));

        // A start marker whose right edge has scrolled past the left side is made transparent and
        // pinned at x 0; it is shown again through a posted runnable once it comes back.
        int startX = startPosition - offset - startMarkerPadX;
        if ((startX + startMarker.getWidth()) >= 0) {
            if (!startMarkerVisible) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        startMarkerVisible = true;
                        startMarker.setAlpha(255);
                    }
                }, 0);
            }
        } else {
            if (startMarkerVisible) {
                startMarker.setAlpha(0);
                startMarkerVisible = false;
            }
            startX = 0;
        }

        // The end marker is drawn left of its position: with position 600, offset 100, width 40
        // and pad 96 its x is 556.
        int endX = endPosition - offset - endMarker.getWidth() + endMarkerPadX;
        if ((endX + endMarker.getWidth()) >= 0) {
            if (!endMarkerVisible) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        endMarkerVisible = true;
                        endMarker.setAlpha(255);
                    }
                }, 0);
            }
        } else {
            if (endMarkerVisible) {
                endMarker.setAlpha(0);
                endMarkerVisible = false;
            }
            endX = 0;
        }

        startMarker.setLayoutParams(
                new AbsoluteLayout.LayoutParams(
                        AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        startX,
                        startMarkerPadY));

        // The end marker sits at the bottom of the waveform, its padding above the bottom edge,
        // while the start marker sits at the top.
        endMarker.setLayoutParams(
                new AbsoluteLayout.LayoutParams(
                        AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        endX,
                        waveform.getMeasuredHeight() - endMarker.getHeight() - endMarkerPadY));
    }

    private void updatePlayButton() {
        if (isPlaying) {
            playPauseButton.setImageResource(android.R.drawable.ic_media_pause);
            playPauseButton.setContentDescription(getResources().getText(R.string.stop));
        } else {
            playPauseButton.setImageResource(android.R.drawable.ic_media_play);
            playPauseButton.setContentDescription(getResources().getText(R.string.play));
        }
    }
    private void resetMarkers() {
        // Positions depend on the current zoom, so these are the pixels for 0 and 15 seconds.
        startPosition = waveform.secondsToPixels(0.0);
        endPosition = waveform.secondsToPixels(15.0);
    }

    /**
     * Clamps a pixel position to the range 0 to maxPosition inclusive.
     */
    private int trap(int pos) {
        if (pos < 0)
            return 0;
        if (pos > maxPosition)
            return maxPosition;
        return pos;
    }

    /**
     * The ToView variants set the target and update at once; the Focus variants only set the
     * target.
     */
    private void moveLeftMarkerToView() {
        scrollToPosition(startPosition - (waveformWidth / 2));
    }

    private void moveLeftMarkerFocus() {
        setScrollOffset(startPosition - (waveformWidth / 2));
    }

    private void moveRightMarkerToView() {
        scrollToPosition(endPosition - (waveformWidth / 2));
    }

    private void moveRightMarkerFocus() {
        setScrollOffset(endPosition - (waveformWidth / 2));
    }

    private void scrollToPosition(int pos) {
        setScrollOffset(pos);
        updateDisplay();
    }

    private void setScrollOffset(int pixelOffset) {
        // Ignored during a touch so the finger keeps control of the offset.
        if (isTouching) {
            return;
        }

        targetOffset = pixelOffset;

        // Uses the same limits as a fling: with width 400 and maxPosition 1000 a request of 900
        // becomes 800, and a negative request becomes 0.
        if (targetOffset + (waveformWidth / 2) > maxPosition)
            targetOffset = maxPosition - (waveformWidth / 2);
        if (targetOffset < 0)
            targetOffset = 0;
    }

    /**
     * Returns an empty string until the waveform has a file, so marker descriptions can be built
     * before loading finishes.
     */
    private String formatPixelTime(int pixelOffset) {
        if ((waveform != null) && waveform.isInitialized()) {
            return formatSeconds(waveform.pixelsToSeconds(pixelOffset));
        } else {
            return "";
        }
    }

    private String formatSeconds(double time) {
        int seconds = (int) time;
        // Rounds to hundredths: 3.456 becomes 3 and 46 for "3.46", and 4.05 gives "4.05" through
        // the zero padding below.
        int tenthSeconds = (int) (100 * (time - seconds) + 0.5);

        // Rounding can reach 100, as with 1.996, so it carries into the seconds and "2.00"
        // results.
        if (tenthSeconds >= 100) {
            seconds++;
            tenthSeconds -= 100;
            if (tenthSeconds < 10) {
                tenthSeconds *= 10;
            }
        }
        if (tenthSeconds < 10) {
            return "" + seconds + ".0" + tenthSeconds;
        } else {
            return "" + seconds + "." + tenthSeconds;
        }
    }
    /**
     * Also works when the editor player was never created; the cursor is hidden and the button
     * shows play.
     */
    synchronized private void pausePlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }

        }
        waveform.setPlayback(-1);
        isPlaying = false;

        updatePlayButton();
    }
    /**
     * The parameter is a waveform pixel and hides the offset field inside this method.
     */
    synchronized private void startPlayback(int offset) {
        if (isPlaying) {
            pausePlayback();
            return;
        }

        if (mediaPlayer == null) {
            // Not initialized yet
            return;
        }

        try {
            playStartMillis = waveform.pixelsToMillisecs(offset);
            // Picks where playback stops: with markers at 100 and 300, starting at 50 plays to
            // 100, at 200 plays to 300, and at 400 plays to the end of the file.
            if (offset < startPosition) {
                playEndMillis = waveform.pixelsToMillisecs(startPosition);
            } else if (offset > endPosition) {
                playEndMillis = waveform.pixelsToMillisecs(maxPosition);
            } else {
                playEndMillis = waveform.pixelsToMillisecs(endPosition);
            }
            playOffsetMillis = 0;

            // Frame numbers are mapped to byte offsets so the subset branch can load just the
            // chosen range; a negative offset means that branch is skipped.
            int startFrame = waveform.secondsToFrames(playStartMillis * 0.001);
            int endFrame = waveform.secondsToFrames(playEndMillis * 0.001);
            int startByte = soundFile.getSeekableFrameOffset(startFrame);
            int endByte = soundFile.getSeekableFrameOffset(endFrame);
            if (useSubsetPlayback && startByte >= 0 && endByte >= 0) {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    FileInputStream subsetInputStream = new FileInputStream(
                            audioFile.getAbsolutePath());
                    mediaPlayer.setDataSource(
                            subsetInputStream.getFD(), startByte,
                            endByte - startByte);
                    mediaPlayer.prepare();
                    mediaPlayer.setOnCompletionListener(this);
                    // The loaded subset starts at playStartMillis, so that becomes the player's
                    // time zero; the fallback below loads the whole file and resets the offset to
                    // 0.
                    playOffsetMillis = playStartMillis;
                } catch (Exception e2) {
                    System.out.println("Exception trying to play file subset");
                    mediaPlayer.reset();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(
                            audioFile.getAbsolutePath());
                    mediaPlayer.prepare();
                    playOffsetMillis = 0;
                }
            }

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer player) {
                    pausePlayback();
                }
            });

            isPlaying = true;

            // With the whole file loaded the player must seek to the start time; a subset already
            // begins there.
            if (playOffsetMillis == 0) {
                mediaPlayer.seekTo(playStartMillis);
            }
            // The stop at playEndMillis is made by updateDisplay, not by the player.
            mediaPlayer.start();
            updateDisplay();
            updatePlayButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns a path for a new file in the app's audio folder, or null when 100 names are taken.
     */
    private String buildOutputFile(CharSequence speechFilenamePrefix, String extension) {
        String path= Environment.getExternalStorageDirectory().getAbsolutePath()+"/WAM"+"/wamfiles/media/audio" + File.separator;
        File externalRootDir = new File(path);
        externalRootDir.mkdirs();
        // When the folder cannot be created the root "/sdcard" is used instead.
        if (!externalRootDir.isDirectory()) {
            path = "/sdcard";
        }

        String fullPrefix = "";
        // Only letters and digits are kept: "WAM_12345" becomes "WAM12345".
        for (int i=0; i<speechFilenamePrefix.length(); ++i) {
            if (Character.isLetterOrDigit((speechFilenamePrefix.charAt(i)))) {
                fullPrefix += speechFilenamePrefix.charAt(i);
            }
        }

        // Try numbered names until one does not exist yet
        String outPath;
        // Tries the bare name, then the name with 1 to 99 appended, and returns the first one that
        // cannot be opened for reading.
        for (int i = 0; i < 100; i++) {
            if (i > 0) {
                outPath = path + "/" + fullPrefix + i + extension;
            } else {
                outPath = path + "/" + fullPrefix + extension;
            }
            try {
                RandomAccessFile f = new RandomAccessFile(new File(outPath), "r");
                f.close();
            } catch (Exception e) {
                // Good, the file didn't exist
                return outPath;
            }
        }
        return null;
    }
    /**
     * Writes the marked range of the loaded sound file to a new file whose path ends up in
     * trimmedPath; the name parameter does not affect the output name.
     */
    private void saveTrimmedAudio(CharSequence name) {


        fileExtension=getFileExtension(fileName);
        Long tsLong = System.currentTimeMillis()/1000;
        String callerPhoneNumber=PreferenceHandler.getStringFromPreference(AudioEditorActivity.this, MyConstants.KEY_MOBILE_NUMBER);
        // Keeps the last five characters of the stored mobile number, or all of them when shorter;
        // the preference must not be null.
        callerPhoneNumber=callerPhoneNumber.substring(Math.max(callerPhoneNumber.length() - 5, 0));
        trimmedPath=buildOutputFile("WAM_" + tsLong.toString()+callerPhoneNumber, fileExtension);

        // With no free name nothing is written and trimmedPath stays null.
        if (trimmedPath == null) {
            return;
        }else{
            trimmedOutputPath=trimmedPath;
        }


        // Marker pixels are turned into seconds and then into frames, and the write covers
        // endFrame - startFrame frames from startFrame.
        double startTime = waveform.pixelsToSeconds(startPosition);
        double endTime = waveform.pixelsToSeconds(endPosition);
        final int startFrame = waveform.secondsToFrames(startTime);
        final int endFrame = waveform.secondsToFrames(endTime);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Loading...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
                // The write runs before this method returns, so callers can use trimmedPath at once.
                new Thread(){
                    public void run(){
                        String outPath = trimmedPath;
                        try {
                            soundFile.WriteFile(new File(outPath), startFrame, endFrame - startFrame);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The dialog is dismissed whether or not the write succeeded.
                        progressDialog.dismiss();
                    }
                }.run();
    }

    private void updateZoomButtons() {
        zoomInButton.setEnabled(waveform.canZoomIn());
        zoomOutButton.setEnabled(waveform.canZoomOut());
    }



    /**
     * Same steps as the zoom-out listener, in the other direction.
     */
    private View.OnClickListener zoomInListener = new View.OnClickListener() {
        public void onClick(View sender) {
            waveform.zoomIn();
            startPosition = waveform.getStart();
            endPosition = waveform.getEnd();
            maxPosition = waveform.maxPos();
            offset = waveform.getOffset();
            targetOffset = offset;
            updateDisplay();
            updateZoomButtons();
        }
    };

    /**
     * Moves the seek arc during preview playback: 30,000 of 120,000 ms gives 25. It reposts itself
     * every 100 ms and stops once the preview is no longer playing or the playing flag is cleared.
     */
    private Runnable updateRunnable = new Runnable() {
        public void run() {
            if (previewPlayer != null && playing && previewPlayer.isPlaying()) {
                playbackMillis = previewPlayer.getCurrentPosition();
                // The arc is left unchanged while the total length is unknown.
                if (durationMillis > 0) {
                    seekArc.setProgress((int) (100 * playbackMillis / durationMillis));
                }
                uiHandler.postDelayed(this, 100);
            }
        }
    };

/**
 * Includes the dot, e.g. "song.mp3" gives ".mp3". A name with no dot gives "".
 */
private String getFileExtension(String name) {
    return name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'), name.length());
}

    public void onClick(View view){
        switch(view.getId()){
            case R.id.edit_toggle_button:
                // Entering edit mode stops the preview, resets the arc and loads playbackPath into
                // the waveform, so playbackPath must be set; leaving it clears the flags but keeps
                // the loaded file and player.
                if(!isEditing) {
                    if(previewPlayer!=null && previewPlayer.isPlaying()) {
                        previewPlayer.stop();
                        uiHandler.removeCallbacks(updateRunnable);
                        playButton.setImageResource(R.drawable.play_button_bg);
                        seekArc.setProgress(0);
                        seekArcProgress=0;
                    }
                    saveButton.setEnabled(true);
                    loadSoundFile(playbackPath);
                    isEditing = true;
                    isTrimmed=true;
                    playButton.setEnabled(false);
                    editPanel.setVisibility(View.VISIBLE);
                    buttonBar.setVisibility(View.GONE);
                    toggleButton.setBackgroundResource(R.drawable.close_icon);
                    buttonBar.setVisibility(View.VISIBLE);
                }else{
                    playButton.setEnabled(true);
                    saveButton.setEnabled(false);
                    isEditing = false;
                    isTrimmed=false;
                    editPanel.setVisibility(View.GONE);
                    buttonBar.setVisibility(View.VISIBLE);
                    toggleButton.setBackgroundResource(R.drawable.edit_icon);
                    buttonBar.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.share_button:
                Intent share=new Intent(Intent.ACTION_SEND);
                // Grants the receiving app read access to the shared file.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Untrimmed shares the file being played. Trimmed writes a new trimmed
                // file on every share.
                if(!isTrimmed){
                    Uri path=Uri.fromFile(new File(playbackPath));
                    System.out.println("path :" + path);
                    share.setType("audio/*");
                    share.putExtra(Intent.EXTRA_STREAM, path);
                    startActivity(Intent.createChooser(share, "Share audio using"));

                }else{
                    saveTrimmedAudio(Utils.getRemovedExtensionName(fileName));
                    Uri path=Uri.fromFile(new File(trimmedPath));
                    System.out.println("Trimmed path  :"+path);
                    share.setType("audio/*");
                    share.putExtra(Intent.EXTRA_STREAM, path);
                    startActivity(Intent.createChooser(share, "Share audio using"));
                }

                break;
            case R.id.trim_toggle_button:
                // Hiding the trim panel also hides the edit panel but leaves isEditing and
                // isTrimmed unchanged.
                if(!trimPanelVisible) {
                    trimPanelVisible = true;

                    trimPanel.setVisibility(View.VISIBLE);
                }else{
                    trimPanelVisible=false;
                    trimPanel.setVisibility(View.GONE);
                    editPanel.setVisibility(View.GONE);
                }
                break;
            case R.id.save_button:
                uploadAudio();
                break;
            case R.id.camera_button:
                Intent camera=new Intent(this,RecordingVideoActivity.class);
                // The recording screen gets the trimmed file when editing, written fresh here, or
                // else the playback file, under the extra "PATH".
                if(isTrimmed) {
                    saveTrimmedAudio(Utils.getRemovedExtensionName(fileName));
                    selectedPath = trimmedPath;
                    System.out.println("trimmed path :" + selectedPath);
                    camera.putExtra("PATH", selectedPath);
                }else{
                    camera.putExtra("PATH", playbackPath);
                }
                startActivity(camera);
                break;
            case R.id.video_button:
                Intent gallery = new Intent();
                gallery.setAction(Intent.ACTION_GET_CONTENT);
                gallery.setType("video/*");
                // The chosen video returns to onActivityResult under videoPickRequest.
                startActivityForResult(Intent.createChooser(gallery,"Select video"),videoPickRequest);
                break;
            case R.id.favourite_button:
                // "CUS_UP" items get an upload choice instead of a favourite flag; the upload name
                // is timestamped and built from the original file's name even when the trimmed
                // file is sent.
                if(source!=null && source.equalsIgnoreCase("CUS_UP")) {
                    if (isTrimmed) {
                        saveTrimmedAudio(Utils.getRemovedExtensionName(fileName));
                        selectedPath = trimmedPath;
                        System.out.println("trimmed path :" + selectedPath);
                    } else {
                        selectedPath = filePath;
                    }
                    File audioFile = new File(filePath);
                    uploadName = audioFile.getName();
                    uploadName = Utils.getDestinationFilenamewithTimeStamp(AudioEditorActivity.this, uploadName);
                    final String[] options = new String[]{"Public", "Private"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Make your selection");
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            System.out.printf("You choose %s.\n", options[which]);
                            if (options[which].equalsIgnoreCase("Public")) {
                                if (Network.checkConnectivity(AudioEditorActivity.this)) {
                                    // The public path is saved in preferences and a static flag is
                                    // set before the upload task runs; with no connectivity
                                    // neither choice does anything.
                                    PreferenceHandler.storeStringToPreference(AudioEditorActivity.this, MyConstants.KEY_CUSTOM_FILE_PATH, MyConstants.SERVER_PUBLIC_FILE_PATH);
                                    dialog.dismiss();
                                    PublicUploadActivity.isFromAudioEdit = true;
                                    new PrivateUploadTask(selectedPath, MyConstants.SERVER_PUBLIC_FILE_PATH, uploadName, AudioEditorActivity.this).execute();
                                }
                            } else {
                                if (Network.checkConnectivity(AudioEditorActivity.this)) {
                                    // The private folder is the private base path plus the mobile
                                    // number without '+', then "/": "+1555" gives a "1555/"
                                    // folder.
                                    new PrivateUploadTask(selectedPath, MyConstants.UPLOADPATH_PRIVATE+PreferenceHandler.getStringFromPreference(AudioEditorActivity.this,MyConstants.KEY_MOBILE_NUMBER).replace("+","")+"/", uploadName, AudioEditorActivity.this).execute();
                                }
                            }

                        }
                    });
                    builder.create().show();

                }else {

                    if (isTrimmed) {
                        saveTrimmedAudio(Utils.getRemovedExtensionName(fileName));
                        selectedPath = trimmedPath;
                        System.out.println("trimmed path :" + selectedPath);
                    } else {
                        selectedPath = filePath;
                    }


                    // Toggles the favourite entry keyed by the selected path, which is the trimmed
                    // file's path when trimmed. The JSON is saved to preferences.
                    if (!isFavourite) {
                        favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.fav_fill));
                        favourites.put(selectedPath, true);
                        isFavourite = true;
                        String jsValue = gson.toJson(favourites);
                        PreferenceHandler.storeFavouriteToPrefernce(this, MyConstants.KEY_HASHMAP_FAVOURITES, jsValue);
                    } else {
                        favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.fav_blank));
                        // Turning a favourite off stores false rather than removing the key;
                        // onCreate reads false as not favourite.
                        favourites.put(selectedPath, false);
                        isFavourite = false;
                        // Store to shared preference
                        String jsValue = gson.toJson(favourites);
                        PreferenceHandler.storeFavouriteToPrefernce(this, MyConstants.KEY_HASHMAP_FAVOURITES, jsValue);
                    }

                }

                break;

        }
    }

    /**
     * Uploads to the user's private folder: the freshly trimmed file when editing, otherwise the
     * cache path for fileName, with spaces removed from the name.
     */
    private void uploadAudio(){
        // Set before the connectivity check, so a later back press finishes without the save
        // prompt even if nothing was sent.
        uploadStarted=true;
        if(isEditing){
            saveTrimmedAudio(Utils.getRemovedExtensionName(fileName));
            uploadPath =MyConstants.UPLOADPATH_PRIVATE + PreferenceHandler.getStringFromPreference(AudioEditorActivity.this, MyConstants.KEY_MOBILE_NUMBER).replace("+", "") + "/";
            selectedPath=trimmedPath;
            uploadName = new File(selectedPath).getName();
            uploadName=uploadName.replace(" ","");
            if (Network.checkConnectivity(AudioEditorActivity.this)) {
                uploadInBackground(uploadName,selectedPath,uploadPath);
            }
        }else{
            uploadPath =MyConstants.UPLOADPATH_PRIVATE + PreferenceHandler.getStringFromPreference(AudioEditorActivity.this, MyConstants.KEY_MOBILE_NUMBER).replace("+", "") + "/";
            selectedPath=mediaDirPath+fileName;
            uploadName = new File(selectedPath).getName();
            uploadName=uploadName.replace(" ","");
            if (Network.checkConnectivity(AudioEditorActivity.this)) {
                uploadInBackground(uploadName,selectedPath,uploadPath);
            }
        }
    }
    /**
     * Records the public target path, sets PublicUploadActivity.isFromAudioEdit and uploads to
     * the public folder.
     */
    private void publicUpload() {
        uploadStarted=true;
        if(isEditing) {
            // The public name goes through Utils.getDestinationFilenamewithTimeStamp, unlike the
            // private upload, which only strips spaces.
            saveTrimmedAudio(Utils.getRemovedExtensionName(fileName));
            selectedPath=trimmedPath;
            File audioFile = new File(selectedPath);
            uploadName = audioFile.getName();
            uploadName = Utils.getDestinationFilenamewithTimeStamp(this, uploadName);
            if (Network.checkConnectivity(AudioEditorActivity.this)) {
                PreferenceHandler.storeStringToPreference(AudioEditorActivity.this, MyConstants.KEY_CUSTOM_FILE_PATH, MyConstants.SERVER_PUBLIC_FILE_PATH);
                PublicUploadActivity.isFromAudioEdit = true;
                new PrivateUploadTask(selectedPath, MyConstants.SERVER_PUBLIC_FILE_PATH, uploadName, AudioEditorActivity.this).execute();
            }

        }else{
            selectedPath=mediaDirPath+fileName;
            File audioFile = new File(selectedPath);
            uploadName = audioFile.getName();
            uploadName = Utils.getDestinationFilenamewithTimeStamp(this, uploadName);
            if (Network.checkConnectivity(AudioEditorActivity.this)) {
                PreferenceHandler.storeStringToPreference(AudioEditorActivity.this, MyConstants.KEY_CUSTOM_FILE_PATH, MyConstants.SERVER_PUBLIC_FILE_PATH);
                PublicUploadActivity.isFromAudioEdit = true;
                new PrivateUploadTask(selectedPath, MyConstants.SERVER_PUBLIC_FILE_PATH, uploadName, AudioEditorActivity.this).execute();
            }
        }
    }

    /**
     * Runs PrivateUploadTask.startUpload on a new thread instead of calling execute on the task;
     * its parameters hide the fields of the same names.
     */
    private void uploadInBackground(final String uploadName, final String selectedPath, final String uploadPath) {
        Thread uploadThread=new Thread(new Runnable() {
            @Override
            public void run() {
                PrivateUploadTask uploadTask = new PrivateUploadTask(selectedPath, uploadPath, uploadName, AudioEditorActivity.this);
                uploadTask.startUpload();
            }
        });
        uploadThread.start();
    }

    /**
     * Tracks whether the trim panel is shown; the trim button flips it.
     */
    boolean trimPanelVisible=false;
    public boolean isFinished=false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For gallery
        if (requestCode == videoPickRequest && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri selectedVideoUri = data.getData();
                // getPathFromUri may return null; the check below then shows a toast instead of
                // starting a merge.
                mergedVideoPath = getPathFromUri(selectedVideoUri);
                System.out.println("Merging videopath :" + mergedVideoPath);
                // The audio track is the freshly trimmed file when editing, otherwise the file
                // being previewed.
                if (isEditing){
                    saveTrimmedAudio(Utils.getRemovedExtensionName(fileName));
                    selectedPath=trimmedPath;
                    System.out.println("Audiopath : " + selectedPath);
                }else{
                    selectedPath = playbackPath;
                    System.out.println("Audiopath : " + selectedPath);
                }
                if (mergedVideoPath == null || selectedPath == null) {
                    Toast.makeText(this,"Please select video from gallery", Toast.LENGTH_SHORT).show();
                } else {
                    int videoRotation = MyUtils.getVideoRotation(mergedVideoPath);
                    System.out.println("Video orientation : " + videoRotation);
                    // A getVideoRotation result of 0 maps to ROTATE_0 and 1 to ROTATE_270; any
                    // other result starts no merge and shows nothing.
                    switch(videoRotation) {
                        case 0:
                            new TranscdingBackground(this,mergedVideoPath, selectedPath,"Merging audio with video in progress...",VideoRotate.ROTATE_0).execute();
                            break;
                        case 1:
                            new TranscdingBackground(this,mergedVideoPath, selectedPath,"Merging audio with video in progress...",VideoRotate.ROTATE_270).execute();
                            break;
                    }
                }
            }
        }
    }
    // Get video from gallery
    private String getPathFromUri(Uri uri) {
        // Without a cursor, the URI's own path is used. Otherwise the DATA column of the first row
        // is used, or null when there is no row or no such column.
        Cursor cursor = getContentResolver().query(uri, null, null,
                null, null);

        if (cursor == null) {
            return uri.getPath();
        } else {
            boolean hasRow = cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = hasRow && idx >= 0 ? cursor.getString(idx) : null;
            cursor.close();
            return path;
        }
    }
    /**
     * Set when onCreate plays from the cache; exit paths delete the cache copy only while this is
     * false.
     */
    public boolean isSavedFile=false;
    Typeface robotoCondensed=null;

    // Preview state, kept by AudioPlayToggleListener.
    public boolean playing=false;
    /**
     * Position saved by AudioPlayToggleListener between pauses; the activity itself does not read
     * it.
     */
    public int savedPosition=0;

    /**
     * These static accessors let AudioPlayToggleListener read and replace the preview player,
     * duration, position, handler and time label, which are private to the activity.
     */
    public static void setMediaPlayer(AudioEditorActivity a, MediaPlayer player) {
        a.previewPlayer = player;
    }

    public static MediaPlayer getMediaPlayer(AudioEditorActivity a) {
        return a.previewPlayer;
    }

    public static void setTotalDuration(AudioEditorActivity a, double millis) {
        a.durationMillis = millis;
    }

    public static double getTotalDuration(AudioEditorActivity a) {
        return a.durationMillis;
    }

    public static TextView getTimeView(AudioEditorActivity a) {
        return a.durationText;
    }

    public static void setCurrentPosition(AudioEditorActivity a, double millis) {
        a.playbackMillis = millis;
    }

    public static Handler getHandler(AudioEditorActivity a) {
        return a.uiHandler;
    }

    /**
     * The listener posts this runnable to drive the seek arc; onDestroy removes it from the
     * handler.
     */
    public static Runnable getUpdateTask(AudioEditorActivity a) {
        return a.updateRunnable;
    }
}
