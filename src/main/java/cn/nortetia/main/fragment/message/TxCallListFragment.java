/*
 * Shows a paged list of call records, either all calls or only missed ones depending on the "id"
 * argument, and lets a tapped row open a chat or start a voice or video call to that user. Pages
 * come from TxCallBiz, which reports back through requestSuccess and requestFail. Pull-to-refresh
 * and the reload button reset mPage to 1, load-more raises it, and a failed load-more lowers it
 * again. A call tap runs CheckTypeCallPermission, then inviteUserCall or callUserOrVoice depending
 * on the current user's gender, and server errors from either go to showErrorDialog. The tapped
 * row is kept in mBean so the follow-up dialogs can open a chat with the same user.
 */
package cn.nortetia.main.fragment.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.nortetia.main.activity.edit.TxUserMessageActivity;
import cn.nortetia.main.activity.message.TxMessageChatActivity;
import cn.nortetia.main.activity.setting.TxImmortalFirstActivity;
import cn.nortetia.main.adapter.message.TxCallListAdapter;
import cn.nortetia.main.callUser.TxCallBiz;
import cn.nortetia.main.callUser.activity.TxCallVideoActivity;
import cn.nortetia.main.callUser.activity.TxCallVoiceActivity;
import cn.nortetia.main.callUser.control.TxCallZegoController;
import cn.nortetia.main.dialog.userhome.TxCallIntimacyNotEnoughDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eldevan.library.dialog.TxRealPeopleCertifyDialog;
import com.hn.library.base.BaseLayFragment;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.control.TxUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.loadstate.TxLoadingLayout;
import com.hn.library.permission.TxCheckPermissionUtil;
import com.hn.library.recycler.TxWrapLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.TxToastUtils;
import com.hn.library.utils.TxUiUtils;
import com.hn.library.utils.system.TxServiceErrorUtil;
import com.hn.library.view.CustomLoadMoreView;
import com.lanbefen.dialog.TxRechargeDialog;
import com.lanbefen.dialog.TxRechargeHintDialog;
import com.seldarel.bean.TxCallUserEnterBean;
import com.seldarel.bean.TxChatFriendMsgBean;
import com.seldarel.model.call.TxCallListModel;
import com.xg.shuimi.R;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 描述： 通话
 */
public class TxCallListFragment extends BaseLayFragment implements BaseRequestStateListener {
    /**
     * Assigned by TxCallListFragment_ViewBinding and set back to null on unbind, like the two view
     * fields below.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    TxLoadingLayout mLoadLayout;

    private TxCallListAdapter mAdapter;
    /**
     * 1-based page of the request in flight or last loaded.
     */
    private int mPage = 1;
    private TxCallBiz mCallBiz;
    /**
     * Read from the "id" argument; "all" selects the full call list in fetchData, and any other
     * value, including null, selects missed calls.
     */
    private String mCallType;
    /**
     * Empty-state view inflated once in initListener and handed to TxUiUtils.showEmptyView each
     * time the row count may have changed.
     */
    private View mEmptyLayout;
    /**
     * Row last tapped; set on every child click and read later by the chat and gift shortcuts of
     * the intimacy dialog. Null until the first tap.
     */
    private TxCallListModel.DBean.ListBean mBean;//记录通话数据

    public static TxCallListFragment newInstance() {
        Bundle args = new Bundle();
        TxCallListFragment fragment = new TxCallListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.tx_common_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering this fragment as listener routes the results of every list request to
        // requestSuccess and requestFail.
        mCallBiz = new TxCallBiz(mActivity);
        mCallBiz.setListener(this);
        mCallType = getArguments().getString("id");
        initListener();
    }

    private void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        // The loading state stays until the first response; the reload button restarts from page
        // 1.
        TxUiUtils.setLoadViewState(TxLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            mPage = 1;
            fetchData();
        });

        mRecycler.setLayoutManager(new TxWrapLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // The adapter starts empty; rows arrive only through requestSuccess.
        mAdapter = new TxCallListAdapter(new ArrayList<>());
        ((SimpleItemAnimator) Objects.requireNonNull(mRecycler.getItemAnimator())).setSupportsChangeAnimations(false);// 防止刷新闪烁
        // The alpha fade-in plays only the first time each row appears, not when rows are rebound.
        mAdapter.setAnimationFirstOnly(true);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);//渐显
        mRecycler.setHasFixedSize(true);
        // Inflated with the RecyclerView as parent for layout params but not attached; its nested
        // loading layout is fixed in the Empty status with the no-call-record text.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(R.layout.tx_empty_data_layout, mRecycler, false);
        TxLoadingLayout loadLayout = mEmptyLayout.findViewById(R.id.mLoading);
        loadLayout.setEmptyImage(R.drawable.empty_com);
        loadLayout.setStatus(TxLoadingLayout.Empty);
        loadLayout.setEmptyText(getString(R.string.no_record_of_the_call));
        mRecycler.setAdapter(mAdapter);

        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                fetchData();
            }
        });

        //加载更多
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires when 6 rows remain below the visible area, and each trigger asks for the
        // next page.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPage++;
            fetchData();
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Ignores a click for a position no longer in the data, for example after
                // removeCallList or a refresh replaced the rows.
                if (position >= mAdapter.getData().size()) {
                    return;
                }
                //点击的通话数据
                mBean = mAdapter.getData().get(position);
                // The chat icon opens a chat with the row's user; any other child view starts a
                // call.
                if (view.getId() == R.id.mIvChat) {
                    TxMessageChatActivity.luncher(mActivity, new TxChatFriendMsgBean(mBean.getUser_id(), mBean.getUser_avatar(), mBean.getUser_nickname()));
                } else {
                    // Rows without a user id cannot be called, so the tap is ignored.
                    if (TextUtils.isEmpty(mBean.getUser_id())) {
                        return;
                    }
                    // The row decides the call type: "video" gives a video call, any other value,
                    // including null, a voice call.
                    if ("video".equals(mBean.getUser_call_dialog_type())) {
                        CheckTypeCallPermission(mBean.getUser_id(), true);
                    } else {
                        CheckTypeCallPermission(mBean.getUser_id(), false);
                    }
                }
            }
        });
    }

    /**
     * 判断状态执行
     *
     * @param isVideo true视频
     * @param userId  user_id
     */
    private void CheckTypeCallPermission(String userId, boolean isVideo) {
        // Calling oneself or starting a second call is refused with a toast before any permission
        // prompt.
        if (TxUserControl.getInstance().isMe(userId)) {
            TxToastUtils.showCenterToast(R.string.do_not_call_mine);
            return;
        }
        if (TxCallZegoController.getInstance().haveInCall()) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        // Video needs storage, microphone and camera; voice needs microphone and storage. The
        // listener is set on the shared TxCheckPermissionUtil instance right before
        // checkPermission, so the result is handled with this call's userId.
        if (isVideo) {
            //判断摄像头权限
            TxCheckPermissionUtil
                    .getInstance()
                    .setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                        @Override
                        public void onGranted() {
                            // The callback can arrive after the fragment lost its activity, so it
                            // returns early then.
                            if (mActivity == null) {
                                return;
                            }
                            mActivity.done();
                            // A current user whose gender is "female" goes through inviteUserCall,
                            // all others through callUserOrVoice; both open the same call screens
                            // on success.
                            if ("female".equals(TxUserControl.getInstance().getUserGender())) {
                                inviteUserCall(true, userId);
                            } else {
                                callUserOrVoice(true, userId);
                            }
                        }

                        @Override
                        public void onDenied(String permission) {
                            if (mActivity == null) {
                                return;
                            }
                            mActivity.done();
                            // Shows the settings dialog for the denied permission instead of
                            // starting the call.
                            TxCheckPermissionUtil.getInstance().showToSettingDialog(mActivity, permission);
                        }

                        @Override
                        public void rationale(boolean shouldPermissionRequest) {

                        }
                    })
                    .checkPermission(mActivity, Permission.Group.STORAGE, Permission.Group.MICROPHONE, Permission.Group.CAMERA);
        } else {
            TxCheckPermissionUtil
                    .getInstance()
                    .setOnCheckPermissionListener(new TxCheckPermissionUtil.OnCheckPermissionListener() {
                        @Override
                        public void onGranted() {
                            if (mActivity == null) {
                                return;
                            }
                            if ("female".equals(TxUserControl.getInstance().getUserGender())) {
                                inviteUserCall(false, userId);
                            } else {
                                callUserOrVoice(false, userId);
                            }
                        }

                        @Override
                        public void onDenied(String permission) {
                            if (mActivity == null) {
                                return;
                            }
                            TxCheckPermissionUtil.getInstance().showToSettingDialog(mActivity, permission);
                        }

                        @Override
                        public void rationale(boolean shouldPermissionRequest) {

                        }
                    })
                    .checkPermission(mActivity, Permission.Group.MICROPHONE, Permission.Group.STORAGE);
        }
    }

    /**
     * 男生
     * 发起通话
     *
     * @param isVideo true 视频
     */
    private void callUserOrVoice(boolean isVideo, String userId) {
        // The server is asked for the call with an empty first argument; on success the returned
        // TxCallUserEnterBean opens the video or voice call screen, on error the code goes to
        // showErrorDialog with 0 for video and 1 for voice.
        TxUserControl.getInstance().callUserVoiceOrVideo("", isVideo, userId, new TxUserControl.OnUserFollowListener() {
            @Override
            public void onSuccess(String code, String message, Object data) {
                if (mActivity == null) {
                    return;
                }
                mActivity.done();
                // The cast relies on a successful reply carrying a TxCallUserEnterBean.
                TxCallUserEnterBean userEnterBean = (TxCallUserEnterBean) data;
                if (isVideo) {
                    TxCallVideoActivity.luncher(mActivity, userEnterBean, true);
                } else {
                    TxCallVoiceActivity.luncher(mActivity, userEnterBean, true);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mActivity == null) {
                    return;
                }
                mActivity.done();
                showErrorDialog(code, message, isVideo ? 0 : 1);
            }
        });
    }

    /**
     * 女生
     * 发起通话
     *
     * @param isVideo true 视频
     */
    private void inviteUserCall(boolean isVideo, String userId) {
        if (mActivity == null) {
            return;
        }
        // Checked again because the call state can change while the permission request is pending.
        if (TxCallZegoController.getInstance().haveInCall()) {
            TxToastUtils.showCenterToast(R.string.now_in_call_user);
            return;
        }
        // The progress state shown here is ended with done() in both callbacks.
        mActivity.showDoing("", true, null);
        // The reply is handled exactly as in callUserOrVoice; "private" is passed to
        // callInviteVoiceOrVideo as it stands.
        TxUserControl.getInstance().callInviteVoiceOrVideo(isVideo, userId,"private", new TxUserControl.OnUserFollowListener() {
            @Override
            public void onSuccess(String code, String message, Object data) {
                if (mActivity == null) {
                    return;
                }
                mActivity.done();
                TxCallUserEnterBean userEnterBean = (TxCallUserEnterBean) data;
                if (isVideo) {
                    TxCallVideoActivity.luncher(mActivity, userEnterBean, true);
                } else {
                    TxCallVoiceActivity.luncher(mActivity, userEnterBean, true);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mActivity == null) {
                    return;
                }
                mActivity.done();
                showErrorDialog(code, message, isVideo ? 0 : 1);
            }
        });
    }

    /**
     * Maps a call error code to a follow-up: the real-person certification dialog, a record-sound
     * prompt, the intimacy dialog, a recharge hint for 10009, or else a toast of the server
     * message. type picks the record-sound text: 0 video, 1 voice, any other value the
     * message-sending text.
     */
    private void showErrorDialog(int code, String message, int type) {
        //type 0 视频  type 1语音
        if (mActivity == null) {
            return;
        }
        if (TxServiceErrorUtil.NEED_TO_REAL_USER_CERTIFI == code) {
            //未进行真人认证
            TxRealPeopleCertifyDialog
                    .newInstance()
                    .setPeopleCertifyListener(() -> openActivity(TxImmortalFirstActivity.class))
                    .show(getChildFragmentManager(), "");
        } else if (TxServiceErrorUtil.NEED_TO_RECORD_SOUND == code) {
            //需要录制声音
            CommDialog
                    .newInstance(mActivity)
                    .setClickListen(new CommDialog.TwoSelDialog() {

                        // Example: a voice call failing with NEED_TO_RECORD_SOUND passes type 1,
                        // so the dialog shows voice_call_need_record_sound and this right button,
                        // labelled to_record_sound, opens TxUserMessageActivity; the left button
                        // has no action.
                        @Override
                        public void rightClick() {
                            openActivity(TxUserMessageActivity.class);
                        }

                        @Override
                        public void leftClick() {

                        }
                    })
                    .setContent(type == 0 ? R.string.video_call_need_record_sound :
                            1 == type ? R.string.voice_call_need_record_sound : R.string.initiative_send_msg_need_record_sound)
                    .setRightText(R.string.to_record_sound)
                    .showDialog();
        } else if (TxServiceErrorUtil.INTIMACY_NOT_ENOUGH == code) {
            //印记不足
            showIntimacyNotEnoughDialog(message);
        } else if (10009 == code) {
            //提示充值
            TxRechargeHintDialog.newInstance(mActivity).setOnRechargeListener(new TxRechargeHintDialog.OnRechargeListener() {
                @Override
                public void onRecharge() {
                    if (mActivity == null) {
                        return;
                    }
                    // The recharge dialog opens from the hint's callback and is attached to the
                    // activity's fragment manager.
                    TxRechargeDialog.newInstance().show(mActivity.getSupportFragmentManager(), "");
                }
            }).showDialog();
        } else {
            // Any code not matched above just shows the server's message.
            TxToastUtils.showCenterToast(message);
        }
    }

    //印记不足提示
    private void showIntimacyNotEnoughDialog(String message) {
        // The dialog reports the option picked: chat opens a plain chat with the mBean user, the
        // other opens the same chat with the extra "Y" argument.
        TxCallIntimacyNotEnoughDialog.newInstance(message)
                .setOnItemClickDialogListener(isChat -> {
                    if (isChat) {
                        toPrivateChat();
                    } else {
                        toPrivateSendGift();
                    }
                })
                .show(mActivity.getSupportFragmentManager(), "");
    }

    private void toPrivateChat() {
        TxMessageChatActivity.luncher(mActivity, new TxChatFriendMsgBean(mBean.getUser_id(),
                mBean.getUser_avatar(),
                mBean.getUser_nickname()));

    }


    /**
     * Same as toPrivateChat but passes "Y" as the fourth TxChatFriendMsgBean argument; does
     * nothing if no row was tapped yet.
     */
    private void toPrivateSendGift() {
        if (mBean == null) {
            return;
        }
        TxMessageChatActivity.luncher(mActivity, new TxChatFriendMsgBean(mBean.getUser_id(),
                mBean.getUser_avatar(),
                mBean.getUser_nickname(),
                "Y"));
    }


    /**
     * Requests page mPage of the list chosen by mCallType; does nothing before initView has
     * created mCallBiz.
     */
    @Override
    public void fetchData() {

        if (mCallBiz != null) {
            if ("all".equals(mCallType)) {
                mCallBiz.getUserCallList(mPage);
            } else {
                mCallBiz.getMissCallList(mPage);
            }
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String action, String data, Object object) {
        // Responses that arrive after the fragment left its activity are dropped.
        if (mCallBiz == null || getActivity() == null) {
            return;
        }
        // The refresh header is closed for every action, even ones not handled below.
        TxUiUtils.closeRefresh(mRefresh);
        // Both actions are handled alike; they differ only in which list fetchData asked for.
        if ("CallList".equals(action)) {
            TxCallListModel callListModel = (TxCallListModel) object;
            // Page 1 always replaces the rows, and an empty later page leaves them in place.
            if (mPage == 1 || !callListModel.getD().getList().isEmpty()) {
                if (mPage == 1) {
                    mAdapter.setList(callListModel.getD().getList());
                } else {
                    mAdapter.addData(callListModel.getD().getList());
                }
            }
            // The row count after the update drives the empty view and, with page size 20, the
            // load-more state set by setRefreshMode.
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getData().size());
        } else if ("CallMissList".equals(action)) {
            TxCallListModel callListModel = (TxCallListModel) object;
            if (mPage == 1 || !callListModel.getD().getList().isEmpty()) {
                if (mPage == 1) {
                    mAdapter.setList(callListModel.getD().getList());
                } else {
                    mAdapter.addData(callListModel.getD().getList());
                }
            }
            TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter, mEmptyLayout);
            TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getData().size());
        }
    }

    @Override
    public void requestFail(String action, int code, String data) {
        if (mCallBiz == null || getActivity() == null) {
            return;
        }
        // On failure the existing rows are kept, a failed load-more page is rolled back, and the
        // refresh, empty and load-more states are updated.
        TxUiUtils.closeRefresh(mRefresh);
        TxUiUtils.showEmptyView(mLoadLayout, mAdapter.getData().size(), mAdapter, mEmptyLayout);
        TxUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.getData().size());
        // Example: load-more raised mPage to 3 and failed, so mPage returns to 2 and the next
        // load-more asks for page 3 again; a failed page 1 keeps mPage at 1.
        if (mPage > 1) {
            mPage--;
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * 移除数据
     */
    public void removeCallList() {
        // Empties the adapter and shows the empty view; before initView there is no adapter and
        // nothing happens.
        if (mAdapter != null) {
            mAdapter.setList(new ArrayList<>());
            mAdapter.notifyDataSetChanged();
            TxUiUtils.showEmptyView(mLoadLayout, this.mAdapter.getData().size(), this.mAdapter, mEmptyLayout);
        }
    }

    /**
     * 是否拥有数据
     *
     * @return true 有数据
     */
    public boolean checkCallList() {
        // False before initView as well as when no rows are loaded.
        return mAdapter != null && !mAdapter.getData().isEmpty();
    }
}
