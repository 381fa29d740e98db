/*
 * Opens the item tapped in the home fragment's most-shared list in a viewer chosen by extension.
 * The FTP file's name, timestamp and size are read from mostSharedList at the tapped position. A
 * caption is written into the fragment's dateText, and the timestamp is kept on the fragment.
 * Images go to the full-image screen with that caption. Audio and video go to their players with
 * the name and an ID of LIVE.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.app.whatsappmedia.AudioEditorActivity;
import com.android.app.whatsappmedia.FullImageActivity;
import com.android.app.whatsappmedia.VideoplayerActivity;
import com.android.app.whatsappmedia.fragments.FragmentForHome;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HomeMostSharedItemClickListener implements AdapterView.OnItemClickListener {

    final FragmentForHome fragmentForHome;

    public HomeMostSharedItemClickListener(FragmentForHome fragment) {
        fragmentForHome = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String name = fragmentForHome.mostSharedList.get(position).getFtpFile().getName();
        // The extension is taken from the last dot and keeps the dot, so "song.v2.Mp3" gives
        // ".Mp3". The comparisons below ignore case.
        String extension = name.substring(name.lastIndexOf("."));

        fragmentForHome.timestamp = fragmentForHome.mostSharedList.get(position).getFtpFile().getTimestamp();
        System.out.println("calender : " + fragmentForHome.timestamp);

        String monthname = new SimpleDateFormat("MMM").format(fragmentForHome.timestamp.getTime());
        String timeString = new SimpleDateFormat("HH:mm").format(fragmentForHome.timestamp.getTime());
        // Whole-number division before widening, so 5,000 bytes becomes 4 and is displayed as
        // "4.0".
        double fileSize = fragmentForHome.mostSharedList.get(position).getFtpFile().getSize() / 1024L;
        // The caption here has a single space before the size and uses "KB", unlike the "kB" of
        // the latest-arrival listeners. Example layout: name, three spaces, day/short-month/year,
        // a space, HH:mm, a space, the size.
        fragmentForHome.dateText = name + "   " + Integer.toString(fragmentForHome.timestamp.get(Calendar.DAY_OF_MONTH)) + "/" + monthname
                + "/" + Integer.toString(fragmentForHome.timestamp.get(Calendar.YEAR)) + " " + timeString + " " + fileSize + "KB";

        // This list accepts both .jpg and .png as images.
        if (extension.equalsIgnoreCase(".jpg") || extension.equalsIgnoreCase(".png")) {
            Intent intent = new Intent(fragmentForHome.getActivity(), FullImageActivity.class);
            intent.putExtra("path", fragmentForHome.mostSharedList.get(position).getFullPath());
            intent.putExtra("TIMESTAMP", fragmentForHome.dateText);
            fragmentForHome.startActivity(intent);
        } else if (extension.equalsIgnoreCase(".mp3")) {
            Intent intent = new Intent(fragmentForHome.getActivity(), AudioEditorActivity.class);
            intent.putExtra("path", fragmentForHome.mostSharedList.get(position).getFullPath());
            intent.putExtra("name", fragmentForHome.mostSharedList.get(position).getFtpFile().getName());
            intent.putExtra("ID", "LIVE");
            fragmentForHome.startActivity(intent);
        } else if (extension.equalsIgnoreCase(".3gp") || extension.equalsIgnoreCase(".mp4") || extension.equalsIgnoreCase(".wav")) {
            Intent intent = new Intent(fragmentForHome.getActivity(), VideoplayerActivity.class);
            intent.putExtra("path", fragmentForHome.mostSharedList.get(position).getFullPath());
            intent.putExtra("name", fragmentForHome.mostSharedList.get(position).getFtpFile().getName());
            intent.putExtra("ID", "LIVE");
            fragmentForHome.startActivity(intent);
        }
    }
}
