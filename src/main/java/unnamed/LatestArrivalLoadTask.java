/*
 * Refreshes the latest-arrival fragment's itemList from the FTP server when a host name and a
 * nonzero port are configured. After a positive reply and a successful login, it lists
 * /WAM/Home/LatestArrival/ and caches the list as JSON in the fragment's listJson and in
 * preferences. It then sends message 0 to the fragment's handler, which builds the list adapter.
 * IOExceptions are logged, and FTPUtilys.disconnect runs on every exit.
 */
package unnamed;

import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.fragments.HomeFragmentForLatestArrival;
import com.android.app.whatsappmedia.preferancehandler.FileListPreferenceHandler;
import com.android.app.whatsappmedia.utilys.FTPUtilys;
import com.google.gson.Gson;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class LatestArrivalLoadTask implements Runnable {

    final HomeFragmentForLatestArrival latestArrivalFragment;

    public LatestArrivalLoadTask(HomeFragmentForLatestArrival laf) {
        latestArrivalFragment = laf;
    }

    @Override
    public void run() {
        FTPClient ftpClient = new FTPClient();
        try {
            if (MyConstants.HOST_NAME != null && MyConstants.PORT_NO != 0) {
                ftpClient.connect(MyConstants.HOST_NAME, MyConstants.PORT_NO);
                System.out.println("FTPReply" + FTPReply.isPositiveCompletion(ftpClient.getReplyCode()));
                // Only a 2xx reply lets the run go on to log in.
                if (FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
                    // The fragment's loggedIn field records whether this run authenticated.
                    latestArrivalFragment.loggedIn = ftpClient.login(MyConstants.USER_NAME, MyConstants.PASSWORD);
                    ftpClient.enterLocalPassiveMode();
                    if (latestArrivalFragment.loggedIn) {

                        latestArrivalFragment.itemList.clear();
                        // The listed entries replace the list object, so the handler reads the
                        // newly assigned list.
                        latestArrivalFragment.itemList = FTPUtilys.listDirectory(ftpClient, "/WAM/Home/LatestArrival/");
                        // With a null listing, no JSON is written, but message 0 is still sent and
                        // the handler then leaves the loading view showing.
                        if (latestArrivalFragment.itemList != null) {
                            latestArrivalFragment.listJson = new Gson().toJson(latestArrivalFragment.itemList);
                            FileListPreferenceHandler.storeFileListToPrefernce(latestArrivalFragment.getActivity(), MyConstants.KEY_FILE_LIST_LATESTARRIVAL, latestArrivalFragment.listJson);
                        }
                        // Logout.
                        ftpClient.logout();
                        ftpClient.disconnect();

                        // Sent only after a successful login. A refused connection or failed login
                        // leaves the fragment in its loading state.
                        latestArrivalFragment.handler.sendEmptyMessage(0);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and after an IOException alike.
            FTPUtilys.disconnect(ftpClient);
        }
    }
}
