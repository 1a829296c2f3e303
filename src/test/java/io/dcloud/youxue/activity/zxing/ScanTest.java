/*
 * Exercises QR scanning, from a camera frame through to a confirmed web login. The helpers
 * register a back-facing shadow camera, call surfaceCreated by hand and read the private camera
 * field back by reflection. They also paint synthetic NV21 frames, optionally carrying an encoded
 * QR code, that are fed to the preview callback. The first test follows a decoded frame to the
 * scan request, the ScannerSureActivity intent and the confirm request. The second covers missing
 * permissions, no camera, a refused scan and a refused confirmation. The camera info must be
 * registered before CaptureActivity's surface is created.
 */
package io.dcloud.youxue.activity.zxing;

import static io.dcloud.youxue.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.zxing.activity.CaptureActivity;
import io.dcloud.youxue.activity.zxing.activity.ScannerSureActivity;
import io.dcloud.youxue.view.AuthorityDialog;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** Scan: the camera's frames decoded (CaptureActivity), then the web login confirmed (ScannerSureActivity). */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * The scan and confirm requests both carry CODE back unchanged as qr_code. CODE is also the
     * text encoded into the frames.
     */
    private static final String SCAN = "/stu-center/account/qr_code_scan";
    private static final String CODE = "https://web.example/qr-login?key=k42";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // The token is saved in the "test" preferences file. The Authorization header asserted as
        // "tk" in both requests is that token.
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit()
                .putString("token", "tk").commit();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Registers camera id 0 as back-facing. Without it, CaptureActivity finds no camera, as the
     * second test shows after clearCameraInfo.
     */
    private static void backCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** The screen's surface is created, as the window does when it shows the preview. */
    private static Camera surfaceCreated(CaptureActivity capture) throws Exception {
        SurfaceView surface = capture.findViewById(R.id.sv_capture);
        // Called directly because no real surface is created here. Afterwards the camera has to be
        // previewing, or stay null when there is no camera.
        capture.surfaceCreated(surface.getHolder());
        // camera is a private field of CaptureActivity, so reflection reads it. It is null when no
        // camera was found.
        Field camera = CaptureActivity.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(capture);
    }

    /** A preview frame (NV21) of the camera's size; with text, it shows that QR code. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        // NV21 is a full-resolution luma plane of w*h bytes followed by interleaved chroma of
        // w*h/2 bytes, hence the factor 3/2. For example, a 640x480 preview gives 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is neutral chroma. The luma plane is then overwritten with 255, which leaves a plain
        // white frame.
        Arrays.fill(nv21, (byte) 128);
        Arrays.fill(nv21, 0, w * h, (byte) 255);
        if (text != null) {
            // The code covers three quarters of the shorter side and is centred, leaving a white
            // border around it. For 640x480 the side is 360, left is 140 and top is 60.
            int side = Math.min(w, h) * 3 / 4;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (w - side) / 2;
            int top = (h - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) {
                        // Only luma bytes are written. A dark module becomes 0 at row top+y,
                        // column left+x of the w-wide plane.
                        nv21[(top + y) * w + left + x] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    @Test
    public void aQrCodeInTheCameraFrameIsSentThenTheWebLoginIsConfirmed() throws Exception {
        backCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        CaptureActivity capture = Harness.start(Harness.clickOnHome(3, R.id.scan_lin));
        Camera camera = surfaceCreated(capture);
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals("将二维码放入框内，即可自动扫描", text(capture.getWindow().getDecorView(), R.id.tv_capture_tip));

        // a frame without a code: the screen asks for the next one
        shadowOf(camera).invokePreviewCallback(frame(camera, null));
        Harness.waitFor(() -> true);
        // Even after 200 ms of main-looper time, the blank frame must not have produced a scan
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(backend.last(SCAN));

        backend.answer(SCAN, "{\"code\":0,\"msg\":\"ok\"}");
        shadowOf(camera).invokePreviewCallback(frame(camera, CODE));
        // The activity finishes once the server accepts the scan, so this wait puts the request
        // checks after that answer.
        Harness.waitFor(capture::isFinishing);
        RecordedRequest scanned = backend.last(SCAN);
        assertEquals("tk", scanned.getHeader("Authorization"));
        HttpUrl url = scanned.getRequestUrl();
        assertEquals(CODE, url.queryParameter("qr_code"));
        // cid is sent with the same fixed value on both scan and confirm. The assertions pin that
        // value.
        assertEquals("1043", url.queryParameter("cid"));
        Intent sure = shadowOf(capture).getNextStartedActivity();
        assertEquals(ScannerSureActivity.class.getName(), sure.getComponent().getClassName());
        assertEquals(CODE, sure.getStringExtra("qr_code"));

        backend.answer("/stu-center/account/qr_code_confirm", "{\"code\":0,\"msg\":\"ok\"}");
        // The captured intent is started as it is, so the confirm screen knows the code only from
        // the qr_code extra.
        ScannerSureActivity confirm = Harness.start(sure);
        confirm.findViewById(R.id.tv_scanner_sure).performClick();
        Harness.waitFor(confirm::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        HttpUrl confirmed = backend.last("/stu-center/account/qr_code_confirm").getRequestUrl();
        assertEquals(CODE, confirmed.queryParameter("qr_code"));
        assertEquals("1043", confirmed.queryParameter("cid"));
    }

    @Test
    public void permissionsCameraAndRefusalsAreHandled() throws Exception {
        // without the permissions the tab asks for them
        assertNull(Harness.clickOnHome(3, R.id.scan_lin));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuthorityDialog);

        // no camera
        ShadowCamera.clearCameraInfo();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class);
        CaptureActivity none = Harness.start(open);
        // With no camera info, the camera field stays null and the tip tells the user that
        // scanning is unavailable.
        assertNull(surfaceCreated(none));
        assertEquals("未检测到相机，无法扫码", text(none.getWindow().getDecorView(), R.id.tv_capture_tip));

        // a refused code is shown and scanning goes on
        backCamera();
        CaptureActivity capture = Harness.start(open);
        Camera camera = surfaceCreated(capture);
        // A non-zero code's msg is toasted and the activity stays open.
        backend.answer(SCAN, "{\"code\":1,\"msg\":\"二维码已过期\"}");
        shadowOf(camera).invokePreviewCallback(frame(camera, CODE));
        Harness.waitFor(() -> "二维码已过期".equals(ShadowToast.getTextOfLatestToast()));
        // Two seconds of main-looper time pass before the next frame. Scanning must then carry on,
        // and the accepted scan finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        backend.answer(SCAN, "{\"code\":0,\"msg\":\"ok\"}");
        shadowOf(camera).invokePreviewCallback(frame(camera, CODE));
        Harness.waitFor(capture::isFinishing);

        // a refused confirmation lets the user try again
        backend.answer("/stu-center/account/qr_code_confirm", "{\"code\":2,\"msg\":\"请重新扫码\"}");
        ScannerSureActivity confirm = Harness.start(new Intent(RuntimeEnvironment.getApplication(), ScannerSureActivity.class)
                .putExtra("qr_code", CODE));
        View sure = confirm.findViewById(R.id.tv_scanner_sure);
        sure.performClick();
        Harness.waitFor(() -> "请重新扫码".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused confirmation the button is enabled again and the screen stays open, so
        // the user can retry.
        assertTrue(sure.isEnabled());
        assertFalse(confirm.isFinishing());
    }
}
