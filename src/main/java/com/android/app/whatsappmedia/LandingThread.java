/*
 * Holds the state for the landing start-up step and launches the LandingTask that reads and
 * updates it. The constructor loads the file-found and registered flags from preferences. run then
 * resets state to 0 and starts the task on a further thread.
 */
package com.android.app.whatsappmedia;

import android.app.Activity;
import android.os.Handler;

import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;

import java.io.File;

import org.apache.commons.net.ftp.FTPClient;

import unnamed.LandingTask;

public class LandingThread extends Thread { 

	public Activity activity;
	public FTPClient ftpClient;
	public File configFile;
	public int state = 0;
	/**
	 * Created when the object is constructed, so when LandingPage builds this on the main thread,
	 * anything posted through it runs on the main looper.
	 */
	public Handler handler = new Handler();
	public boolean uploadDone = false;
	public boolean registered = false, fileChecked = false, fileFound = false;
	public String statusText = "";
	/**
	 * The config address can be overridden with the wam.config.url system property; otherwise the
	 * built-in default is used.
	 */
	public String configUrl = System.getProperty("wam.config.url", "http://config.example/apps/cfg/aos/wam_aos_config_live.js");
	public String errorText = null, lastResult = null;

	// Constructor
	public LandingThread(Activity activity) {
		this.activity = activity;
		this.ftpClient = new FTPClient();
		// The flag read here is the one HomeActivity sets to true in its onCreate.
		this.fileFound = PreferenceHandler.getValidationPreferenceOfBoolean(
				activity, MyConstants.KEY_IS_FILE_FOUND);
		// The flag read here is the one OTPValidation sets to true in its onCreate.
		this.registered = PreferenceHandler.getRegisteredBoolean(activity,
				MyConstants.KEY_REGistered);
	}

	public void run() {
		// state is reset before the task starts, so the task begins from 0 even if this object ran
		// before.
		state = 0;
		new Thread(new LandingTask(this)).start();

	}

}
