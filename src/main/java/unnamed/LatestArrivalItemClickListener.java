/*
 * Opens the item tapped in the latest-arrival fragment's itemList in a viewer chosen by file
 * extension. It reads the FTP file's name, timestamp and size, writes a caption into the
 * fragment's dateText, and keeps the timestamp on the fragment. It then starts the image viewer
 * with the caption, or the audio or video player with the name and an ID of LIVE. Each activity
 * receives the file's full path.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.app.whatsappmedia.AudioEditorActivity;
import com.android.app.whatsappmedia.FullImageActivity;
import com.android.app.whatsappmedia.VideoplayerActivity;
import com.android.app.whatsappmedia.fragments.HomeFragmentForLatestArrival;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LatestArrivalItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragmentForLatestArrival latestArrivalFragment;

    public LatestArrivalItemClickListener(HomeFragmentForLatestArrival laf) {
        latestArrivalFragment = laf;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String name = latestArrivalFragment.itemList.get(position).getFtpFile().getName();
        // The extension runs from the last dot and keeps it, so "a.b.JPG" gives ".JPG". The
        // matching below ignores case.
        String extension = name.substring(name.lastIndexOf("."));
        latestArrivalFragment.timestamp = latestArrivalFragment.itemList.get(position).getFtpFile().getTimestamp();

        String monthname = new SimpleDateFormat("MMM").format(latestArrivalFragment.timestamp.getTime());
        String timeString = new SimpleDateFormat("HH:mm").format(latestArrivalFragment.timestamp.getTime());
        // Size in whole kilobytes: the division truncates first, so 1,500 bytes gives 1, shown as
        // "1.0".
        double fileSize = latestArrivalFragment.itemList.get(position).getFtpFile().getSize() / 1024L;
        // Caption layout: name, three spaces, day/short-month/year, a space, HH:mm, two spaces,
        // then the size and "kB". The month abbreviation follows the default locale.
        latestArrivalFragment.dateText = name + "   " + Integer.toString(latestArrivalFragment.timestamp.get(Calendar.DAY_OF_MONTH)) + "/" + monthname + "/" + Integer.toString(latestArrivalFragment.timestamp.get(Calendar.YEAR)) + " " +
                timeString + " " + " " + fileSize +"kB";

        // Only .jpg counts as an image here; .png matches no branch.
        if (extension.equalsIgnoreCase(".jpg")) {
            Intent intent = new Intent(latestArrivalFragment.getActivity(), FullImageActivity.class);
            intent.putExtra("path", latestArrivalFragment.itemList.get(position).getFullPath());
            intent.putExtra("TIMESTAMP", latestArrivalFragment.dateText);
            latestArrivalFragment.startActivity(intent);
        } else if (extension.equalsIgnoreCase(".mp3")) {
            Intent intent = new Intent(latestArrivalFragment.getActivity(), AudioEditorActivity.class);
            intent.putExtra("path", latestArrivalFragment.itemList.get(position).getFullPath());
            intent.putExtra("name", latestArrivalFragment.itemList.get(position).getFtpFile().getName());
            intent.putExtra("ID", "LIVE");
            latestArrivalFragment.startActivity(intent);
        } else if (extension.equalsIgnoreCase(".3gp") || extension.equalsIgnoreCase(".mp4") || extension.equalsIgnoreCase(".wav")) {
            Intent intent = new Intent(latestArrivalFragment.getActivity(), VideoplayerActivity.class);
            intent.putExtra("path", latestArrivalFragment.itemList.get(position).getFullPath());
            intent.putExtra("name", latestArrivalFragment.itemList.get(position).getFtpFile().getName());
            intent.putExtra("ID", "LIVE");
            latestArrivalFragment.startActivity(intent);
        }
    }
}
