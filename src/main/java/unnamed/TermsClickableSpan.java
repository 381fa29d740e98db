/*
 * Clickable span in the registration page's terms text; a tap opens /WAM/terms.html through
 * DrawerItemClickListener.openPage.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import com.android.app.whatsappmedia.OTPpage;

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
        DrawerItemClickListener.openPage(activity, "/WAM/terms.html");
    }
}
