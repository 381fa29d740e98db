package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.app.whatsappmedia.OTPValidation;
import com.android.app.whatsappmedia.constants.MyConstants;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Verify: compares the typed code with the one written to the OTP file at registration. The
 * activity's handler gets 1 when they match, 0 otherwise.
 */
public class VerifyOtpClickListener implements View.OnClickListener {

    final OTPValidation activity;

    public VerifyOtpClickListener(OTPValidation otpValidation) {
        activity = otpValidation;
    }

    @Override
    public void onClick(View v) {
        activity.pendingCode = activity.codeInput.getText().toString().trim();
        if (activity.pendingCode.length() == 0) {
            Toast.makeText(activity, "Please enter security code", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                activity.otpFile = new File(activity.otpFilePath);
                try {
                    activity.otpCode = FileUtils.readFileToString(activity.otpFile, "UTF-8").trim();
                } catch (IOException e) {
                    // The code made in this run, when its file can't be read.
                    activity.otpCode = MyConstants.otpvalue != 0 ? String.valueOf(MyConstants.otpvalue) : null;
                }
                activity.isVerified = activity.pendingCode.equals(activity.otpCode);
                activity.handler.sendEmptyMessage(activity.isVerified ? 1 : 0);
            }
        }).start();
    }
}
