/*
 * Takes a front-camera photo for a real-person check and submits it. onResume opens the front
 * camera and layers a preview and an overlay view in the preview layout. A touch on the screen
 * asks the overlay to focus at that point, with a three-second timeout. The take button captures a
 * JPEG, stops the preview and hands off to savePhoto, which writes the bytes to a file, rotates
 * the image for the front camera, and starts an upload whose listener passes the uploaded path to
 * submit. submit posts the path, and once the success tip is dismissed it opens
 * TxImmortalResultActivity and finishes. isTakePhoto and isFoucing block repeated captures and
 * overlapping focus requests.
 */
package cn.nortetia.main.activity.setting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUpLoadPhotoControl;
import com.hn.library.dialog.TxTipDialog;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.view.camera.BitmapUtils;
import com.hn.library.view.camera.CameraPreview;
import com.hn.library.view.camera.OverCameraView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.BaseResponseModel;
import com.xg.shuimi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TxImmortalCameraActivity extends BaseActivity {
    @BindView(R.id.mIvMaskGesture)
    ImageView mIvMaskGesture;
    @BindView(R.id.camera_preview_layout)
    FrameLayout mPreviewLayout;
    @BindView(R.id.mRlBottom)
    RelativeLayout mRlBottom;

    private boolean isFlashing;
    private Camera mCamera;
    private byte[] imageData;
    private OverCameraView mOverCameraView;
    /**
     * Turns true as soon as a capture starts; while it is true, the take button and touch focus do
     * nothing.
     */
    private boolean isTakePhoto;//是否拍照了
    private boolean isFoucing;//是否正在聚焦

    /**
     * Holds the focus timeout posted by the latest touch; autoFocusCallback removes it.
     */
    private Runnable mRunnable;
    /**
     * Created in getInitData and handed to the upload started in savePhoto.
     */
    private TxUpLoadPhotoControl.UpStutaListener mUpListener;
    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_immortal_camera;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        // The mask shows only when the stored Hawk value for this key is Y. A missing value
        // defaults to N, which hides it.
        if ("Y".equals(Hawk.get("Real_People_Need_Ok","N"))) {
            mIvMaskGesture.setVisibility(View.VISIBLE);
        } else {
            mIvMaskGesture.setVisibility(View.GONE);
        }
    }

    @Override
    public void getInitData() {
        // The listener is handed to TxUpLoadPhotoControl only with this screen's own upload, so
        // opening and leaving this screen leaves the opener's static listener in place. On success
        // the uploaded path goes to submit. The error path does not check isFinishing.
        mUpListener = new TxUpLoadPhotoControl.UpStutaListener() {
            @Override
            public void uploadSuccess(String path, Object tag, int position) {
                if (isFinishing())
                    return;
                done();
                submit(path);
            }

            @Override
            public void uploadError(int errorCode, String errorMessage) {
                done();
                TxToastUtils.showToastShort(errorMessage);
            }

            @Override
            public void uploadProgress(int process) {
            }
        };
    }

    /**
     * Built while the activity is constructed, so it uses the main looper and the timeout runnable
     * runs on the UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If opening the front camera or building the preview throws, the exception is
            // swallowed and mCamera may stay null. takePhoto and onTouchEvent check it for null.
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            CameraPreview cameraPreview = new CameraPreview(this, mCamera);
            mOverCameraView = new OverCameraView(this);
            mPreviewLayout.addView(cameraPreview);
            mPreviewLayout.addView(mOverCameraView);
        } catch (Exception e) {

        }

    }

    @OnClick({R.id.mTvCancel, R.id.mTvTake})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvCancel:
                finish();
                break;
            case R.id.mTvTake:
                // A second tap while a capture is already under way does nothing.
                if (isTakePhoto)
                    return;
                takePhoto();
                break;
        }
    }

    /**
     * Runs when touch focus finishes. It clears the focusing flag and the focus rectangle and
     * cancels the pending timeout, so the timeout toast does not appear.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            isFoucing = false;
            if (mOverCameraView != null) {
                mOverCameraView.setFoucuing(false);
                mOverCameraView.disDrawTouchFocusRect();
            }
            mHandler.removeCallbacks(mRunnable);
        }
    };
    @Override
    public boolean onTouchEvent (MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch while focus is still pending passes straight through without starting a new
            // request.
            if (isFoucing)
                return super.onTouchEvent(event);
            float x = event.getX();
            float y = event.getY();
            // The flag is set before the camera checks, so with no camera, or after a capture, it
            // is cleared only by the timeout runnable.
            isFoucing = true;
            if (mCamera != null && !isTakePhoto) {
                if (mOverCameraView != null) {
                    mOverCameraView.setTouchFoucusRect(mCamera, autoFocusCallback, x, y);
                }
            }

            // Each touch replaces mRunnable. The timeout shows a toast and resets the focus state
            // the same way the focus callback does.
            mRunnable = () -> {
                TxToastUtils.showCenterToast(getString(R.string.autofocus_timeout));
                isFoucing = false;
                if (mOverCameraView != null) {
                    mOverCameraView.setFoucuing(false);
                    mOverCameraView.disDrawTouchFocusRect();
                }
            };

            // After 3000 ms the timeout fires, unless onAutoFocus removes the runnable first.
            mHandler.postDelayed(mRunnable, 3000);
        }
        return super.onTouchEvent(event);
    }

    //拍照
    private void takePhoto()
    {
        // The flag is set before the null check, so it is set even when no camera is open.
        isTakePhoto = true;
        if (mCamera == null)
            return;
        // Only the fourth, JPEG callback is passed. It stores the bytes, freezes the preview and
        // saves the file.
        mCamera.takePicture(null, null, null, (data, camera) -> {
            imageData = data;
            mCamera.stopPreview();
            savePhoto();
        });
    }

    /**
     * 切换闪光灯
     */
    private void switchFlash()
    {
        // The flag flips first; true selects torch mode and false turns the flash off.
        isFlashing = !isFlashing;
        try {
            Camera.Parameters params = mCamera.getParameters();
            params.setFlashMode(isFlashing ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(params);
        } catch (Exception e) {
            Toast.makeText(this, this.getString(R.string.the_device_does_not_support_flash), Toast.LENGTH_SHORT);
        }
    }

    //取消保存照片
    private void cancleSavePhoto()
    {
        mCamera.startPreview();
        imageData = null;
        isTakePhoto = false;
    }

    private void savePhoto() {
        //应用私有的外部存储目录
        FileOutputStream outStream = null;
        // Files go under DCIM/Camera inside the app's external files directory, which is created
        // if it does not exist.
        String fileDir = this.getExternalFilesDir(null) + File.separator + "DCIM" + File.separator + "Camera";
        File fileFolder = new File(fileDir);
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // Names are IMG_ plus a timestamp to the second plus .jpg, so two captures in the same
        // second share one path.
        String filePath = fileFolder.getAbsolutePath() + File.separator + "IMG_" + sDateFormat.format(new Date()) + ".jpg";
        File jpgFile = new File(filePath);
        try {
            // 文件流
            outStream = new FileOutputStream(jpgFile);
            outStream.write(imageData);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();

                    // Runs in finally whenever the stream was opened. The file is decoded, rotated
                    // for the front camera and written back to the same path. Then the progress
                    // indicator is shown and the upload starts with mUpListener, which later calls
                    // done and submit.
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    //按前置摄像头校正图片方向后覆盖保存
                    bitmap = BitmapUtils.setTakePicktrueOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT, bitmap);
                    BitmapUtils.saveBitmap(bitmap, filePath);
                    showDoing("", false, null);
                    TxUpLoadPhotoControl.getTenSign(filePath, 1,"authentication", mUpListener);
                } catch (Exception e) {
                    // Any failure while closing, rotating, saving or starting the upload calls
                    // done.
                    done();
                }
            }
        }
    }

    //提交照片
    private void submit(String img)
    {
        // The uploaded path is sent in the photo field of a multipart POST.
        final PostRequest<BaseResponseModel> req = OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/user/Realperson/RealPerson"))
                .params("photo", img);
        req.isMultipart(true);
        req.execute(new JsonCallback<BaseResponseModel>()
        {
            @Override
            public void onRequestSuccess(BaseResponseModel model, String msg)
            {
                if (isFinishing())
                    return;
                // On success a tip dialog appears. Only after it is dismissed does the result
                // screen open and this one finish. The finishing check is repeated because the
                // activity may have closed while the dialog was showing.
                setTipDialog(TxUiUtils.getString(R.string.submit_success), TxTipDialog.ICON_TYPE_SUCCESS, new OnTipDismissListener()
                {
                    @Override
                    public void onTipDisMiss()
                    {
                        if (isFinishing())
                            return;
                        TxImmortalResultActivity.luncher(TxImmortalCameraActivity.this);
                        finish();
                    }
                });
            }

            @Override
            public void onRequestFailure(int code, String msg)
            {
                if (isFinishing())
                    return;
                // On failure the server's message is shown in a centred toast, and the screen
                // stays open.
                TxToastUtils.showCenterToast(msg);
            }
        });
    }
}
