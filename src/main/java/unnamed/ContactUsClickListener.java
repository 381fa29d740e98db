package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.app.whatsappmedia.OTPValidation;
import com.android.app.whatsappmedia.WebviewActivity;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;

import java.io.File;

/**
 * The resend link: uploads the same code file again (handler 2, or 3 on failure); after two
 * resends it reads "Contact us" and opens the contact page.
 */
public class ContactUsClickListener implements View.OnClickListener {

    final OTPValidation activity;

    public ContactUsClickListener(OTPValidation otpValidation) {
        activity = otpValidation;
    }

    @Override
    public void onClick(View v) {
        if (PreferenceHandler.getresendMessagecount(activity, MyConstants.KEY_RESENDMESSAGE_COUNT) >= 2) {
            Intent intent = new Intent(activity, WebviewActivity.class);
            intent.putExtra("URL_PATH", MyConstants.HTTP_BASE_URL + "/WAM/contact.html");
            activity.startActivity(intent);
            return;
        }
        activity.progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File otpFile = new File(activity.otpFilePath);
                boolean sent = otpFile.exists() && RegisterClickListener.uploadOtpFile(activity, activity.ftpClient, otpFile);
                activity.handler.sendEmptyMessage(sent ? 2 : 3);
            }
        }).start();
    }
}
