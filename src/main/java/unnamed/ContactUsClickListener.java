package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.OTPValidation;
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
            DrawerItemClickListener.openPage(activity, "/WAM/contact.html");
            return;
        }
        activity.progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean sent = RegisterClickListener.uploadOtpFile(activity, activity.ftpClient, new File(activity.otpFilePath));
                activity.handler.sendEmptyMessage(sent ? 2 : 3);
            }
        }).start();
    }
}
