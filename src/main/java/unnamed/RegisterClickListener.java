package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.android.app.whatsappmedia.OTPpage;
import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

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
        String code = activity.countryCodeInput.getText().toString().trim();
        String phone = activity.phoneInput.getText().toString().trim();
        activity.isTermsAccepted = ((CheckBox) activity.findViewById(R.id.termsCheckBox)).isChecked();
        if (phone.length() == 0) {
            Toast.makeText(activity, "Please enter mobile number", Toast.LENGTH_SHORT).show();
            return;
        }
        if (code.length() == 0) {
            Toast.makeText(activity, "Please enter country code", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!activity.isTermsAccepted) {
            Toast.makeText(activity, "Please accept Terms & Conditions", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.selectedNumber = phone;
        activity.formattedNumber = (code.startsWith("+") ? code : "+" + code) + phone;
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
                    activity.isOtpSent = uploadOtpFile(activity.ftpClient, otpFile);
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
    public static boolean uploadOtpFile(FTPClient ftpClient, File file) {
        if (MyConstants.HOST_NAME == null) {
            return false;
        }
        try {
            ftpClient.setConnectTimeout(10000);
            ftpClient.connect(MyConstants.HOST_NAME, MyConstants.PORT_NO);
            if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())
                    || !ftpClient.login(MyConstants.USER_NAME, MyConstants.PASSWORD)) {
                return false;
            }
            ftpClient.enterLocalPassiveMode();
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            FileInputStream in = new FileInputStream(file);
            try {
                return ftpClient.storeFile("/WAM/OTP/" + file.getName(), in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (ftpClient.isConnected()) {
                    ftpClient.logout();
                    ftpClient.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
