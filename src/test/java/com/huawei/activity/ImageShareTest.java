/*
 * Puts one picture in the device's external storage and registers a media provider that lists it.
 * It then logs in, places a video call and walks the share-picture flow: the folder list, the
 * folder's pictures, the pick and the done button. Each picker screen is built from the intent the
 * previous one started, and is opened through env so it is destroyed after the test. Sharing
 * starts on the touch-down of the share button and ends on stop, checked through the call logic's
 * auxiliary-stream status and the sharing views.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.logic.CallLogic;
import com.icbc.esx.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** In a video call an image from the device is picked, shared over the call's auxiliary stream, and the sharing stopped. */
@RunWith(RobolectricTestRunner.class)
public class ImageShareTest {
    @Rule
    public final HomeLogin env = new HomeLogin();

    @Test
    public void sharesAnImageAndStops() throws Exception {
        // A picture on the device, as the media store lists it.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // mkdirs returns false when the folder already exists; the result is not needed.
        dir.mkdirs();
        File image = new File(dir, "photo.png");
        // The desktop JVM's ImageIO writes a real 64 by 48 PNG, so the file has actual content and
        // a size for the media row.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", image);
        MatrixCursor media = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED});
        // One row whose DATA path points at the file written above. That single row is why the
        // folder list must hold exactly one entry.
        media.addRow(new Object[] {1, image.getPath(), image.length(), image.getName(), "1700000000"});
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            // Answers only the external images URI, returning the same cursor each time; any other
            // query gets null.
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
                return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri) ? media : null;
            }
            // The remaining provider operations do nothing.
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues v) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });

        HomeActivity home = env.login("80001001", "Esx@1001");
        home.findViewById(R.id.dialField).performClick();
        ((EditText) home.findViewById(R.id.edit_dial_number)).setText("80001003");
        // A video dial. The dialog that follows is confirmed with its sure button, and the call
        // counts as up only once the call logic reports video.
        home.findViewById(R.id.dial_video_layout).performClick();
        HomeLogin.idle(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(LoginTestEnv.waitUntil(() -> CallLogic.getIns().getVoipStatus() == CallLogic.STATUS_VIDEOING));

        // Share -> picture: the folder list, the folder's pictures, one picked, done.
        View share = DialCallTest.item(home.findViewById(R.id.menu_bar_layout), "共享");
        // The share item must be enabled once the video call is up, before it is pressed.
        assertTrue(share.isEnabled());
        share.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
            .findViewById(R.id.share_pic).performClick();
        // Picking the share-picture entry starts the folder list; null here means it never
        // started.
        Intent folders = LoginTestEnv.waitForStart(home, ImgFileListActivity.class);
        assertNotNull(folders);
        ImgFileListActivity list = env.open(ImgFileListActivity.class, folders);
        ListView folderList = list.findViewById(R.id.imgfilelistView);
        // The folder list fills in after the media query runs, so the test waits for an adapter
        // holding the one folder.
        assertTrue(LoginTestEnv.waitUntil(() -> folderList.getAdapter() != null && folderList.getCount() == 1));
        // Position and id 0: the only folder.
        folderList.performItemClick(null, 0, 0);
        // The pictures screen is built from the intent that the folder list started.
        ImgShowActivity pictures = env.open(ImgShowActivity.class, shadowOf(list).getNextStartedActivity());
        GridView grid = pictures.findViewById(R.id.photo_gridView);
        grid.performItemClick(null, 0, 0);
        pictures.findViewById(R.id.done_Txt).performClick();

        // The picture is shown in the call; once loaded it is shared, then sharing stops.
        View shareBtn = home.findViewById(R.id.doc_share_local_layout_btn_share);
        // The chosen picture loads before the share button appears and becomes enabled.
        assertTrue(LoginTestEnv.waitUntil(() -> shareBtn.isShown() && shareBtn.isEnabled()));
        // Sharing starts as the button is pressed.
        shareBtn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        TextView sharing = home.findViewById(R.id.doc_share_text_view);
        assertTrue(LoginTestEnv.waitUntil(() -> sharing.getVisibility() == View.VISIBLE));
        assertEquals(home.getString(R.string.bfcp_sharing), sharing.getText().toString());
        // The auxiliary-stream status reads start as soon as the press is handled, and end once
        // stop is clicked.
        assertEquals("start", CallLogic.getIns().getBfcpStatus());
        View stop = home.findViewById(R.id.doc_share_local_layout_btn_stop_share);
        stop.performClick();
        // Gives the stop 100 ms to run through before the views are checked.
        HomeLogin.idle(100);
        assertEquals("end", CallLogic.getIns().getBfcpStatus());
        assertEquals(View.GONE, stop.getVisibility());
        assertEquals(View.GONE, sharing.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.doc_share_local_layout_rl_menu).getVisibility());
    }
}
