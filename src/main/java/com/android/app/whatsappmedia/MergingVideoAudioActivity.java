/*
 * Shows a thumbnail of a merged video whose path arrives in the MERGER_PATH extra, and wires the
 * preview, publish, edit and save controls to listener classes that call back into this activity.
 * saveToSdCard moves the file from the fixed video folder into the save folder and points
 * mergerPath at the new copy. When the network is up, it then starts an UploadTask on a new thread
 * to a private path keyed by the stored mobile number. The public fields are the state those
 * listeners and the upload task share. Pressing back asks whether to save until saved becomes
 * true.
 */
package com.android.app.whatsappmedia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.app.networkutils.Network;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.android.app.whatsappmedia.views.ButtonFloat;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import org.apache.commons.io.IOUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.io.CopyStreamAdapter;

import unnamed.CancelOnBackClickListener;
import unnamed.CancelPublicClickListener;
import unnamed.EditButtonClickListener;
import unnamed.MakePublicClickListener;
import unnamed.PreviewClickListener;
import unnamed.PublishButtonClickListener;
import unnamed.QuitOnBackClickListener;
import unnamed.SaveButtonClickListener;
import unnamed.SaveOnBackClickListener;
import unnamed.UploadProgressListener;
import unnamed.UploadTask;

public class MergingVideoAudioActivity extends ActionBarActivity {

	ButtonFloat publishButton, editButton, saveButton;
	ImageView thumbnailView, previewView;

	/**
	 * Path of the merged video; after a successful move it is reassigned to the copy in
	 * saveFolder.
	 */
	public String mergerPath = null;
	String saveFolder = null;
	String wamVideoFolder = null;
	public FTPClient ftpClient;
	File sourceFile = null;
	public String fileName = null;
	public String uploadPath = null;
	public ProgressDialog progressDialog;
	boolean edited = false;
	TextView messageText, saveText, positiveText, negativeText, optionalText;
	public HashMap<String, Boolean> uploadCache = new HashMap<String, Boolean>();
	public AlertDialog dialog;
	public boolean uploadInProgress;
	public Gson gson = new Gson();
	/**
	 * No code in this class sets saved to true; while it is false, onBackPressed shows the save
	 * prompt instead of closing.
	 */
	public boolean saved = false, finished = false;

	/**
	 * A CopyStreamAdapter, so it can receive byte-count callbacks from commons-net stream copies;
	 * it is assigned at the end of onCreate.
	 */
	public CopyStreamAdapter copyListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_merging_video);
		this.ftpClient = new FTPClient();
		// A horizontal bar with max 100 means the progress values set on it are percentages.
		progressDialog = new ProgressDialog(MergingVideoAudioActivity.this);
		progressDialog.setCancelable(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		Bundle mergeExtras = getIntent().getExtras();
		// The launching intent must carry extras with MERGER_PATH; getExtras returns null without
		// extras, and the call on the next line would then throw.
		mergerPath = mergeExtras.getString("MERGER_PATH");
		getSupportActionBar().setTitle(
				Html.fromHtml("<b><font color='#ffffff'>WHATSAPP MEDIA </font></b>"));

		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.image_action_overlay));
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		publishButton = (ButtonFloat) findViewById(R.id.publishButton);
		editButton = (ButtonFloat) findViewById(R.id.editButton);
		saveButton = (ButtonFloat) findViewById(R.id.saveButton);
		thumbnailView = (ImageView) findViewById(R.id.thumbnailView);
		previewView = (ImageView) findViewById(R.id.videoPreview);
		saveFolder = MyConstants.SAVEVIDEO_FILEPATH;

		// The trailing "video/" separator matters because moveFile joins folder and file name with
		// no separator of its own, e.g. ".../media/video/" plus "clip.mp4".
		wamVideoFolder = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/Android/data/"
				+ "WAM"
				+ "/wamfiles/media"
				+ File.separator + "video/";
		// createVideoThumbnail returns null if the file can't be decoded, in which case the view
		// keeps its layout image.
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mergerPath,
				MediaStore.Images.Thumbnails.MINI_KIND);
		System.out.println("thumbnail:" + bitmap);

		if (bitmap != null) {
			thumbnailView.setImageBitmap(null);
			thumbnailView.setImageBitmap(bitmap);
		}

		previewView.setOnClickListener(new PreviewClickListener(this));

		publishButton.setOnClickListener(new PublishButtonClickListener(this));

		editButton.setOnClickListener(new EditButtonClickListener(this));

		saveButton.setOnClickListener(new SaveButtonClickListener(this));

		copyListener = new UploadProgressListener(this);
	}

	public void saveToSdCard() {

		// Only the file name of mergerPath is used: moveFile reads wamVideoFolder plus that name,
		// so the merged file is expected to sit in wamVideoFolder.
		sourceFile = new File(mergerPath);
		String sourceName = sourceFile.getName();
		boolean isFileCopied = moveFile(wamVideoFolder, sourceName, saveFolder);
		if (isFileCopied) {
			System.out.println("SaveToWamFileLocationPath" + saveFolder
					+ sourceName);
			Toast.makeText(MergingVideoAudioActivity.this,
					"Video saved successfully", Toast.LENGTH_LONG).show();
			// saveFolder must also end with a separator, since it is joined directly with the file
			// name here and inside moveFile.
			mergerPath = saveFolder + sourceName;
			// Builds the private upload folder from the stored number with every "+" removed: a
			// stored "+15550100" gives UPLOADPATH_PRIVATE + "15550100/".
			uploadPath = MyConstants.UPLOADPATH_PRIVATE
					+ PreferenceHandler.getStringFromPreference(
							MergingVideoAudioActivity.this,
							MyConstants.KEY_MOBILE_NUMBER).replace("+", "") + "/";
			fileName = sourceName;
			boolean isConnectionAvailable = Network
					.checkConnectivity(MergingVideoAudioActivity.this);
			// Without connectivity the video stays saved locally, and nothing here starts or
			// queues an upload for later.
			if (isConnectionAvailable) {
				uploadVideo(uploadPath);
			}

		}

	}

	public void uploadVideo(String uploadPath) {
		// Each call starts a new thread running UploadTask with this activity and the given path.
		new Thread(new UploadTask(MergingVideoAudioActivity.this, uploadPath)).start();
	}

	/**
	 * Moves a file by copying it and then deleting the source; both paths must end with a
	 * separator. It returns true only when the copy loop and the closes finished without an
	 * exception, and it does not report whether the delete succeeded.
	 */
	public boolean moveFile(String inputPath, String inputFile, String outputPath) {
		boolean moved = false;
		InputStream in = null;
		OutputStream out = null;
		try {
			File folder = new File(outputPath);
			if (!folder.exists()) {
				System.out
						.println("directory not exist .To create directory "
								+ folder.getAbsolutePath());
				// The result of mkdirs is not checked; if the folder still can't be made, opening
				// the output throws FileNotFoundException and moved stays false.
				folder.mkdirs();
			} else {
				System.out.println("directory exist " + folder.getAbsolutePath());
			}

			in = new FileInputStream(inputPath + inputFile);
			out = new FileOutputStream(outputPath + inputFile);

			// The loop writes only the bytes actually read, so a 2500-byte file is copied as
			// chunks of 1024, 1024 and 452.
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();

			// write the output file (You have now copied the file)
			out.flush();
			out.close();

			// delete the original file
			new File(inputPath + inputFile).delete();

			moved = true;
		}

		catch (FileNotFoundException fnfe1) {
			fnfe1.printStackTrace();
			Log.e("tag", fnfe1.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("tag", e.getMessage());
		} finally {
			// On the success path both streams are already closed; closeQuietly also tolerates
			// null streams when opening failed.
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(out);
		}
		return moved;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item returns true, unknown ones included, so menu events are never passed to the
		// superclass.
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			break;

		case R.id.publishId:
			showPublishDialog();
			break;

		default:
			break;
		}
		return true;
	}

	/**
	 * Static accessor so listener classes can reach the private publish prompt.
	 */
	public static void showPublishDialogOf(MergingVideoAudioActivity activity) {
		activity.showPublishDialog();
	}

	/**
	 * Each call inflates a new single-button dialog, rebinds the shared TextView fields to it and
	 * replaces the public dialog field, which is the dialog the make-public and cancel listeners
	 * receive through this activity.
	 */
	private void showPublishDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				MergingVideoAudioActivity.this);
		View view = getLayoutInflater().inflate(
				R.layout.dialog_layout_with_single_button, null);
		builder.setView(view);

		messageText = (TextView) view.findViewById(R.id.topText);
		positiveText = (TextView) view.findViewById(R.id.buttonIcon1);
		negativeText = (TextView) view.findViewById(R.id.buttonIcon2);
		optionalText = (TextView) view.findViewById(R.id.optionalText);

		messageText.setText("Do you want to make this video as public?");
		positiveText.setText("Make Public");
		negativeText.setText("Cancel");

		positiveText.setOnClickListener(new MakePublicClickListener(MergingVideoAudioActivity.this));
		negativeText.setOnClickListener(new CancelPublicClickListener(MergingVideoAudioActivity.this));
		dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onBackPressed() {

		// The layout ids don't match their labels: topIcon reads Save, buttonIcon1 reads Cancel
		// and buttonIcon2 reads Quit, and each gets the listener for its label. Every back press
		// builds a fresh dialog and overwrites the text and dialog fields.
		if (!saved) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					MergingVideoAudioActivity.this);
			View view = getLayoutInflater().inflate(R.layout.dialog_layout_with_double_button, null);
			builder.setView(view);

			messageText = (TextView) view.findViewById(R.id.topText);
			saveText = (TextView) view.findViewById(R.id.topIcon);
			positiveText = (TextView) view.findViewById(R.id.buttonIcon1);
			negativeText = (TextView) view.findViewById(R.id.buttonIcon2);
			optionalText = (TextView) view.findViewById(R.id.optionalText);

			messageText.setText("Video has been edited. Do you want to save?");
			saveText.setText("Save");
			positiveText.setText("Cancel");
			negativeText.setText("Quit");
			optionalText.setVisibility(View.GONE);

			saveText.setOnClickListener(new SaveOnBackClickListener(MergingVideoAudioActivity.this));
			positiveText.setOnClickListener(new CancelOnBackClickListener(MergingVideoAudioActivity.this));
			negativeText.setOnClickListener(new QuitOnBackClickListener(MergingVideoAudioActivity.this));

			dialog = builder.create();
			dialog.show();
		} else {
			finish();
		}
	}
}
