package com.android.app.whatsappmedia.editors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.app.whatsappmedia.FullImageActivity;
import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.TestServer;
import com.android.app.whatsappmedia.TextEditActivity;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Native graphics mode makes Bitmap compress, decode and getPixels work on real pixel data, which
 * the saved-picture check reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorsTest {
    /**
     * Remote folder for private uploads: the stored mobile number, without its plus sign, under
     * /WAM/Private.
     */
    static final String PRIVATE = "/WAM/Private/919876543210/";
    StandInServer server;
    Context context = RuntimeEnvironment.getApplication();
    /**
     * HTTP address of the seeded image, passed as the path extra to the image viewer.
     */
    String url;

    @Before
    public void setUp() throws Exception {
        // Starting the server also points MyConstants at it, so every test talks to this instance,
        // and tearDown must stop it.
        server = TestServer.start();
        PreferenceHandler.storeStringToPreference(context, MyConstants.KEY_MOBILE_NUMBER, "+919876543210");
        // server.file maps a server path to its backing file; the blank bitmap compressed at
        // quality 90 gives the viewer a valid JPEG to load.
        try (FileOutputStream out = new FileOutputStream(server.file("/WAM/Home/LatestArrival/a.jpg"))) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        url = server.httpBase() + "/WAM/Home/LatestArrival/a.jpg";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Extras come in key-value pairs, so an odd count throws ArrayIndexOutOfBoundsException at
     * extras[k + 1]; setup() takes the activity through create, start and resume before it is
     * returned.
     */
    static <T extends Activity> T open(Class<T> c, boolean fromPrivate, String... extras) {
        Intent i = new Intent().putExtra("FROM_PRIVATE", fromPrivate);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Polls done every 50 ms and fails the test once 15 seconds have passed; after it turns true,
     * the main looper is idled so that callbacks posted by the background work also run.
     */
    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view of the dialog that shows this label. */
    static void choose(Dialog d, String label) {
        // Searching the decor view covers both the dialog's buttons and its custom content.
        View v = find(d.getWindow().getDecorView(), label);
        assertNotNull(label, v);
        v.performClick();
        // Idling runs the click's posted follow-up, such as closing the dialog, before the caller
        // looks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first shown TextView whose text equals label; isShown skips views
     * that are hidden themselves or sit under a hidden parent, and null means there is no match
     * anywhere.
     */
    static View find(View v, String label) {
        if (v instanceof TextView && v.isShown() && label.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Clicks the item at position in the AdapterView with id listId inside the dialog, using the
     * position as the item id and no row view.
     */
    static void pick(Dialog d, int listId, int position) {
        ((AdapterView<?>) d.findViewById(listId)).performItemClick(null, position, position);
    }

    /**
     * Parses the JSON string stored under key into a Map; Gson returns booleans as Boolean, so the
     * values compare equal to true or false.
     */
    Map<?, ?> stored(String key) {
        return new Gson().fromJson(PreferenceHandler.getfavouriteFromPreference(context, key), Map.class);
    }

    /**
     * Uploads finish on another thread, so this waits until the server copy reaches the local
     * file's length before it compares every byte; a partly written copy would fail the byte
     * check.
     */
    void assertUploaded(String folder, File local) throws Exception {
        File remote = server.file(folder + local.getName());
        await(() -> remote.length() > 0 && remote.length() == local.length());
        assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(remote.toPath()));
        assertEquals((byte) 0xD8, Files.readAllBytes(remote.toPath())[1]); // a JPEG
    }

    @Test
    public void textGetsFontColourAndSizeAndDoneUploadsToPrivateFolder() throws Exception {
        // An id left selected by an earlier editor must not be taken for this one's text.
        MyConstants.COMMON_Id = 5;
        FullImageActivity a = open(FullImageActivity.class, false, "path", url);
        a.findViewById(R.id.edit).performClick();
        a.findViewById(R.id.size_up).performClick(); // nothing selected yet
        // A font picked first is the one new text takes.
        Typeface roboto = a.typeface;
        a.findViewById(R.id.fonts).performClick();
        // Picks the second entry of the font list in the newest dialog, so a.typeface must be a
        // different object afterwards.
        pick(ShadowDialog.getLatestDialog(), 2, 1);
        assertNotSame(roboto, a.typeface);
        a.findViewById(R.id.add_text).performClick();
        a.textBox.setText("Hello");
        // Confirming the text prompt adds a TextView with id 2 and selects it, replacing the
        // leftover 5 in COMMON_Id.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView t = (TextView) a.findViewById(2);
        assertEquals("Hello", t.getText().toString());
        assertEquals(2, MyConstants.COMMON_Id);
        assertSame(a.typeface, t.getTypeface());

        float x = t.getX(), y = t.getY();
        // A drag from (5, 5) to (25, 45) is a shift of 20 to the right and 40 down, and the text
        // must follow it exactly.
        t.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        t.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 25, 45, 0));
        assertEquals(x + 20, t.getX(), 0.1);
        assertEquals(y + 40, t.getY(), 0.1);

        a.findViewById(R.id.colors).performClick();
        // Chooses the third colour; the expected value is the third entry of R.array.colors,
        // parsed as a colour string.
        pick(ShadowAlertDialog.getLatestAlertDialog(), 1, 2);
        assertEquals(Color.parseColor(a.getResources().getStringArray(R.array.colors)[2]), t.getCurrentTextColor());

        float size = t.getTextSize();
        // With the text now selected, one step up grows it by 4 pixels; for example, 40 becomes
        // 44.
        a.findViewById(R.id.size_up).performClick();
        assertEquals(size + 4, t.getTextSize(), 0.01);

        a.findViewById(R.id.done).performClick();
        // The saved name is WAM_ followed by digits that end in 43210, the last five digits of the
        // stored number.
        assertTrue(a.file.getName().matches("WAM_\\d+43210\\.jpg"));
        File saved = new File(MyConstants.SAVEIMAGES_FILEPATH, a.file.getName());
        assertUploaded(PRIVATE, saved);
        // The picture holds the red text.
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // The source image was blank, so a pixel with red above 120 and green below 90 can only
        // come from the drawn text; JPEG loss is why the bounds are ranges and not one exact
        // colour.
        Bitmap b = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        assertTrue(Arrays.stream(px).anyMatch(c -> Color.red(c) > 120 && Color.green(c) < 90));
    }

    @Test
    public void doneOfflineSavesTheImageAndClosesLoading() {
        FullImageActivity a = open(FullImageActivity.class, false, "path", url);
        a.findViewById(R.id.edit).performClick();
        // Clearing the active network makes the device look offline, so done must still save the
        // image locally and close its progress dialog.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        a.findViewById(R.id.done).performClick();
        assertTrue(new File(MyConstants.SAVEIMAGES_FILEPATH, a.file.getName()).isFile());
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void textEditorColourDialogHasNoTextButtonsAndColoursTheText() {
        TextEditActivity a = open(TextEditActivity.class, false, "text", "Hi");
        a.findViewById(R.id.toggleTools).performClick();
        a.findViewById(R.id.addText).performClick();
        a.inputText.setText("Hello");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView t = a.currentText;
        a.findViewById(R.id.addColor).performClick();
        AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
        // The colour dialog shows only its list, with no button labelled Ok or Cancel, and picking
        // a colour must leave the text itself unchanged.
        assertNull(find(colours.getWindow().getDecorView(), "Ok"));
        assertNull(find(colours.getWindow().getDecorView(), "Cancel"));
        pick(colours, 1, 2);
        assertEquals(Color.parseColor(a.getResources().getStringArray(R.array.colors)[2]), t.getCurrentTextColor());
        assertEquals("Hello", t.getText().toString());
    }

    @Test
    public void shareSendsTheScaledCopysFileAddress() {
        FullImageActivity a = open(FullImageActivity.class, false, "path", url);
        a.findViewById(R.id.share).performClick();
        // Sharing starts a chooser, so the actual send intent is the one wrapped in EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a file URI to a scaled copy, which must already exist on disk when the
        // share starts.
        assertEquals("file", stream.getScheme());
        assertEquals("scaled_whatsupimager.jpg", stream.getLastPathSegment());
        assertTrue(new File(stream.getPath()).isFile());
    }

    @Test
    public void favouriteTogglesStoredMap() {
        FullImageActivity a = open(FullImageActivity.class, false, "path", url);
        // Each tap flips the entry keyed by the image URL; the second tap stores false instead of
        // removing the key.
        a.findViewById(R.id.favourites).performClick();
        assertEquals(true, stored(MyConstants.KEY_HASHMAP_FAVOURITES).get(url));
        a.findViewById(R.id.favourites).performClick();
        assertEquals(false, stored(MyConstants.KEY_HASHMAP_FAVOURITES).get(url));
    }

    @Test
    public void makePublicUploadsToPublicFolderAndMarksIt() throws Exception {
        // Opened as a private item, the viewer offers the make-public action; confirming it marks
        // the file name, not the URL, as public and uploads the file to UPLOADPATH_PUBLIC.
        FullImageActivity a = open(FullImageActivity.class, true, "path", url);
        shadowOf(a).clickMenuItem(R.id.action_make_public);
        choose(ShadowAlertDialog.getLatestAlertDialog(), "Make Public");
        String name = a.file.getName();
        await(() -> stored(MyConstants.KEY_HASHMAP_PUBLIC_CONTENT) != null);
        assertEquals(true, stored(MyConstants.KEY_HASHMAP_PUBLIC_CONTENT).get(name));
        assertUploaded(MyConstants.UPLOADPATH_PUBLIC, a.file);
    }

    @Test
    public void textEditorOpensWithItsTextTakesAFontAndSaves() throws Exception {
        TextEditActivity a = open(TextEditActivity.class, false, "text", "Hi there");
        // The initial text is in the view with id 2, the same id the image editor gives its first
        // added text.
        TextView t = (TextView) a.findViewById(2);
        assertEquals("Hi there", t.getText().toString());
        Typeface before = t.getTypeface();
        a.findViewById(R.id.toggleTools).performClick();
        a.findViewById(R.id.addFont).performClick();
        pick(ShadowDialog.getLatestDialog(), 2, 1);
        assertNotSame(before, t.getTypeface());

        // Saving writes captureFile under SAVEIMAGES_FILEPATH and uploads it to the private
        // folder.
        a.findViewById(R.id.saveImage).performClick();
        assertTrue(a.captureFile.getName().matches("WAM_\\d+\\.jpg"));
        assertUploaded(PRIVATE, new File(MyConstants.SAVEIMAGES_FILEPATH, a.captureFile.getName()));
    }

    @Test
    public void backPromptChoicesDoWhatTheirLabelsSay() throws Exception {
        FullImageActivity a = open(FullImageActivity.class, false, "path", url);
        a.findViewById(R.id.edit).performClick();
        // With editing on, back raises a prompt: Cancel keeps the screen, Save also keeps it but
        // uploads, and a back after saving finishes at once.
        a.onBackPressed();
        choose(ShadowAlertDialog.getLatestAlertDialog(), "Cancel");
        assertFalse(a.isFinishing());
        a.onBackPressed();
        choose(ShadowAlertDialog.getLatestAlertDialog(), "Save");
        assertFalse(a.isFinishing());
        assertUploaded(PRIVATE, new File(MyConstants.SAVEIMAGES_FILEPATH, a.file.getName()));
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // A custom upload's prompt: "Cancel" only closes it, "Quit" leaves.
        FullImageActivity c = open(FullImageActivity.class, false, "path", server.file("/WAM/Home/LatestArrival/a.jpg").getPath(), "ID", "CUS_UP");
        c.findViewById(R.id.edit).performClick();
        c.onBackPressed();
        choose(ShadowAlertDialog.getLatestAlertDialog(), "Cancel");
        assertFalse(c.isFinishing());
        assertNull(c.file);
        c.onBackPressed();
        choose(ShadowAlertDialog.getLatestAlertDialog(), "Quit");
        assertTrue(c.isFinishing());

        // The text editor's prompt offers Discard, which must finish the activity without leaving
        // a capture file.
        TextEditActivity t = open(TextEditActivity.class, false, "text", "Hi");
        t.findViewById(R.id.toggleTools).performClick();
        t.onBackPressed();
        choose(ShadowAlertDialog.getLatestAlertDialog(), "Cancel");
        assertFalse(t.isFinishing());
        t.onBackPressed();
        choose(ShadowAlertDialog.getLatestAlertDialog(), "Discard");
        assertTrue(t.isFinishing());
        assertNull(t.captureFile);
    }
}
