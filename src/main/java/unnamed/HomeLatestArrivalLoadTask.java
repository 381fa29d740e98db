/*
 * Refreshes the home fragment's latest-arrival list from the FTP server. The work runs only when a
 * host name and a nonzero port are configured. It connects, checks for a positive reply, logs in
 * with the configured credentials, and lists /WAM/Home/LatestArrival/ into latestArrivalList. It
 * then caches that list as JSON in preferences and sends message 1 to the fragment's handler. I/O
 * failures are logged, and FTPUtilys.disconnect runs on every exit.
 */
package unnamed;

import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.fragments.FragmentForHome;
import com.android.app.whatsappmedia.preferancehandler.FileListPreferenceHandler;
import com.android.app.whatsappmedia.utilys.FTPUtilys;
import com.google.gson.Gson;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class HomeLatestArrivalLoadTask implements Runnable {
    final FragmentForHome fragmentForHome;

    public HomeLatestArrivalLoadTask(FragmentForHome fragment) {
        fragmentForHome = fragment;
    }

    @Override
    public void run() {
        FTPClient ftpClient = new FTPClient();
        try {
            if (MyConstants.HOST_NAME != null && MyConstants.PORT_NO != 0) {
                ftpClient.connect(MyConstants.HOST_NAME, MyConstants.PORT_NO);
                System.out.println("FTPReply" + FTPReply.isPositiveCompletion(ftpClient.getReplyCode()));
                // Only a 2xx reply counts as positive completion. Any other code ends the run
                // without logging in or signalling.
                if (FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
                    // The login result is stored on the fragment as loggedIn, so the fragment can
                    // see whether this refresh authenticated.
                    fragmentForHome.loggedIn = ftpClient.login(MyConstants.USER_NAME, MyConstants.PASSWORD);
                    // Passive mode is set before the listing, so the client opens the data
                    // connection itself.
                    ftpClient.enterLocalPassiveMode();
                    if (fragmentForHome.loggedIn) {

                        fragmentForHome.latestArrivalList.clear();
                        fragmentForHome.latestArrivalList = FTPUtilys.listDirectory(ftpClient, "/WAM/Home/LatestArrival/");
                        // A null listing leaves the field null and caches nothing; the handler is
                        // still signalled below.
                        if (fragmentForHome.latestArrivalList != null) {
                            fragmentForHome.latestArrivalJson = new Gson().toJson(fragmentForHome.latestArrivalList);
                            FileListPreferenceHandler.storeFileListToPrefernce(fragmentForHome.getActivity(), MyConstants.KEY_FILE_LIST_LATESTARRIVAL, fragmentForHome.latestArrivalJson);
                        }
                        // Logout.
                        ftpClient.logout();
                        ftpClient.disconnect();

                        // Message 1 is sent only after a successful login, whether or not the
                        // listing returned data. A refused connection or a failed login sends
                        // nothing.
                        fragmentForHome.handler.sendEmptyMessage(1);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including after an IOException, so the client is always handed
            // back to FTPUtilys.disconnect, even after the explicit disconnect above.
            FTPUtilys.disconnect(ftpClient);
        }
    }
}
