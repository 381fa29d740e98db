/*
 * Shows one image full screen and lets the user place text views over it inside canvasLayout,
 * restyle, resize or delete them, and crop the image. The canvas is then captured to a JPEG for
 * sharing, saving, favouriting or an FTP upload run on a background thread. onCreate reads the
 * launching extras and chooses between a local "CUS_UP" image and one loaded by URL, whose
 * favourite state comes from a JSON map kept in preferences. MyConstants.COMMON_Id holds the id of
 * the selected text view, and the public fields and static call* methods are shared with listener
 * classes in another package. saveBitmapTo has to write the file before anything moves, shares or
 * uploads it.
 */
package com.android.app.whatsappmedia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.app.networkutils.Network;
import com.android.app.whatsappmedia.adapter.CustomColorForGridviewAdapter;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.croutonviews.Crouton;
import com.android.app.whatsappmedia.croutonviews.Style;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.android.app.whatsappmedia.utilys.ConfigUtillys;
import com.android.app.whatsappmedia.utilys.ImageLoaderUtils;
import com.android.app.whatsappmedia.utilys.Utils;
import com.android.app.whatsappmedia.views.ButtonFloat;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.apache.commons.net.ftp.FTPClient;

import unnamed.OpenFavouritesTypeToken;
import unnamed.DeleteCancelListener;
import unnamed.TextFocusListener;
import unnamed.TextOkListener;
import unnamed.TextCancelListener;
import unnamed.FontSelectListener;
import unnamed.MakePublicListener;
import unnamed.CancelPublicListener;
import unnamed.SaveEditListener;
import unnamed.CustomUploadCancelListener;
import unnamed.QuitEditListener;
import unnamed.ImageLongClickListener;
import unnamed.SaveEditListenerPrivate;
import unnamed.SaveAsPublicListener;
import unnamed.CancelEditListener;
import unnamed.QuitEditListenerPrivate;
import unnamed.ImageUploadChoiceListener;
import unnamed.ToggleFavouritesTypeToken;
import unnamed.UploadRunnable;
import unnamed.EditTextFocusListener;
import unnamed.TextSaveListener;
import unnamed.TextDialogCancelListener;
import unnamed.DeleteConfirmListener;

/**
 * One switch on the view id handles every button click, and onItemClick tells the colour grid and
 * the font list apart by the parent view's id.
 */
public class FullImageActivity extends ActionBarActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	RelativeLayout editPanel;
	public RelativeLayout canvasLayout;
	/**
	 * Filled from resource arrays in onCreate; onItemClick indexes fontFiles and colorCodes by the
	 * position the user tapped, so each array must match its grid's item order.
	 */
	String[] fontLabels, fontFiles, colorCodes;
	public AlertDialog dialog;
	AlertDialog.Builder textBuilder;
	AlertDialog.Builder colorBuilder;
	int selectedFontIndex;
	GridView colorGrid;
	public EditText textBox;
	public TextView selectedText;

	DrawView canvasView;

	boolean editMode = false;
	/**
	 * Given to the colour grid as its view id so that onItemClick routes its taps to case 1; the
	 * font list is recognised as id 2.
	 */
	int gridId = 1;
	int listType = 2;
	Bitmap bitmap;
	public String shareImagePath, tempImagePath;
	public File mediaDir;
	ButtonFloat shareButton;
	public AlertDialog popupDialog;
	TextView saveTextView, option2TextView, cancelTextView, quitTextView,
			messageTextView;
	ButtonFloat editButton;
	public ButtonFloat favouriteButton;
	ButtonFloat doneButton;
	ImageView fontButton, colorButton, sizeUpButton, addTextButton,
			deleteButton, downSizeButton, editTextButton, cropButton, imgButton;
	ActionBar actionBar;
	/**
	 * Image source from the "path" extra, a local file for "CUS_UP" or a URL otherwise; it is also
	 * the key in the favourites map and is replaced when a result with code 200 comes back.
	 */
	String bitmap_path;
	public String bitmap_id;
	ImageView imageView;
	Intent shareIntent;
	Uri shareImageUri;
	public boolean fileExist;
	Bitmap capturedBitmap;
	public ProgressDialog progressDialog;
	public FTPClient ftpClient;
	/**
	 * Scratch JPEG in the cropped subfolder, written before the crop action starts and overwritten
	 * with the cropped result.
	 */
	File mTempImagePath;
	public File file;
	/**
	 * Incremented before use, so the first text view added gets id 2; these ids are what
	 * MyConstants.COMMON_Id holds and findViewById resolves.
	 */
	int textCounter = 1;
	/**
	 * After the first resize this holds a pixel size, and the size buttons test their limits
	 * against it rather than against the view.
	 */
	float textSize = 20;
	int cropRequestCode = 100;
	public boolean check = false;
	public String uploadPath = MyConstants.UPLOADPATH_PUBLIC;
	/**
	 * Favourites keyed by image path, true when marked and false when unmarked; it is stored as
	 * JSON in preferences and emptied after each store, so every toggle starts from the stored
	 * copy.
	 */
	public HashMap<String, Boolean> map = new HashMap<String, Boolean>();
	public HashMap<String, Boolean> mapPublic = new HashMap<String, Boolean>();
	public Gson gson = new Gson();
	public boolean check_favourite = false;
	boolean isLoaded = false;
	String rootDirectory = null;
	public String timeStamp = null;
	public Typeface typeface = null;
	/**
	 * While true, a back press leaves at once without the unsaved-edits prompt.
	 */
	boolean isSaving = false;
	/**
	 * mobileDigits is at most the last five characters of the stored number, e.g. "+911234567890"
	 * gives "67890"; Math.max keeps a shorter number whole instead of giving a negative index.
	 */
	String mobileNumber = null, mobileDigits = null;
	/**
	 * Set from the FROM_PRIVATE extra and decides whether the options menu with the make-public
	 * item is shown.
	 */
	boolean fromPrivate = false;
	public boolean isPublic = false;
	

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fullimage);

		ftpClient = new FTPClient();
		textBuilder = new AlertDialog.Builder(this);
		colorBuilder = new AlertDialog.Builder(this);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(true);

		shareButton = (ButtonFloat) findViewById(R.id.share);
		editButton = (ButtonFloat) findViewById(R.id.edit);
		favouriteButton = (ButtonFloat) findViewById(R.id.favourites);
		doneButton = (ButtonFloat) findViewById(R.id.done);
		imageView = (ImageView) findViewById(R.id.image);
		fontButton = (ImageView) findViewById(R.id.fonts);
		colorButton = (ImageView) findViewById(R.id.colors);
		sizeUpButton = (ImageView) findViewById(R.id.size_up);
		addTextButton = (ImageView) findViewById(R.id.add_text);
		editPanel = (RelativeLayout) findViewById(R.id.editpanel);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvas);
		deleteButton = (ImageView) findViewById(R.id.del_text);
		downSizeButton = (ImageView) findViewById(R.id.size_down);
		editTextButton = (ImageView) findViewById(R.id.edit_text);
		cropButton = (ImageView) findViewById(R.id.crop);
		imgButton = (ImageView) findViewById(R.id.imgbtn);
		
		mobileNumber = PreferenceHandler.getStringFromPreference(FullImageActivity.this, MyConstants.KEY_MOBILE_NUMBER);
		// Suffix used in every WAM_ file name this activity builds; a missing stored number would
		// make substring fail here, so one must be saved before launch.
		mobileDigits = mobileNumber.substring(Math.max(mobileNumber.length() - 5, 0));
		// getExtras must not be null; a missing FROM_PRIVATE key reads as false.
		fromPrivate = getIntent().getExtras().getBoolean("FROM_PRIVATE");
		
		// Zero means no text view is selected, and edit, delete, resize and the colour and font
		// pickers check for it before touching a view.
		MyConstants.COMMON_Id = 0;
		// Placeholder views, so that size, colour and font handlers reading selectedText or
		// textBox have a non-null view before any text has been added.
		selectedText = new TextView(FullImageActivity.this);
		textBox = new EditText(FullImageActivity.this);

		shareButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		favouriteButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		fontButton.setOnClickListener(this);
		colorButton.setOnClickListener(this);
		addTextButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		sizeUpButton.setOnClickListener(this);
		downSizeButton.setOnClickListener(this);
		editTextButton.setOnClickListener(this);
		cropButton.setOnClickListener(this);

		Bundle myBundle = getIntent().getExtras();
		bitmap_path = myBundle.getString("path");
		timeStamp = myBundle.getString("TIMESTAMP");
		bitmap_id = myBundle.getString("ID");
		typeface = Typeface.createFromAsset(getResources().getAssets(),
				"fonts/RobotoCondensed-Regular.ttf");
		if (bitmap_path != null) {
			System.out.println(bitmap_path);
		}
		// The field default is replaced with the private folder for this user, e.g. a number
		// "+4412345" gives UPLOADPATH_PRIVATE + "4412345/", since "+" is stripped.
		uploadPath = MyConstants.UPLOADPATH_PRIVATE
				+ PreferenceHandler.getStringFromPreference(
						FullImageActivity.this,
						MyConstants.KEY_MOBILE_NUMBER).replace("+", "") + "/";
		System.out.println(uploadPath);

		actionBar = getSupportActionBar();
		actionBar.setTitle(Html
				.fromHtml("<b><font color='#ffffff'>Edit Image</font></b>"));
		actionBar.setIcon(R.drawable.drawer_icon_bg);
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.actionbar_bg));
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Done stays disabled until the edit button turns edit mode on.
		doneButton.setEnabled(false);
		// rootDirectory names the same folder as mediaDir below. saveImage writes into mediaDir
		// and then has moveFile take the file from rootDirectory, so the two paths must stay in
		// step.
		rootDirectory = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/Android/data/"
				+ "WAM" + "/wamfiles/media/";
		mediaDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/Android/data/"
				+ "WAM" + "/wamfiles/media" + File.separator);

		// The crop scratch file lives in its own cropped subfolder; both folders are created here
		// because later writes open files in them directly, and mkdirs on an existing folder does
		// nothing.
		File mediaDirectory = new File(Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ "/Android/data/"
				+ "WAM" + "/wamfiles/media/cropped" + File.separator);
		mediaDirectory.mkdirs();
		mediaDir.mkdirs();
		mTempImagePath = new File(mediaDirectory, "whatsupMediacrop.jpg");
		fontLabels = getResources().getStringArray(R.array.FontList);
		fontFiles = getResources().getStringArray(R.array.FontFile);
		colorCodes = getResources().getStringArray(R.array.colors);

		// A "CUS_UP" image is a local file: it is passed through Utils.decodeFile with 420 and
		// 800, the returned path is displayed, and the favourite button gets the add icon because
		// its click saves and uploads rather than toggling a favourite.
		if (bitmap_id != null && bitmap_id.equalsIgnoreCase("CUS_UP")) {
			String bitmapPath_compressed = Utils.decodeFile(bitmap_path, 420,
					800);
			imageView
					.setImageURI(Uri.parse(bitmapPath_compressed));
			favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.img_add));
		} else {
				ImageLoader mImageLoader = ImageLoader.getInstance();
				ImageLoaderUtils.loadImagefromUrl(
						getApplicationContext(), bitmap_path, imageView,
						mImageLoader, true);
				// Any other image starts with the favourites map stored in preferences, or the
				// empty map if none is stored yet.
				Type type = new OpenFavouritesTypeToken(this).getType();
				String jsonStore = PreferenceHandler
						.getfavouriteFromPreference(FullImageActivity.this,
								MyConstants.KEY_HASHMAP_FAVOURITES);
				if (jsonStore != null) {
					map = gson.fromJson(jsonStore, type);
				}
				// containsKey is checked first so that get is only unboxed for a path that has an
				// entry; an entry stored as false shows the plain icon just like a missing one.
				if (map.containsKey(bitmap_path)
						&& map.get(bitmap_path) == true) {
					check_favourite = true;
					favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.favourite_selected));
				} else {
					check_favourite = false;
					favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.favourite_btn));
				}
		}
		imageView.setOnLongClickListener(new ImageLongClickListener(this));

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean response = true;
		if(fromPrivate) {
			getMenuInflater().inflate(R.menu.full_menu, menu);
			response = super.onCreateOptionsMenu(menu);
		}
		return response;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Up navigation finishes directly, so it skips the unsaved-edits prompt that onBackPressed
		// shows in edit mode.
		case android.R.id.home:
			finish();
			break;
			
		case R.id.action_make_public:
			// The public dialog opens only with a connection; offline, the user gets an alert and
			// nothing else happens.
			if(Network.checkConnectivity(FullImageActivity.this)) {
				showPublicDialog();
			}
			else {
				Crouton.makeText(FullImageActivity.this, "Please check your network connection", Style.ALERT).show();
			}
			break;

		default:
			break;
		}
		
		// Every item, including unknown ones, is reported as handled.
		return true;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.edit:
			// Entering edit mode clears isSaving, so a back press after new edits prompts again
			// even if an earlier save finished; the image view is disabled and the edit panel
			// shown until edit is pressed again.
			if (editMode == false) {
				editMode = true;
				isSaving = false;
				doneButton.setEnabled(true);
				imageView.setEnabled(false);
				editPanel.setVisibility(View.VISIBLE);

			} else {
				editMode = false;
				doneButton.setEnabled(false);
				imageView.setEnabled(true);
				editPanel.setVisibility(View.GONE);
			}
			break;

		case R.id.favourites:
			// For a custom upload the button saves the canvas to WAM_<seconds><mobileDigits>.jpg
			// and then asks Public or Private; the local timeStamp hides the field of the same
			// name.
			if (bitmap_id != null && bitmap_id.equalsIgnoreCase("CUS_UP")) {

				Long tsLong = System.currentTimeMillis() / 1000;
				String timeStamp = tsLong.toString();
				mobileNumber = PreferenceHandler.getStringFromPreference(FullImageActivity.this, MyConstants.KEY_MOBILE_NUMBER);
				mobileDigits = mobileNumber.substring(Math.max(mobileNumber.length() - 5, 0));
				file = new File(mediaDir, "WAM_" +timeStamp+mobileDigits+".jpg");

				saveBitmapTo(file);
				String[] items = { "Public","Private"};
				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				builder.setTitle("Make your selection");
				builder.setItems(items, new ImageUploadChoiceListener(this,
						items));
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				// The map is reloaded from preferences before each toggle; when nothing is stored
				// it stays empty, so the entry written below becomes the only one.
				map.clear();
				Type type = new ToggleFavouritesTypeToken(this).getType();

				String jsonStore = PreferenceHandler
						.getfavouriteFromPreference(FullImageActivity.this,
								MyConstants.KEY_HASHMAP_FAVOURITES);
				if (jsonStore != null) {
					map = gson.fromJson(jsonStore, type);
				}
				if (!check_favourite) {
					// In edit mode, marking a favourite saves the edited canvas through
					// saveImage(true) and leaves the icon and the stored map untouched.
					if(editMode){
						saveImage(true);
					}else{
					favouriteButton.setDrawableIcon(getResources().getDrawable(
							R.drawable.favourite_selected));
					map.put(bitmap_path, true);
					check_favourite = true;
					jsonStore = gson.toJson(map);
					PreferenceHandler.storeFavouriteToPrefernce(
							FullImageActivity.this,
							MyConstants.KEY_HASHMAP_FAVOURITES, jsonStore);
					map.clear();
				}
				}

				else {
					favouriteButton.setDrawableIcon(getResources().getDrawable(R.drawable.favourite_btn));
					// Unmarking stores false instead of removing the key, which onCreate treats
					// the same as no entry.
					map.put(bitmap_path, false);
					check_favourite = false;
					jsonStore = gson.toJson(map);
					PreferenceHandler.storeFavouriteToPrefernce(
							FullImageActivity.this,
							MyConstants.KEY_HASHMAP_FAVOURITES, jsonStore);
					map.clear();
				}
			}
			break;

		case R.id.share:
			 // Sharing always writes to the fixed name whatsupimager.jpg, overwriting the previous
			 // share, then sends the path returned by Utils.decodeFile for 250 by 300 as the
			 // stream URI.
			 file = new File(mediaDir,
			"whatsupimager.jpg");
			 saveBitmapTo(file);
			 shareIntent = new Intent(Intent.ACTION_SEND);
			 shareImagePath = Utils.decodeFile(Uri.fromFile(file).toString(), 250,
			 300);
			 shareImageUri = Uri.parse(shareImagePath);
			 System.out.println("Latest : " + shareImageUri);
			 shareIntent.putExtra(Intent.EXTRA_STREAM, shareImageUri);
			 shareIntent.setType("image/*");
			 startActivity(Intent.createChooser(shareIntent, "Share image using"));
			break;
		case R.id.colors:
			showColorPicker();
			break;
		case R.id.fonts:
			showFontPicker();
			break;
		case R.id.done:
			this.progressDialog.show();
			saveImage(false);
			break;
		case R.id.add_text:
			addText();
			break;
		case R.id.crop:
			cropImage();
			break;
		case R.id.del_text:
			showDeleteDialog();
			break;
		case R.id.size_up:
			// Growth is allowed only while the last computed size is below 100, and the new size
			// is the view's current pixel size plus 4, e.g. 60 px becomes 64 px.
			if (textSize < 100
					&& selectedText.getText().toString() != null
					&& MyConstants.COMMON_Id != 0) {
				selectedText = (TextView) findViewById(MyConstants.COMMON_Id);
				textSize = selectedText.getTextSize() + 4;
				selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						textSize);
			}
			break;
		case R.id.size_down:
			// Shrinking needs textSize above 50, so from the initial 20 this does nothing until
			// size up has raised textSize past 50; one step takes 4 px off the view's current
			// size.
			if (textSize > 50 && selectedText.getText().toString() != null
					&& MyConstants.COMMON_Id != 0) {
				selectedText = (TextView) findViewById(MyConstants.COMMON_Id);
				textSize = selectedText.getTextSize() - 4;
				selectedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						textSize);
			}
			break;
		case R.id.edit_text:
			showTextEditDialog();
			break;
		}

	}

	// Entry point for listener classes outside this package
	public static void callSaveImage(FullImageActivity activity, boolean isFavourite) {
		activity.saveImage(isFavourite);
	}

	/**
	 * Captures the canvas to a new WAM_ file and moves it to SAVEIMAGES_FILEPATH. When the move
	 * succeeds and the network is up, it then uploads the file in the background; offline, or if
	 * the move fails, the loading dialog closes. The toast is skipped for favourites. isSaving,
	 * cleared again when the move fails, makes the next back press leave without the save prompt.
	 */
	private void saveImage(boolean isFavourite){
		
		isSaving = true;
		progressDialog.show();
		String timestamp;

		// Seconds since the epoch plus the mobile digits give the file name, so two saves within
		// the same second reuse one name.
		Long tsLong = System.currentTimeMillis() / 1000;
		timestamp = tsLong.toString();
		file = new File(mediaDir, "WAM_" + timestamp + 
				mobileDigits + ".jpg");

		saveBitmapTo(file);
		String fileName = file.getName();
		String fromPath = rootDirectory;
		String toPath = MyConstants.SAVEIMAGES_FILEPATH;
		try {
			System.out.println("save path" + file.getAbsolutePath()
					+ file.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The destination is built by plain concatenation, so SAVEIMAGES_FILEPATH must end with a
		// separator for uploadFile below to point at the moved file.
		if (ConfigUtillys.moveFile(fromPath, fileName,
				toPath) == true) {
			if(!isFavourite){
		Toast.makeText(FullImageActivity.this,
				"Image saved successfully", Toast.LENGTH_LONG).show();
			}

		File uploadFile = new File(toPath
				+ fileName);
		// Rebuilt here because uploadPath is a public field that other code may change. A save
		// from this method therefore always uploads to the private folder.
		uploadPath = MyConstants.UPLOADPATH_PRIVATE
				+ PreferenceHandler.getStringFromPreference(
						FullImageActivity.this,
						MyConstants.KEY_MOBILE_NUMBER).replace("+", "") + "/";
		// When an upload starts, the loading dialog is left open and dismissing it is left to the
		// upload; only the offline path closes it here.
		if(Network.checkConnectivity(this)) {
			uploadFile(uploadPath, uploadFile, isFavourite);
		} else {
			progressDialog.dismiss();
		}

		} else {
			isSaving = false;
			progressDialog.dismiss();
		}
	}

	// Entry point for listener classes outside this package
	public static void callSaveBitmapTo(FullImageActivity activity, File file) {
		activity.saveBitmapTo(file);
	}

	// Entry point for listener classes outside this package
	public static void callUploadFile(FullImageActivity activity, String mediaUrl, File newFile, boolean isFavourite) {
		activity.uploadFile(mediaUrl, newFile, isFavourite);
	}
	
	 /**
	  * Each call starts a new thread running UploadRunnable with the activity, the local file and
	  * the remote folder, so the work leaves the UI thread; mediaUrl is a folder path such as
	  * uploadPath, not a web address.
	  */
	 private void uploadFile(final String mediaUrl, final File newFile, boolean isFavourite) {
		         new Thread(new UploadRunnable(this, newFile, mediaUrl, isFavourite)).start();
		 
	}
	 
	 /**
	  * Snapshots the image view to mTempImagePath and hands it to the system crop action. It asks
	  * for a square 256x256 result returned inline, which onActivityResult picks up under
	  * cropRequestCode.
	  */
	 private void cropImage() {
			
			// Clearing the cache first makes the snapshot reflect the view as it is now;
			// createBitmap copies the cache because the view owns and reuses that bitmap.
			imageView.destroyDrawingCache();
			imageView.setDrawingCacheEnabled(true);
			bitmap = imageView.getDrawingCache();
			// With no cache bitmap, for example before layout, nothing is written and the crop
			// still opens whatever file is already at mTempImagePath.
			if (bitmap != null) {
				capturedBitmap = Bitmap.createBitmap(imageView.getDrawingCache());

				try {
					FileOutputStream out = new FileOutputStream(mTempImagePath);
					System.out.println("out" + out);
					capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			
			try {
				Intent intent = new Intent("com.android.camera.action.CROP");

				shareImageUri = Uri.parse(Uri.fromFile(mTempImagePath)
						.toString());
				System.out.println("Uri :" + shareImageUri);

				intent.setDataAndType(shareImageUri,
						"image/*");
				// A 1:1 aspect ratio with a 256x256 output, returned inside the result intent as
				// "data".
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 256);
				intent.putExtra("outputY", 256);
				intent.putExtra("return-data", true);
				startActivityForResult(intent, cropRequestCode);
			} catch (ActivityNotFoundException anfe) {
				Toast.makeText(this, "Whoops - your device doesn't support the crop action!", Toast.LENGTH_SHORT).show();
			}
		}

	/**
	 * Captures canvasLayout, the image together with the text views on it, not just the image
	 * view; any exception is printed and swallowed, so callers go on even when no file was
	 * written.
	 */
	private void saveBitmapTo(File file) {
		try {
			canvasLayout.destroyDrawingCache();
			canvasLayout.setDrawingCacheEnabled(true);
			bitmap = canvasLayout.getDrawingCache();
			if (bitmap != null) {
				capturedBitmap = null;
				capturedBitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());
				// Turns off the cache on the image view that cropImage switched on.
				imageView.setDrawingCacheEnabled(false);
				FileOutputStream out = new FileOutputStream(file);

				System.out.println("out" + out);
				capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	private void showTextEditDialog() {
		// Works only when a text view is selected; the box is limited to 100 characters on one
		// line and prefilled with the selected view's text.
		if (MyConstants.COMMON_Id != 0) {
			textBox = new EditText(FullImageActivity.this);
			ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			textBox.setFocusable(true);
			textBox.setLayoutParams(textParams);
			textBox.setSingleLine(true);
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(100);
			textBox.setFilters(FilterArray);
			textBox.setOnFocusChangeListener(new EditTextFocusListener(this));
			selectedText = (TextView) findViewById(MyConstants.COMMON_Id);
			if (selectedText != null && selectedText.getText().toString() != null) {
				textBox.setText(selectedText.getText().toString());
			}
			// textBuilder is shared with addText, so its view, title and both buttons are set
			// again before each create; dialog keeps the result for the listeners.
			textBuilder.setView(textBox);
			textBuilder.setTitle(R.string.edit_text);
			textBuilder.setPositiveButton("Save", new TextSaveListener(this));
			textBuilder.setNegativeButton("Cancel",
					new TextDialogCancelListener(this));
			dialog = textBuilder.create();
			dialog.show();
		}
	}

	private void showDeleteDialog() {
		// Does nothing without a selection; popupDialog keeps the dialog so the confirm and cancel
		// listeners can close it.
		if (MyConstants.COMMON_Id != 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					FullImageActivity.this);
			View dialogView = getLayoutInflater().inflate(
					R.layout.multi_option_dialog_deltext, null);
			builder.setView(dialogView);

			messageTextView = (TextView) dialogView
					.findViewById(R.id.messageView);
			messageTextView.setText("Do you want to delete?");
			TextView deleteTextView = (TextView) dialogView
					.findViewById(R.id.del);
			TextView cancelEditTextView = (TextView) dialogView
					.findViewById(R.id.cancel_delete);
			deleteTextView.setOnClickListener(new DeleteConfirmListener(
					this));
			cancelEditTextView.setOnClickListener(new DeleteCancelListener(
					this));
			popupDialog = builder.create();
			popupDialog.show();
		}
	}

	private void addText() {
		textCounter++;
		selectedText = new TextView(FullImageActivity.this);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		// Each new text view is the screen width minus 50 px wide, e.g. 1080 gives 1030, and
		// starts in the colour #e0b204.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				width - 50, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);

		selectedText.setId(textCounter);
		selectedText.setLayoutParams(params);
		selectedText.setTextColor(Color.parseColor("#e0b204"));
		canvasLayout.addView(selectedText);

		// The new view and the canvas are passed to a new DrawView through addControls.
		canvasView = new DrawView(FullImageActivity.this, canvasLayout);
		canvasView.addControls(selectedText, canvasLayout);
		textBox = new EditText(FullImageActivity.this);
		textBox.setFocusable(true);
		textBox.setLayoutParams(params);
		textBox.setHint("Type here... ");
		textBox.setSingleLine(true);
		textBox.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(100);
		textBox.setFilters(FilterArray);
		// The same params object is shared by the text view and the input box, so these margins
		// apply to both even though they are set after both views received it.
		params.setMargins(1, 10, 5, 10);

		textBox.setOnFocusChangeListener(new TextFocusListener(this));
		textBuilder.setView(textBox);
		textBuilder.setTitle(R.string.add_text);
		textBuilder.setPositiveButton("Ok", new TextOkListener(this));
		textBuilder.setNegativeButton("Cancel", new TextCancelListener(this));
		dialog = textBuilder.create();
		dialog.show();
	}

	private void showColorPicker() {
		colorGrid = new GridView(FullImageActivity.this);
		colorGrid.setVerticalSpacing(2);

		// With id gridId (1), taps in this grid reach case 1 of onItemClick; 3 columns are used.
		colorGrid.setId(gridId);
		colorGrid.setNumColumns(3);
		colorGrid.setPadding(1, 5, 5, 5);
		colorGrid.setOnItemClickListener(this);
		colorGrid.setAdapter(new CustomColorForGridviewAdapter(this, colorCodes));

		colorBuilder.setView(colorGrid);
		colorBuilder.setTitle("Select font color ");
		dialog = colorBuilder.create();

		// textBox is replaced by an empty box carrying the selected id before the picker opens,
		// and dialog keeps the picker so onItemClick can dismiss it.
		textBox = new EditText(FullImageActivity.this);
		textBox.setId(MyConstants.COMMON_Id);
		if (textBox.getText().toString() != null) {
			dialog.show();
		}

	}

	private void showFontPicker() {
		// FontDialogActivity gets a FontSelectListener bound to this activity.
		new FontDialogActivity(FullImageActivity.this, new FontSelectListener(this)).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		// color grid
		case 1:
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// With no selection the colour goes to whatever selectedText last held, the
			// placeholder from onCreate or the most recently added text view.
			if (MyConstants.COMMON_Id != 0) {
				selectedText = (TextView) findViewById(MyConstants.COMMON_Id);

			}
			if (textBox.getText().toString() != null
					&& selectedText.getText().toString() != null) {
				// parseColor throws on a malformed entry, so every entry in the colors array must
				// be a valid colour string.
				selectedText.setTextColor(Color.parseColor(colorCodes[position]));
			}

			break;

		// font list
		case 2:
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			selectedFontIndex = position;
			// The chosen face is also kept in the typeface field, e.g. position 2 loads "fonts/" +
			// fontFiles[2] from assets.
			typeface = Typeface.createFromAsset(getResources().getAssets(),
					"fonts/" + fontFiles[position]);
			if (MyConstants.COMMON_Id != 0) {
				selectedText = (TextView) findViewById(MyConstants.COMMON_Id);

			}
			if (textBox.getText().toString() != null) {

				selectedText.setTypeface(typeface);

			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The crop result arrives as a small bitmap under "data"; it replaces the displayed image
		// and overwrites the scratch file that held the crop input.
		if (cropRequestCode == requestCode) {
			if (data != null) {
				System.out.println("URi" + String.valueOf(data.getExtras().getParcelable("data")));
				bitmap = (Bitmap) data.getExtras().getParcelable("data");
				imageView.setImageBitmap(null);
				imageView.setImageBitmap(bitmap);
				try {
					FileOutputStream out = new FileOutputStream(mTempImagePath);
					System.out.println("out" + out);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Checked apart from the request code: a result of 200 with data switches bitmap_path to
		// the "CustomUpload_path" extra and hides the favourite button.
		if (resultCode == 200) {
			if (data != null) {
				bitmap_path = data.getExtras().getString("CustomUpload_path");
				favouriteButton.setVisibility(View.GONE);
			}

		}
	}

	private void showPublicDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(FullImageActivity.this);
		View dialogView = getLayoutInflater().inflate(R.layout.multi_option_dialog_public, null);
		builder.setView(dialogView);

		messageTextView = (TextView)dialogView.findViewById(R.id.messageView);
		option2TextView = (TextView)dialogView.findViewById(R.id.save_public);
		cancelTextView = (TextView)dialogView.findViewById(R.id.cancel);
		quitTextView = (TextView)dialogView.findViewById(R.id.quit);
		messageTextView.setText("Do you want to make this image as public?");
		option2TextView.setText("Make Public");
		cancelTextView.setText("Cancel");
		
		// Only the make-public and cancel entries get listeners; popupDialog keeps the dialog so
		// they can close it.
		option2TextView.setOnClickListener(new MakePublicListener(this));
		cancelTextView.setOnClickListener(new CancelPublicListener(this));
		popupDialog = builder.create();
		popupDialog.show();
	}
	
	@Override
	public void onBackPressed() {
		
		// After a save has begun, back falls through to the default behaviour and finishes;
		// outside edit mode it just finishes.
		if(!isSaving) {
			if (editMode == true) {
				// A custom upload gets three choices, Save, Cancel and Quit, with the fourth entry
				// hidden; any other image gets Save, Save as Public, Cancel and Quit.
				if (bitmap_id != null && bitmap_id.equalsIgnoreCase("CUS_UP")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(FullImageActivity.this);
					View dialogView = getLayoutInflater().inflate(R.layout.multi_option_dialog_popup, null);
					builder.setView(dialogView);
	
					messageTextView = (TextView)dialogView.findViewById(R.id.messageView);
					saveTextView = (TextView)dialogView.findViewById(R.id.save);
					option2TextView = (TextView)dialogView.findViewById(R.id.save_public);
					cancelTextView = (TextView)dialogView.findViewById(R.id.cancel);
					quitTextView = (TextView)dialogView.findViewById(R.id.quit);
					messageTextView.setText("Image has been edited. Do you want to save?");
					saveTextView.setText("Save");
					option2TextView.setText("Cancel");
					cancelTextView.setText("Quit");
					quitTextView.setVisibility(View.GONE);
					
					saveTextView.setOnClickListener(new SaveEditListener(this));
					option2TextView.setOnClickListener(new CustomUploadCancelListener(this));
					cancelTextView.setOnClickListener(new QuitEditListener(this));
					popupDialog = builder.create();
					popupDialog.show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							FullImageActivity.this);
					View dialogView = getLayoutInflater().inflate(
							R.layout.multi_option_dialog_popup, null);
					builder.setView(dialogView);
	
					messageTextView = (TextView) dialogView
							.findViewById(R.id.messageView);
					saveTextView = (TextView) dialogView.findViewById(R.id.save);
					option2TextView = (TextView) dialogView
							.findViewById(R.id.save_public);
					cancelTextView = (TextView) dialogView.findViewById(R.id.cancel);
					quitTextView = (TextView) dialogView.findViewById(R.id.quit);
					messageTextView.setText("Image has been edited. Do you want to save?");
					saveTextView.setText("Save");
					option2TextView.setText("Save as Public");
					cancelTextView.setText("Cancel");
					quitTextView.setText("Quit");
					quitTextView.setVisibility(View.VISIBLE);
					saveTextView
							.setOnClickListener(new SaveEditListenerPrivate(this));
					option2TextView
							.setOnClickListener(new SaveAsPublicListener(this));
					cancelTextView.setOnClickListener(new CancelEditListener(this));
					quitTextView
							.setOnClickListener(new QuitEditListenerPrivate(this));
					popupDialog = builder.create();
					popupDialog.show();
				}
	
			} else {
				finish();
			}
		} else {
			super.onBackPressed();
			finish();
		}
	}
	
}
