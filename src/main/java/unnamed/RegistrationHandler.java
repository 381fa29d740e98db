/*
 * Receives RegisterClickListener's result on the main looper and always dismisses the progress
 * dialog. On 1 it replaces the registration page with OTPValidation. On any other value, not only
 * 0, it shows a retry toast and keeps the page open.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.android.app.whatsappmedia.OTPValidation;
import com.android.app.whatsappmedia.OTPpage;

/**
 * 1: the code was sent, the code check opens; 0: it was not, the page stays.
 */
public class RegistrationHandler extends Handler {

    final OTPpage activity;

    public RegistrationHandler(OTPpage otpPage) {
        // Lets the worker thread in RegisterClickListener send here while the dialog and
        // navigation run on the UI thread.
        super(Looper.getMainLooper());
        activity = otpPage;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.progressDialog.dismiss();
        if (msg.what == 1) {
            activity.startActivity(new Intent(activity, OTPValidation.class));
            activity.finish();
        } else {
            Toast.makeText(activity, "Unable to send security code, please try again", Toast.LENGTH_SHORT).show();
        }
    }
}
