/*
 * Opens the item tapped in the most-shared fragment's itemList in a viewer chosen by file
 * extension. It reads the FTP file's name, timestamp and size, writes a caption into the
 * fragment's dateText, and keeps the timestamp on the fragment. It then starts the image viewer
 * with the caption, or the audio or video player with the name and an ID of LIVE. Each activity
 * receives the full path.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.app.whatsappmedia.AudioEditorActivity;
import com.android.app.whatsappmedia.FullImageActivity;
import com.android.app.whatsappmedia.VideoplayerActivity;
import com.android.app.whatsappmedia.fragments.HomeFragmentForMostShared;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MostSharedItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragmentForMostShared mostSharedFragment;

    public MostSharedItemClickListener(HomeFragmentForMostShared msf) {
        mostSharedFragment = msf;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String name = mostSharedFragment.itemList.get(position).getFtpFile().getName();
        // The extension starts at the last dot and includes it, so "x.y.Mp4" gives ".Mp4". Later
        // comparisons ignore case.
        String extension = name.substring(name.lastIndexOf("."));

        mostSharedFragment.timestamp = mostSharedFragment.itemList.get(position).getFtpFile().getTimestamp();

        String monthname = new SimpleDateFormat("MMM").format(mostSharedFragment.timestamp.getTime());
        String timeString = new SimpleDateFormat("HH:mm").format(mostSharedFragment.timestamp.getTime());
        // Truncated to whole kilobytes before widening, so 3,000 bytes gives 2 and displays as
        // "2.0".
        double fileSize = mostSharedFragment.itemList.get(position).getFtpFile().getSize() / 1024L;
        // Caption layout: name, three spaces, day/short-month/year, a space, HH:mm, two spaces,
        // size and "kB".
        mostSharedFragment.dateText = name + "   " + Integer.toString(mostSharedFragment.timestamp.get(Calendar.DAY_OF_MONTH)) + "/" + monthname + "/" + Integer.toString(mostSharedFragment.timestamp.get(Calendar.YEAR)) + " " +
                timeString + " " + " " + fileSize +"kB";

        // Only .jpg goes to the image viewer in this list.
        if (extension.equalsIgnoreCase(".jpg")) {
            Intent intent = new Intent(mostSharedFragment.getActivity(), FullImageActivity.class);
            intent.putExtra("path", mostSharedFragment.itemList.get(position).getFullPath());
            intent.putExtra("TIMESTAMP", mostSharedFragment.dateText);
            mostSharedFragment.startActivity(intent);
        } else if (extension.equalsIgnoreCase(".mp3")) {
            Intent intent = new Intent(mostSharedFragment.getActivity(), AudioEditorActivity.class);
            intent.putExtra("path", mostSharedFragment.itemList.get(position).getFullPath());
            intent.putExtra("name", mostSharedFragment.itemList.get(position).getFtpFile().getName());
            intent.putExtra("ID", "LIVE");
            mostSharedFragment.startActivity(intent);
        } else if (extension.equalsIgnoreCase(".3gp") || extension.equalsIgnoreCase(".mp4") || extension.equalsIgnoreCase(".wav")) {
            Intent intent = new Intent(mostSharedFragment.getActivity(), VideoplayerActivity.class);
            intent.putExtra("path", mostSharedFragment.itemList.get(position).getFullPath());
            intent.putExtra("name", mostSharedFragment.itemList.get(position).getFtpFile().getName());
            intent.putExtra("ID", "LIVE");
            mostSharedFragment.startActivity(intent);
        }
    }
}
