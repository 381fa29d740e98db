/*
 * Refreshes the home fragment's most-shared list from the FTP server, but only when the fragment
 * has an activity and the network check passes. Otherwise it shows an alert crouton if an activity
 * is still there. On a positive reply and a successful login, it lists /WAM/Home/MostShared/ into
 * mostSharedList, caches the list as JSON in preferences under the most-shared key, and sends
 * message 2 to the fragment's handler. IOExceptions are logged, and FTPUtilys.disconnect runs in
 * the finally block.
 */
package unnamed;

import com.android.app.networkutils.Network;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.croutonviews.Crouton;
import com.android.app.whatsappmedia.croutonviews.Style;
import com.android.app.whatsappmedia.fragments.FragmentForHome;
import com.android.app.whatsappmedia.preferancehandler.FileListPreferenceHandler;
import com.android.app.whatsappmedia.utilys.FTPUtilys;
import com.google.gson.Gson;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class HomeMostSharedLoadTask implements Runnable {

    final FragmentForHome fragmentForHome;

    public HomeMostSharedLoadTask(FragmentForHome fragment) {
        fragmentForHome = fragment;
    }

    @Override
    public void run() {
        // getActivity is null once the fragment is detached. In that case neither the fetch nor
        // the alert runs.
        if (fragmentForHome.getActivity() != null && Network.checkConnectivity(fragmentForHome.getActivity())) {
            FTPClient ftpClient = new FTPClient();
            try {
                // Unlike the latest-arrival task, the host and port are not checked before
                // connecting.
                ftpClient.connect(MyConstants.HOST_NAME, MyConstants.PORT_NO);
                System.out.println("FTPReply" + FTPReply.isPositiveCompletion(ftpClient.getReplyCode()));

                if (FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
                    // The login result is shared on the fragment as loggedIn.
                    fragmentForHome.loggedIn = ftpClient.login(MyConstants.USER_NAME, MyConstants.PASSWORD);
                    ftpClient.enterLocalPassiveMode();
                    if (fragmentForHome.loggedIn) {

                        fragmentForHome.mostSharedList.clear();
                        fragmentForHome.mostSharedList = FTPUtilys.listDirectory(ftpClient, "/WAM/Home/MostShared/");
                        // A null listing leaves the list field null and skips the cache write;
                        // message 2 is still sent.
                        if (fragmentForHome.mostSharedList != null) {
                            fragmentForHome.mostSharedJson = new Gson().toJson(fragmentForHome.mostSharedList);
                            FileListPreferenceHandler.storeFileListToPrefernce(fragmentForHome.getActivity(), MyConstants.KEY_FILE_LIST_MOSTSHARED, fragmentForHome.mostSharedJson);
                        }
                        // Logout.
                        ftpClient.logout();
                        ftpClient.disconnect();

                        // Message 2 follows only a successful login. A connection refusal or a
                        // failed login leaves the handler unsignalled.
                        fragmentForHome.handler.sendEmptyMessage(2);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs after success and after an IOException alike.
                FTPUtilys.disconnect(ftpClient);
            }

        } else {
            // The activity is checked again because a crouton needs an activity to attach to.
            if (fragmentForHome.getActivity() != null) {
                Crouton.makeText(fragmentForHome.getActivity(), "Please check your network connection", Style.ALERT).show();
            }
        }
    }
}
