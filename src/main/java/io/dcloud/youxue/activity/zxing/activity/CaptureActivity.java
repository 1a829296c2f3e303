/*
 * Runs the scan screen as a loop from camera preview to server check. Once the surface exists,
 * openCamera starts the preview and asks for a single frame, and onPreviewFrame hands that frame
 * to a one-thread executor where decode reads it with zxing. The result comes back on the UI
 * thread: a miss asks for the next frame, and a hit goes to handleDecode, which sends the text
 * through YScanPresenter. onScuess and onFaile then open ScannerSureActivity, go to login, or post
 * rescan. The camera and hasSurface fields stop the camera from being opened twice or released
 * twice across resume, pause and the surface callbacks.
 */
package io.dcloud.youxue.activity.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YScanPresenter;
import io.dcloud.youxue.util.ToastUtil;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * 扫一扫：相机预览的帧交给 zxing 识别二维码，识别到后请求 qr_code_scan，成功后到 ScannerSureActivity 确认网页登录
 */
public class CaptureActivity extends BaseActivity implements Contract.BaseView, SurfaceHolder.Callback, Camera.PreviewCallback {

    /** 识别失败或服务端拒绝后，隔一会儿再继续扫，免得同一个码反复请求 */
    private static final long RESCAN_DELAY = 1500;

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.sv_capture)
    SurfaceView svCapture;
    @BindView(R.id.tv_capture_tip)
    TextView tvCaptureTip;

    /**
     * Non-null only between a successful openCamera and closeCamera. onPreviewFrame and the
     * UI-thread result check both test it, so frames or results that arrive after close are
     * dropped.
     */
    private Camera camera;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. onResume reads it to reopen the
     * camera when the surface outlived a pause.
     */
    private boolean hasSurface;
    /**
     * decode is its only caller here and runs on the single decode thread, so the reader is not
     * used by two frames at once.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    /** 识别在后台单线程里做，一次只处理一帧 */
    private ExecutorService decodeExecutor;
    private YScanPresenter presenter;
    /** 识别到的二维码内容 */
    private String qrCode;
    /**
     * Posted on svCapture after a rejected or failed server check and removed in onPause.
     * requestFrame also does nothing while camera is null, so a late rescan cannot reach a
     * released camera.
     */
    private final Runnable rescan = new Runnable() {
        @Override
        public void run() {
            requestFrame();
        }
    };

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("扫一扫");
        // Limiting the formats to QR_CODE keeps MultiFormatReader from trying its other barcode
        // readers on every frame. The character-set hint makes it read the QR payload bytes as
        // UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        multiFormatReader.setHints(hints);
    }

    @Override
    protected void initDU() {
        presenter = new YScanPresenter(this);
        // Registering the callback here means surfaceCreated opens the camera the first time,
        // because onResume finds hasSurface still false.
        svCapture.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new executor is needed on each resume, because onPause shuts the old one down and a
        // shut-down executor cannot be reused.
        decodeExecutor = Executors.newSingleThreadExecutor();
        // 从后台回来时 surface 还在，不会再回调 surfaceCreated
        if (hasSurface) {
            openCamera(svCapture.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // The order matters: the pending rescan is dropped first, then the camera is released so
        // no more frames arrive, and only then is in-flight decode work interrupted. Any frame
        // that still reaches onPreviewFrame lands in its RejectedExecutionException branch.
        svCapture.removeCallbacks(rescan);
        closeCamera();
        decodeExecutor.shutdownNow();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        // The preview display needs the surface, so the camera goes with it. Closing an already
        // closed camera does nothing.
        closeCamera();
    }

    /**
     * 打开后置相机并开始预览；没有相机或打不开时只提示，页面照常显示
     */
    private void openCamera(SurfaceHolder holder) {
        // Both onResume and surfaceCreated can call this method; returning early keeps the camera
        // from being opened twice.
        if (camera != null) {
            return;
        }
        if (Camera.getNumberOfCameras() == 0) {
            tvCaptureTip.setText("未检测到相机，无法扫码");
            return;
        }
        try {
            // open() 只打开后置相机，没有后置相机时返回 null
            camera = Camera.open();
            if (camera == null) {
                // Falls back to camera id 0, the first camera whatever way it faces.
                camera = Camera.open(0);
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only when the camera lists it, since setParameters may throw
            // on an unsupported mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // 竖屏显示
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            tvCaptureTip.setText("将二维码放入框内，即可自动扫描");
            // Starts the one-frame-at-a-time loop. Each later frame is requested only after the
            // previous decode has finished.
            requestFrame();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure lands here and leaves camera null, so a later onResume or surfaceCreated
            // can try again. That includes a null result from both open calls, which fails at
            // getParameters.
            closeCamera();
            tvCaptureTip.setText("打开相机失败，请检查相机权限");
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Clearing the callback first means this activity gets no further onPreviewFrame call
            // from a camera that is being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 要下一帧预览；一次只要一帧，识别完再要
     */
    private void requestFrame() {
        if (camera != null) {
            // A one-shot callback delivers a single frame and then unregisters itself. This keeps
            // at most one frame in the decode queue.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // camera is null once closeCamera has run, so a frame delivered late is ignored.
        if (camera == null || data == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        try {
            // Decoding runs off the UI thread. The result is posted back because handleDecode
            // touches views and the presenter, and requestFrame must see camera as the UI thread
            // left it.
            decodeExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final String text = decode(data, width, height);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may have finished or been paused while decoding. In
                            // that case the result is dropped and no new frame is requested.
                            if (isFinishing() || camera == null) {
                                return;
                            }
                            if (text != null) {
                                handleDecode(text);
                            } else {
                                // A miss asks for the next frame at once, so scanning runs only as
                                // fast as decoding keeps up.
                                requestFrame();
                            }
                        }
                    });
                }
            });
        } catch (RejectedExecutionException e) {
            // 页面已暂停
        }
    }

    /**
     * 预览帧是 NV21，前 width*height 字节就是亮度，直接给 zxing；识别不到返回 null
     */
    String decode(byte[] data, int width, int height) {
        // Guards against a buffer shorter than the luminance plane. For example, a 1280x720
        // preview needs at least its first 921600 bytes.
        if (data.length < width * height) {
            return null;
        }
        // The crop is the whole frame (left 0, top 0, full width and height) and the image is not
        // flipped horizontally. The 90° display rotation does not apply to this raw buffer.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // NotFoundException, ChecksumException and FormatException all arrive here as
            // ReaderException, and each means no readable code in this frame.
            Result result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Resets the reader after every attempt, hit or miss, so the next frame starts with no
            // state left over.
            multiFormatReader.reset();
        }
    }

    /**
     * 识别到二维码：停在这一帧，把内容交给服务端
     */
    private void handleDecode(String text) {
        // The text is kept so that onScuess can pass exactly this code to ScannerSureActivity.
        qrCode = text;
        // No new frame is requested here, so scanning stays stopped on this code until the reply
        // leads to rescan or finish.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("qr_code", text);
        presenter.getScan(returnToken(this), map);
    }

    @Override
    public void onScuess(Object object) {
        dismissLoading();
        // 页面已关闭
        if (svCapture == null) {
            return;
        }
        if (object instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) object;
            // Code 0 accepts the scan. The confirmation screen gets the code, and finishing this
            // screen pauses it, which releases the camera.
            if (bean.getCode() == 0) {
                Intent intent = new Intent(this, ScannerSureActivity.class);
                intent.putExtra("qr_code", qrCode);
                startActivity(intent);
                finish();
            } else if (bean.getCode() < 0) {
                // 登录失效
                startLogin(this, bean.getMsg());
            } else {
                ToastUtil.showText(this, bean.getMsg());
                // For any other positive code, the server message is shown and scanning resumes
                // only through the delayed rescan.
                svCapture.postDelayed(rescan, RESCAN_DELAY);
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        if (svCapture == null) {
            return;
        }
        netError(msg);
        // Network failures also resume scanning after the same delay.
        svCapture.postDelayed(rescan, RESCAN_DELAY);
    }

    @OnClick({R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }
}
