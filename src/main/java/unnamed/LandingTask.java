/*
 * Downloads the config from landingThread.configUrl into a fixed file in the app's private files
 * directory, then parses the JSON object inside that file into the static MyConstants fields. The
 * outcome is recorded in landingThread.state. It then posts to landingThread.handler, where a
 * failure toast may show and the next screen is chosen from the fileFound and registered flags,
 * which must already be set. The splash activity is then finished.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.app.whatsappmedia.HomeActivity;
import com.android.app.whatsappmedia.LandingThread;
import com.android.app.whatsappmedia.OTPValidation;
import com.android.app.whatsappmedia.OTPpage;
import com.android.app.whatsappmedia.constants.MyConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

/**
 * Reads the server settings from the config file at configUrl into MyConstants, then opens the
 * screen the stored flags call for and closes the splash.
 */
public class LandingTask implements Runnable {

    /**
     * Shared holder for the activity, URL, handler, flags and state; the posted runnable reads
     * state back from it, so it carries the result from the download step to the UI step.
     */
    final LandingThread landingThread;

    public LandingTask(LandingThread lt) {
        landingThread = lt;
    }

    @Override
    public void run() {
        final Activity activity = landingThread.activity;
        // The name is fixed, so a successful download overwrites the previous copy and a failed
        // one leaves it in place for the parse below.
        landingThread.configFile = new File(activity.getFilesDir(), "wam_aos_config_live.js");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(landingThread.configUrl).openConnection();
            // Any non-200 response leaves the file on disk untouched; the connection is still
            // disconnected below.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                FileOutputStream out = new FileOutputStream(landingThread.configFile);
                // Copies in 4096-byte chunks; read returns -1 at end of stream, and only the bytes
                // actually read are written from each chunk.
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.close();
                in.close();
            }
            connection.disconnect();
        } catch (IOException e) {
            // A failed download is not fatal: control falls through to parse whatever file is
            // already on disk.
            e.printStackTrace();
        }

        // A config saved by an earlier start is used when this one could not be fetched.
        landingThread.state = -1;
        // state became 1 only after all five keys parse; bad JSON, a missing key, or text without
        // braces (indexOf returns -1, so substring throws) leaves it at -1.
        try {
            if (landingThread.configFile.exists()) {
                String text = FileUtils.readFileToString(landingThread.configFile, "UTF-8");
                // Keeps the text from the first '{' to the last '}' inclusive, dropping any
                // wrapper: for "var c = {...};" the start index is 8.
                JSONObject config = new JSONObject(text.substring(text.indexOf('{'), text.lastIndexOf('}') + 1));
                // Assigned one at a time, so a failure partway leaves the earlier MyConstants
                // values updated and the later ones as they were.
                MyConstants.HOST_NAME = config.getString("HOST_NAME");
                MyConstants.PORT_NO = config.getInt("PORT_NO");
                MyConstants.USER_NAME = config.getString("USER_NAME");
                MyConstants.PASSWORD = config.getString("PASSWORD");
                MyConstants.HTTP_BASE_URL = config.getString("HTTP_BASE_URL");
                landingThread.state = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        landingThread.handler.post(new Runnable() {
            @Override
            public void run() {
                // Only a warning: navigation still happens, using whatever MyConstants held
                // before.
                if (landingThread.state == -1) {
                    Toast.makeText(activity, "Unable to connect to server", Toast.LENGTH_SHORT).show();
                }
                Intent intent;
                // fileFound takes priority over registered; with neither set, the registration
                // page opens.
                if (landingThread.fileFound) {
                    intent = new Intent(activity, HomeActivity.class);
                } else if (landingThread.registered) {
                    intent = new Intent(activity, OTPValidation.class);
                } else {
                    intent = new Intent(activity, OTPpage.class);
                }
                activity.startActivity(intent);
                // Finishing removes the splash, so Back from the next screen does not return to
                // it.
                activity.finish();
            }
        });
    }
}
