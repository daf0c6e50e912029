/*
 * Shows an invite screen for a voice or video call, with a cloud of avatar tags, and hands off to
 * the match screen. luncher packs the mode and user id into the Intent, and onCreateNew reads them
 * back and picks the title text. getInitData fills the tag cloud. The background button checks the
 * runtime permissions the chosen mode needs before calling TxCallMatchOldActivity.luncher. The
 * close button finishes the screen, while the hardware back key is not acted on.
 */
package cn.nortetia.main.callUser.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.callUser.adapter.TxCallInviteTagsAdapter;
import cn.nortetia.main.widget.startcloud.TagCloudView;

import com.hn.library.base.BaseActivity;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 邀请好友通话Activity
 */
public class TxCallInviteActivity extends BaseActivity {

    @BindView(R.id.mTagCloud) TagCloudView      mTagCloud;
    @BindView(R.id.mTvType)   TextView          mTvType;
    /**
     * Drawable ids handed to the tag cloud adapter; getInitData rebuilds the list from scratch.
     */
    private                   List<Integer>     mData     = new ArrayList<>();
    private                   boolean           mIsVoice;
    private                   String            mUserId;

    public static void luncher(Context context, boolean voice, String userId) {
        // FLAG_ACTIVITY_NEW_TASK lets callers pass any Context, not only an Activity; the two
        // extras are the ones onCreateNew reads.
        context.startActivity(new Intent(context, TxCallInviteActivity.class).putExtra("voice", voice).putExtra
                ("userId", userId).setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override public int getContentViewId() {
        return R.layout.tx_activity_call_invite;
    }

    @Override public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setImmersionStatue();
        setSwipeBackEnable(false);
        // A missing "voice" extra means voice mode, since the default here is true.
        mIsVoice = getIntent().getBooleanExtra("voice", true);
        mUserId = getIntent().getStringExtra("userId");
        if (mIsVoice) {
            mTvType.setText(R.string.voice_communicate);
        } else {
            mTvType.setText(R.string.video_communicate);
        }
    }

    @Override public void getInitData() {
        // Clearing first keeps a repeated call from growing the list; afterwards it holds ten
        // copies of the same logo drawable.
        mData.clear();
        mData.add(R.drawable.logo);
        mData.add(R.drawable.logo);
        mData.add(R.drawable.logo);
        mData.add(R.drawable.logo);
        mData.add(R.drawable.logo);
        mData.add(R.drawable.logo);
        mData.add(R.drawable.logo);
        mData.add(R.drawable.logo);
        mData.add(R.drawable.logo);
        mData.add(R.drawable.logo);
        mTagCloud.setAdapter(new TxCallInviteTagsAdapter(mData));
    }


    @OnClick({R.id.mIvClose, R.id.mTvBackground}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvBackground:

                // Voice needs only the microphone group; video, in the else branch, asks for
                // camera and microphone together.
                if (mIsVoice) {

                    TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                        @Override public void onGranted() {
                            // The permission result can arrive after the screen began closing, so
                            // nothing is launched in that case.
                            if (isFinishing()) {
                                return;
                            }
                            // A null match id with false for checkPermission makes luncher start
                            // the match screen directly, since permission was just granted here;
                            // luncher still refuses if a call is running or a floating match of
                            // the other mode exists.
                            TxCallMatchOldActivity.luncher(TxCallInviteActivity.this, mIsVoice, null, false);
                        }

                        @Override public void onDenied(String permission) {
                            if (isFinishing()) {
                                return;
                            }
                            // A denial leads to the dialog that points the user to the app
                            // settings for that permission.
                            TxCheckPermissionUtil.getInstance().showToSettingDialog(TxCallInviteActivity.this, permission);
                        }

                        @Override public void rationale(boolean sure) {

                        }
                    }).checkPermission(this, Permission.Group.MICROPHONE);
                } else {
                    TxCheckPermissionUtil.getInstance().setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                        @Override public void onGranted() {
                            if (isFinishing()) {
                                return;
                            }
                            TxCallMatchOldActivity.luncher(TxCallInviteActivity.this, mIsVoice, null, false);
                        }

                        @Override public void onDenied(String permission) {
                            if (isFinishing()) {
                                return;
                            }
                            TxCheckPermissionUtil.getInstance().showToSettingDialog(TxCallInviteActivity.this, permission);
                        }

                        @Override public void rationale(boolean sure) {

                        }
                    }).checkPermission(this, Permission.Group.CAMERA, Permission.Group.MICROPHONE);
                }

                break;
            case R.id.mIvClose:
                finish();
                break;
            default:
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super leaves the back key press unhandled, so the screen
        // stays until the close button is used.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
