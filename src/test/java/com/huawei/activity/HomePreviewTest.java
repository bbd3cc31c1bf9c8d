/*
 * Logs in with one front-facing camera registered and checks that tapping the local video area on
 * home shows the video area with a preview view inside it.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;

import com.icbc.esx.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/** The local camera preview opens from home. */
@RunWith(RobolectricTestRunner.class)
public class HomePreviewTest {
    @Rule
    public final HomeLogin env = new HomeLogin();

    @Before
    public void setUp() {
        // Registered before the login, so the home screen finds a front camera when the preview
        // opens.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
    }

    @Test
    public void previewOpens() throws Exception {
        HomeActivity home = env.login("80001001", "Esx@1001");
        View area = home.findViewById(R.id.videoAreaLayout_home);
        home.findViewById(R.id.home_localvideo_layout).performClick();
        HomeLogin.idle(100);
        assertEquals(View.VISIBLE, area.getVisibility());
        // A child in the area shows that the preview's view was added, not just that the area was
        // made visible.
        assertTrue(((ViewGroup) area).getChildCount() > 0);
    }
}
