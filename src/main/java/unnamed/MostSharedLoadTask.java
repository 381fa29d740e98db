/*
 * Connects an FTPClient through FTPUtilys and replaces the fragment's itemList with the listing of
 * /WAM/Home/MostShared/. It serialises that list with Gson and stores the JSON in preferences
 * under the most-shared key. It then sends message 0 to the fragment's handler so the list can
 * refresh. Nothing is sent when the connect fails or an IOException is thrown.
 */
package unnamed;

import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.fragments.HomeFragmentForMostShared;
import com.android.app.whatsappmedia.preferancehandler.FileListPreferenceHandler;
import com.android.app.whatsappmedia.utilys.FTPUtilys;
import com.google.gson.Gson;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;

/**
 * Reloads the most-shared list from the FTP server, caches it as JSON, then signals the
 * fragment's handler (as LatestArrivalLoadTask does for the latest arrivals).
 */
public class MostSharedLoadTask implements Runnable {

    final HomeFragmentForMostShared mostSharedFragment;

    public MostSharedLoadTask(HomeFragmentForMostShared msf) {
        mostSharedFragment = msf;
    }

    @Override
    public void run() {
        FTPClient ftpClient = new FTPClient();
        try {
            if (FTPUtilys.connect(ftpClient)) {
                // Requires itemList to be non-null here; the reference is replaced on the next
                // line anyway.
                mostSharedFragment.itemList.clear();
                mostSharedFragment.itemList = FTPUtilys.listDirectory(ftpClient, "/WAM/Home/MostShared/");
                // A null listing skips the cache write, but the handler is still signalled with
                // itemList left null.
                if (mostSharedFragment.itemList != null) {
                    mostSharedFragment.listJson = new Gson().toJson(mostSharedFragment.itemList);
                    FileListPreferenceHandler.storeFileListToPrefernce(mostSharedFragment.getActivity(), MyConstants.KEY_FILE_LIST_MOSTSHARED, mostSharedFragment.listJson);
                }
                FTPUtilys.disconnect(ftpClient);
                // Sent after disconnect, so the handler sees the final itemList and listJson.
                mostSharedFragment.handler.sendEmptyMessage(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
