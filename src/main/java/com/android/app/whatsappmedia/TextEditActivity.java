/*
 * Lets the user place, restyle and remove text labels over an image on a canvas layout, then
 * share, save or upload the result. Each save path snapshots canvasLayout's drawing cache into a
 * JPEG through saveDrawing. saveImage then moves that file to MyConstants.SAVEIMAGES_FILEPATH and
 * starts an FTP upload on a background thread. The camera button instead writes the file and asks
 * whether to upload it as Public or Private. Text labels get ids from textIdCounter, and the size,
 * colour, font, edit and delete actions work on the label whose id is held in
 * MyConstants.COMMON_Id when that is nonzero. The listener classes reach the activity through its
 * public fields and the static ...For helpers, which forward to private methods.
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

import com.android.app.whatsappmedia.adapter.CustomColorForGridviewAdapter;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.android.app.whatsappmedia.utilys.ConfigUtillys;
import com.android.app.whatsappmedia.utilys.Utils;
import com.android.app.whatsappmedia.views.ButtonFloat;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.net.ftp.FTPClient;

import unnamed.UploadChoiceListener;
import unnamed.CancelSaveDialogListener;
import unnamed.QuitDialogListener;
import unnamed.SaveDialogListener;
import unnamed.SaveOptionListener;
import unnamed.QuitOptionListener;
import unnamed.CancelOptionListener;
import unnamed.DiscardOptionListener;
import unnamed.FtpUploadTask;
import unnamed.SaveTextListener;
import unnamed.CancelTextListener;
import unnamed.ConfirmDeleteListener;
import unnamed.CancelDeleteListener;
import unnamed.AddTextOkListener;
import unnamed.AddTextCancelListener;
import unnamed.FontSelectedListener;

/**
 * Handles every toolbar click itself and also receives item clicks from the colour grid and the
 * list with id 2, telling them apart in onItemClick.
 */
public class TextEditActivity extends ActionBarActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	RelativeLayout toolsPanel;
	public RelativeLayout canvasLayout;
	/**
	 * Tracks whether the tools panel is shown; onBackPressed treats a visible panel as a sign of
	 * edits and asks before leaving.
	 */
	boolean toolsVisible = false;
	ButtonFloat toolsToggleButton;
	ButtonFloat saveButton;
	ButtonFloat cameraButton;
	ImageView fontButton;
	ImageView colorButton;
	ImageView sizeUpButton;
	ImageView addTextButton;
	ImageView deleteButton;
	ImageView sizeDownButton;
	ImageView editTextButton;
	ImageView cropButton;
	TextView label;

	ImageView galleryButton;
	DrawView drawView;
	public TextView currentText;
	public EditText inputText;
	/**
	 * Ids given to the colour GridView and the font list, so onItemClick can switch on
	 * parent.getId() to tell which picker the click came from.
	 */
	int gridId = 1;
	int fontListId = 2;
	/**
	 * Incremented before each new label is created, so the first label added gets id 2.
	 */
	int textIdCounter = 1;
	/**
	 * Shared size in sp for the selected label, changed in steps of 2 and kept between 10 and 50
	 * by the guards in onClick.
	 */
	float textSize = 20;

	String[] fontNames;
	String[] fontFiles;
	String[] colorCodes;
	int selectedFontIndex;

	GridView colorGrid;
	AlertDialog dialog;
	AlertDialog.Builder dialogBuilder;

	ButtonFloat shareButton;
	public boolean saved;
	Uri imageUri;
	public String sharePath;
	public File captureFile;
	public File mediaDir;
	File cropFile;
	/**
	 * Taken from the "ID" extra; the value "CUS_UP", matched ignoring case, picks the three-button
	 * dialog in onBackPressed.
	 */
	String editId;

	/**
	 * Request codes that onActivityResult uses to route the crop result (100) and the gallery pick
	 * result (200).
	 */
	int cropRequestCode = 100;
	int galleryRequestCode = 200;

	String initialText;
	Bitmap bitmapBuffer;
	Bitmap cachedBitmap;

	ImageView imageView;
	Intent shareIntent;

	public ProgressDialog progressDialog;
	public FTPClient ftpClient;
	public boolean uploading = false;
	/**
	 * Starts as the public upload folder; saveImage replaces it with a per-number private folder
	 * before uploading.
	 */
	public String uploadPath = MyConstants.UPLOADPATH_PUBLIC;
	HashMap<String, Boolean> uploadedFiles = new HashMap<String, Boolean>();
	public Gson gson = new Gson();
	boolean enabled = false;
	/**
	 * Path of the media folder with a trailing slash, passed to ConfigUtillys.moveFile as the
	 * source directory for saved images.
	 */
	String mediaFolderPath = null;
	/**
	 * When true, onBackPressed finishes at once without asking to save.
	 */
	boolean closing = false;
	public HashMap<String, Boolean> fileStatusMap = new HashMap<String, Boolean>();
	public String wsPath;
	public AlertDialog alertDialog;
	TextView saveOptionView;
	TextView quitOptionView;
	TextView cancelOptionView;
	TextView discardOptionView;
	TextView messageText;
	ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_textedit);

		ftpClient = new FTPClient();
		dialogBuilder = new AlertDialog.Builder(this);
		progressDialog = new ProgressDialog(this);

		shareButton = (ButtonFloat) findViewById(R.id.share);
		toolsToggleButton = (ButtonFloat) findViewById(R.id.toggleTools);
		cameraButton = (ButtonFloat) findViewById(R.id.camera);
		saveButton = (ButtonFloat) findViewById(R.id.saveImage);
		imageView = (ImageView) findViewById(R.id.image);
		fontButton = (ImageView) findViewById(R.id.addFont);
		colorButton = (ImageView) findViewById(R.id.addColor);
		sizeUpButton = (ImageView) findViewById(R.id.addSize);
		addTextButton = (ImageView) findViewById(R.id.addText);
		toolsPanel = (RelativeLayout) findViewById(R.id.Tool);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvas);
		deleteButton = (ImageView) findViewById(R.id.addDelete);
		sizeDownButton = (ImageView) findViewById(R.id.subSize);
		editTextButton = (ImageView) findViewById(R.id.addEdit);
		cropButton = (ImageView) findViewById(R.id.cropImage);
		label = (TextView) findViewById(R.id.label);
		galleryButton = (ImageView) findViewById(R.id.selectImage);

		currentText = new TextView(this);
		inputText = new EditText(this);

		shareButton.setOnClickListener(this);
		toolsToggleButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		fontButton.setOnClickListener(this);
		colorButton.setOnClickListener(this);
		addTextButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		sizeUpButton.setOnClickListener(this);
		sizeDownButton.setOnClickListener(this);
		editTextButton.setOnClickListener(this);
		cropButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);

		// Both reads call getExtras() without a null check, so the launching Intent must carry at
		// least one extra or onCreate throws.
		initialText = getIntent().getExtras().getString("text");
		editId = getIntent().getExtras().getString("ID");
		if (initialText != null) {
			System.out.println(initialText);
		}

		actionBar = getSupportActionBar();
		actionBar.setTitle(Html.fromHtml("<b><font color='#ffffff'>Edit Text</font></b>"));
		actionBar.setIcon(R.drawable.home_icon);

		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.border));
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Both folders are created here, before any JPEG is written into them, because
		// FileOutputStream does not create missing directories.
		mediaDir = new File(android.os.Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ "/Android/data/" + "WAM" + "/wamfiles/media"
				+ File.separator);
		File croppedDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/Android/data/"
				+ "WAM"
				+ "/wamfiles/media/cropped" + File.separator);
		croppedDir.mkdirs();
		mediaDir.mkdirs();
		mediaFolderPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/Android/data/"
				+ "WAM"
				+ "/wamfiles/media/";
		// A single fixed file is reused for each crop, so every crop overwrites the previous one.
		cropFile = new File(croppedDir, "whatsupMediacrop.jpg");
		fontNames = getResources().getStringArray(R.array.fontNames);
		fontFiles = getResources().getStringArray(R.array.fontFiles);
		colorCodes = getResources().getStringArray(R.array.colorCodes);

		// A label is created only when the "text" extra is present; otherwise the canvas starts
		// empty.
		if (initialText != null) {
			addTextView(initialText);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, so no menu item is passed on to the superclass; only the
		// home button acts, by finishing.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toggleTools:
			if (!toolsVisible) {
				toolsVisible = true;
				toolsPanel.setVisibility(View.VISIBLE);
			} else {
				toolsVisible = false;
				toolsPanel.setVisibility(View.GONE);
			}
			break;

		case R.id.share:
			// The share image always uses the same name, so each share overwrites the last capture
			// before the chooser opens.
			captureFile = new File(mediaDir, "whatsupimager.jpg");
			saveDrawing(captureFile);
			shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			Uri uri = Uri.fromFile(captureFile);
			// Utils.decodeFile gets the file URI and the numbers 250 and 300, and the path string
			// it returns becomes the stream URI that is shared.
			sharePath = Utils.decodeFile(uri.toString(), 250, 300);
			imageUri = Uri.parse(sharePath);
			System.out.println("Latest : " + imageUri);
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			shareIntent.setType("image/*");
			startActivity(Intent.createChooser(shareIntent, "Share image using"));
			break;

		case R.id.saveImage:
			saveImage();
			break;

		case R.id.addFont:
			showFontPicker();
			break;

		case R.id.addColor:
			showColorPicker();
			break;

		case R.id.addText:
			addText();
			break;

		case R.id.addEdit:
			editText();
			break;

		case R.id.addSize:
			// At 50 the case breaks before touching any label, so 48 becomes 50 and a further tap
			// does nothing.
			if (textSize < 50) {
				textSize += 2;
			} else {
				break;
			}
			if (this.currentText.getText().toString() != null) {
				// When a label id is selected, its view is looked up again so the new size goes to
				// that label and not just to the last one created.
				if (MyConstants.COMMON_Id != 0) {
					this.currentText = (TextView) findViewById(MyConstants.COMMON_Id);
				}
				this.currentText.setTextSize(textSize);
			}
			break;

		case R.id.subSize:
			// Mirrors the increase: 12 becomes 10, and at 10 the tap is ignored.
			if (textSize > 10) {
				textSize -= 2;
			} else {
				break;
			}
			if (this.currentText.getText().toString() != null) {
				if (MyConstants.COMMON_Id != 0) {
					this.currentText = (TextView) findViewById(MyConstants.COMMON_Id);
				}
				this.currentText.setTextSize(textSize);
			}
			break;

		case R.id.addDelete:
			showDeleteDialog();
			break;

		case R.id.cropImage:
			cropImage();
			break;

		case R.id.selectImage:
			Intent galleryIntent = new Intent();
			galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
			galleryIntent.setType("image/*");
			startActivityForResult(
					Intent.createChooser(galleryIntent,
							"Select Image from Gallery"), galleryRequestCode);
			break;

		case R.id.camera:
			// The file name joins the seconds since the epoch with the last five characters of the
			// stored mobile number, giving names of the form WAM_<seconds><last five>.jpg.
			String fName = Long.valueOf(System.currentTimeMillis() / 1000)
					.toString();
			String mobNumber = PreferenceHandler.getStringFromPreference(
					TextEditActivity.this, MyConstants.KEY_MOBILE_NUMBER);
			// Math.max keeps the start index at zero for short numbers: "9876543210" (length 10)
			// gives substring(5) = "43210", while "123" gives max(-2, 0) = 0 and keeps all of
			// "123".
			int size = mobNumber.length();
			// last five digits of the stored mobile number
			String trimmedNumber = mobNumber.substring(Math.max(size - 5, 0));
			captureFile = new File(mediaDir, "WAM_" + fName + trimmedNumber
					+ ".jpg");
			// The file is written before the dialog opens, so UploadChoiceListener receives a file
			// that already exists on disk.
			saveDrawing(captureFile);

			final String[] items = new String[] { "Public", "Private" };

			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setTitle("Make your selection");
			alertBuilder.setItems(items,
					new UploadChoiceListener(this, items));

			AlertDialog dialog = alertBuilder.create();

			dialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Static bridge that lets listener classes outside this class run the private save flow.
	 */
	public static void saveImageFor(TextEditActivity activity) {
		activity.saveImage();
	}

	private void saveImage() {
		// The name uses seconds since the epoch, so two saves within the same second get the same
		// name and the second one overwrites the first.
		String fName = Long.valueOf(System.currentTimeMillis() / 1000)
				.toString();
		captureFile = new File(mediaDir, "WAM_" + fName + ".jpg");
		saveDrawing(captureFile);
		String fileName = captureFile.getName();
		String moveDirectory = MyConstants.SAVEIMAGES_FILEPATH;
		try {
			System.out.println("save path" + captureFile.getAbsolutePath()
					+ captureFile.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The upload only starts if the move succeeds; the uploaded file is the moved copy, built
		// from moveDirectory plus the file name.
		boolean isMoved = ConfigUtillys.moveFile(mediaFolderPath, fileName,
				moveDirectory);
		if (isMoved) {
			Toast.makeText(this, "Image saved successfully", Toast.LENGTH_LONG)
					.show();
			File file = new File(moveDirectory + fileName);
			// Builds the private folder from the stored number with "+" removed, so "+44123"
			// becomes UPLOADPATH_PRIVATE + "44123/".
			uploadPath = MyConstants.UPLOADPATH_PRIVATE
					+ PreferenceHandler.getStringFromPreference(
							TextEditActivity.this,
							MyConstants.KEY_MOBILE_NUMBER).replace("+", "")
					+ "/";
			uploadFile(uploadPath, file);
		}
	}

	public static void uploadFileFor(TextEditActivity activity, String path,
			File file) {
		activity.uploadFile(path, file);
	}

	private void uploadFile(String path, File file) {
		// The FTP work runs on a new plain Thread, so the UI thread is not blocked during upload;
		// FtpUploadTask gets the activity to reach its shared fields.
		new Thread(new FtpUploadTask(TextEditActivity.this, file, path)).start();

	}

	public static void saveDrawingFor(TextEditActivity activity, File file) {
		activity.saveDrawing(file);
	}

	private void saveDrawing(File file) {
		// Destroying the old cache first forces getDrawingCache to render the current labels
		// rather than return a stale snapshot.
		canvasLayout.destroyDrawingCache();
		canvasLayout.setDrawingCacheEnabled(true);
		cachedBitmap = canvasLayout.getDrawingCache();
		// If the layout cannot produce a cache bitmap, for example because it has no size yet, no
		// file is written and callers carry on with the path anyway.
		if (cachedBitmap != null) {
			bitmapBuffer = null;
			// Copies the cache bitmap because the drawing cache belongs to the view and can be
			// recycled once it is destroyed or rebuilt.
			bitmapBuffer = Bitmap.createBitmap(canvasLayout.getDrawingCache());
			imageView.setDrawingCacheEnabled(false);
			try (FileOutputStream out = new FileOutputStream(file)) {
				System.out.println("out" + out);
				// Quality 100 is the highest JPEG setting; try-with-resources closes the stream
				// even when compress or flush throws.
				bitmapBuffer.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void cropImage() {
		// Snapshots only the image view, without the text labels, into cropFile so the crop app
		// works on the bare picture.
		imageView.destroyDrawingCache();
		imageView.setDrawingCacheEnabled(true);
		cachedBitmap = imageView.getDrawingCache();
		if (cachedBitmap != null) {
			bitmapBuffer = Bitmap.createBitmap(imageView.getDrawingCache());
			try (FileOutputStream out = new FileOutputStream(cropFile)) {
				System.out.println("out" + out);
				bitmapBuffer.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		try {
			// Asks an external crop activity for a square 256×256 result returned inline as the
			// "data" extra; onActivityResult handles it under cropRequestCode.
			Intent intent = new Intent("com.android.camera.action.CROP");
			Uri uri = Uri.fromFile(cropFile);
			imageUri = Uri.parse(uri.toString());
			System.out.println("Uri :" + imageUri);
			intent.setDataAndType(imageUri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 256);
			intent.putExtra("outputY", 256);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, cropRequestCode);
		} catch (ActivityNotFoundException anfe) {
			// display an error message
			String errorMessage = "Whoops - your device doesn't support the crop action!";
			// Reached when no installed activity handles the crop action, so the user gets a toast
			// instead of a crash.
			Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	private void editText() {
		// Does nothing unless a label is selected; the dialog is prefilled with that label's
		// current text.
		if (MyConstants.COMMON_Id != 0) {
			inputText = new EditText(this);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			inputText.setLayoutParams(layoutParams);
			this.currentText = (TextView) findViewById(MyConstants.COMMON_Id);
			inputText.setText(currentText.getText().toString());
			// Reuses the shared builder, so its view, title and buttons are overwritten on every
			// call before a new dialog is created.
			dialogBuilder.setView(inputText);
			dialogBuilder.setTitle(R.string.edit_title);
			dialogBuilder.setPositiveButton("Save", new SaveTextListener(this));
			dialogBuilder.setNegativeButton("Cancel", new CancelTextListener(
					this));

			dialog = dialogBuilder.create();
			dialog.show();
		}
	}

	private void showDeleteDialog() {
		// Deletion is only offered when a label is selected; ConfirmDeleteListener and
		// CancelDeleteListener handle the two custom buttons.
		if (MyConstants.COMMON_Id != 0) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = getLayoutInflater().inflate(
					R.layout.message_single_option, null);
			builder.setView(view);
			messageText = (TextView) view.findViewById(R.id.singleMessageText);
			messageText.setText("Do you want to delete?");
			TextView alertOk = (TextView) view.findViewById(R.id.alert_ok);
			TextView alertCancel = (TextView) view
					.findViewById(R.id.alert_cancel);
			alertOk.setOnClickListener(new ConfirmDeleteListener(this));
			alertCancel.setOnClickListener(new CancelDeleteListener(this));
			alertDialog = builder.create();
			alertDialog.show();
		}
	}

	private void addText() {
		// Creates an empty label on the canvas at once, with DrawView controls attached, then
		// opens a dialog whose OK listener fills it in.
		textIdCounter++;
		// current TextView
		currentText = new TextView(this);
		DisplayMetrics dp = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dp);

		int width = dp.widthPixels;

		// Width is the screen width less 75 px, e.g. 1080 becomes 1005, with weight 1.0; the same
		// params object is shared by the label and the input box.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				width - 75, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

		currentText.setId(textIdCounter);

		currentText.setLayoutParams(layoutParams);
		currentText.setTextSize(16);
		currentText.setTextColor(Color.BLACK);

		// Assign touch listener
		canvasLayout.addView(currentText);
		drawView = new DrawView(this, canvasLayout);
		drawView.addControls(currentText, canvasLayout);

		inputText = new EditText(this);
		inputText.setLayoutParams(layoutParams);
		inputText.setHint("Type here ");
		inputText.setSingleLine(true);
		// Input is limited to a single line of at most 100 characters with sentence
		// capitalisation.
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(100);
		inputText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		inputText.setFilters(FilterArray);
		// Margins are set after both views take the params object; since it is shared, they apply
		// to both views when they are next laid out.
		layoutParams.setMargins(1, 10, 5, 10);
		dialogBuilder.setView(inputText);
		dialogBuilder.setTitle(R.string.add_title);
		dialogBuilder.setPositiveButton("Ok", new AddTextOkListener(this));
		dialogBuilder.setNegativeButton("Cancel", new AddTextCancelListener(
				this));

		dialog = dialogBuilder.create();
		dialog.show();
	}

	/**
	 * Same setup as addText but without a dialog: the given text is placed directly in size 20 and
	 * the colour #e0b204.
	 */
	private void addTextView(String intialText) {
		textIdCounter++;
		// current TextView
		currentText = new TextView(this);
		DisplayMetrics dp = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dp);

		int width = dp.widthPixels;

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				width - 75, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

		currentText.setId(textIdCounter);

		currentText.setLayoutParams(layoutParams);
		inputText.setSingleLine(true);
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(100);
		inputText.setFilters(FilterArray);
		currentText.setTextSize(20);

		currentText.setTextColor(Color.parseColor("#e0b204"));

		// Assign touch listener
		canvasLayout.addView(currentText);
		drawView = new DrawView(this, canvasLayout);
		drawView.addControls(currentText, canvasLayout);
		currentText.setText(intialText);
	}

	private void showColorPicker() {
		// custom dialog
		colorGrid = new GridView(this);
		colorGrid.setId(gridId);
		colorGrid.setNumColumns(3);
		colorGrid.setVerticalSpacing(2);
		colorGrid.setOnItemClickListener(this);
		colorGrid.setPadding(1, 5, 5, 5);
		colorGrid.setAdapter(new CustomColorForGridviewAdapter(this, colorCodes));
		// A fresh builder replaces the shared one, so later edit and add dialogs build on this new
		// builder.
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setView(colorGrid);
		dialogBuilder.setTitle("Select font color ");
		dialog = dialogBuilder.create();
		inputText = new EditText(this);
		// Gives the helper EditText the selected label's id; onItemClick then checks inputText
		// before recolouring.
		inputText.setId(MyConstants.COMMON_Id);
		if (inputText.getText().toString() != null) {
			dialog.show();
		}
	}

	private void showFontPicker() {
		// custom dialog
		FontDialogActivity dialog = new FontDialogActivity(this,
				new FontSelectedListener(this));
		dialog.show();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the grid's id tells the colour grid (1) from the font grid (2)
		switch (parent.getId()) {
		case 1:
			// Closes the colour dialog first, then recolours the selected label, or the last
			// created one, with the colour code at the tapped position.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			if (MyConstants.COMMON_Id != 0) {
				this.currentText = (TextView) findViewById(MyConstants.COMMON_Id);
			}
			if (inputText.getText().toString() != null) {
				if (currentText.getText().toString() != null) {
					this.currentText.setTextColor(Color
							.parseColor(colorCodes[position]));
				}
			}
			break;

		case 2:
			// Handles clicks from a list with id 2, matching fontListId; the typeface is loaded
			// from assets/fonts/ using the file name at the same index as the displayed font name.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			selectedFontIndex = position;
			Typeface tf = Typeface.createFromAsset(getResources().getAssets(),
					"fonts/" + fontFiles[position]);
			if (MyConstants.COMMON_Id != 0) {
				this.currentText = (TextView) findViewById(MyConstants.COMMON_Id);
			}
			if (inputText.getText().toString() != null) {
				this.currentText.setTypeface(tf);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The crop branch does not check resultCode; it only returns early when no Intent comes
		// back.
		if (cropRequestCode == requestCode) {
			if (data == null) {
				return;
			}
			System.out.println("URi"
					+ String.valueOf(data.getExtras().getParcelable("data")));
			// The cropped bitmap comes back inline as the "data" extra; it replaces the image view
			// content and overwrites cropFile with quality 100.
			cachedBitmap = data.getExtras().getParcelable("data");
			imageView.setImageBitmap(null);
			imageView.setImageBitmap(cachedBitmap);
			try (FileOutputStream out = new FileOutputStream(cropFile)) {
				System.out.println("out" + out);
				cachedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// A gallery pick only counts when it succeeded and returned a content URI, which is then
		// shown directly in the image view.
		if (requestCode == galleryRequestCode && resultCode == RESULT_OK
				&& data != null && data.getData() != null) {
			android.net.Uri fileUri = data.getData();
			imageView.setImageURI(Uri.parse(fileUri.toString()));
		}
	}

	@Override
	public void onBackPressed() {
		// Exit needs no prompt when closing is set or the tools panel is hidden; otherwise one of
		// two save prompts is shown.
		if (!closing) {
			if (toolsVisible) {
				if (editId != null && editId.equalsIgnoreCase("CUS_UP")) {
					AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
							this);
					// Dialog buttons are placed by position: the positive slot shows "Cancel" and
					// the negative slot shows "Save", and each listener matches the label it sits
					// under.
					alertBuilder
							.setMessage("Image has been edited. Do you want save?")
							.setCancelable(false)
							.setPositiveButton("Cancel",
									new CancelSaveDialogListener(this))
							.setNeutralButton("Quit",
									new QuitDialogListener(this))
							.setNegativeButton("Save",
									new SaveDialogListener(this));
					alertDialog = alertBuilder.create();
					alertDialog.setTitle("Whatsapp Media");
					alertDialog.show();
				} else {
					// Default prompt with four custom options (save, quit, cancel, discard), each
					// wired to its own listener; alertDialog is kept in a field so those listeners
					// can dismiss it.
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					View view = getLayoutInflater().inflate(
							R.layout.message_options, null);
					builder.setView(view);
					messageText = (TextView) view
							.findViewById(R.id.singleMessageText);
					saveOptionView = (TextView) view
							.findViewById(R.id.save_option);
					quitOptionView = (TextView) view
							.findViewById(R.id.quit_option);
					cancelOptionView = (TextView) view
							.findViewById(R.id.cancel_option);
					discardOptionView = (TextView) view
							.findViewById(R.id.discard_option);
					messageText
							.setText("Image has been edited. Do you want save?");
					saveOptionView.setOnClickListener(new SaveOptionListener(
							this));
					quitOptionView.setOnClickListener(new QuitOptionListener(
							this));
					cancelOptionView
							.setOnClickListener(new CancelOptionListener(this));
					discardOptionView
							.setOnClickListener(new DiscardOptionListener(this));
					alertDialog = builder.create();
					alertDialog.show();
				}
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

}
