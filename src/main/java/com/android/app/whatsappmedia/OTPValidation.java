/*
 * Shows the screen where the user enters the security code for the mobile number stored in
 * preferences. onCreate marks the user as registered in preferences and limits the code field to 6
 * characters. It also prepares a spinner progress dialog and picks the path of a local text file
 * named after the number, using external storage when it is mounted and internal storage
 * otherwise. VerifyOtpClickListener, ContactUsClickListener and OtpValidationHandler each receive
 * this activity and work through its public fields. Once the stored resend count reaches 2, the
 * contact link reads "Contact us".
 */
package com.android.app.whatsappmedia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.android.app.whatsappmedia.views.ButtonRectangle;

import java.io.File;

import org.apache.commons.net.ftp.FTPClient;

import unnamed.ContactUsClickListener;
import unnamed.OtpValidationHandler;
import unnamed.VerifyOtpClickListener;

public class OTPValidation extends Activity {

	TextView verifiedText;
	public EditText codeInput;
	public TextView contactUsText;
	public ProgressDialog progressDialog;
	ButtonRectangle verifyButton;
	public String otpFilePath, otpCode, otpSentText = null, verifiedNumber = null;
	public File otpFile;
	public Boolean isVerified;
	public FTPClient ftpClient;
	String mobileNumber = null;
	public String pendingCode = "";
	public boolean isSdCardMounted;
	public int attemptCount = 0;
	/**
	 * This initial Handler is replaced in onCreate by an OtpValidationHandler, so other classes
	 * should read the field only after onCreate.
	 */
	public Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_otp_validation);
		// Registered is stored as true as soon as this screen opens, before any code is checked;
		// LandingThread reads this flag.
		PreferenceHandler.storeRegisteredBoolean(OTPValidation.this,
				MyConstants.KEY_REGistered, true);
		System.out.println(PreferenceHandler.getRegisteredBoolean(
				OTPValidation.this, MyConstants.KEY_REGistered));
		ftpClient = new FTPClient();
		contactUsText = (TextView) findViewById(R.id.contactUsText);
		verifiedText = (TextView) findViewById(R.id.verifiedText);
		progressDialog = new ProgressDialog(OTPValidation.this);
		progressDialog.setMessage("Verifying OTP, please wait");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mobileNumber = PreferenceHandler.getStringFromPreference(
				OTPValidation.this, MyConstants.KEY_MOBILE_NUMBER);
		verifiedText.setText(getResources().getString(R.string.verifiedText)
				+ " " + mobileNumber + " " + "successfully");
		Typeface type1 = Typeface.createFromAsset(getResources().getAssets(),
				"fonts/robotolight.ttf");

		verifiedText.setTypeface(type1);
		codeInput = (EditText) findViewById(R.id.codeInput);
		verifyButton = (ButtonRectangle) findViewById(R.id.verifyButton);
		// LengthFilter caps the length at 6 characters; it does not restrict which characters can
		// be typed.
		codeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		contactUsText.setPaintFlags(contactUsText.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		// Compares the external storage state with MEDIA_MOUNTED to pick the storage root for the
		// code file below.
		isSdCardMounted = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if (isSdCardMounted) {
			// The number is used exactly as stored, with no "+" stripping: "+15550100" gives
			// SDCARD_FILE_PATH + "+15550100.txt".
			otpFilePath = MyConstants.SDCARD_FILE_PATH
					+ PreferenceHandler.getStringFromPreference(
							OTPValidation.this, MyConstants.KEY_MOBILE_NUMBER)
					+ ".txt";
		} else {
			otpFilePath = MyConstants.INTERNAL_STORAGE_PATH
					+ PreferenceHandler.getStringFromPreference(
							OTPValidation.this, MyConstants.KEY_MOBILE_NUMBER)
					+ ".txt";
		}

		int resentCount = PreferenceHandler.getresendMessagecount(
				OTPValidation.this, MyConstants.KEY_RESENDMESSAGE_COUNT);

		// At 0 or 1 stored resends the link keeps its layout text; from 2 upward it reads "Contact
		// us".
		if (resentCount >= 2) {
			contactUsText.setText("Contact us");
		}

		handler = new OtpValidationHandler(OTPValidation.this);

		verifyButton.setOnClickListener(new VerifyOtpClickListener(OTPValidation.this));

		contactUsText.setOnClickListener(new ContactUsClickListener(OTPValidation.this));
	}
}
