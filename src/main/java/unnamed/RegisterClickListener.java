package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.android.app.whatsappmedia.OTPpage;
import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.android.app.whatsappmedia.utilys.FTPUtilys;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.net.ftp.FTPClient;

/**
 * Register: writes the security code to the local OTP file and uploads it to /WAM/OTP/, from where
 * it is sent to the number by SMS. The activity's handler gets 1 when sent, 0 otherwise.
 */
public class RegisterClickListener implements View.OnClickListener {

    final OTPpage activity;

    public RegisterClickListener(OTPpage otpPage) {
        activity = otpPage;
    }

    @Override
    public void onClick(View v) {
        String countryCode = activity.countryCodeInput.getText().toString().trim();
        String phone = activity.phoneInput.getText().toString().trim();
        activity.isTermsAccepted = ((CheckBox) activity.findViewById(R.id.termsCheckBox)).isChecked();
        if (phone.length() == 0) {
            Toast.makeText(activity, "Please enter mobile number", Toast.LENGTH_SHORT).show();
            return;
        }
        if (countryCode.length() == 0) {
            Toast.makeText(activity, "Please enter country code", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!activity.isTermsAccepted) {
            Toast.makeText(activity, "Please accept Terms & Conditions", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.formattedNumber = (countryCode.startsWith("+") ? countryCode : "+" + countryCode) + phone;
        PreferenceHandler.storeStringToPreference(activity, MyConstants.KEY_MOBILE_NUMBER, activity.formattedNumber);
        activity.progressDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The same path OTPValidation builds from the stored number.
                    File otpFile = new File((activity.isSdCardMounted ? MyConstants.SDCARD_FILE_PATH
                            : MyConstants.INTERNAL_STORAGE_PATH) + activity.formattedNumber + ".txt");
                    otpFile.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(otpFile);
                    out.write(String.valueOf(activity.otpValue).getBytes("UTF-8"));
                    out.close();
                    activity.isOtpSent = uploadOtpFile(activity, activity.ftpClient, otpFile);
                    activity.handler.sendEmptyMessage(activity.isOtpSent ? 1 : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * Stores the file under /WAM/OTP/ with its own name. False when no server is known or the
     * transfer fails.
     */
    public static boolean uploadOtpFile(Context context, FTPClient ftpClient, File file) {
        return FTPUtilys.storeFile(context, ftpClient, null, "/WAM/OTP/", file.getName(), file);
    }
}
