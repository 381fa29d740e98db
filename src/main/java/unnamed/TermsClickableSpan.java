package unnamed;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.android.app.whatsappmedia.OTPpage;
import com.android.app.whatsappmedia.WebviewActivity;
import com.android.app.whatsappmedia.constants.MyConstants;

/**
 * Opens the terms page from the "Terms & Conditions" link.
 */
public class TermsClickableSpan extends ClickableSpan {

    final OTPpage activity;

    public TermsClickableSpan(OTPpage otpPage) {
        activity = otpPage;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("URL_PATH", MyConstants.HTTP_BASE_URL + "/WAM/terms.html");
        activity.startActivity(intent);
    }
}
