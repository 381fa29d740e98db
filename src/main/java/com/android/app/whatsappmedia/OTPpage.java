/*
 * Collects a country code and a phone number for registration. onCreate prefills the country code
 * from Utils.GetCountryZipCode and caps the code at 4 and the number at 15 characters. It also
 * generates a random OTP value, copies it into the static MyConstants.otpvalue, and renders a
 * description and a terms line whose "Terms & Conditions" part is a clickable span.
 * RegisterClickListener and RegistrationHandler receive this activity and read its public fields,
 * such as the inputs, isTermsAccepted, ftpClient, progressDialog and otpValue.
 */
package com.android.app.whatsappmedia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.utilys.Utils;
import com.android.app.whatsappmedia.views.ButtonRectangle;

import org.apache.commons.net.ftp.FTPClient;

import unnamed.RegisterClickListener;
import unnamed.RegistrationHandler;
import unnamed.TermsClickableSpan;

public class OTPpage extends Activity {

	public boolean isTermsAccepted = false;
	public EditText phoneInput, countryCodeInput;
	String countryZipCode = null;
	TextView descriptionText, termsText;
	CheckBox termsCheckBox;
	ButtonRectangle registerButton;
	public String formattedNumber = null, selectedNumber = null, pageName = "com.android.app.whatsappmedia.OTPpage";
	String descriptionPrefix = null, registerLabel = null, descriptionSuffix = null, savedZipCode = null;
	public ProgressDialog progressDialog;
	public FTPClient ftpClient;
	public Handler handler = new Handler();
	public Boolean isRegistered, isOtpSent;
	public Boolean isSdCardMounted;
	public int otpValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_otp_page);
		this.ftpClient = new FTPClient();
		phoneInput = (EditText) findViewById(R.id.codeInput);
		countryCodeInput = (EditText) findViewById(R.id.mKyCodeEt);
		descriptionText = (TextView) findViewById(R.id.verifiedText);

		termsCheckBox = (CheckBox) findViewById(R.id.termsCheckBox);
		termsText = (TextView) findViewById(R.id.termsText);
		registerButton = (ButtonRectangle) findViewById(R.id.verifyButton);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Registration may take awhile please wait...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		savedZipCode = Utils.GetCountryZipCode(OTPpage.this);
		countryCodeInput.setText(savedZipCode);
		// Places the cursor after the prefilled country code so typing continues from the end.
		countryCodeInput.setSelection(countryCodeInput.getText().length());
		// Filters apply only to later edits, so a prefilled code longer than 4 characters set just
		// above is not cut.
		countryCodeInput
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		phoneInput
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
		// A new value is generated on every onCreate, including recreation after rotation, and
		// MyConstants.otpvalue is overwritten each time.
		otpValue = Utils.randomNumberGeneration(OTPpage.this);
		MyConstants.otpvalue = otpValue;
		descriptionPrefix = "<font color='#72849b'>Clicking on</font>";
		registerLabel = "<font color='#FFFFFF'>Register</font>";
		descriptionSuffix = "<font color='#72849b'> will send security code to given mobile number.</font>";
		descriptionText.setText(Html.fromHtml(" " + descriptionPrefix + " "
				+ registerLabel + " " + descriptionSuffix));
		Typeface type1 = Typeface.createFromAsset(getResources().getAssets(),
				"fonts/robotolight.ttf");

		descriptionText.setTypeface(type1);
		termsText.setTypeface(type1);
		isSdCardMounted = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		SpannableString ss = new SpannableString("Accept Terms & Conditions");
		// The span starts at index 7, just past "Accept " (seven characters), so only "Terms &
		// Conditions" through the end is clickable.
		ss.setSpan(new TermsClickableSpan(this), 7, ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		termsText.setText(ss);
		// LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it the
		// span would not respond.
		termsText.setMovementMethod(LinkMovementMethod.getInstance());

		registerButton.setOnClickListener(new RegisterClickListener(OTPpage.this));

		// Replaces the Handler created by the field initializer; the registration listener set
		// above reaches whichever handler is in this field when it runs.
		handler = new RegistrationHandler(OTPpage.this);
	}
}
