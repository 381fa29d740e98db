/*
 * Edits a text file kept both locally as texts.js under SDCARD_FILE_PATH and on an FTP server at
 * FTP_PATH_OF_TEXT_JSON. onCreate makes sure the local directory exists, starts a download on a
 * new thread and wires the save and upload buttons to listener classes. Uploads and downloads run
 * as runnables on plain threads, reaching the shared FTPClient, progress dialog, busy flag and
 * pending fields through public members and posting back through the Handler that getHandler
 * exposes.
 */
package com.android.app.whatsappmedia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.views.ButtonRectangle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.commons.net.ftp.FTPClient;

import unnamed.SaveTextClickListener;
import unnamed.TextDownloadRunnable;
import unnamed.TextUploadRunnable;
import unnamed.UploadTextClickListener;

public class UploadTextFileActivity extends Activity {
	ButtonRectangle saveButton, uploadButton;
	public EditText textEditor;
	public boolean busy;
	public File textFile;
	File localDir;
	public FTPClient ftpClient = new FTPClient();
	public ProgressDialog progressDialog;

	/**
	 * Created while the activity is constructed on the main thread, so it posts onto the main
	 * looper.
	 */
	Handler handler = new Handler();
	public String ftpTextPath = MyConstants.FTP_PATH_OF_TEXT_JSON;
	public String pendingText = null;
	public String pendingFileName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_textfile);
		textEditor = (EditText) findViewById(R.id.edittext_upload);
		uploadButton = (ButtonRectangle) findViewById(R.id.upload_files_B);
		saveButton = (ButtonRectangle) findViewById(R.id.save_text_B);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.setCancelable(true);
		localDir = new File(MyConstants.SDCARD_FILE_PATH);
		textFile = new File(localDir, "texts.js");
		// Creates the directory before the download starts, so the downloaded text has somewhere
		// to be written.
		if (!localDir.exists()) {
			localDir.mkdirs();
		}
		downloadTextFromServer();
		saveButton.setOnClickListener(new SaveTextClickListener(this));
		uploadButton.setOnClickListener(new UploadTextClickListener(this));
	}

	public void uploadTextToServer(String jText) {
		// Each call starts its own thread, so two quick presses run two uploads at once.
		Thread thread = new Thread(new TextUploadRunnable(this, jText));
		thread.start();
	}

	public void writingTextToLocal(String jText) {
		try {
			// FileOutputStream truncates any existing texts.js, and OutputStreamWriter encodes
			// with the platform default charset.
			FileOutputStream fos = new FileOutputStream(textFile);
			OutputStreamWriter osw = new OutputStreamWriter(fos);
			// For a null jText this yields the four characters "null", which are written as the
			// file's content.
			String dataString = String.valueOf(jText);
			// try-with-resources closes the writer and, through it, the file stream; errors are
			// only printed, so callers cannot tell the write failed.
			try (osw) {
				osw.write(dataString);
				osw.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void downloadTextFromServer() {
		Thread thread = new Thread(new TextDownloadRunnable(this));
		thread.start();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	/**
	 * Static accessor that gives the runnables and listeners outside this class the main-thread
	 * Handler.
	 */
	public static Handler getHandler(UploadTextFileActivity activity) {
		return activity.handler;
	}

}
