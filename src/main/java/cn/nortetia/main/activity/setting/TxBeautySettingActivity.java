/*
 * Runs a live camera preview in which the user adjusts beauty effects before saving them.
 * getInitData starts audio and the front camera through the TxCallZegoController singleton. It
 * also installs a frame callback that runs each camera texture through the FuDataManager renderer.
 * The renderer is prepared when the GL context is created, used on every frame, and released when
 * the context is destroyed. Save copies the m-prefixed beauty fields into Hawk. Leaving the screen
 * (isFinishing in onPause) stops preview, audio and publishing and exits the room.
 */
package cn.nortetia.main.activity.setting;

import android.os.Bundle;
import android.view.View;

import cn.nortetia.main.callUser.beauty.TxBeautyFuDialog;
import cn.nortetia.main.callUser.control.TxCallZegoController;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.nama.utils.FuDataManager;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.TxLogUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.xg.shuimi.R;

public class TxBeautySettingActivity extends BaseActivity implements View.OnClickListener {


    // 是否改变美颜参数
    private boolean mChangeSetting = false;

    /**
     * Preview target passed to openCamera; it is looked up in onCreateNew, which must run before
     * getInitData uses it.
     */
    private TXCloudVideoView mTxCloudVideoView;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionStatue();
        setShowTitleBar(false);
        setSwipeBackEnable(false);
        findViewById(R.id.mIvBack).setOnClickListener(this);
        findViewById(R.id.mIvSave).setOnClickListener(this);
        findViewById(R.id.mIvBeauty).setOnClickListener(this);
        mTxCloudVideoView = findViewById(R.id.mTxCloudVideoView);
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_beauty_setting;
    }


    @Override
    public void getInitData() {
        TxCallZegoController.getInstance().initZegoApi();
        // Clearing first and then setting replaces whatever listener the shared controller held
        // from an earlier screen with this activity's listener.
        TxCallZegoController.getInstance().setCallSDKListener(null);
        TxCallZegoController.getInstance().setCallSDKListener(mTRTCCloudListener);
        TxCallZegoController.getInstance().setMicMute(false);
        TxCallZegoController.getInstance().setMuteAllAudio(false);
        TxCallZegoController.getInstance().startPushAudio();
        // true is passed together with the preview view; the frame callback below always reports
        // the camera as front-facing to the renderer.
        TxCallZegoController.getInstance().openCamera(true, mTxCloudVideoView);

        // 开启视频处理回调
        TxCallZegoController.getInstance().getZegoSDKEngine().setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, new TRTCCloudListener.TRTCVideoFrameListener() {
            @Override
            public void onGLContextCreated() {
                // If the activity is already finishing when the context appears, the renderer is
                // not prepared.
                if (isFinishing()) {
                    return;
                }
                FuDataManager.getInstance().getFURenderer().prepareRenderer(null);
            }

            @Override
            public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame trtcVideoFrame, TRTCCloudDef.TRTCVideoFrame trtcVideoFrame1) {
                // Runs on the SDK's GL thread for every frame. The input texture id, width and
                // height go to the renderer, and its result texture id is written into the output
                // frame, so the preview shows the processed image.
                FuDataManager.getInstance().getFURenderer().setCameraFacing(CameraFacingEnum.CAMERA_FRONT);
                int textureId = FuDataManager.getInstance().getFURenderer().onDrawFrameSingleInput(trtcVideoFrame.texture.textureId, trtcVideoFrame.width, trtcVideoFrame.height);
                trtcVideoFrame1.texture.textureId = textureId;
                return 0;
            }

            @Override
            public void onGLContextDestory() {
                // Renderer resources belong to this GL context, so they are released when the SDK
                // destroys it.
                FuDataManager.getInstance().getFURenderer().release();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Faceunity
        FuDataManager.getInstance().bindCurrentRenderer(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mIvSave:
                // showCanClickTouch gates both Save and the beauty dialog, so a rejected tap
                // neither saves nor opens anything.
                if (!showCanClickTouch()) {
                    return;
                }

                if (mChangeSetting) {
                    mChangeSetting = false;
                    Hawk.put("beauty_beauty_new", mBeauty);
                    Hawk.put("beauty_white_new", mWhite);
                    Hawk.put("beauty_ruddy_new", mRuddy);
                    // Stored as a fraction: a level of 7 is saved as 0.7f.
                    Hawk.put("beauty_filterLevel_new", mFilterLevel / 10.0f);
                    // -1 marks "no filter"; the key is deleted rather than storing -1, so a later
                    // read finds no saved filter.
                    if (-1 == mFilterRes) {
                        Hawk.delete("beauty_filter_new");
                    } else {
                        Hawk.put("beauty_filter_new", mFilterRes);
                    }

                }
                finish();
                break;
            case R.id.mIvBeauty:
                if (!showCanClickTouch()) {
                    return;
                }

                TxBeautyFuDialog.newInstance().show(getSupportFragmentManager(), "");
                break;

            default:
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 停止音视频
        if (isFinishing()) {
            TxCallZegoController.getInstance().stopPlayAllVideo();
            TxCallZegoController.getInstance().getZegoSDKEngine().stopLocalPreview();
            TxCallZegoController.getInstance().getZegoSDKEngine().stopLocalAudio();
            TxCallZegoController.getInstance().stopPublishing();
            TxCallZegoController.getInstance().getZegoSDKEngine().exitRoom();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Values copied into Hawk on Save; they stay at their Java defaults (0) unless assigned
     * elsewhere.
     */
    private float mBeauty;
    private float mWhite;
    private float mRuddy;
    private float mFilterLevel;
    private int mFilterRes;

    /**
     * Only logs the first video frame of each stream, with its user id, for debugging.
     */
    private TRTCCloudListener mTRTCCloudListener = new TRTCCloudListener() {

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            super.onFirstVideoFrame(userId, streamType, width, height);
            TxLogUtils.e(TAG + "---onFirstVideoFrame", "userId:" + userId);
        }
    };


}
