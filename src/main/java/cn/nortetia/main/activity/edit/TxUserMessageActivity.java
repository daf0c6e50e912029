/*
 * Hosts the profile-editing screen. It loads the user's editable profile through TxEditBiz and
 * works out a completion percentage from six task flags. It then shows one of three fragments in
 * mFrame, chosen by the first section the server still marks "N". The loaded bean is kept in mBean
 * and updated when the nickname, signature or voice editor returns a result; the matching
 * fragment, if it exists, is then told to refresh. Leaving the screen, by the close subtitle or by
 * the back key, goes through getCheckState, which asks the server whether the edit passes and then
 * either finishes or offers a give-up-or-continue dialog.
 */
package cn.nortetia.main.activity.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.nortetia.main.biz.TxEditBiz;
import cn.nortetia.main.fragment.message.TxUserMessageBasicFragment;
import cn.nortetia.main.fragment.message.TxUserMessageSecondFragment;
import cn.nortetia.main.fragment.message.TxUserMessageThirdFragment;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxConstants;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.sign.TxSingleStringModel;
import com.seldarel.model.user.TxEditUserMessageNewModel;
import com.xg.shuimi.R;

/**
 * @Description: 个人信息编辑
 */
public class TxUserMessageActivity extends BaseActivity implements BaseRequestStateListener {
    /**
     * Index values accepted by changeFragment; any other value falls into its default branch and
     * does nothing.
     */
    public static final int CHANGED_FRAGMENT_BASIC = 1;
    public static final int CHANGED_FRAGMENT_SECOND = 2;
    public static final int CHANGED_FRAGMENT_THIRD = 3;
    @BindView(R.id.mFrame)
    FrameLayout mFrame;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;
    /**
     * Besides loading the profile, its non-null value is the guard checked at the top of both
     * request callbacks.
     */
    private TxEditBiz mEditBiz;
    private TxUserMessageBasicFragment mBasicFragment;
    private TxUserMessageSecondFragment mSecondFragment;
    private TxUserMessageThirdFragment mThirdFragment;
    /**
     * Null until the first successful profile load; every result handler in onActivityResult
     * returns early while it is null.
     */
    private TxEditUserMessageNewModel.DBean mBean;
    /**
     * Completion percentage in 0..100; it is handed to each fragment only when that fragment is
     * first created.
     */
    private int mPercent;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, TxUserMessageActivity.class));
    }

    @Override
    protected boolean showCanClickTouch() {
        // Throttles taps: a touch within 1000 ms of the last accepted one is rejected, and only
        // accepted touches move mClickTime forward.
        if (System.currentTimeMillis() - mClickTime < 1000) {
            return false;
        } else {
            mClickTime = System.currentTimeMillis();
            return true;
        }
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.edit_message);
        setShowSubTitle(true);
        mSubtitle.setText("" + getString(R.string.close));
        // The subtitle acts as a close button and runs the same server check as the back key
        // instead of finishing directly.
        mSubtitle.setOnClickListener(view -> {
            getCheckState();
        });
        // Shows the loading state until requestSuccess or requestFail replaces it.
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        mEditBiz = new TxEditBiz(this);
        mEditBiz.setListener(this);
    }

    @Override
    public void getInitData() {
        // The result comes back through the listener set above, as type "EditUserMessage".
        mEditBiz.getEditUserMessage();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TxConstants.IntegerNum.EDIT_USER_VOICE_SIGN) { //录音回调
            // Results that arrive before the profile has loaded, or that carry no data, are
            // dropped.
            if (mBean == null || data == null)
                return;
            // Stores the "path" and "time" extras returned by the recorder into the bean before
            // the fragment redraws.
            mBean.setUser_voice_intro(data.getStringExtra("path"));
            mBean.setUser_voice_intro_duration(data.getStringExtra("time"));
            mBean.setUser_voice_check_flg("C");
            // Fragments are created lazily, so this one may not exist yet.
            if (mSecondFragment != null) {
                mSecondFragment.setVoice();
            }
        } else if (TxConstants.IntegerNum.EDIT_USER_NAME == requestCode) { //昵称
            if (mBean == null || data == null)
                return;
            mBean.setUser_nickname(data.getStringExtra("content"));
            if (mBasicFragment != null) {
                mBasicFragment.setName(mBean.getUser_nickname());
            }
        } else if (TxConstants.IntegerNum.EDIT_USER_SIGN == requestCode) { //签名
            if (mBean == null || data == null)
                return;
            mBean.setUser_intro(data.getStringExtra("content"));
            if (mBasicFragment != null) {
                mBasicFragment.setSign(mBean.getUser_intro());
            }
        }
    }

    @Override
    public void requestSuccess(String type, String message, Object data) {
        // Callbacks that land after the activity has started finishing are ignored.
        if (isFinishing() || mEditBiz == null)
            return;
        if ("EditUserMessage".equals(type)) {
            TxEditUserMessageNewModel model = (TxEditUserMessageNewModel) data;
            // A response without a body is shown as the empty state rather than as an error.
            if (model.getD() == null) {
                TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadLayout);
                return;
            }
            TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadLayout);
            mBean = model.getD();
            float percent = 0;
            int mValue = 0;
            if ("Y".equals(model.getD().getTask().getUpload_avatar().getStatus())) {//上传头像
                mValue++;
            }
            if ("Y".equals(model.getD().getTask().getReal_certification().getStatus())) {//真人认证
                mValue++;
            }
            if ("Y".equals(model.getD().getTask().getBasic().getStatus())) {//个人信息
                mValue++;
            }
            if ("Y".equals(model.getD().getTask().getPhoto_wall().getStatus())) {//照片墙
                mValue++;
            }
            if ("Y".equals(model.getD().getTask().getVoice().getStatus())) {//语音介绍
                mValue++;
            }
            if ("Y".equals(model.getD().getTask().getMore_data().getStatus())) { //更多资料
                mValue++;
            }
            // Counts the tasks reporting "Y" out of six. For example, four done gives 66.666664,
            // and its first two characters become 66. Counts from 1 to 5 all give two-digit
            // integer parts, so the substring truncates rather than rounds; 0 and 6 take the
            // explicit 0 and 100 branches.
            percent = ((float) mValue) / ((float) 6) * 100f;
            if (percent >= 100f) {
                mPercent = 100;
            } else if (percent <= (float) 0) {
                mPercent = 0;
            } else {
                mPercent = Integer.parseInt(String.valueOf(percent).substring(0, 2));
            }
            // Opens the first section still flagged "N", checked in the order basic, photo and
            // voice, more; when none is flagged, the basic section is shown.
            if ("N".equals(model.getD().getBasic())) {//基本信息
                changeFragment(CHANGED_FRAGMENT_BASIC);
            } else if ("N".equals(model.getD().getPhoto_voice())) {//头像配音
                changeFragment(CHANGED_FRAGMENT_SECOND);
            } else if ("N".equals(model.getD().getMore())) {//更多
                changeFragment(CHANGED_FRAGMENT_THIRD);
            } else {
                changeFragment(CHANGED_FRAGMENT_BASIC);
            }
        }
    }

    @Override
    public void requestFail(String type, int error, String message) {
        if (isFinishing() || mEditBiz == null)
            return;
        if ("EditUserMessage".equals(type)) {
            // A failed profile load leaves the page in the empty state, while other request types
            // only toast the server message.
            TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadLayout);
        } else {
            TxToastUtils.showCenterToast(message);
        }
    }

    /**
     * No progress dialog here, because the loading layout already covers the initial load.
     */
    @Override
    public void requesting() {
    }

    /**
     * Each fragment is created once, with the mBean and mPercent current at that moment, and later
     * calls reuse that instance. commitAllowingStateLoss lets the swap go through even when the
     * response arrives after the activity state has been saved.
     */
    public void changeFragment(int index) {
        switch (index) {
            case CHANGED_FRAGMENT_BASIC:
                if (mBasicFragment == null) {
                    mBasicFragment = TxUserMessageBasicFragment.newInstance(mBean, mPercent);
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.mFrame, mBasicFragment).commitAllowingStateLoss();
                break;
            case CHANGED_FRAGMENT_SECOND:
                if (mSecondFragment == null) {
                    mSecondFragment = TxUserMessageSecondFragment.newInstance(mBean, mPercent);
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.mFrame, mSecondFragment).commitAllowingStateLoss();
                break;
            case CHANGED_FRAGMENT_THIRD:
                if (mThirdFragment == null) {
                    mThirdFragment = TxUserMessageThirdFragment.newInstance(mBean, mPercent);
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.mFrame, mThirdFragment).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; whether it closes depends on the check in
        // getCheckState.
        getCheckState();
    }

    /**
     * Sends two independent requests whose replies can arrive in either order. The first copies
     * the server's basic, photo_voice and more flags into the cached user info, and the second
     * decides whether the screen may close.
     */
    public void getCheckState() {
        showDoing("", true, null);
        // This reply only refreshes cached flags, so a failure here is ignored.
        OkGo.post(TxNetConstant.setHttpUrl("/user/profile/editInfoNew")).execute(new JsonCallback<TxEditUserMessageNewModel>() {
            @Override
            public void onRequestSuccess(TxEditUserMessageNewModel model, String message) {
                if (model.getD() != null) {
                    TxUserControl.getInstance().getUserInfo().setBasic(model.getD().getBasic());
                    TxUserControl.getInstance().getUserInfo().setPhoto_voice(model.getD().getPhoto_voice());
                    TxUserControl.getInstance().getUserInfo().setMore(model.getD().getMore());
                }
            }
            @Override
            public void onRequestFailure(int error, String message) {
            }
        });
        PostRequest mRequest = OkGo.post(TxNetConstant.setHttpUrl("/user/profile/checkEditInfo")).isMultipart(true);
        mRequest.execute(new JsonCallback<TxSingleStringModel>() {
            @Override
            public void onRequestSuccess(TxSingleStringModel model, String message) {
                if (isFinishing()) return;
                // Only the second request's callbacks pair with the showDoing call made at the
                // start.
                done();
                // Status "Y" closes the screen. Otherwise a dialog, whose texts depend on the
                // user's gender, offers give up on the left, which finishes, and continue editing
                // on the right, which does nothing.
                if ("Y".equals(model.getD().getStatus())) {//通过
                    finish();
                } else {
                    if ("male".equals(TxUserControl.getInstance().getUserGender())) {
                        CommDialog.newInstance(TxUserMessageActivity.this).setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void leftClick() {
                                finish();
                            }

                            @Override
                            public void rightClick() {
                            }
                        }).setContent(R.string.user_message_boy_edit_hint).setLeftText(R.string.give_up).setRightText(R.string.continue_edit).showDialog();
                    } else {
                        CommDialog.newInstance(TxUserMessageActivity.this).setClickListen(new CommDialog.TwoSelDialog() {
                            @Override
                            public void leftClick() {
                                finish();
                            }

                            @Override
                            public void rightClick() {
                            }
                        }).setContent(R.string.user_message_girl_edit_hint).setLeftText(R.string.give_up_redpacket).setRightText(R.string.continue_edit).showDialog();

                    }
                }
            }

            @Override
            public void onRequestFailure(int error, String message) {
                // A failed check still closes the screen, so a network error does not trap the
                // user here.
                if (isFinishing()) return;
                done();
                finish();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_user_message;
    }
}
