/*
 * Shows the chat settings for one other user: avatar, name or remark, pin to top, stealth, follow,
 * block and clear history. The settings come from the launch intent's bean when it already has a
 * user, and otherwise from a TxMessageBiz request. Both biz objects report to this activity, and
 * requestSuccess and requestFail route each reply by its apiName. mSettingBean is the shared
 * state: its "Y"/"N" flags drive the views and are flipped locally after each successful action.
 * When remarks are enabled, the remark is fetched again on every onResume, so an edit made in the
 * remark screen shows on return.
 */
package cn.nortetia.main.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nortetia.main.activity.edit.TxEditRemarkActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;
import cn.nortetia.main.biz.TxMemberBiz;
import cn.nortetia.main.biz.TxMessageBiz;
import cn.nortetia.main.biz.TxUserBiz;
import cn.nortetia.main.dialog.userhome.TxUserHomeBlackDialog;
import cn.nortetia.main.dialog.vip.TxVipBuyDialog;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxAppConfigUtil;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.seldarel.event.TxEventBusBean;
import com.seldarel.model.member.TxMemberBuyListModel;
import com.seldarel.model.message.TxMessageChatSettingModel;
import com.seldarel.model.user.TxSettingsRemarkModel;
import com.xg.shuimi.R;

import org.greenrobot.eventbus.EventBus;

public class TxMessageChatSettingActivity extends BaseActivity implements BaseRequestStateListener {

    @BindView(R.id.mIvImg)
    FrescoImageView mIvImg;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mTvRemark)
    TextView mTvRemark;
    @BindView(R.id.mIvTopSet)
    ImageView mIvTopSet;
    @BindView(R.id.mRlStealthSet)
    RelativeLayout mRlStealthSet;
    @BindView(R.id.mTvStealthSet)
    TextView mTvStealthSet;
    @BindView(R.id.mIvStealthSet)
    ImageView mIvStealthSet;
    @BindView(R.id.mTvFollow)
    TextView mTvFollow;
    @BindView(R.id.mTvBlackSet)
    TextView mTvBlackSet;
    @BindView(R.id.mHnLoadingLayout)
    TxLoadingLayout mLoadingLayout;
    @BindView(R.id.mRlEditRemark)
    RelativeLayout mRlEditRemark;

    /**
     * The other user's id from the "userId" extra; every request on this screen is sent for it.
     */
    private String mUserId;
    /**
     * Null until the intent supplies it or a "MessageChatSetting" reply arrives; most click cases
     * return early while it is null.
     */
    private TxMessageChatSettingModel.DBean mSettingBean;
    private TxMessageBiz mMessageBiz;
    private TxUserBiz mUserBiz;

    /**
     * Kept non-null; it is reset to "" when a reply has no remark, so TextUtils.isEmpty alone
     * picks between remark and nickname.
     */
    private String mNicknameRemark = "";

    /**
     * Puts the two extras that onCreateNew reads back; the bean may be null or lack a user, in
     * which case getInitData fetches the settings instead.
     */
    public static void luncher(Activity activity, String userId, TxMessageChatSettingModel.DBean bean) {
        activity.startActivity(new Intent(activity, TxMessageChatSettingActivity.class)
                .putExtra("userId", userId)
                .putExtra("bean", bean));
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_message_chat_setting;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.chat_setting);

        mUserId = getIntent().getStringExtra("userId");
        mSettingBean = getIntent().getParcelableExtra("bean");
        // Both biz objects report to this activity, so their replies share requestSuccess and
        // requestFail and are told apart by apiName.
        mMessageBiz = new TxMessageBiz(this);
        mMessageBiz.setListener(this);
        mUserBiz = new TxUserBiz(this);
        mUserBiz.setListener(this);

        if (TxAppConfigUtil.getInstance().enableRemark()) {
            mRlEditRemark.setVisibility(View.VISIBLE);
        } else {
            mRlEditRemark.setVisibility(View.GONE);
        }

       // The stealth row is shown only when the current user's gender is "female" and the config
       // enables VIP stealth.
       if ("female".equals(TxUserControl.getInstance().getUserGender())&&TxAppConfigUtil.getInstance().enableVipUserStealth()) {
            mRlStealthSet.setVisibility(View.VISIBLE);
        } else {
            mRlStealthSet.setVisibility(View.GONE);
        }

        // The loading state stays until setMessage sets Success or Empty, or a failed
        // "MessageChatSetting" request sets Empty.
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadingLayout);
    }

    @Override
    public void getInitData() {
        // A bean with a user is shown at once; otherwise the request's reply comes back to
        // requestSuccess as "MessageChatSetting".
        if (mSettingBean != null && mSettingBean.haveUser()) {
            setMessage();
        } else {
            mMessageBiz.getChatSetting(mUserId);
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreateNew and again when returning from TxEditRemarkActivity, which reloads
        // a remark that was just edited.
        if (TxAppConfigUtil.getInstance().enableRemark()) {
            getNicknameRemark();
        }
    }

    private void getNicknameRemark() {
        if (!TextUtils.isEmpty(mUserId) && mUserBiz != null) {
            mUserBiz.getNicknameRemark(mUserId);
        }
    }

    @OnClick({R.id.mIvImg, R.id.mIvGo, R.id.mIvTopSet, R.id.mRlEditRemark, R.id.mTvFollow, R.id.mTvBlackSet, R.id.mTvClearSet, R.id.mIvStealthSet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvImg://进入他人主页
            case R.id.mIvGo:
                TxUserHomeActivity.luncher(this, mUserId);
                break;
                case R.id.mIvStealthSet://专属隐身
                if (mSettingBean == null) {
                    return;
                }
                if (!TxUserControl.getInstance().isVip()) {
                    TxToastUtils.showCenterToast(R.string.set_private_need_open_vip);
                    buyVipDialog();
                } else {
                    // Sends the opposite of the current flag: "Y" sends "N", and anything else,
                    // including null, sends "Y". The local flag changes only when the
                    // "MessageStealth" reply arrives.
                    mMessageBiz.setStealth(mUserId, "Y".equals(mSettingBean.getStealth_flg()) ? "N" : "Y");
                }
                break;
            case R.id.mIvTopSet://消息设置顶部
                if (mSettingBean == null) {
                    return;
                }
                // The local top flag is flipped only when the "MessageTop" reply succeeds.
                mMessageBiz.setTopMessage(mUserId, -1, false);
                break;
            case R.id.mRlEditRemark://修改备注
                TxEditRemarkActivity.launcher(this, mUserId, mNicknameRemark);
                break;
            case R.id.mTvFollow://关注用户
                if (mSettingBean == null) {
                    return;
                }
                TxUserControl.getInstance().followAddOrCancelUser(mUserId, new TxUserControl.OnUserFollowListener() {

                    @Override
                    public void onSuccess(String result, String requestTag, Object tag) {
                        if (isFinishing()) {
                            return;
                        }
                        // The follow flag is flipped locally instead of being read from result:
                        // "Y" becomes "N", and any other value becomes "Y".
                        if ("Y".equals(mSettingBean.getFollow_flg())) {
                            mSettingBean.setFollow_flg("N");
                        } else {
                            mSettingBean.setFollow_flg("Y");
                        }
                        mTvFollow.setText("Y".equals(mSettingBean.getFollow_flg()) ? R.string.followed : R.string.follow);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        TxToastUtils.showCenterToast(msg);
                    }
                });
                break;
            case R.id.mTvBlackSet:
                //拉黑用户
                if (mSettingBean == null) {
                    return;
                }
                // Unblocking runs at once, while blocking first asks for confirmation; the replies
                // arrive as "UserBlackRemove" and "UserBlackAdd".
                if ("Y".equals(mSettingBean.getBlack_flg())) {
                    mUserBiz.removeBlackUser(mUserId, -1);
                } else {
                    TxUserHomeBlackDialog.newInstance(mSettingBean.getUser_nickname())
                            .setOnSureDialogListener(new TxUserHomeBlackDialog.OnSureDialogListener() {
                                @Override
                                public void sureClick() {
                                    mUserBiz.setUserBlack(mUserId);
                                }
                            }).show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.mTvClearSet:
                //清空私信
                if (mSettingBean == null) {
                    return;
                }
                // History is cleared only after the right button is pressed; the left button just
                // closes the dialog.
                CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                    @Override
                    public void rightClick() {
                        mMessageBiz.clearChatHistory(mUserId);
                    }

                    @Override
                    public void leftClick() {

                    }
                }).setContent(String.format(TxUiUtils.getString(R.string.suer_clear_user_chat_message_history), mSettingBean.getUser_nickname())).showDialog();
                break;
        }
    }

    @Override
    public void requestSuccess(String apiName, String enStr, Object data) {
        // Replies that arrive after the screen is finishing are dropped, so no views are touched.
        if (isFinishing() || mMessageBiz == null) {
            return;
        }
        if ("MessageChatSetting".equals(apiName)) {
            TxMessageChatSettingModel model = (TxMessageChatSettingModel) data;
            if (model.getD() != null) {
                mSettingBean = model.getD();
                setMessage();
            }
        } else if (mUserBiz != null && "UserNicknameRemark".equals(apiName)) {
            // Fills the remark row and, when the remark is non-empty, also the name row; an empty
            // remark falls back to the nickname.
            TxSettingsRemarkModel model = (TxSettingsRemarkModel) data;
            if (model != null && model.getD() != null) {
                mNicknameRemark = model.getD().getNickname_remark();
            } else {
                mNicknameRemark = "";
            }

            // getNickname_remark may return null even when the body exists.
            if (mNicknameRemark == null) {
                mNicknameRemark = "";
            }

            // The remark reply and the settings reply can arrive in either order; both setMessage
            // and this branch prefer a non-empty remark, so the name ends up the same either way.
            mTvRemark.setText(mNicknameRemark);
            if (!TextUtils.isEmpty(mNicknameRemark)) {
                mTvName.setText(mNicknameRemark);
            } else {
                if (mSettingBean != null) {
                    mTvName.setText(mSettingBean.getUser_nickname());
                }
            }
        } else {
            if ("MessageTop".equals(apiName)) {
                // For example, top_flg "Y" becomes "N" and posts code 0, while any other value
                // becomes "Y" and posts 1; both events carry "msg_chatUser_to_top" and the user id
                // for EventBus subscribers.
                if ("Y".equals(mSettingBean.getTop_flg())) {
                    mSettingBean.setTop_flg("N");
                    EventBus.getDefault().post(new TxEventBusBean(0, "msg_chatUser_to_top", mUserId));
                } else {
                    mSettingBean.setTop_flg("Y");
                    EventBus.getDefault().post(new TxEventBusBean(1, "msg_chatUser_to_top", mUserId));
                }
                mIvTopSet.setSelected("Y".equals(mSettingBean.getTop_flg()));
            } else if ("MessageStealth".equals(apiName)) {
                // The stealth flag is taken from enStr, the value returned with the
                // "MessageStealth" reply.
                mSettingBean.setStealth_flg(enStr);
                setStealthView();
            } else if ("UserBlackRemove".equals(apiName)) {
                mSettingBean.setBlack_flg("N");
                TxToastUtils.showCenterToast(R.string.have_remove_black);
                mTvBlackSet.setText("Y".equals(mSettingBean.getBlack_flg()) ? R.string.remove_black : R.string.to_black);
            } else if ("UserBlackAdd".equals(apiName)) {
                mSettingBean.setBlack_flg("Y");
                TxToastUtils.showCenterToast(R.string.have_add_black);
                mTvBlackSet.setText("Y".equals(mSettingBean.getBlack_flg()) ? R.string.remove_black : R.string.to_black);
            } else if ("MessageChatClearHistory".equals(apiName)) {
                TxToastUtils.showCenterToast(R.string.clear_success);
                // Posts "msg_chat_clear_history" with an empty payload so subscribers can drop the
                // messages they show.
                EventBus.getDefault().post(new TxEventBusBean(0, "msg_chat_clear_history", ""));
            }
        }
    }

    @Override
    public void requestFail(String apiName, int errorCode, String msg) {
        if (isFinishing() || mMessageBiz == null) {
            return;
        }
        // Only a failed initial settings load switches the page to Empty; other failures keep the
        // page and show a toast.
        if ("MessageChatSetting".equals(apiName)) {
            TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadingLayout);
        }
        TxToastUtils.showCenterToast(msg);
    }

    private void setMessage() {
        // An absent bean or one without a user shows the Empty state and leaves the views unset.
        if (mSettingBean == null || !mSettingBean.haveUser()) {
            TxUiUtils.setLoadViewState(TxLoadingLayout.Empty, mLoadingLayout);
            return;
        }
        TxUiUtils.setLoadViewState(TxLoadingLayout.Success, mLoadingLayout);
        FrescoConfig.getHeadController(mIvImg, mSettingBean.getUser_avatar());
        if (!TextUtils.isEmpty(mNicknameRemark)) {
            mTvName.setText(mNicknameRemark);
        } else {
            mTvName.setText(mSettingBean.getUser_nickname());
        }
        mIvTopSet.setSelected("Y".equals(mSettingBean.getTop_flg()));
        mTvBlackSet.setText("Y".equals(mSettingBean.getBlack_flg()) ? R.string.remove_black : R.string.to_black);
        mTvFollow.setText("Y".equals(mSettingBean.getFollow_flg()) ? R.string.followed : R.string.follow);
        setStealthView();
    }

    private void setStealthView() {
        if (mIvStealthSet != null && mTvStealthSet != null) {
            // A null bean or any flag other than "Y" shows stealth as off.
            mIvStealthSet.setSelected("Y".equals(mSettingBean == null ? "" : mSettingBean.getStealth_flg()));
        }
    }

    /**
     * Loads the membership list with its own listener, not this activity, so the reply never
     * reaches the apiName dispatch. A progress view is shown while loading and closed by done() on
     * either outcome.
     */
    private void buyVipDialog() {
        TxMemberBiz.getMemberListData(new BaseRequestStateListener() {


            @Override
            public void requesting() {
                if (isFinishing()) {
                    return;
                }
                showDoing("", true, null);
            }

            @Override
            public void requestSuccess(String apiName, String enStr, Object data) {
                if (isFinishing()) {
                    return;
                }
                done();
                TxMemberBuyListModel.DBean body = (TxMemberBuyListModel.DBean) data;
                TxVipBuyDialog.newInstance(body, false).setOnRechargeListener(
                        rechargeModel -> {
                            if (mMessageBiz != null && !TextUtils.isEmpty(mUserId)) {
                                // After a recharge, stealth is set to "Y" directly rather than
                                // toggled.
                                mMessageBiz.setStealth(mUserId, "Y");
                            }
                        }
                ).show(getSupportFragmentManager(), "");
            }

            @Override
            public void requestFail(String apiName, int errorCode, String msg) {
                if (isFinishing()) {
                    return;
                }
                done();
                TxToastUtils.showCenterToast(msg);
            }
        });
    }
}
