/*
 * Handles results sent to the code-check screen on the main looper. For every message it dismisses
 * the progress dialog, then acts on msg.what. 1 stores the file-found flag and replaces this
 * screen with home. 0 and 3 only toast. 2 increments the stored resend count, toasts the number,
 * and from the second resend on sets the Contact us text; other values only dismiss the dialog.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.android.app.whatsappmedia.HomeActivity;
import com.android.app.whatsappmedia.OTPValidation;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;

/**
 * 1: code verified, home opens; 0: wrong code; 2: code sent again, counted; 3: resend failed.
 */
public class OtpValidationHandler extends Handler {

    final OTPValidation activity;

    public OtpValidationHandler(OTPValidation otpValidation) {
        // Bound to the main looper, so handleMessage can touch views even when messages are sent
        // from a worker thread.
        super(Looper.getMainLooper());
        activity = otpValidation;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dismissed before the switch, so any what value, known or not, ends the wait.
        activity.progressDialog.dismiss();
        switch (msg.what) {
            case 1:
                // Stored before finishing, so the flag persists after this screen is gone.
                PreferenceHandler.storeValidationPreferenceBoolean(activity, MyConstants.KEY_IS_FILE_FOUND, true);
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                break;
            case 0:
                Toast.makeText(activity, "Invalid security code", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                // Read, increment, store: a stored count of 1 becomes 2 here, which reaches the
                // threshold below.
                int resentCount = PreferenceHandler.getresendMessagecount(activity, MyConstants.KEY_RESENDMESSAGE_COUNT) + 1;
                PreferenceHandler.storeresendMessagecount(activity, MyConstants.KEY_RESENDMESSAGE_COUNT, resentCount);
                activity.otpSentText = "Security code sent again to "
                        + PreferenceHandler.getStringFromPreference(activity, MyConstants.KEY_MOBILE_NUMBER);
                Toast.makeText(activity, activity.otpSentText, Toast.LENGTH_SHORT).show();
                // Using >= rather than == keeps the text set on every later resend too.
                if (resentCount >= 2) {
                    activity.contactUsText.setText("Contact us");
                }
                break;
            case 3:
                Toast.makeText(activity, "Unable to send security code, please try again", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
